/*
 * Collects the fields for a new inventory (date, warehouse, capture type, total or partial, the
 * by-location flag and a note) and posts it. On each resume the date resets to today, and a
 * background task loads the current company's warehouses into the spinner, then hides the progress
 * bar. Saving first asks for confirmation. validateData then builds an Inventory and either lists
 * the empty fields in an alert or posts it in a second task. That task's success callback opens
 * the inventory list and finishes this screen. Both Back and the toolbar arrow open the inventory
 * list.
 */
package adg.inventorytaker.activities;

import adg.inventorytaker.R;
import adg.inventorytaker.api.InventoryApi;
import adg.inventorytaker.entities.Inventory;
import adg.inventorytaker.entities.Warehouse;
import adg.inventorytaker.repositories.WarehouseRepository;
import adg.inventorytaker.utils.DateTime;
import adg.inventorytaker.utils.ShowDialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class NewInventoryActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView date_picker;
    private ProgressBar progressBar;
    private TextView date_text;
    private EditText editTextNote;

    private Spinner warehouse_spinner;
    private RadioGroup capture_type_radio_group;
    private RadioGroup inventory_type_radio_group;
    private Switch by_location_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inventory);
        linkObjectsWithViews();
        initializeObjects();
    }

    public void linkObjectsWithViews() {
        toolbar = findViewById(R.id.toolbar);
        date_picker = findViewById(R.id.date_picker);
        progressBar = findViewById(R.id.progressBar);
        date_text = findViewById(R.id.date_text);

        warehouse_spinner = findViewById(R.id.warehouse_spinner);
        capture_type_radio_group = findViewById(R.id.capture_type_radio_group);
        inventory_type_radio_group = findViewById(R.id.inventory_type_radio_group);
        by_location_switch = findViewById(R.id.by_location_switch);
        editTextNote = findViewById(R.id.editTextNote);
    }

    public void initializeObjects() {
        setSupportActionBar(toolbar);
        // The toolbar arrow goes through onBackPressed, so it also opens the inventory list
        // instead of just closing the screen.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        date_picker.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling: the inventory list is opened rather than this screen
        // simply being finished.
        openActivity(InventoryListActivity.class, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setData runs on every resume, so returning to this screen resets the date to today and
        // reloads the warehouses. An earlier date choice or spinner selection does not survive.
        setData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_picker:
                setDate();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_inventory, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item_save) {
            saveInventory();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void setData() {
        showProgressBar();
        date_text.setText(DateTime.getDate());
        // The task holds the activity, progress bar and spinner through weak references, and it
        // hides the bar once the list arrives.
        new LoadWarehousesTask(getActivity(), progressBar, warehouse_spinner, getCompanyCode()).execute();
    }

    private void setDate() {
        // The picker opens on today's date. The value from DateTime is treated as a 1-based month
        // and the dialog's month is 0-based, hence the minus one here and the plus one in the
        // listener. Example: picking day 5 of the third month gives month 2, written as
        // year-03-05.
        new DatePickerDialog(getActivity(),
                (datePicker, year, month, dayOfMonth) ->
                        date_text.setText(String.valueOf(year) + "-" + String.format(Locale.getDefault(), "%02d", month + 1) + "-" + String.format(Locale.getDefault(), "%02d", dayOfMonth)),
                Integer.valueOf(DateTime.getYear()),
                Integer.valueOf(DateTime.getMonth()) - 1,
                Integer.valueOf(DateTime.getDay())).show();
    }

    /**
     * Loads the company's warehouses off the UI thread and shows them in the spinner. Every
     * reference it keeps to the screen is weak, so the task does not hold the activity or its
     * views alive.
     */
    private static class LoadWarehousesTask extends AsyncTask<Void, Void, ArrayList<Warehouse>> {
        WeakReference<Activity> activityWeakReference;
        WeakReference<ProgressBar> progressBarWeakReference;
        WeakReference<Spinner> spinnerWeakReference;
        String companyCode;

        private LoadWarehousesTask(Activity activity, ProgressBar progressBar, Spinner spinner, String companyCode) {
            this.activityWeakReference = new WeakReference<>(activity);
            this.progressBarWeakReference = new WeakReference<>(progressBar);
            this.spinnerWeakReference = new WeakReference<>(spinner);
            this.companyCode = companyCode;
        }

        @Override
        protected ArrayList<Warehouse> doInBackground(Void... voids) {
            return WarehouseRepository.getAll(activityWeakReference.get(), companyCode);
        }

        @Override
        protected void onPostExecute(ArrayList<Warehouse> warehouses) {
            // The spinner is filled before the bar is hidden; both happen on the UI thread.
            setWarehouses(warehouses);
            progressBarWeakReference.get().setVisibility(View.GONE);
        }

        private void setWarehouses(ArrayList<Warehouse> warehouses) {
            // The list is bound as it is. ArrayAdapter shows each Warehouse through its toString,
            // and the spinner selects the first entry by default.
            ArrayAdapter<Warehouse> adapter = new ArrayAdapter<>(activityWeakReference.get(), R.layout.spinner_dropdown_item, warehouses);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerWeakReference.get().setAdapter(adapter);
        }
    }

    private void saveInventory() {
        // Asks for confirmation first; validateData is handed to the dialog as the action to run.
        ShowDialog.YesNo(getActivity(), getString(R.string.save_inventory_tittle), getString(R.string.save_inventory_message), this::validateData);
    }

    private void validateData() {
        String note = editTextNote.getText().toString().trim();
        Inventory inventory = new Inventory();
        inventory.setCompanyCode(getCompanyCode());
        inventory.setInventoryDate(date_text.getText().toString().trim());
        inventory.setByLocation(by_location_switch.isChecked() ? 1 : 0);
        // The note is split at 60 characters, with the first 60 going to note one and the rest to
        // note two. Example: a 75-character note gives 60 and 15 characters, while a note of 60 or
        // fewer leaves note two empty.
        inventory.setNoteOne((note.length() > 60) ? note.substring(0, 60) : note);
        inventory.setNoteTwo((note.length() > 60) ? note.substring(60) : "");
        // With no warehouse loaded the code is empty, and the check below reports it.
        inventory.setWarehouseCode(warehouse_spinner.getSelectedItem() != null ? ((Warehouse) warehouse_spinner.getSelectedItem()).getWarehouseCode() : "");
        // Any capture choice other than the registry button, including none checked, maps to "1".
        inventory.setInventoryType(capture_type_radio_group.getCheckedRadioButtonId() == R.id.registry_radio ? "2" : "1");
        // Partial is 2 only when the total button is checked and 1 otherwise.
        inventory.setPartial(inventory_type_radio_group.getCheckedRadioButtonId() == R.id.total_radio ? 2 : 1);

        // The error flag and the message test the same conditions, so the alert lists each empty
        // field on its own line. For example, with no warehouse loaded it shows " - Almacén".
        boolean error = inventory.getCompanyCode().isEmpty() ||
                inventory.getInventoryDate().isEmpty() ||
                inventory.getWarehouseCode().isEmpty() ||
                inventory.getInventoryType().isEmpty() ||
                inventory.getPartial() == 0;
        String message = "";
        if (inventory.getCompanyCode().isEmpty())
            message += " - Compañía\n";
        if (inventory.getInventoryDate().isEmpty())
            message += " - Fecha\n";
        if (inventory.getWarehouseCode().isEmpty())
            message += " - Almacén\n";
        if (inventory.getInventoryType().isEmpty())
            message += " - Tipo de captura\n";
        if (inventory.getPartial() == 0)
            message += " - Tipo de inventario\n";

        if (error) {
            ShowDialog.Alert(getActivity(), "Revisar los siguientes datos", message, true);
        } else {
            // The bar stays visible while posting; on success SaveInventoryTask leaves this
            // screen.
            showProgressBar();
            new SaveInventoryTask(getActivity(), inventory).execute();
        }

    }

    /**
     * Posts the inventory through InventoryApi from a background thread. The success callback
     * opens the inventory list, and null is passed as the second callback.
     */
    private static class SaveInventoryTask extends AsyncTask<Void, Void, Void> {
        WeakReference<Activity> activityWeakReference;
        Inventory inventory;

        private SaveInventoryTask(Activity activity, Inventory inventory) {
            this.activityWeakReference = new WeakReference<>(activity);
            this.inventory = inventory;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            InventoryApi.Post(activityWeakReference.get(), inventory, this::goToInventoryListActivity, null);
            return null;
        }

        private void goToInventoryListActivity() {
            // Finishing after starting the list removes this form from the back stack, so Back
            // does not return to it.
            Intent intent = new Intent(activityWeakReference.get(), InventoryListActivity.class);
            activityWeakReference.get().startActivity(intent);
            activityWeakReference.get().finish();
        }
    }
}
