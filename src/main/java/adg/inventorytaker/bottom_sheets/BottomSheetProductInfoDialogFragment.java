/*
 * Fills a bottom sheet with the product record handed to setItem. onCreateView inflates the layout
 * and writes each field into its own text view under a Spanish label, and the existence and cost
 * pass through MathUtils.round2Decimals. A null unit list gives an empty Unidades line, while a
 * null text field shows up as the word null because of string concatenation.
 */
package adg.inventorytaker.bottom_sheets;

import adg.inventorytaker.R;
import adg.inventorytaker.entities.InventoryDetail;
import adg.inventorytaker.utils.MathUtils;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the fields of the product being counted. The record is set before show() and is not
 * saved with the state, so a sheet recreated without it closes itself.
 */
public class BottomSheetProductInfoDialogFragment extends BottomSheetDialogFragment {

    /**
     * Stays null until setItem is called, and onCreateView reads it only once.
     */
    private InventoryDetail item;

    /**
     * Call before show(). A later call does not redraw a sheet whose view already exists.
     */
    public void setItem(InventoryDetail item) {
        this.item = item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_product_info, container, false);

        // The inflated layout is still returned because onCreateView has to hand back a view, and
        // dismissAllowingStateLoss does not throw if the fragment's state has already been saved.
        if (item == null) {
            dismissAllowingStateLoss();
            return view;
        }

        ((TextView) view.findViewById(R.id.sheet_product_code_text)).setText("Código: " + item.getProductCode());
        ((TextView) view.findViewById(R.id.sheet_product_reference_text)).setText("Referencia: " + item.getReference());
        ((TextView) view.findViewById(R.id.sheet_product_name_text)).setText("Nombre: " + item.getName());
        ((TextView) view.findViewById(R.id.sheet_product_brand_text)).setText("Marca: " + item.getBrand());
        ((TextView) view.findViewById(R.id.sheet_product_existence_text)).setText("Existencia: " + MathUtils.round2Decimals(item.getExistence()));
        ((TextView) view.findViewById(R.id.sheet_product_cost_text)).setText("Costo: " + MathUtils.round2Decimals(item.getCost()));
        // Each unit is shown by its name (Unit.toString).
        ((TextView) view.findViewById(R.id.sheet_product_units_text)).setText("Unidades: " + (item.getUnits() == null ? "" : TextUtils.join(", ", item.getUnits())));

        return view;
    }
}
