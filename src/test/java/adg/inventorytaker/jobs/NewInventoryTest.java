/*
 * Robolectric tests of the new-inventory form. The first test picks the second warehouse, registry
 * and total types, by location and a long note. It saves through the menu and a confirm dialog,
 * and finds inventory 000003 in the list with the form's date and choices. It then reads the
 * stored note back from the server. The second test empties the stored warehouses and expects the
 * save to be refused with an alert naming the warehouse field.
 */
package adg.inventorytaker.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import adg.inventorytaker.AppTestBase;
import adg.inventorytaker.R;
import adg.inventorytaker.activities.InventoryListActivity;
import adg.inventorytaker.activities.NewInventoryActivity;
import adg.inventorytaker.repositories.WarehouseRepository;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

public class NewInventoryTest extends AppTestBase {

    @Test
    public void savedInventoryIsPostedAndListed() throws Exception {
        signedIn("admin", "1234", "01");
        NewInventoryActivity form = launch(NewInventoryActivity.class, null);
        Spinner warehouses = form.findViewById(R.id.warehouse_spinner);
        idleUntil("warehouses loaded", () -> warehouses.getAdapter() != null && warehouses.getAdapter().getCount() == 2);
        // The date is read from the form, so the later check doesn't depend on the day the test
        // runs.
        String date = text(form, R.id.date_text);

        // Position 1 is the warehouse the list later shows as "02 - Almacén Norte".
        warehouses.setSelection(1);
        form.findViewById(R.id.registry_radio).performClick();
        form.findViewById(R.id.total_radio).performClick();
        ((Switch) form.findViewById(R.id.by_location_switch)).setChecked(true);
        String note = "Conteo de fin de mes en el almacén del norte, con todos los pasillos 1-9";
        ((EditText) form.findViewById(R.id.editTextNote)).setText(note);
        shadowOf(form).clickMenuItem(R.id.item_save);
        AlertDialog confirm = waitForDialog();
        // The save goes through a confirm dialog first.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitForScreen(InventoryListActivity.class);
        InventoryListActivity list = launch(InventoryListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // 000003 follows the two inventories company 01 already has.
        idleUntil("the new inventory listed", () -> rowOf(rows, "000003") != null);
        View row = rowOf(rows, "000003");
        assertEquals(date, rowText(row, R.id.date_text));
        assertEquals("02 - Almacén Norte", rowText(row, R.id.warehouse_text));
        assertEquals("Registro", rowText(row, R.id.type_text));
        assertEquals("Total", rowText(row, R.id.partial_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.by_location_text).getVisibility());

        // The list does not show the note: the server holds it, split after 60 characters.
        JSONObject stored = new JSONObject(postToServer("inventory/find", "{\"CompanyCode\":\"01\"}"))
                .getJSONArray("ReturnedObjectList").getJSONObject(2);
        assertEquals("000003", stored.getString("InventoryCode"));
        // The note is 72 characters. NoteOne gets the first 60, ending with "los ", and NoteTwo
        // gets the remaining 12, "pasillos 1-9".
        assertEquals(note.substring(0, 60), stored.getString("NoteOne"));
        assertEquals(note.substring(60), stored.getString("NoteTwo"));
    }

    @Test
    public void withNoWarehouseTheFormAsksForOneInsteadOfSaving() throws Exception {
        signedIn("admin", "1234", "01");
        android.app.Activity plain = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        inBackground(() -> {
            WarehouseRepository.deleteAll(plain);
            return null;
        });
        NewInventoryActivity form = launch(NewInventoryActivity.class, null);
        Spinner warehouses = form.findViewById(R.id.warehouse_spinner);
        // The adapter exists but holds no warehouse.
        idleUntil("no warehouse loaded", () -> warehouses.getAdapter() != null && warehouses.getAdapter().getCount() == 0);

        shadowOf(form).clickMenuItem(R.id.item_save);
        waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog alert = waitForDialog();
        assertEquals("Revisar los siguientes datos", dialogTitle(alert));
        // The message has one " - name\n" line for each field to check, here just the warehouse.
        assertEquals(" - Almacén\n", dialogMessage(alert));
    }

    private static View rowOf(RecyclerView rows, String code) {
        for (int i = 0; i < rows.getChildCount(); i++)
            if (rowText(rows.getChildAt(i), R.id.inventory_code_text).equals(code)) return rows.getChildAt(i);
        // Returns null rather than failing, so it can serve as a wait condition.
        return null;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
