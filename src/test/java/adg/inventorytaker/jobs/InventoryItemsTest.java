/*
 * Robolectric tests of the screen that lists the counted items of one inventory. The first test
 * has the server record a count of ACEITE1L. It then reaches the screen by tapping inventory
 * 000002 in the inventory list and launching the intent that tap started. It checks the header,
 * the rows, search, the location filter dialog and the bottom sheet a row opens. The second test
 * launches the screen directly for inventory 000009 and follows the add button to the count screen
 * and back. The row helpers read only the RecyclerView's laid-out children, which is why the class
 * asks for a tall screen.
 */
package adg.inventorytaker.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adg.inventorytaker.AppTestBase;
import adg.inventorytaker.R;
import adg.inventorytaker.activities.InventoryDetailActivity;
import adg.inventorytaker.activities.InventoryItemListActivity;
import adg.inventorytaker.activities.InventoryListActivity;
import adg.inventorytaker.bottom_sheets.BottomSheetItemDialogFragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** A tall screen, so that the header and every counted item fit. */
@Config(qualifiers = "h1000dp")
public class InventoryItemsTest extends AppTestBase {

    @Test
    public void showsHeaderAndCountedItemsThatSearchFilterAndOpen() throws Exception {
        // Company code 01 is the one the posted count below names in its CompanyCode.
        signedIn("admin", "1234", "01");
        // Another device counts two boxes of oil at Pasillo B.
        JSONObject saved = new JSONObject(postToServer("inventorydetail", "{\"CompanyCode\":\"01\",\"InventoryCode\":\"000002\","
                + "\"Reference\":\"ACEITE1L\",\"WarehouseCode\":\"01\",\"LocationId\":2,\"TotalQuantity\":24,\"Cost\":2.10}"));
        // The reply's Error flag must be false, or the ACEITE1L row with 24.00 asserted later
        // would not exist.
        assertEquals(false, saved.getBoolean("Error"));

        InventoryListActivity list = launch(InventoryListActivity.class, null);
        RecyclerView inventories = list.findViewById(R.id.recyclerView);
        // Company 01 has two inventories, 000001 and 000002, as InventoryListTest also asserts.
        idleUntil("inventories listed", () -> inventories.getChildCount() == 2);
        // Each row's code is checked rather than trusting row order, so exactly the 000002 row is
        // tapped.
        for (int i = 0; i < 2; i++)
            if (rowText(inventories.getChildAt(i), R.id.inventory_code_text).equals("000002"))
                inventories.getChildAt(i).performClick();
        // The started intent carries the InventoryCode extra, so launching with it opens the items
        // of 000002.
        Intent opened = nextStarted();
        InventoryItemListActivity screen = launch(InventoryItemListActivity.class, opened);

        // The header fills in after loading, so the wait is on the code before the other fields
        // are read at once.
        idleUntil("header shown", () -> text(screen, R.id.inventory_code_text).equals("000002"));
        assertEquals("2024-05-03", text(screen, R.id.date_text));
        assertEquals("01 - Almacén Principal", text(screen, R.id.warehouse_text));
        assertEquals("Parcial", text(screen, R.id.partial_text));
        assertEquals("Registro", text(screen, R.id.type_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.by_location_text).getVisibility());
        // Two rows are expected: CAFE500 and the ACEITE1L posted above. The progress bar being
        // gone is also required so that location names are in place before they are read.
        idleUntil("items and locations loaded", () -> references(screen).size() == 2
                && screen.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        View cafe = row(screen, "CAFE500");
        assertEquals("5.00", rowText(cafe, R.id.quantity_text));
        assertEquals("Pasillo A", rowText(cafe, R.id.location_text));
        assertEquals("24.00", rowText(row(screen, "ACEITE1L"), R.id.quantity_text));

        // "oliva" is not part of the reference ACEITE1L, yet that row stays, so the search also
        // matches the brand, as the wait's label says.
        searchView(screen).setQuery("oliva", false);
        idleUntil("search by brand", () -> references(screen).equals(List.of("ACEITE1L")));
        searchView(screen).setQuery("", false);
        idleUntil("search cleared", () -> references(screen).size() == 2);

        // The handler is called directly with the item taken from the toolbar's menu.
        screen.onOptionsItemSelected(menuItem(screen, R.id.action_filter));
        AlertDialog filter = waitForDialog();
        ListView places = filter.findViewById(R.id.alertSearchListView);
        // The wait holds until the ListView has a child for every adapter entry, so the loop below
        // can see every location.
        idleUntil("locations in the dialog", () -> places.getChildCount() > 0 && places.getChildCount() == places.getCount());
        // The box is tapped through real touch events instead of performClick on the row.
        for (int i = 0; i < places.getChildCount(); i++)
            if (((TextView) places.getChildAt(i).findViewById(R.id.alertTextView)).getText().toString().equals("Pasillo A"))
                tapCheckBox(places.getChildAt(i));
        filter.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil("only Pasillo A", () -> references(screen).equals(List.of("CAFE500")));

        // A tap on a row whose list is being refreshed, before the next layout, is ignored.
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // notifyDataSetChanged leaves a layout pending. The click below comes before that pass, so
        // no sheet may appear.
        rows.getAdapter().notifyDataSetChanged();
        row(screen, "CAFE500").performClick();
        assertNull(sheet(screen));
        // Once isLayoutRequested is false the pass has run and a tap counts again.
        idleUntil("laid out again", () -> !rows.isLayoutRequested());
        row(screen, "CAFE500").performClick();
        idleUntil("bottom sheet shown", () -> sheet(screen) != null && sheet(screen).getView() != null);
        // The sheet prefixes the reference with "Referencia: ".
        assertEquals("Referencia: CAFE500",
                ((TextView) sheet(screen).getView().findViewById(R.id.sheet_item_reference_text)).getText().toString());
    }

    @Test
    public void anInventoryNotStoredHereStillOpensItsCountScreenWhichSearchesAndGoesBack() throws Exception {
        signedIn("admin", "1234", "01");
        // The intent is built by hand with code 000009, which is not among the two listed
        // inventories.
        InventoryItemListActivity screen = launch(InventoryItemListActivity.class, new Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), InventoryItemListActivity.class).putExtra("InventoryCode", "000009"));
        // No locations have loaded, so the filter opens nothing.
        shadowOf(screen).clickMenuItem(R.id.action_filter);
        // No locations have loaded, so no dialog of any kind has been shown in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        screen.findViewById(R.id.btnAddProduct).performClick();
        Intent opened = nextStarted();
        assertEquals(InventoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("000009", opened.getStringExtra("InventoryCode"));

        InventoryDetailActivity count = launch(InventoryDetailActivity.class, opened);
        ((EditText) count.findViewById(R.id.searchEditText)).setText("CAFE500");
        count.findViewById(R.id.btnSearch).performClick();
        // Searching CAFE500 under inventory 000009 ends in the not-found dialog.
        assertEquals(count.getString(R.string.product_not_found_tittle), dialogTitle(waitForDialog()));

        // Back starts the item list again, carrying the same InventoryCode, rather than just
        // closing.
        count.onBackPressed();
        Intent back = nextStarted();
        assertEquals(InventoryItemListActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("000009", back.getStringExtra("InventoryCode"));
    }

    /** A finger's tap on the row's check box, dispatched to the row as the screen would. */
    private static void tapCheckBox(View row) {
        // getDrawingRect gives the box's bounds in its own coordinates, and
        // offsetDescendantRectToMyCoords moves them into the row's. For example, a 40×40 box
        // placed at (10, 5) becomes (10,5)-(50,45), and its centre (30, 25) is where the row
        // receives the touch.
        View box = row.findViewById(R.id.alertCheckbox);
        Rect r = new Rect();
        box.getDrawingRect(r);
        ((ViewGroup) row).offsetDescendantRectToMyCoords(box, r);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up go to the same point with down and event time 0 and no meta state. Each
            // event is recycled after dispatch.
            MotionEvent e = MotionEvent.obtain(0, 0, action, r.centerX(), r.centerY(), 0);
            row.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static SearchView searchView(InventoryItemListActivity screen) {
        // The SearchView is the action view of the toolbar's search item.
        return (SearchView) menuItem(screen, R.id.search).getActionView();
    }

    private static android.view.MenuItem menuItem(InventoryItemListActivity screen, int id) {
        // Menu items are looked up in the toolbar's own menu.
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private static Fragment sheet(InventoryItemListActivity screen) {
        // The sheet is null until a BottomSheetItemDialogFragment has been added to the fragment
        // manager.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof BottomSheetItemDialogFragment) return f;
        return null;
    }

    /**
     * Only rows currently attached to the RecyclerView are read, in on-screen order.
     */
    private static List<String> references(InventoryItemListActivity screen) {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        List<String> references = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            references.add(rowText(rows.getChildAt(i), R.id.reference_text));
        return references;
    }

    private static View row(InventoryItemListActivity screen, String reference) {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (rowText(rows.getChildAt(i), R.id.reference_text).equals(reference)) return rows.getChildAt(i);
        // An unknown reference fails the test with the reference in the message.
        throw new AssertionError("no row " + reference);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
