/*
 * Drives the inventory count screen as a signed-in user. Scanning a reference loads that product;
 * the selected unit's factor and its fractionated flag then decide whether decimals can be typed
 * and what total is shown. The add/subtract switch decides whether the entered quantity is added
 * to or taken from the amount already counted. The saved total is then checked in the inventory's
 * item list.
 */
package adg.inventorytaker.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adg.inventorytaker.AppTestBase;
import adg.inventorytaker.R;
import adg.inventorytaker.activities.InventoryDetailActivity;

import android.text.InputType;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;

import org.junit.Test;

public class UnitConversionTest extends AppTestBase {

    @Test
    public void enteredQuantityIsConvertedByTheSelectedUnit() throws Exception {
        signedIn("admin", "1234", "01");
        InventoryDetailActivity screen = countScreen("01", "000001");
        EditText quantity = screen.findViewById(R.id.quantityEditText);

        scan(screen, "QUESOFR");
        // KG, x 1, fractionated: decimals allowed.
        assertTrue((quantity.getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0);
        // With factor 1 and nothing counted yet in 000001, the total equals what is typed: 1.5.
        quantity.setText("1.5");
        assertEquals("1.5", text(screen, R.id.total_quantity_text));
        select(screen, 1); // GR, / 1000, not fractionated
        // Another unit clears what was typed for the previous one.
        assertEquals("", quantity.getText().toString());
        // With the field emptied, the total falls back to 0.0.
        assertEquals("0.0", text(screen, R.id.total_quantity_text));
        assertEquals(0, quantity.getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL);
        quantity.setText("500");
        // 500 GR divided by 1000 gives a total of 0.5 in the base unit.
        assertEquals("0.5", text(screen, R.id.total_quantity_text));
    }

    @Test
    public void switchOffSubtractsTheEnteredQuantityFromTheCountedOne() throws Exception {
        signedIn("admin", "1234", "01");
        InventoryDetailActivity screen = countScreen("01", "000002");
        Spinner locations = screen.findViewById(R.id.location_spinner);
        // Position 1 only exists once the locations have loaded, so the test waits for more than
        // one entry.
        idleUntil("locations", () -> locations.getCount() > 1);
        locations.setSelection(1); // Pasillo A, where 5 are counted
        idleUntil("Pasillo A", () -> locations.getSelectedItemPosition() == 1);

        scan(screen, "CAFE500");
        ((EditText) screen.findViewById(R.id.quantityEditText)).setText("2");
        // The 5 already counted plus the 2 typed gives 7.0.
        assertEquals("7.0", text(screen, R.id.total_quantity_text));
        screen.findViewById(R.id.qtySwitch).performClick();
        // With the switch off, the typed quantity is subtracted instead: 5 - 2 = 3.0.
        assertEquals("3.0", text(screen, R.id.total_quantity_text));
        screen.findViewById(R.id.qtySwitch).performClick();
        assertEquals("7.0", text(screen, R.id.total_quantity_text));
        // A third click leaves the switch off, so the save records 3.
        screen.findViewById(R.id.qtySwitch).performClick();

        screen.findViewById(R.id.btnSave).performClick();
        // The cleared product name is taken as the sign that the save finished.
        idleUntil("saved", () -> text(screen, R.id.product_name).isEmpty());
        // The list shows the new total 3, not 5 + 3, so the saved value replaces the earlier
        // count.
        assertEquals(List.of("CAFE500 3.00"), itemsListed("000002"));
    }

    private static void scan(InventoryDetailActivity screen, String reference) {
        ((EditText) screen.findViewById(R.id.searchEditText)).setText(reference + "\n");
        idleUntil(reference + " shown", () -> text(screen, R.id.product_reference).endsWith(reference));
    }

    private static void select(InventoryDetailActivity screen, int unit) {
        Spinner units = screen.findViewById(R.id.unit_spinner);
        units.setSelection(unit);
        // Waits for the spinner to report the new position before the caller asserts.
        idleUntil("unit " + unit, () -> units.getSelectedItemPosition() == unit);
    }
}
