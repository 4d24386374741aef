package adg.inventorytaker.adapters;

import adg.inventorytaker.R;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.ArrayList;

/**
 * Single choice list: each row is a radio button and tapping a row makes it the chosen one.
 * selectedItem is the chosen position, or NO_POSITION (-1) while nothing is chosen. Subclasses
 * set the row text after calling super.onBindViewHolder.
 */
public class RadioAdapter<T> extends RecyclerView.Adapter<RadioAdapter<T>.ViewHolder> {

    public int selectedItem = RecyclerView.NO_POSITION;

    protected ArrayList<T> items = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_radio, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mText.setText(String.valueOf(items.get(position)));
        holder.mText.setChecked(position == selectedItem);
        holder.mText.setOnClickListener(view -> {
            // The old row loses its mark when it is bound again.
            selectedItem = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T get(int position) {
        return items.get(position);
    }

    public void clear() {
        items.clear();
        selectedItem = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with a copy of the given list; the choice is reset.
     */
    public void setItems(ArrayList<T> items) {
        this.items = new ArrayList<>(items);
        selectedItem = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RadioButton mText;

        ViewHolder(View itemView) {
            super(itemView);

            this.mText = itemView.findViewById(R.id.radio_item_text);
        }
    }
}
