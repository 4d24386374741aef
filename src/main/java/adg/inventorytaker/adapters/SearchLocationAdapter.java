/*
 * Backs a multi-select, searchable list of locations: each row shows a location's name and a
 * checkbox that mirrors and toggles that location's selected flag. The adapter keeps its own copy
 * of the list and hands it to the listener on construction and on every setLocations call. The
 * selected flags live on the Location objects, which that list shares with every later filtered
 * list. Filtering takes an unfiltered snapshot the first time it runs and swaps the shown list for
 * a name match.
 */
package adg.inventorytaker.adapters;

import adg.inventorytaker.R;
import adg.inventorytaker.entities.Location;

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

public class SearchLocationAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater inflater;
    private ArrayList<Location> arrayList;
    /**
     * Unfiltered snapshot, taken from the shown list on the first filtering and reset by
     * setLocations. An empty query publishes this very object, so afterwards it and arrayList can
     * be the same list.
     */
    private ArrayList<Location> mOriginalValues;
    public SearchLocationAdapter.MultiSearchListener listener;
    public SearchLocationAdapter(Context context,ArrayList<Location> arrayList,SearchLocationAdapter.MultiSearchListener listener) {
        this.arrayList = new ArrayList<>(arrayList);
        this.listener = listener;
        // The listener gets the adapter's copy before any filtering; it holds the same Location
        // objects as any later filtered list, so row toggles show up through it.
        listener.onItemsSelected(this.arrayList);
        inflater = LayoutInflater.from(context);
    }

    public void setLocations(ArrayList<Location> locations){
        arrayList = new ArrayList<>(locations);
        // The next filter takes its snapshot from these locations.
        mOriginalValues = null;
        listener.onItemsSelected(arrayList);
        notifyDataSetChanged();
    }

    public void clear(){
        // A new list, so a filter snapshot that is also the shown list keeps its locations.
        arrayList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayList != null ? arrayList.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the Location at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchLocationAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new SearchLocationAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.dialog_search_location_subview, parent, false);
            holder.textView = convertView.findViewById(R.id.alertTextView);
            holder.checkBox = convertView.findViewById(R.id.alertCheckbox);
            convertView.setTag(holder);
        } else {
            holder = (SearchLocationAdapter.ViewHolder)convertView.getTag();
        }
        // getCount reports zero for a null list, so no row is requested and this guard only skips
        // binding.
        if (arrayList != null) {
            final Location location = arrayList.get(position);
            holder.textView.setText(location.getLocationName());
            holder.checkBox.setChecked(location.isSelected());
            // Flips the on-screen checkbox and the selected flag of the location bound at that
            // moment. The loop only acts while position is below the shown list's size: position 4
            // after a filter left 3 rows flips the checkbox but not the flag.
            convertView.setOnClickListener(v -> {
                final SearchLocationAdapter.ViewHolder temp = (SearchLocationAdapter.ViewHolder) v.getTag();
                temp.checkBox.setChecked(!temp.checkBox.isChecked());

                for (int i = 0, len = arrayList.size(); i < len; i++) {
                    if (i == position) {
                        location.setSelected(!(location.isSelected()));
                        break;
                    }
                }
            });
        }
        holder.checkBox.setTag(holder);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // The result is either the snapshot itself (empty query) or a fresh list of
                // matches; both hold the same Location objects.
                arrayList = (ArrayList<Location>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence c) {
                Filter.FilterResults filterResults = new Filter.FilterResults();
                ArrayList<Location> FilteredArrList = new ArrayList<>();

                // Later queries search this full snapshot rather than the previous result, so
                // narrowing then widening a query brings rows back.
                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<>(arrayList);
                }

                if (c == null || c.length()==0) {
                    filterResults.count = mOriginalValues.size();
                    filterResults.values = mOriginalValues;
                }else{
                    // Case-insensitive substring match on the name, lowered with the default
                    // locale: "nor" matches "Bodega Norte".
                    String filterPattern = c.toString().toLowerCase();
                        for (int i = 0; i < mOriginalValues.size(); i++) {
                            String data = mOriginalValues.get(i).getLocationName();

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
        TextView textView;
        CheckBox checkBox;
    }

    public interface MultiSearchListener {
        void onItemsSelected(ArrayList<Location> arrayList);
    }
}
