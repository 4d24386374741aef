/*
 * Drives the count screen through four cases: searching with an empty or unknown reference, and
 * counting one product in two units over two saves. It also covers a by-location inventory that
 * refuses to save without a location, and a save the server refuses. The scan helper types a
 * reference ending in a newline and waits for the product name. The save helper clicks save and
 * waits until the product name is cleared, which is what marks a finished save.
 */
package adg.inventorytaker.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adg.inventorytaker.AppTestBase;
import adg.inventorytaker.R;
import adg.inventorytaker.activities.InventoryDetailActivity;
import adg.inventorytaker.bottom_sheets.BottomSheetProductInfoDialogFragment;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CountProductTest extends AppTestBase {

    @Test
    public void emptyOrUnknownReferenceAlerts() throws Exception {
        signedIn("admin", "1234", "01");
        InventoryDetailActivity screen = countScreen("01", "000001");

        // Searching with the field empty gives the invalid-data alert.
        screen.findViewById(R.id.btnSearch).performClick();
        AlertDialog dialog = waitForDialog();
        assertEquals(screen.getString(R.string.invalid_data_tittle), dialogTitle(dialog));
        // Closing this alert keeps waitForDialog from returning it again below.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        ((EditText) screen.findViewById(R.id.searchEditText)).setText("NOEXISTE");
        screen.findViewById(R.id.btnSearch).performClick();
        assertEquals(screen.getString(R.string.product_not_found_tittle), dialogTitle(waitForDialog()));
    }

    @Test
    public void scannedProductCountedInBoxesOnTopOfItsCountIsSavedAndListed() throws Exception {
        signedIn("admin", "1234", "01");
        InventoryDetailActivity screen = countScreen("01", "000001");
        Spinner units = screen.findViewById(R.id.unit_spinner);

        scan(screen, "ACEITE1L");
        assertEquals("ACEITE1L", text(screen, R.id.searchEditText));
        assertEquals("Aceite vegetal 1 L", text(screen, R.id.product_name));
        assertEquals("P0002 / REF: ACEITE1L", text(screen, R.id.product_reference));
        assertEquals("2.10", text(screen, R.id.costEditText));
        // "0.0" shows that no count is stored yet for this product in inventory "000001".
        assertEquals("0.0", text(screen, R.id.total_quantity_text));
        screen.findViewById(R.id.btnProductInfo).performClick();
        // The product sheet is a fragment, so the wait is on the fragment manager rather than on a
        // dialog.
        idleUntil("product sheet", () -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        Fragment sheet = screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(sheet instanceof BottomSheetProductInfoDialogFragment);
        assertEquals("Nombre: Aceite vegetal 1 L", ((TextView) sheet.getView().findViewById(R.id.sheet_product_name_text)).getText().toString());
        assertEquals("Unidades: UND, CAJA", ((TextView) sheet.getView().findViewById(R.id.sheet_product_units_text)).getText().toString());

        type(screen, "5");
        // The total is the stored count plus the typed quantity in the chosen unit: 0 + 5 = 5.0.
        assertEquals("5.0", text(screen, R.id.total_quantity_text));
        save(screen);

        scan(screen, "ACEITE1L");
        // After the save, scanning again shows the stored 5 as the starting total.
        assertEquals("5.0", text(screen, R.id.total_quantity_text));
        // Position 1 of the unit spinner is CAJA, the second unit the sheet listed.
        units.setSelection(1);
        idleUntil("box unit", () -> units.getSelectedItemPosition() == 1);
        type(screen, "2");
        // 29.0 = 5 stored + 2 boxes, so the assertion holds with 12 units per box (5 + 2 × 12).
        assertEquals("29.0", text(screen, R.id.total_quantity_text));
        save(screen);

        // Both saves end up as one row, shown with two decimals.
        assertEquals(List.of("ACEITE1L 29.00"), itemsListed("000001"));
    }

    @Test
    public void byLocationInventoryRefusesToSaveWithoutALocation() throws Exception {
        signedIn("admin", "1234", "01");
        InventoryDetailActivity screen = countScreen("01", "000002");
        Spinner locations = screen.findViewById(R.id.location_spinner);
        idleUntil("locations", () -> locations.getCount() > 1);
        // Position 0 of the location spinner is a placeholder, and saving with it selected is
        // refused.
        assertEquals("[Seleccione una ubicación]", locations.getSelectedItem().toString());
        assertEquals("Pasillo A", locations.getItemAtPosition(1).toString());

        scan(screen, "CAFE500");
        type(screen, "2");
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals(screen.getString(R.string.select_location_tittle), dialogTitle(waitForDialog()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // One selection event, as a tap gives; Robolectric's setSelection(int) sends a second one,
        // and the two lookups it starts can end after the save.
        locations.setSelection(1, false);
        // Choosing the location loads the count stored there, 5.0. Adding 2 then saves 7, which
        // the list shows as "7.00".
        idleUntil("count at Pasillo A", () -> text(screen, R.id.total_quantity_text).equals("5.0"));
        type(screen, "2");
        save(screen);
        assertEquals(List.of("CAFE500 7.00"), itemsListed("000002"));
    }

    @Test
    public void aSaveTheServerRefusesStopsTheSpinnerAndKeepsTheCount() throws Exception {
        signedIn("admin", "1234", "01");
        InventoryDetailActivity screen = countScreen("01", "000002");
        Spinner locations = screen.findViewById(R.id.location_spinner);
        idleUntil("locations", () -> locations.getCount() > 1);
        // Another company's location is listed too; this company's server refuses it.
        for (int i = 0; i < locations.getCount(); i++)
            if (locations.getItemAtPosition(i).toString().equals("Patio")) locations.setSelection(i);
        idleUntil("Patio chosen", () -> locations.getSelectedItem().toString().equals("Patio"));

        scan(screen, "CAFE500");
        type(screen, "2");
        screen.findViewById(R.id.btnSave).performClick();
        // The wait is on the message text, because the refusal arrives from the server after the
        // request finishes.
        idleUntil("the server's refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && dialogMessage(ShadowAlertDialog.getLatestAlertDialog()).startsWith("Debe seleccionar una ubicación válida"));
        idleUntil("spinner stopped", () -> screen.findViewById(R.id.progressBar).getVisibility() == android.view.View.GONE);
        // The search field and the quantity keep their values after the refusal, so the user can
        // retry.
        assertEquals("CAFE500", text(screen, R.id.searchEditText));
        assertEquals("2", text(screen, R.id.quantityEditText));
    }

    private void scan(InventoryDetailActivity screen, String reference) {
        ((EditText) screen.findViewById(R.id.searchEditText)).setText(reference + "\n");
        idleUntil("product shown", () -> !text(screen, R.id.product_name).isEmpty());
    }

    private void type(InventoryDetailActivity screen, String quantity) {
        ((EditText) screen.findViewById(R.id.quantityEditText)).setText(quantity);
    }

    private void save(InventoryDetailActivity screen) {
        screen.findViewById(R.id.btnSave).performClick();
        // An empty product name marks the form as cleared after a successful save.
        idleUntil("form cleared", () -> text(screen, R.id.product_name).isEmpty());
    }
}
