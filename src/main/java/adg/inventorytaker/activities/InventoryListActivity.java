/*
 * Lists the inventories for the current company and refreshes them from the API whenever the
 * screen resumes. SyncTask calls InventoryApi with the company code; on success it starts
 * LoadTask, which reads all stored inventories, replaces the adapter contents and toggles the
 * progress bar and empty layout, and on failure it hides the bar and shows the empty layout.
 * Tapping an inventory opens InventoryItemListActivity with that inventory's code, the add button
 * checks a global setting before opening NewInventoryActivity, and the search view filters the
 * adapter as the user types.
 */
package adg.inventorytaker.activities;

import adg.inventorytaker.R;
import adg.inventorytaker.adapters.InventoryAdapter;
import adg.inventorytaker.api.InventoryApi;
import adg.inventorytaker.entities.Inventory;
import adg.inventorytaker.repositories.InventoryRepository;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InventoryListActivity extends BaseActivity implements InventoryAdapter.ActionCallback {
    private Toolbar toolbar;
    private FloatingActionButton floatingActionButton;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private InventoryAdapter inventoryAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_list);
        linkObjectsWithViews();
        initializeObjects();
    }

    public void linkObjectsWithViews() {
        this.toolbar = findViewById(R.id.toolbar);
        this.floatingActionButton = findViewById(R.id.btnAddOrder);
        this.progressBar = findViewById(R.id.progressBar);
        this.recyclerView = findViewById(R.id.recyclerView);
    }

    public void initializeObjects() {
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        this.floatingActionButton.setOnClickListener(view -> {
            // Creating is allowed only when the setting equals 1; any other value shows the "not
            // allowed" snackbar and opens nothing.
            if(getGlobalSettings().getCreateInventories() == 1)
                createInventory();
            else
                Snackbar.make(view, "No está permitido crear inventarios!", Snackbar.LENGTH_LONG).show();
        });

        this.inventoryAdapter = new InventoryAdapter(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(inventoryAdapter);
    }

    private void createInventory() {
        openActivity(NewInventoryActivity.class, true);
    }

    @Override public void onBackPressed() {
        openActivity(MainActivity.class, true);
    }

    @Override
    public void onEdit(Inventory inventory) {
        Intent intent = new Intent(this, InventoryItemListActivity.class);
        // The key must match the "InventoryCode" extra that InventoryItemListActivity reads.
        intent.putExtra("InventoryCode", inventory.getInventoryCode());
        startActivity(intent);
        // finish() closes this screen; the item list's back action opens it again through
        // openActivity.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_inventory_list, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        search(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_sync) {
            // Manual refresh, the same chain that onResume starts.
            new SyncTask(getActivity(), getCompanyCode(), progressBar, inventoryAdapter).execute();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override public boolean onQueryTextChange(String newText) {
                // Each change, including clearing to "", refilters the adapter.
                inventoryAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load comes from here, and every
        // return to the screen syncs again.
        new SyncTask(getActivity(), getCompanyCode(), progressBar, inventoryAdapter).execute();
    }

    /**
     * Static, with weak references to the activity and bar, so a running task does not hold the
     * screen.
     */
    private static class SyncTask extends AsyncTask<Void, Void, Void> {
        WeakReference<Activity> activityWeakReference;
        WeakReference<ProgressBar> progressBarWeakReference;
        InventoryAdapter inventoryAdapter;
        String companyCode;

        @SuppressWarnings("all")
        private SyncTask(Activity activity, String companyCode, ProgressBar progressBar, InventoryAdapter inventoryAdapter) {
            activityWeakReference = new WeakReference<>(activity);
            progressBarWeakReference = new WeakReference<>(progressBar);
            this.inventoryAdapter = inventoryAdapter;
            this.companyCode = companyCode;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The success callback reloads from local storage; the failure callback hides the bar
            // and shows the empty layout.
            InventoryApi.Get(activityWeakReference.get(), companyCode, () -> {
                new LoadTask(activityWeakReference.get(), inventoryAdapter, progressBarWeakReference.get()).execute();
            }, () -> {
                progressBarWeakReference.get().setVisibility(View.GONE);
                activityWeakReference.get().findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            });
            return null;
        }

        @Override protected void onPostExecute(Void unused) {
            // Marks the activity's result as OK once doInBackground returns.
            activityWeakReference.get().setResult(RESULT_OK);
        }
    }

    private static class LoadTask extends AsyncTask<Void, Void, ArrayList<Inventory>> {
        WeakReference<Activity> activityWeakReference;
        WeakReference<ProgressBar> progressBarWeakReference;
        InventoryAdapter inventoryAdapter;

        @SuppressWarnings("all")
        private LoadTask(Activity activity, InventoryAdapter inventoryAdapter, ProgressBar progressBar) {
            this.activityWeakReference = new WeakReference<>(activity);
            this.progressBarWeakReference = new WeakReference<>(progressBar);
            this.inventoryAdapter = inventoryAdapter;

            // The bar is shown while the task is built; onPostExecute hides it.
            progressBarWeakReference.get().setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<Inventory> doInBackground(Void... voids) {
            return InventoryRepository.getAll(activityWeakReference.get());
        }

        @Override protected void onPostExecute(ArrayList<Inventory> inventories) {
            // The adapter is cleared before the new list is set, so the result replaces what was
            // shown.
            inventoryAdapter.clear();
            inventoryAdapter.setInventories(inventories);
            progressBarWeakReference.get().setVisibility(View.GONE);
            // Example: an empty result shows the empty layout, and two inventories hide it.
            activityWeakReference.get().findViewById(R.id.empty_layout).setVisibility(inventories.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }
}
