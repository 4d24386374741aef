/*
 * Checks the search filters of the two list adapters. For inventories, the typed text finds a row
 * by its code, warehouse name or date, ignoring case, but never by its note. For items, any
 * selected locations first narrow the list and the text then searches only what remains; a
 * selection made up only of locations that hold no items counts as no selection. Each check goes
 * through shown(), which runs the adapter's filter, waits for its completion callback and then
 * reads the rows the adapter shows, in order.
 */
package adg.inventorytaker.rules;

import static org.junit.Assert.assertEquals;

import adg.inventorytaker.AppTestBase;
import adg.inventorytaker.adapters.InventoryAdapter;
import adg.inventorytaker.adapters.InventoryItemAdapter;
import adg.inventorytaker.entities.Inventory;
import adg.inventorytaker.entities.InventoryItem;
import adg.inventorytaker.entities.Location;

import android.widget.Filter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

public class AdapterFiltersTest extends AppTestBase {

    @Test
    public void inventoryTextMatchesCodeWarehouseAndDateIgnoringCaseButNotNotes() {
        // The click listener does nothing because clicks are not exercised here.
        InventoryAdapter adapter = new InventoryAdapter(inventory -> { });
        // List.of gives an unmodifiable list, so it is copied into an ArrayList before being
        // handed over.
        adapter.setInventories(new ArrayList<>(List.of(
                inventory("000001", "01", "Almacén Principal", "2024-05-02", "Inventario anual"),
                inventory("000002", "02", "Almacén Norte", "2024-05-03", ""))));
        // Reads the code at each shown position, so the rows are read after the filter has been
        // applied.
        IntFunction<String> code = i -> adapter.getInventory(i).getInventoryCode();

        // "NORTE" in upper case still finds "Almacén Norte", so the match ignores case.
        assertEquals(List.of("000002"), shown(adapter.getFilter(), "NORTE", code, adapter));
        assertEquals(List.of("000001"), shown(adapter.getFilter(), "000001", code, adapter));
        // "05-03" is part of "2024-05-03" only, so partial date text is enough for a match.
        assertEquals(List.of("000002"), shown(adapter.getFilter(), "05-03", code, adapter));
        // "anual" appears only in the first inventory's note, and nothing is found, so notes are
        // not searched.
        assertEquals(List.of(), shown(adapter.getFilter(), "anual", code, adapter));
        // An empty query brings back both inventories in their original order.
        assertEquals(List.of("000001", "000002"), shown(adapter.getFilter(), "", code, adapter));
    }

    @Test
    public void itemsNarrowToSelectedLocationsUnlessNoneSelectedOrNoneHoldsItems() {
        InventoryItemAdapter adapter = new InventoryItemAdapter(item -> { });
        // Two items sit at locations 1 and 2; QUESOFR has location 0 and an empty location name.
        adapter.setInventoryItems(new ArrayList<>(List.of(
                item("CAFE500", "La Cumbre", 1, "Pasillo A"),
                item("ACEITE1L", "Doña Oliva", 2, "Pasillo B"),
                item("QUESOFR", "Lácteos del Valle", 0, ""))));
        // Ids 1 and 2 match the items' location ids, while location c (id 3) holds no item.
        Location a = location(1, "Pasillo A"), b = location(2, "Pasillo B"), c = location(3, "Estante C");
        IntFunction<String> ref = i -> adapter.get(i).getReference();

        // No location starts selected, so every item passes the location step.
        adapter.setLocations(new ArrayList<>(List.of(a, b, c)));
        assertEquals(List.of("CAFE500", "ACEITE1L", "QUESOFR"), shown(adapter.getFilter(), "", ref, adapter));
        // The reference, name and brand of CAFE500 and ACEITE1L do not contain "pasillo", so the
        // match comes from their location names; QUESOFR's empty location name leaves it out.
        assertEquals(List.of("CAFE500", "ACEITE1L"), shown(adapter.getFilter(), "PASILLO", ref, adapter));
        // "oliva" finds ACEITE1L through its brand "Doña Oliva", ignoring case.
        assertEquals(List.of("ACEITE1L"), shown(adapter.getFilter(), "oliva", ref, adapter));

        // With only location a (id 1) selected, only CAFE500 remains.
        a.setSelected(true);
        assertEquals(List.of("CAFE500"), shown(adapter.getFilter(), "", ref, adapter));
        // The text then searches only what the locations left.
        assertEquals(List.of(), shown(adapter.getFilter(), "oliva", ref, adapter));

        // Only an empty location selected: the selection is dropped and everything shows.
        a.setSelected(false);
        c.setSelected(true);
        assertEquals(List.of("CAFE500", "ACEITE1L", "QUESOFR"), shown(adapter.getFilter(), "", ref, adapter));
    }

    /** Filters as the search box does and returns what the adapter then shows. */
    private static List<String> shown(Filter filter, String query, IntFunction<String> row,
                                      android.support.v7.widget.RecyclerView.Adapter<?> adapter) {
        // A one-element array lets the listener lambda set the flag, since a local boolean it
        // captures could not be reassigned.
        boolean[] done = new boolean[1];
        // Filter.filter runs asynchronously and calls this listener with the row count once the
        // results have been published to the adapter.
        filter.filter(query, count -> done[0] = true);
        // The label names the query, so a timeout message shows which search failed to finish.
        idleUntil("filtered by " + query, () -> done[0]);
        List<String> rows = new ArrayList<>();
        // getItemCount is read only after the callback, so it counts the filtered rows.
        for (int i = 0; i < adapter.getItemCount(); i++) rows.add(row.apply(i));
        return rows;
    }

    private static Inventory inventory(String code, String warehouseCode, String warehouseName, String date, String note) {
        Inventory inventory = new Inventory();
        inventory.setCompanyCode("01");
        inventory.setInventoryCode(code);
        inventory.setWarehouseCode(warehouseCode);
        inventory.setWarehouseName(warehouseName);
        inventory.setInventoryDate(date);
        inventory.setInventoryType("1");
        inventory.setNoteOne(note);
        return inventory;
    }

    private static InventoryItem item(String reference, String brand, int locationId, String locationName) {
        InventoryItem item = new InventoryItem();
        item.setCompanyCode("01");
        item.setInventoryCode("000002");
        item.setReference(reference);
        // The name is the reference in lower case, so text such as "oliva" or "pasillo" cannot
        // match through the name.
        item.setName(reference.toLowerCase());
        item.setBrand(brand);
        item.setLocationId(locationId);
        item.setLocationName(locationName);
        return item;
    }

    private static Location location(int id, String name) {
        Location location = new Location();
        location.setLocationId(id);
        location.setLocationName(name);
        return location;
    }
}
