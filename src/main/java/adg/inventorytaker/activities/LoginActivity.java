/*
 * Handles sign-in: a button tap shows the progress bar, checks Wi-Fi through Connectivity, and if
 * it is available validates both fields. Valid input starts a chain of three background tasks:
 * RequestUserToApiTask sends the upper-cased user name and the password passed through Decrypt.get
 * to UserApi, and on success GetUserFromDatabaseTask reads the stored user into the static field
 * user. RequestUserDetailsToApiTask then calls loginUser, which creates the session from that
 * field and opens CompanyActivity when the login manager reports a logged-in user. The static user
 * field is how the tasks hand the loaded user on to loginUser.
 */
package adg.inventorytaker.activities;

import adg.inventorytaker.R;
import adg.inventorytaker.api.UserApi;
import adg.inventorytaker.entities.User;
import adg.inventorytaker.repositories.Repository;
import adg.inventorytaker.repositories.UserRepository;
import adg.inventorytaker.utils.Connectivity;
import adg.inventorytaker.utils.Decrypt;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

public class LoginActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate before anything else; hideProgressBar reaches the UI thread through
     * it.
     */
    private Activity activity;
    private TextInputLayout user_layout, password_layout;
    private TextInputEditText user_text, password_text;
    private Button button_login;
    private ProgressBar progressBar;
    /**
     * Written by GetUserFromDatabaseTask and read by loginUser; static, so it outlives any single
     * instance of the screen.
     */
    private static User user;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setActivity(this);
        linkObjectsWithViews();
        initializeObjects();
    }

    public void linkObjectsWithViews() {
        this.user_layout = findViewById(R.id.user_layout);
        this.password_layout = findViewById(R.id.password_layout);
        this.user_text = findViewById(R.id.user_text);
        this.password_text = findViewById(R.id.password_text);
        this.progressBar = findViewById(R.id.progressBar);
        this.button_login = findViewById(R.id.button_login);
    }

    public void initializeObjects() {
        this.button_login.setOnClickListener(view -> checkConnectivity());
    }

    private void checkConnectivity() {
        showProgressBar();
        // Validation runs only when the Wi-Fi check succeeds; otherwise the bar is hidden again.
        Connectivity.isWifiAvailable(this, true, this::validateData, this::hideProgressBar);
    }

    private void validateData() {
        // A null Editable counts as "", and trimming makes a spaces-only entry empty.
        String user = this.user_text.getText() != null ? this.user_text.getText().toString().trim() : "";
        String password = this.password_text.getText() != null ? this.password_text.getText().toString().trim() : "";

        // Each field's error is set or cleared on its own, so both messages can show at once.
        if(user.isEmpty())
            this.user_layout.setError(getString(R.string.invalid_user_message));
        else
            this.user_layout.setError(null);

        if(password.isEmpty())
            this.password_layout.setError(getString(R.string.invalid_pass_message));
        else
            this.password_layout.setError(null);

        // The bar is hidden only on invalid input; on valid input it stays up until the API
        // failure callback hides it.
        if(user.isEmpty() || password.isEmpty())
            hideProgressBar();
        else
            new RequestUserToApiTask(getActivity(), user, password, this.progressBar).execute();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void showProgressBar() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        // runOnUiThread lets this be called from any thread, since it is passed as a connectivity
        // callback.
        getActivity().runOnUiThread(() -> this.progressBar.setVisibility(View.INVISIBLE));
    }

    private static void loginUser(Activity activity) {
        Repository.getLoginManager(activity).createUserLoginSession(user);
        // Navigation happens only if the session reports a logged-in user; otherwise the user
        // stays on this screen.
        if(Repository.getLoginManager(activity).isUserLoggedIn()) {
            activity.startActivity(new Intent(activity, CompanyActivity.class));
            activity.finish();
        }
    }

    private static class RequestUserToApiTask extends AsyncTask<Void, Void, Void> {
        WeakReference<Activity> activityWeakReference;
        WeakReference<ProgressBar> progressBarWeakReference;
        String user, password;

        @SuppressWarnings("all")
        private RequestUserToApiTask(Activity activity, String user, String password, ProgressBar progressBar) {
            activityWeakReference = new WeakReference<>(activity);
            progressBarWeakReference = new WeakReference<>(progressBar);
            this.user = user;
            this.password = password;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The user name is upper-cased before sending, for example "ana" becomes "ANA".
            UserApi.Get(activityWeakReference.get(), user.toUpperCase(), Decrypt.get(password), () -> {
                new GetUserFromDatabaseTask(activityWeakReference.get()).execute();
            }, () -> {
                // On failure only the bar is hidden; the field errors are left as they are.
                progressBarWeakReference.get().setVisibility(View.GONE);
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            activityWeakReference.get().setResult(RESULT_OK);
        }
    }

    private static class GetUserFromDatabaseTask extends AsyncTask<Void, Void, Void> {
        WeakReference<Activity> activityWeakReference;

        @SuppressWarnings("all")
        private GetUserFromDatabaseTask(Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The stored user is read into the static field here, before the next task's loginUser
            // reads it.
            user = UserRepository.get(activityWeakReference.get());
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            new RequestUserDetailsToApiTask(activityWeakReference.get()).execute();
        }
    }

    private static class RequestUserDetailsToApiTask extends AsyncTask<Void, Void, Void> {
        WeakReference<Activity> activityWeakReference;

        @SuppressWarnings("all")
        private RequestUserDetailsToApiTask(Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // loginUser runs inside doInBackground, and it is where the session is created and
            // CompanyActivity is opened.
            loginUser(activityWeakReference.get());
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            activityWeakReference.get().setResult(RESULT_OK);
        }
    }
}
