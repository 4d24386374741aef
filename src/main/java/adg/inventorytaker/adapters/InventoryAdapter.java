/*
 * Shows inventories in a RecyclerView and filters them by text. Two lists are kept: the full list
 * set by setInventories, and the shown list, which the filter replaces with the matches on the UI
 * thread while the full list stays as set. Row clicks report the shown inventory to the
 * ActionCallback, and getInventory also reads the shown list, so positions index what is on
 * screen.
 */
package adg.inventorytaker.adapters;

import adg.inventorytaker.R;
import adg.inventorytaker.entities.Inventory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class InventoryAdapter extends RecyclerView.Adapter<InventoryAdapter.ViewHolder> implements Filterable {

    /**
     * The full list; the filter reads it but does not change it.
     */
    private ArrayList<Inventory> inventories = new ArrayList<>();
    /**
     * The shown list, which every position-based method indexes. After setInventories, or after an
     * empty query, it is the same object as the full list.
     */
    private ArrayList<Inventory> filteredInventories = new ArrayList<>();

    private final ActionCallback callback;

    public InventoryAdapter(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public InventoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_inventory, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The position is read at click time, so the click reports the row's current item even if
        // the list changed after binding; a row awaiting layout has none, and its click is ignored.
        view.setOnClickListener(view1 -> {
            if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
                callback.onEdit(filteredInventories.get(viewHolder.getAdapterPosition()));
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(InventoryAdapter.ViewHolder holder, int position) {
        Inventory inventory = filteredInventories.get(position);
        holder.inventory_code_text.setText(inventory.getInventoryCode());
        holder.date_text.setText(inventory.getInventoryDate());
        holder.warehouse_text.setText(inventory.getWarehouseCode() + " - " + inventory.getWarehouseName());
        // Type "2" reads as Registro and anything else as Referencia, matching the codes
        // NewInventoryActivity writes.
        holder.type_text.setText(inventory.getInventoryType().equals("2") ? "Registro" : "Referencia");
        // A partial value of 1 shows Parcial, and any other value shows Total.
        holder.partial_text.setText(inventory.getPartial() == 1 ? "Parcial" : "Total");
        // The by-location label appears only when the flag is 1.
        holder.by_location_text.setVisibility(inventory.getByLocation() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return filteredInventories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView inventory_code_text;
        TextView date_text;
        TextView warehouse_text;
        TextView type_text;
        TextView partial_text;
        TextView by_location_text;

        ViewHolder(View itemView) {
            super(itemView);

            this.inventory_code_text = itemView.findViewById(R.id.inventory_code_text);
            this.date_text = itemView.findViewById(R.id.date_text);
            this.warehouse_text = itemView.findViewById(R.id.warehouse_text);
            this.type_text = itemView.findViewById(R.id.type_text);
            this.partial_text = itemView.findViewById(R.id.partial_text);
            this.by_location_text = itemView.findViewById(R.id.by_location_text);
        }
    }

    public Inventory getInventory(int position) {
        return filteredInventories.get(position);
    }

    /**
     * Empties the shown list in place and reports the removed range. Because setInventories keeps
     * the caller's list itself for both fields, clearing after it also empties the full list and
     * the caller's list.
     */
    public void clear() {
        int size = filteredInventories.size();
        filteredInventories.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Stores the given list itself, not a copy, as both the full and the shown list, then redraws
     * everything.
     */
    public void setInventories(ArrayList<Inventory> inventories) {
        this.inventories = inventories;
        this.filteredInventories = inventories;
        notifyDataSetChanged();
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Fields are compared in lower case, so the query is too
                String charString = charSequence.toString().toLowerCase();
                // The shown list changes only in publishResults, on the UI thread.
                ArrayList<Inventory> filtered;

                if (charString.isEmpty()) {
                    // An empty query shows the whole list again.
                    filtered = inventories;
                } else {

                    ArrayList<Inventory> filteredList = new ArrayList<>();
                    for (Inventory inventory : inventories) {
                        // A row matches when the query occurs anywhere in any of these six fields.
                        // The type is compared as its code, so "2" finds registry inventories but
                        // "registro" does not.
                        if (inventory.getInventoryCode().toLowerCase().contains(charString) ||
                                inventory.getWarehouseCode().toLowerCase().contains(charString) ||
                                inventory.getWarehouseName().toLowerCase().contains(charString) ||
                                inventory.getInventoryDate().toLowerCase().contains(charString) ||
                                inventory.getInventoryType().toLowerCase().contains(charString) ||
                                inventory.getCompanyCode().toLowerCase().contains(charString)) {
                            filteredList.add(inventory);
                        }
                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list with the result and redraws every row, since matches can
                // come from anywhere in the list.
                filteredInventories = (ArrayList<Inventory>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    public interface ActionCallback {
        void onEdit(Inventory inventory);
    }
}
