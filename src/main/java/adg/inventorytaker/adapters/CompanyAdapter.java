/*
 * Binds each row through RadioAdapter's own binding first, then sets the row text to the company's
 * name.
 */
package adg.inventorytaker.adapters;

import adg.inventorytaker.entities.Company;

public class CompanyAdapter extends RadioAdapter<Company> {

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.mText.setText(items.get(position).getName());
    }
}
