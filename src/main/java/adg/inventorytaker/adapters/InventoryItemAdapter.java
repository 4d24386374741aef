/*
 * Shows inventory items in a RecyclerView with a text search narrowed by a set of locations. It
 * keeps the full item list, the shown list and the locations. setInventoryItems copies its input
 * into the first two, and the filter rebuilds the shown list from the full one. Filtering first
 * keeps items whose location is selected, falling back to all items when none is selected or none
 * match. For a non-empty query it then keeps items matching any of six text fields. Clicks and
 * get() both index the shown list.
 */
package adg.inventorytaker.adapters;

import adg.inventorytaker.R;
import adg.inventorytaker.entities.InventoryItem;
import adg.inventorytaker.entities.Location;
import adg.inventorytaker.utils.MathUtils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class InventoryItemAdapter extends RecyclerView.Adapter<InventoryItemAdapter.ViewHolder> implements Filterable {

    /**
     * Locations with their selection flags. setLocations sets them, and only
     * getOnlySelectedLocations reads them, during filtering.
     */
    private ArrayList<Location> locations = new ArrayList<>();

    private ArrayList<InventoryItem> inventoryItems = new ArrayList<>();
    private ArrayList<InventoryItem> filteredInventoryItems = new ArrayList<>();

    private final ActionCallback callback;

    public InventoryItemAdapter(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public InventoryItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_inventory_item, parent, false);
        InventoryItemAdapter.ViewHolder viewHolder = new InventoryItemAdapter.ViewHolder(view);
        // The position is read at click time, so the click reports the row's current item even if
        // the list changed after binding; a row awaiting layout has none, and its click is ignored.
        view.setOnClickListener(view1 -> {
            if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
                callback.onEdit(filteredInventoryItems.get(viewHolder.getAdapterPosition()));
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(InventoryItemAdapter.ViewHolder holder, int position) {
        InventoryItem inventoryItem = filteredInventoryItems.get(position);
        holder.reference_text.setText(inventoryItem.getReference());
        holder.location_text.setText(!inventoryItem.getLocationName().isEmpty() ? inventoryItem.getLocationName() : "");
        holder.quantity_text.setText(MathUtils.round2Decimals(inventoryItem.getTotalQuantity()));
        // An empty location name hides both the label and the value, so an item without a location
        // shows no location line.
        holder.location_label.setVisibility(inventoryItem.getLocationName().isEmpty() ? View.GONE : View.VISIBLE);
        holder.location_text.setVisibility((!inventoryItem.getLocationName().isEmpty()) ? View.VISIBLE : View.GONE);
        holder.location_text.setText(!inventoryItem.getLocationName().isEmpty() ? inventoryItem.getLocationName() : "");
        holder.product_name_text.setText(inventoryItem.getName());
        holder.brand_text.setText(inventoryItem.getBrand());
        holder.cost_text.setText(MathUtils.round2Decimals(inventoryItem.getCost()));
    }

    @Override
    public int getItemCount() {
        return filteredInventoryItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView reference_text;
        TextView location_label;
        TextView location_text;
        TextView quantity_text;
        TextView product_name_text;
        TextView brand_text;
        TextView cost_text;

        ViewHolder(View itemView) {
            super(itemView);

            this.reference_text = itemView.findViewById(R.id.reference_text);
            this.location_label = itemView.findViewById(R.id.location_label);
            this.location_text = itemView.findViewById(R.id.location_text);
            this.quantity_text = itemView.findViewById(R.id.quantity_text);
            this.product_name_text = itemView.findViewById(R.id.product_name_text);
            this.brand_text = itemView.findViewById(R.id.brand_text);
            this.cost_text = itemView.findViewById(R.id.cost_text);

        }
    }

    /**
     * Indexes the shown list, so a position taken from the screen gives the item displayed there.
     */
    public InventoryItem get(int position) {
        return filteredInventoryItems.get(position);
    }

    public void clear() {
        // Replaces the lists rather than emptying them, so a filter still reading the old ones is
        // not disturbed. setInventoryItems copies its input first, so callers' lists are not
        // touched.
        inventoryItems = new ArrayList<>();
        filteredInventoryItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setInventoryItems(ArrayList<InventoryItem> inventoryItems) {
        // The list is copied before clear(), so the caller's list is never the adapter's own.
        // Both fields then share the copy.
        ArrayList<InventoryItem> items = new ArrayList<>(inventoryItems);
        clear();
        this.inventoryItems = items;
        this.filteredInventoryItems = items;
        notifyDataSetChanged();
    }

    /**
     * Copies the input, so later changes by the caller do not alter the filter, then replaces the
     * old list. Nothing is redrawn here; the new selection takes effect on the next filter run.
     */
    public void setLocations(ArrayList<Location> locations) {
        ArrayList<Location> items = new ArrayList<>(locations);
        this.locations.clear();
        this.locations = items;
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Fields are compared in lower case, so the query is too
                String charString = charSequence.toString().toLowerCase();
                // The shown list changes only in publishResults, on the UI thread.
                ArrayList<InventoryItem> filtered;
                if (charString.isEmpty()) {
                    // With no query, the location selection alone decides what is shown.
                    filtered = getOnlySelectedLocations(inventoryItems);
                } else {
                    ArrayList<InventoryItem> filteredList = new ArrayList<>();
                    // The query is matched only within the items that pass the location check.
                    for (InventoryItem inventoryItem : getOnlySelectedLocations(inventoryItems)) {
                        // Matches when the query occurs in any of six fields, including the
                        // inventory and company codes, which the rows do not display.
                        if (inventoryItem.getInventoryCode().toLowerCase().contains(charString) ||
                                inventoryItem.getBrand().toLowerCase().contains(charString) ||
                                inventoryItem.getReference().toLowerCase().contains(charString) ||
                                inventoryItem.getName().toLowerCase().contains(charString) ||
                                inventoryItem.getLocationName().toLowerCase().contains(charString) ||
                                inventoryItem.getCompanyCode().toLowerCase().contains(charString)) {
                            filteredList.add(inventoryItem);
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
                // Replaces the shown list with the result and redraws every row.
                filteredInventoryItems = (ArrayList<InventoryItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface ActionCallback {
        void onEdit(InventoryItem inventoryItem);
    }

    /**
     * Remueve de la lista los artículos cuya ubicación no sea seleccionada.
     */
    public ArrayList<InventoryItem> getOnlySelectedLocations(ArrayList<InventoryItem> inventoryItems) {
        // Example: with location 1 selected and location 2 not, items at 1 are kept and items at 2
        // are dropped. With a null or empty location list, or nothing selected, the input list
        // itself is returned.
        ArrayList<InventoryItem> itemsInLocation = new ArrayList<>();
        if (locations != null && !locations.isEmpty()) {
            if (hasSelectedLocations(locations)) {
                for (InventoryItem inventoryItem : inventoryItems) {
                    boolean inLocation = false;
                    // An item whose location id is in no entry is dropped, as is one whose entry
                    // is unselected.
                    for (Location location : locations)
                        if (inventoryItem.getLocationId() == location.getLocationId())
                            if (location.isSelected())
                                inLocation = true;
                    if (inLocation)
                        itemsInLocation.add(inventoryItem);
                }
                // If no item sits in a selected location, the full input is returned instead of an
                // empty list.
                if (!itemsInLocation.isEmpty())
                    return itemsInLocation;
            }
        }
        return inventoryItems;
    }

    /**
     * Returns true as soon as one location is selected; an empty list gives false.
     */
    public boolean hasSelectedLocations(ArrayList<Location> locations) {
        for (Location location : locations)
            if (location.isSelected())
                return true;
        return false;
    }
}
