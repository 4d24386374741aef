/*
 * Shows the home screen with the logged-in user's name, the company name, and buttons that open
 * CompanyActivity or InventoryListActivity, log out, or go back. Each time the screen resumes, a
 * background task loads all companies and hides the company button when there is at most one.
 * onCreate links the views before initializeObjects sets their text and listeners, and that order
 * is required.
 */
package adg.inventorytaker.activities;

import adg.inventorytaker.R;
import adg.inventorytaker.entities.Company;
import adg.inventorytaker.repositories.CompanyRepository;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private TextView user_text;
    private TextView company_text;
    private Button btnInventories;
    private Button btnLogout;
    private Button btnCompany;
    private ImageButton btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before initializeObjects, which dereferences these fields; in the reverse order
        // the set-up would hit null views.
        linkObjectsWithViews();
        initializeObjects();
    }

    public void linkObjectsWithViews() {
        user_text = findViewById(R.id.user_text);
        company_text = findViewById(R.id.company_text);
        btnInventories = findViewById(R.id.btnInventories);
        btnLogout = findViewById(R.id.btnLogout);
        btnCompany = findViewById(R.id.btnCompany);
        btnClose = findViewById(R.id.btnClose);
    }

    public void initializeObjects() {
        user_text.setText(getLoggedUser().getName());
        company_text.setText(getCompanyName());
        btnInventories.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnCompany.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every button shares this listener, so the clicked view's id picks the action; any id not
        // listed does nothing.
        switch (v.getId()) {
            case R.id.btnClose:
                onBackPressed();
                break;
            case R.id.btnCompany:
                openActivity(CompanyActivity.class, true);
                break;
            case R.id.btnInventories:
                openActivity(InventoryListActivity.class, true);
                break;
            case R.id.btnLogout:
                logout();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only on creation, so the button's visibility is checked
        // again each time the screen returns to the foreground.
        new LoadCompaniesTask(this, () -> btnCompany.setVisibility(View.GONE)).execute();
    }

    /**
     * Holds the activity only through a weak reference, so the background work does not keep a
     * closed screen alive. The action to take is passed in as a Runnable.
     */
    private static class LoadCompaniesTask extends AsyncTask<Void, Void, ArrayList<Company>> {
        WeakReference<Activity> activityWeakReference;
        Runnable runnable;

        private LoadCompaniesTask(Activity activity, Runnable runnable) {
            this.activityWeakReference = new WeakReference<>(activity);
            this.runnable = runnable;
        }

        @Override
        protected ArrayList<Company> doInBackground(Void... voids) {
            return CompanyRepository.getAll(activityWeakReference.get());
        }

        @Override
        protected void onPostExecute(ArrayList<Company> companies) {
            // Example: a null result, an empty list or a single company runs the action; two or
            // more companies leave the button as it is.
            if (companies == null || companies.isEmpty() || companies.size() <= 1) {
                activityWeakReference.get().runOnUiThread(() -> {
                    if (runnable != null)
                        runnable.run();
                });
            }
        }
    }
}
