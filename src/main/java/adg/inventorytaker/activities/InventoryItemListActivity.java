/*
 * Shows one inventory's header and its list of items, with the inventory picked by the
 * "InventoryCode" intent extra. onCreate binds the views, wires the toolbar, add button and
 * RecyclerView, reads the code, and then loads the inventory record in the background. Once the
 * record is loaded, the header is filled and a task chain starts: SyncItemsTask calls the item
 * API, its success callback runs LoadItemsTask to put the stored items into the adapter, and that
 * task then runs LoadLocationsTask to fill the static location list. The search view narrows the
 * adapter by text, and the location dialog sets the adapter's location list and then reapplies the
 * current query, so both filters apply together. LoadItemsTask shows the progress bar, and either
 * LoadLocationsTask or the API failure callback hides it.
 */
package adg.inventorytaker.activities;

import adg.inventorytaker.R;
import adg.inventorytaker.adapters.InventoryItemAdapter;
import adg.inventorytaker.adapters.SearchLocationAdapter;
import adg.inventorytaker.api.InventoryItemApi;
import adg.inventorytaker.bottom_sheets.BottomSheetItemDialogFragment;
import adg.inventorytaker.entities.Inventory;
import adg.inventorytaker.entities.InventoryItem;
import adg.inventorytaker.entities.Location;
import adg.inventorytaker.repositories.InventoryItemRepository;
import adg.inventorytaker.repositories.InventoryRepository;
import adg.inventorytaker.repositories.LocationRepository;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InventoryItemListActivity extends BaseActivity implements InventoryItemAdapter.ActionCallback {
    private Toolbar toolbar;
    private FloatingActionButton btnAddProduct;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private InventoryItemAdapter inventoryItemAdapter;
    /**
     * Trimmed value of the extra, or "" when the extra is absent; it selects the record in
     * loadInventory and is handed on to the detail screen.
     */
    private String inventoryCode;
    private TextView inventory_code_text, date_text, warehouse_text, partial_text, type_text, by_location_text;
    /**
     * Shared by every instance of this screen and written only by LoadLocationsTask; the selected
     * flags set on these Location objects by the dialog and select-all stay on them across
     * dialogs.
     */
    private static ArrayList<Location> locations;
    /**
     * Stays null until loadInventory finds a record; the sync menu action passes whatever it holds
     * at the moment of the tap.
     */
    private Inventory inventory;
    /**
     * Set in onCreateOptionsMenu; setLocationsFilter reads its query, so it depends on the menu
     * having been created.
     */
    private SearchView searchView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_item_list);
        // Order matters: views must be bound before initializeObjects touches the toolbar and
        // button, and inventoryCode must be read before loadInventory uses it.
        linkObjectsWithViews();
        initializeObjects();
        loadInventory();
    }

    public void linkObjectsWithViews() {
        this.toolbar = findViewById(R.id.toolbar);
        this.progressBar = findViewById(R.id.progressBar);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.btnAddProduct = findViewById(R.id.btnAddProduct);
        this.inventory_code_text = findViewById(R.id.inventory_code_text);
        this.date_text = findViewById(R.id.date_text);
        this.warehouse_text = findViewById(R.id.warehouse_text);
        this.partial_text = findViewById(R.id.partial_text);
        this.type_text = findViewById(R.id.type_text);
        this.by_location_text = findViewById(R.id.by_location_text);
    }

    public void initializeObjects() {
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        this.btnAddProduct.setOnClickListener(view -> openInventoryDetailActivity());

        this.inventoryItemAdapter = new InventoryItemAdapter(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(inventoryItemAdapter);

        Bundle b = getIntent().getExtras();
        // Example: an extra of " INV01 " becomes "INV01"; with no extras, or no such key, the code
        // is "" and the lookup runs with an empty code.
        this.inventoryCode = (b != null && b.containsKey("InventoryCode")) ? b.getString("InventoryCode", "").trim() : "";
    }

    private void openInventoryDetailActivity() {
        Intent intent = new Intent(this, InventoryDetailActivity.class);
        // The code this screen was opened with, so it works before or without a loaded inventory.
        intent.putExtra("InventoryCode", inventoryCode);
        startActivity(intent);
        // finish() drops this screen, so leaving the detail screen does not return here;
        // InventoryDetailActivity gets the code from the extra instead.
        finish();
    }

    @Override public void onBackPressed() {
        // Back is routed to the inventory list through BaseActivity.openActivity rather than
        // popping the back stack.
        openActivity(InventoryListActivity.class, true);
    }

    @Override
    public void onEdit(InventoryItem inventoryItem) {
        showBottomSheet(inventoryItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_inventory_list_item, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        this.searchView = (SearchView) searchItem.getActionView();
        search(this.searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_sync:
                // Manual resync runs the same sync, item load and location load chain that
                // setInventory starts after the first load.
                new SyncItemsTask(getActivity(), inventory, progressBar, inventoryItemAdapter).execute();
                return true;
            case R.id.action_filter:
                // This passes the shared static list as it stands at the moment of the tap; before
                // the first location load there is none, and nothing opens.
                if(locations != null)
                    showLocationDialog(locations);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens on every change.
                return false;
            }

            @Override public boolean onQueryTextChange(String newText) {
                // Runs on each keystroke, and also with "" when the field is cleared.
                inventoryItemAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    private void loadInventory() {
        new AsyncTask<Void, Void, Inventory>() {
            @Override
            protected Inventory doInBackground(Void... voids) {
                // Runs off the main thread; the company code and inventoryCode together pick the
                // record.
                return InventoryRepository.get(getActivity(), getCompanyCode(), inventoryCode);
            }

            @Override
            protected void onPostExecute(Inventory inventory_loaded) {
                // When no record is found the header stays blank and no sync is started.
                if (inventory_loaded != null) {
                    inventory = inventory_loaded;
                    setInventory();
                }
            }
        }.execute();
    }

    private void setInventory() {
        if(inventory != null){
            inventory_code_text.setText(inventory.getInventoryCode());
            date_text.setText(inventory.getInventoryDate());
            warehouse_text.setText(inventory.getWarehouseCode() + " - " + inventory.getWarehouseName());
            // Worked mapping: partial 1 gives "Parcial" and any other value gives "Total"; type
            // "2" gives "Registro" and any other string gives "Referencia"; byLocation 1 shows the
            // label, and any other value hides it with INVISIBLE, so it keeps its space.
            partial_text.setText(inventory.getPartial() == 1 ? "Parcial" : "Total");
            type_text.setText(inventory.getInventoryType().equals("2") ? "Registro" : "Referencia");
            by_location_text.setVisibility(inventory.getByLocation() == 1 ? View.VISIBLE : View.INVISIBLE);
            // The sync starts only from here or from the menu, so this call always has a non-null
            // inventory.
            new SyncItemsTask(getActivity(), inventory, progressBar, inventoryItemAdapter).execute();
        }
    }

    public void showBottomSheet(InventoryItem inventoryItem) {
        // A null item opens nothing.
        if(inventoryItem == null)
            return;

        BottomSheetItemDialogFragment bottomSheetItemDialogFragment = new BottomSheetItemDialogFragment();
        bottomSheetItemDialogFragment.setItem(inventoryItem);
        bottomSheetItemDialogFragment.show(getSupportFragmentManager(), bottomSheetItemDialogFragment.getTag());
    }

    public void showLocationDialog(ArrayList<Location> locations) {
        View alertLayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_search_location, getActivity().findViewById(R.id.parent_layout));
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(alertLayout);
        final EditText editText = alertLayout.findViewById(R.id.alertSearchEditText);
        final CheckBox selectAllCheckBox = alertLayout.findViewById(R.id.selectAllCheckBox);
        // The adapter's callback gets a list of locations and routes it to setLocationsFilter,
        // which updates the item list.
        SearchLocationAdapter searchAdapter = new SearchLocationAdapter(getApplicationContext(), locations, selected -> setLocationsFilter(selected));
        final ListView listView = alertLayout.findViewById(R.id.alertSearchListView);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE); listView.setFastScrollEnabled(false);
        listView.setAdapter(searchAdapter);

        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            // Only narrows the rows shown in the dialog; it does not change any selected flag.
            public void onTextChanged(CharSequence s, int start, int before, int count) { searchAdapter.getFilter().filter(s.toString()); }
            public void afterTextChanged(Editable editable) { }
        });

        selectAllCheckBox.setOnCheckedChangeListener((checkBox, isSelected) -> {
            selectAllLocations(isSelected);
            // Flips the flag on every location in the static list, then passes that same list back
            // to the dialog adapter.
            searchAdapter.setLocations(locations);
        });

        // Closing the dialog applies the current location selection as the item filter
        alert.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.cancel());
        // Passes the full list this method received, not a subset, so the item adapter gets every
        // location with its current selected flags.
        alert.setOnCancelListener(dialogInterface -> searchAdapter.listener.onItemsSelected(locations));
        alert.show();
    }

    private void selectAllLocations(boolean value) {
        // A null or empty list is a no-op.
        if(locations != null && !locations.isEmpty()) {
            for (Location location: locations)
                location.setSelected(value);
        }
    }

    private void setLocationsFilter(ArrayList<Location> selected) {
        // The item adapter gets its own list object, while the Location elements stay shared with
        // the static list.
        ArrayList<Location> filter = new ArrayList<>(selected);
        inventoryItemAdapter.setLocations(filter);
        // Reapplies the current search text so the new location set and the typed query filter
        // together.
        inventoryItemAdapter.getFilter().filter(searchView.getQuery().toString().trim());
    }

    /**
     * Static, with weak references to the activity and bar so a pending task does not keep the
     * screen alive; the adapter is held strongly.
     */
    private static class  LoadItemsTask extends AsyncTask<Void, Void, ArrayList<InventoryItem>> {
        WeakReference<Activity> activityWeakReference;
        WeakReference<ProgressBar> progressBarWeakReference;
        InventoryItemAdapter inventoryItemAdapter;

        @SuppressWarnings("all")
        private LoadItemsTask(Activity activity, InventoryItemAdapter inventoryItemAdapter, ProgressBar progressBar) {
            activityWeakReference = new WeakReference<>(activity);
            progressBarWeakReference = new WeakReference<>(progressBar);
            this.inventoryItemAdapter = inventoryItemAdapter;

            // The bar is shown when the task is built, on the constructing thread, before execute
            // runs.
            progressBarWeakReference.get().setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<InventoryItem> doInBackground(Void... voids) {
            // Reads every stored item through the repository; nothing here narrows the result to
            // the current inventory.
            return InventoryItemRepository.getAll(activityWeakReference.get());
        }

        @Override
        protected void onPostExecute(ArrayList<InventoryItem> inventoryItems) {
            inventoryItemAdapter.setInventoryItems(inventoryItems);
            // Example: 0 items shows the empty layout, 3 items hides it with GONE.
            activityWeakReference.get().findViewById(R.id.empty_layout).setVisibility(inventoryItems.size() > 0 ? View.GONE : View.VISIBLE);
            // The bar stays visible until this location load finishes and hides it.
            new LoadLocationsTask(activityWeakReference.get(), progressBarWeakReference.get()).execute();
        }
    }

    private static class LoadLocationsTask extends AsyncTask<Void, Void, ArrayList<Location>> {
        WeakReference<Activity> activityWeakReference;
        WeakReference<ProgressBar> progressBarWeakReference;

        @SuppressWarnings("all")
        private LoadLocationsTask(Activity activity, ProgressBar progressBar) {
            activityWeakReference = new WeakReference<>(activity);
            progressBarWeakReference = new WeakReference<>(progressBar);
        }

        @Override
        protected ArrayList<Location> doInBackground(Void... voids) {
            return LocationRepository.getAll(activityWeakReference.get());
        }

        @Override
        protected void onPostExecute(ArrayList<Location> _locations) {
            // Writes the activity's static list, which is what the filter action and dialog read.
            locations = _locations;
            progressBarWeakReference.get().setVisibility(View.GONE);
        }
    }

    private static class SyncItemsTask extends AsyncTask<Void, Void, Void>{
        WeakReference<Activity> activityWeakReference;
        WeakReference<ProgressBar> progressBarWeakReference;
        InventoryItemAdapter inventoryItemAdapter;
        Inventory inventory;

        @SuppressWarnings("all")
        private SyncItemsTask(Activity activity, Inventory inventory, ProgressBar progressBar, InventoryItemAdapter inventoryItemAdapter) {
            activityWeakReference = new WeakReference<>(activity);
            progressBarWeakReference = new WeakReference<>(progressBar);
            this.inventoryItemAdapter = inventoryItemAdapter;
            this.inventory = inventory;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // On success the items are loaded from local storage; on failure the bar is hidden and
            // the empty layout is shown.
            InventoryItemApi.Get(activityWeakReference.get(), inventory, () -> {
                new LoadItemsTask(activityWeakReference.get(), inventoryItemAdapter, progressBarWeakReference.get()).execute();
            }, () -> {
                progressBarWeakReference.get().setVisibility(View.GONE);
                activityWeakReference.get().findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Marks the activity's result as OK once doInBackground returns.
            activityWeakReference.get().setResult(RESULT_OK);
        }
    }

}
