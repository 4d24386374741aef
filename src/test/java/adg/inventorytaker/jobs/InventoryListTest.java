/*
 * Robolectric tests of the inventory list for two companies. For company 01 the list shows 000001
 * and 000002 and filters by a date search. A tap made while a refresh is pending is ignored, the
 * next tap opens the items screen with the inventory code, and the add button opens the
 * new-inventory form. For company 02 the list shows only its own inventory, and the add button
 * shows a snackbar instead of starting any screen. The helpers read the RecyclerView's laid-out
 * rows by their inventory code text.
 */
package adg.inventorytaker.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import adg.inventorytaker.AppTestBase;
import adg.inventorytaker.R;
import adg.inventorytaker.activities.InventoryItemListActivity;
import adg.inventorytaker.activities.InventoryListActivity;
import adg.inventorytaker.activities.NewInventoryActivity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class InventoryListTest extends AppTestBase {

    @Test
    public void listsSearchesAndOpensTheCompanysInventories() throws Exception {
        signedIn("admin", "1234", "01");
        InventoryListActivity list = launch(InventoryListActivity.class, null);
        // The order is asserted as well: 000001 comes before 000002.
        idleUntil("both inventories listed", () -> codes(list).equals(List.of("000001", "000002")));

        // A date string narrows the list to the inventory with that date.
        search(list, "2024-05-03");
        idleUntil("only the one of that date", () -> codes(list).equals(List.of("000002")));
        search(list, "");
        idleUntil("all again", () -> codes(list).size() == 2);

        // A tap on a row whose list is being refreshed, before the next layout, is ignored.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The adapter change leaves a layout pending, so the tap that follows is ignored and
        // starts nothing.
        rows.getAdapter().notifyDataSetChanged();
        row(list, "000002").performClick();
        assertNull(nextStarted());
        idleUntil("laid out again", () -> !rows.isLayoutRequested());
        row(list, "000002").performClick();
        Intent items = nextStarted();
        assertEquals(InventoryItemListActivity.class.getName(), items.getComponent().getClassName());
        assertEquals("000002", items.getStringExtra("InventoryCode"));

        // Back from the items screen opens the list again; company 01 may create inventories.
        InventoryListActivity again = launch(InventoryListActivity.class, null);
        // The add button is tapped only once the settings are non-null, since what it does differs
        // by company, as the next test shows.
        idleUntil("settings loaded", () -> again.getGlobalSettings() != null);
        again.findViewById(R.id.btnAddOrder).performClick();
        assertEquals(NewInventoryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void companyThatMayNotCreateGetsAMessageInsteadOfTheForm() throws Exception {
        signedIn("admin", "1234", "02");
        InventoryListActivity list = launch(InventoryListActivity.class, null);
        idleUntil("its own inventory listed", () -> codes(list).equals(List.of("000001")));
        idleUntil("settings loaded", () -> list.getGlobalSettings() != null);

        list.findViewById(R.id.btnAddOrder).performClick();
        // The snackbar's text view lives in the window's decor view under the support design id.
        // It is awaited before being read.
        idleUntil("snackbar shown", () -> list.getWindow().getDecorView()
                .findViewById(android.support.design.R.id.snackbar_text) != null);
        TextView message = list.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("No está permitido crear inventarios!", message.getText().toString());
        assertNull(nextStarted());
        // The refusal keeps the list open.
        assertFalse(list.isFinishing());
    }

    private static void search(InventoryListActivity list, String query) {
        // setQuery with submit false relies on the list filtering as the text changes, without a
        // submit.
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(query, false);
    }

    /**
     * Codes are collected from attached rows, in on-screen order.
     */
    private static List<String> codes(InventoryListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            codes.add(((TextView) rows.getChildAt(i).findViewById(R.id.inventory_code_text)).getText().toString());
        return codes;
    }

    /**
     * Unlike the wait conditions, this helper fails the test at once when no row has the code.
     */
    private static View row(InventoryListActivity list, String code) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.inventory_code_text)).getText().toString().equals(code))
                return rows.getChildAt(i);
        throw new AssertionError("no row " + code);
    }
}
