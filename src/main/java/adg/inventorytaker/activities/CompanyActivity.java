/*
 * Lets the user pick a company from a list and saves that choice as the global settings. Views are
 * bound and the adapter created in onCreate, and every onResume reloads the companies on a
 * background task into that adapter. Saving requires a selected row: it creates a settings record
 * for that company. Its callback then sets the company on the login manager, opens MainActivity
 * and finishes.
 */
package adg.inventorytaker.activities;

import adg.inventorytaker.R;
import adg.inventorytaker.adapters.CompanyAdapter;
import adg.inventorytaker.entities.Company;
import adg.inventorytaker.repositories.CompanyRepository;
import adg.inventorytaker.repositories.GlobalSettingsRepository;
import adg.inventorytaker.repositories.Repository;
import adg.inventorytaker.utils.ShowDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CompanyActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private Button btnSave;
    private CompanyAdapter companyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);

        linkObjectsWithViews();
        initializeObjects();
    }

    //region Link UI With Java
    public void linkObjectsWithViews() {
        btnSave = findViewById(R.id.btnSave);
        recyclerView = findViewById(R.id.companyRecyclerView);
    }
    //endregion

    //region Initialize Views With Objects
    public void initializeObjects() {
        companyAdapter = new CompanyAdapter();

        btnSave.setOnClickListener((view) -> {
            // A negative selectedItem means no row is selected, so an alert is shown instead of
            // saving.
            if (this.companyAdapter.selectedItem >= 0) {
                saveSettings(companyAdapter.get(companyAdapter.selectedItem));
            } else {
                ShowDialog.Alert(this, "Seleccione una compañía", "Favor seleccionar una compañía para continuar.", true);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(companyAdapter);
    }
    //endregion

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so the list follows the repository; it relies on
        // the adapter created in onCreate.
        new LoadCompaniesTask(this, companyAdapter).execute();
    }

    //region Company Repository
    private void saveSettings(Company company) {
        GlobalSettingsRepository.create(this, company, () -> saveSuccess(company));
    }

    private void saveSuccess(Company company) {
        // The company is set on the login manager before MainActivity starts, so the next screen
        // already sees it.
        Repository.getLoginManager(this).setUserCompany(company);

        startActivity(new Intent().setClass(this, MainActivity.class));

        finish();
    }
    //endregion

    private static class LoadCompaniesTask extends AsyncTask<Void, Void, ArrayList<Company>> {

        WeakReference<Activity> activityWeakReference;
        /**
         * The adapter is held strongly, unlike the activity.
         */
        CompanyAdapter companyAdapter;

        private LoadCompaniesTask(Activity activity, CompanyAdapter companyAdapter) {
            this.activityWeakReference = new WeakReference<>(activity);
            this.companyAdapter = companyAdapter;
        }

        @Override
        protected ArrayList<Company> doInBackground(Void... arrayLists) {
            return CompanyRepository.getAll(activityWeakReference.get());
        }

        @Override
        protected void onPostExecute(ArrayList<Company> companies) {
            // Clearing before setItems makes each reload start from an empty adapter, so repeated
            // onResume calls do not stack old rows.
            this.companyAdapter.clear();
            this.companyAdapter.setItems(companies);
        }
    }
}
