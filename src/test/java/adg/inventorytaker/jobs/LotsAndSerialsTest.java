/*
 * Robolectric tests of the lot and serial dialog on the count screen of inventory 000001. A
 * reference is scanned and a quantity typed; the details button opens a list dialog whose choices
 * must add up to that quantity before saving. The lot test shows a mismatch blocks the save with
 * an alert, and a matching split is saved and shown again on rescan. The second test checks that a
 * lot row reused while searching shows and keeps the quantity of its own lot. The serial test
 * covers a wrong count, adding an unknown serial from the search field, and seeing the chosen
 * serials checked after saving.
 */
package adg.inventorytaker.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adg.inventorytaker.AppTestBase;
import adg.inventorytaker.R;
import adg.inventorytaker.activities.InventoryDetailActivity;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LotsAndSerialsTest extends AppTestBase {

    @Test
    public void lotQuantitiesMustAddUpToTheCount() throws Exception {
        signedIn("admin", "1234", "01");
        InventoryDetailActivity screen = countScreen("01", "000001");
        scan(screen, "YOGUR1L");
        ((EditText) screen.findViewById(R.id.quantityEditText)).setText("5");

        AlertDialog lots = openDetails(screen);
        ListView rows = lots.findViewById(R.id.alertSearchListView);
        idleUntil("lot rows", () -> rows.getChildCount() == 2);
        // Lots of 3 and 1 make 4 against a count of 5, so the save below is refused.
        pickLot(rows.getChildAt(0), "3");
        pickLot(rows.getChildAt(1), "1");
        accept(lots);
        screen.findViewById(R.id.btnSave).performClick();
        AlertDialog alert = waitForDialog();
        assertEquals("Diferencia en lotes!", dialogTitle(alert));
        // The alert quotes the lots' total, 4.0, in brackets.
        assertTrue(dialogMessage(alert).contains("[4.0]"));
        accept(alert);

        lots = openDetails(screen);
        ListView again = lots.findViewById(R.id.alertSearchListView);
        idleUntil("lot rows", () -> again.getChildCount() == 2);
        // Raising the second lot to 2 gives 3 + 2 = 5, matching the count, so the save goes
        // through and clears the form.
        quantityOf(again.getChildAt(1)).setText("2");
        accept(lots);
        save(screen);

        scan(screen, "YOGUR1L");
        // Rescanning shows the saved total, and the reopened dialog reports all 5 as selected.
        assertEquals("5.0", text(screen, R.id.total_quantity_text));
        lots = openDetails(screen);
        assertEquals("5.0", text(lots, R.id.qtySelectedTextView));
    }

    @Test
    public void aLotRowReusedBySearchShowsAndTakesTheQuantityOfItsOwnLot() throws Exception {
        signedIn("admin", "1234", "01");
        InventoryDetailActivity screen = countScreen("01", "000001");
        scan(screen, "YOGUR1L");
        AlertDialog lots = openDetails(screen);
        ListView rows = lots.findViewById(R.id.alertSearchListView);
        EditText search = lots.findViewById(R.id.alertSearchEditText);
        idleUntil("lot rows", () -> rows.getChildCount() == 2);
        quantityOf(rows.getChildAt(0)).setText("3");

        // Lowercase "2405-b" finds L-2405-B, so the lot search matches part of the name regardless
        // of case.
        search.setText("2405-b");
        idleUntil("only L-2405-B", () -> rows.getChildCount() == 1 && lotName(rows.getChildAt(0)).equals("L-2405-B"));
        // The one remaining row must not show the 3 typed for L-2405-A.
        assertEquals("", quantityOf(rows.getChildAt(0)).getText().toString());
        quantityOf(rows.getChildAt(0)).setText("4");

        search.setText("");
        idleUntil("both lots", () -> rows.getChildCount() == 2);
        assertEquals("L-2405-A", lotName(rows.getChildAt(0)));
        // Each lot keeps its own entry after the search is cleared, now shown as a number with one
        // decimal.
        assertEquals("3.0", quantityOf(rows.getChildAt(0)).getText().toString());
        assertEquals("4.0", quantityOf(rows.getChildAt(1)).getText().toString());
    }

    private static String lotName(View row) {
        return ((TextView) row.findViewById(R.id.alertTextView)).getText().toString();
    }

    @Test
    public void serialsMustMatchTheCountAndANewSerialIsAdded() throws Exception {
        signedIn("admin", "1234", "01");
        InventoryDetailActivity screen = countScreen("01", "000001");
        scan(screen, "TALADRO600");
        ((EditText) screen.findViewById(R.id.quantityEditText)).setText("2");

        AlertDialog serials = openDetails(screen);
        // Nothing is selected yet, so the difference is the full count: 2 - 0 = 2.
        assertEquals("0.0", text(serials, R.id.qtySelectedTextView));
        assertEquals("2.0", text(serials, R.id.qtyDifferenceTextView));
        ListView rows = serials.findViewById(R.id.alertSearchListView);
        idleUntil("serial rows", () -> rows.getChildCount() == 3);
        // One serial checked against a count of 2 gives the serial-difference alert on accept.
        rows.getChildAt(0).performClick();
        accept(serials);
        AlertDialog alert = waitForDialog();
        assertEquals("Diferencia en seriales!", dialogTitle(alert));
        accept(alert);

        // The serials dialog, reopened under the alert.
        serials = (AlertDialog) ShadowAlertDialog.getShownDialogs().get(ShadowAlertDialog.getShownDialogs().size() - 2);
        assertTrue(serials.isShowing());
        ListView list = serials.findViewById(R.id.alertSearchListView);
        EditText serial = serials.findViewById(R.id.alertSearchEditText);
        serial.setText("TAL-0009");
        // The adapter count, not the child count, is checked: 0 means no serial matches TAL-0009.
        idleUntil("no serial matches", () -> list.getAdapter().getCount() == 0);
        serials.findViewById(R.id.btnAddSerial).performClick();
        // The three listed serials plus the added one give 4.
        idleUntil("serial added", () -> list.getAdapter().getCount() == 4);
        int shown = ShadowAlertDialog.getShownDialogs().size();
        accept(serials);
        // No new dialog appeared, so with TAL-0009 added the selection now matches the count of 2
        // and the dialog closes.
        assertEquals("no alert", shown, ShadowAlertDialog.getShownDialogs().size());
        assertFalse(serials.isShowing());
        save(screen);

        scan(screen, "TALADRO600");
        serials = openDetails(screen);
        assertEquals("2.0", text(serials, R.id.qtySelectedTextView));
        ListView counted = serials.findViewById(R.id.alertSearchListView);
        idleUntil("serial rows", () -> counted.getChildCount() == 4);
        // After saving, the reopened dialog has TAL-0001 and the added TAL-0009 checked.
        assertEquals(List.of("TAL-0001", "TAL-0009"), checked(counted));
    }

    /**
     * Reads a view inside a dialog rather than inside an activity.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Only attached rows are read; all four serial rows are laid out at this point.
     */
    private static List<String> checked(ListView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((CheckBox) row.findViewById(R.id.alertCheckbox)).isChecked())
                names.add(((TextView) row.findViewById(R.id.alertTextView)).getText().toString());
        }
        return names;
    }

    private static void accept(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the dismissal and any alert it triggers happen before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog openDetails(InventoryDetailActivity screen) {
        screen.findViewById(R.id.btnDetails).performClick();
        return waitForDialog();
    }

    private static void pickLot(View row, String quantity) {
        // Clicking the row selects the lot before its quantity is typed.
        row.performClick();
        quantityOf(row).setText(quantity);
    }

    private static EditText quantityOf(View row) {
        // The row's quantity field is found as its first EditText child, not by id.
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++)
            if (((ViewGroup) row).getChildAt(i) instanceof EditText) return (EditText) ((ViewGroup) row).getChildAt(i);
        throw new AssertionError("no quantity field");
    }

    private void scan(InventoryDetailActivity screen, String reference) {
        ((EditText) screen.findViewById(R.id.searchEditText)).setText(reference + "\n");
        idleUntil("product shown", () -> !text(screen, R.id.product_name).isEmpty());
    }

    private void save(InventoryDetailActivity screen) {
        screen.findViewById(R.id.btnSave).performClick();
        // A save counts as done once the product name is empty again.
        idleUntil("form cleared", () -> text(screen, R.id.product_name).isEmpty());
    }
}
