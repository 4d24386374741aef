/*
 * Backs a searchable, multi-select list of inventory serial numbers, each row showing the serial
 * and a checkbox tied to its selected flag. The constructor uses the caller's list directly and
 * passes it to the listener. addItem appends to that shown list and, once filtering has produced a
 * separate snapshot, to the snapshot too. Filtering snapshots the list on its first run and
 * publishes either that snapshot or a new list of serials matching serial number plus reference.
 */
package adg.inventorytaker.adapters;

import adg.inventorytaker.R;
import adg.inventorytaker.entities.InventorySerial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class SearchSerialAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater inflater;
    private ArrayList<InventorySerial> arrayList;
    private ArrayList<InventorySerial> mOriginalValues;
    public SearchSerialAdapter.MultiSearchListener listener;
    public SearchSerialAdapter(Context context,ArrayList<InventorySerial> arrayList,SearchSerialAdapter.MultiSearchListener listener) {
        // Until a filter publishes another list, additions through addItem land in the caller's
        // list that the listener also holds.
        this.arrayList=arrayList;
        this.listener = listener;
        listener.onItemsSelected(arrayList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList != null ? arrayList.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the serial.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addItem(InventorySerial inventorySerial){
        // While a non-empty query is shown, the new serial appears even if it does not match,
        // until the next filtering rebuilds the list from the snapshot.
        arrayList.add(inventorySerial);
        // The unfiltered copy only exists once filtering ran, and may be the shown list itself
        if (mOriginalValues != null && mOriginalValues != arrayList)
            mOriginalValues.add(inventorySerial);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.dialog_detail_serial_subview, parent, false);
            holder.alertTextView = convertView.findViewById(R.id.alertTextView);
            holder.alertCheckbox=convertView.findViewById(R.id.alertCheckbox);
            convertView.setTag(holder);
        } else {
            holder = (SearchSerialAdapter.ViewHolder)convertView.getTag();
        }
        holder.alertCheckbox.setChecked(arrayList.get(position).isSelected());
        holder.alertTextView.setText(arrayList.get(position).getSerialNumber());

        // Flips the checkbox and the serial's selected flag; the flag is only changed while
        // position is below the current list size.
        convertView.setOnClickListener(v -> {
            final ViewHolder temp = (ViewHolder)v.getTag();
            temp.alertCheckbox.setChecked(!temp.alertCheckbox.isChecked());
            for (int i = 0, len = arrayList.size(); i < len; i++) {
                if (i == position) {
                    arrayList.get(position).setSelected(!(arrayList.get(position).isSelected()));
                    break;
                }
            }
        });
        holder.alertCheckbox.setTag(holder);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Replaces the shown list, so later addItem calls append to this result.
                arrayList = (ArrayList<InventorySerial>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence c) {
                Filter.FilterResults filterResults = new Filter.FilterResults();
                ArrayList<InventorySerial> FilteredArrList = new ArrayList<>();

                // The snapshot is taken only once; afterwards addItem keeps it in step.
                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<>(arrayList);
                }

                if (c == null || c.length()==0) {
                    filterResults.count = mOriginalValues.size();
                    filterResults.values = mOriginalValues;
                }else{
                    String filterPattern = c.toString().toLowerCase();
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        String data = mOriginalValues.get(i).getSerialNumber();
                        // Reference is joined without a separator: serial "SN100" with reference
                        // "X" searches "sn100x", so "0x" matches.
                        if (!mOriginalValues.get(i).getReference().isEmpty())
                            data += mOriginalValues.get(i).getReference();

                        if (data.toLowerCase().contains(filterPattern)) {
                            FilteredArrList.add(mOriginalValues.get(i));
                        }
                    }
                    filterResults.count = FilteredArrList.size();
                    filterResults.values = FilteredArrList;
                }
                return filterResults;
            }
        };
    }

    private class ViewHolder {
        TextView alertTextView;
        CheckBox alertCheckbox;
    }

    public interface MultiSearchListener {
        void onItemsSelected(ArrayList<InventorySerial> arrayList);
    }
}
