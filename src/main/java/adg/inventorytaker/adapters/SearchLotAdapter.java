/*
 * Backs a searchable, multi-select list of inventory lots in which each row shows name,
 * expiration, availability and an editable quantity. Quantities and selection are written straight
 * onto the InventoryLot objects in the shown list. The constructor uses the caller's list as is
 * and passes that same object to the listener. Filtering snapshots the list the first time it runs
 * and publishes either that snapshot or a new list of matches on name plus reference.
 */
package adg.inventorytaker.adapters;

import adg.inventorytaker.R;
import adg.inventorytaker.entities.InventoryLot;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class SearchLotAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater inflater;
    /**
     * Starts as the caller's own list, not a copy; after a filter publishes, it is the snapshot or
     * a list of matches.
     */
    private ArrayList<InventoryLot> arrayList;
    private ArrayList<InventoryLot> mOriginalValues;
    public SearchLotAdapter.MultiSearchListener listener;
    public SearchLotAdapter(Context context,ArrayList<InventoryLot> arrayList,SearchLotAdapter.MultiSearchListener listener) {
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
        // Returns the boxed position, not the lot.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.dialog_detail_lot_subview, parent, false);
            holder.alertTextView = convertView.findViewById(R.id.alertTextView);
            holder.alertCheckbox=convertView.findViewById(R.id.alertCheckbox);
            holder.expirationTextView = convertView.findViewById(R.id.expirationTextView);
            holder.availabilityTextView = convertView.findViewById(R.id.availabilityTextView);
            holder.quantityEditText = convertView.findViewById(R.id.quantityEditText);
            convertView.setTag(holder);
        } else {
            holder = (SearchLotAdapter.ViewHolder)convertView.getTag();
        }
        // The position is recorded on every bind, so a reused row writes to the lot it now shows.
        holder.quantityEditText.setTag(position);
        // The edit text's id holds the list position its quantity belongs to
        int tag_position = (int) holder.quantityEditText.getTag();
        holder.quantityEditText.setId(tag_position);
        // A quantity of zero or less leaves the field empty instead of showing "0". Set after the
        // id, so the row's watchers store it on this same lot.
        holder.quantityEditText.setText(arrayList.get(position).getItemQuantity() > 0 ? String.valueOf(arrayList.get(position).getItemQuantity()) : "");
        // The target lot is read from the edit text's id at change time, not from the captured
        // position. This way the watcher writes to whichever position the row was last bound to,
        // in the list shown at that moment.
        holder.quantityEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int editTextPosition = holder.quantityEditText.getId();
                EditText textEdt = holder.quantityEditText;
                // Empty text and a lone "." are skipped because Double.valueOf rejects them.
                // Typing "2.5" stores 2.0 on "2", 2.0 on "2." and 2.5 on "2.5". Clearing the field
                // keeps the last stored quantity.
                if (!textEdt.getText().toString().isEmpty() && !textEdt.getText().toString().equals("."))
                    arrayList.get(editTextPosition).setItemQuantity(Double.valueOf(textEdt.getText().toString()));

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Available amount is existence minus reserved; existence 10 with 3 reserved shows 7.
        String availability = String.valueOf(arrayList.get(position).getWarehouseExistence() - arrayList.get(position).getWarehouseReserved());
        holder.alertCheckbox.setChecked(arrayList.get(position).isSelected());
        holder.alertTextView.setText(arrayList.get(position).getName());
        holder.expirationTextView.setText("Venc. " + arrayList.get(position).getExpirationDate());
        holder.availabilityTextView.setText("Disponible: " + availability);
        // Flips the checkbox and the lot's selected flag. The flag is only changed while position
        // is still below the shown list's size.
        convertView.setOnClickListener(v -> {
            final ViewHolder temp = (ViewHolder)v.getTag();
            temp.alertCheckbox.setChecked(!temp.alertCheckbox.isChecked());
            for (int i = 0, len = arrayList.size(); i < len; i++) {
                if (i == position) {
                    arrayList.get(position).setSelected(!(arrayList.get(position).isSelected()));
                    Log.i("TAG", "On Click Selected : " + arrayList.get(position).getName() + " : " + arrayList.get(position).isSelected());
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
                // Replaces the shown list; later quantity edits and clicks index into this list.
                arrayList = (ArrayList<InventoryLot>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence c) {
                Filter.FilterResults filterResults = new Filter.FilterResults();
                ArrayList<InventoryLot> FilteredArrList = new ArrayList<>();

                // The first filtering fixes the full list to search; later queries never narrow an
                // earlier result.
                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<>(arrayList);
                }

                if (c == null || c.length()==0) {
                    filterResults.count = mOriginalValues.size();
                    filterResults.values = mOriginalValues;
                }else{
                    String filterPattern = c.toString().toLowerCase();
                        for (int i = 0; i < mOriginalValues.size(); i++) {
                            Log.i("TAG","Filter : " + mOriginalValues.get(i).getName() + " -> " + mOriginalValues.get(i).isSelected());
                            String data = mOriginalValues.get(i).getName();
                            // Reference is appended with no separator: name "Lote A" with
                            // reference "R12" searches "lote ar12", so "ar1" matches across the
                            // join.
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
        TextView expirationTextView;
        TextView availabilityTextView;
        CheckBox alertCheckbox;
        EditText quantityEditText;
    }

    public interface MultiSearchListener {
        void onItemsSelected(ArrayList<InventoryLot> arrayList);
    }
}
