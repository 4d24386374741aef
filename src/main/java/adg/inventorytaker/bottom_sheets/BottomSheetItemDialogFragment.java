package adg.inventorytaker.bottom_sheets;

import adg.inventorytaker.R;
import adg.inventorytaker.entities.InventoryItem;
import adg.inventorytaker.utils.MathUtils;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the fields of a counted item. The item is set before show() and is not saved with the
 * state, so a sheet recreated without it closes itself.
 */
public class BottomSheetItemDialogFragment extends BottomSheetDialogFragment {

    private InventoryItem item;

    public void setItem(InventoryItem item) {
        this.item = item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_item, container, false);

        if (item == null) {
            dismissAllowingStateLoss();
            return view;
        }

        String location = item.getLocationName() == null ? "" : item.getLocationName();

        ((TextView) view.findViewById(R.id.sheet_item_reference_text)).setText("Referencia: " + item.getReference());
        ((TextView) view.findViewById(R.id.sheet_item_name_text)).setText("Nombre: " + item.getName());
        ((TextView) view.findViewById(R.id.sheet_item_brand_text)).setText("Marca: " + item.getBrand());
        // Items counted without a location do not show the line.
        TextView locationText = view.findViewById(R.id.sheet_item_location_text);
        locationText.setText("Ubicación: " + location);
        locationText.setVisibility(location.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.sheet_item_quantity_text)).setText("Cantidad contada: " + MathUtils.round2Decimals(item.getTotalQuantity()));
        ((TextView) view.findViewById(R.id.sheet_item_cost_text)).setText("Costo: " + MathUtils.round2Decimals(item.getCost()));

        return view;
    }
}
