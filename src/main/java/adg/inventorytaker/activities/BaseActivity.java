/*
 * Base screen that asks for runtime permissions on creation, then runs a startup chain: a
 * background load of saved hosts, a login check, and a background load of global settings. If no
 * host is saved it opens HostActivity and finishes. Otherwise the first host goes into a static
 * field, and the login manager's checkLogin is called with a callback that starts the settings
 * load. If no settings are found CompanyActivity is opened and this screen finishes; otherwise the
 * first settings row is stored in a second static field. Both static fields are shared by every
 * instance and subclass, and the login getters all go through the activity stored in onCreate.
 */
package adg.inventorytaker.activities;

import adg.inventorytaker.R;
import adg.inventorytaker.entities.GlobalSettings;
import adg.inventorytaker.entities.Host;
import adg.inventorytaker.entities.User;
import adg.inventorytaker.repositories.GlobalSettingsRepository;
import adg.inventorytaker.repositories.HostRepository;
import adg.inventorytaker.repositories.Repository;
import adg.inventorytaker.utils.ShowDialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so one value serves every screen; it stays null until CheckGlobalSettingsTask finds
     * at least one row.
     */
    private static GlobalSettings globalSettings;
    /**
     * Static and shared like globalSettings; null until CheckHostTask finds a saved host or
     * setHost is called.
     */
    private static Host host;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPermissions();
        // Must run before any login getter, because those pass getActivity() to
        // Repository.getLoginManager and would pass null before this.
        setActivity(this);

        // Starts whether or not permissions end up granted, since requestPermissions returns
        // before the user answers.
        new CheckHostTask(this, () -> openActivity(HostActivity.class, true), () -> openActivity(CompanyActivity.class, true)).execute();
    }

    /**
     * With finish true this screen leaves the back stack, so pressing back from the new screen
     * does not return here.
     */
    public void openActivity(Class activity, boolean finish) {
        startActivity(new Intent(this, activity));

        if (finish) finish();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Host getHost() {
        return host;
    }

    public static void setHost(Host new_host) {
        BaseActivity.host = new_host;
    }

    public GlobalSettings getGlobalSettings() {
        return globalSettings;
    }

    public static void setGlobalSettings(GlobalSettings new_globalSettings) {
        BaseActivity.globalSettings = new_globalSettings;
    }

    /**
     * Does nothing here.
     */
    @Override
    public void onClick(View view) {

    }

    //region Permissions
    public void setPermissions() {
        int PERMISSION_ALL = 1;
        String[] PERMISSIONS = {
                Manifest.permission.CAMERA,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };

        // Asks for the whole array in one request when any single permission is missing.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
    }

    /**
     * Returns true below API 23, where permissions are granted at install, and also when context
     * or the array is null. Otherwise it returns false at the first permission not granted, e.g.
     * camera granted but storage denied gives false.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    //endregion

    //region Check Session

    private static class CheckHostTask extends AsyncTask<Void, Void, ArrayList<Host>> {

        /**
         * Weak so a pending task does not hold a closed activity in memory; get() can then yield
         * null, which is passed on unchecked.
         */
        WeakReference<Activity> activityWeakReference;
        Runnable runnableHostActivity;
        Runnable runnableCompanyActivity;

        private CheckHostTask(Activity activity, Runnable runnableHostActivity, Runnable runnableCompanyActivity) {
            this.activityWeakReference = new WeakReference<>(activity);
            this.runnableHostActivity = runnableHostActivity;
            this.runnableCompanyActivity = runnableCompanyActivity;
        }

        @Override
        protected ArrayList<Host> doInBackground(Void... arrayLists) {
            // Runs off the main thread; the result is handed to onPostExecute on the main thread.
            return HostRepository.getAll(activityWeakReference.get());
        }

        @Override
        protected void onPostExecute(ArrayList<Host> hosts) {
            // An empty list means no server has been set up, so control goes to host setup. The
            // list is assumed non-null.
            if (hosts.isEmpty()) {
                if (this.runnableHostActivity != null) {
                    this.runnableHostActivity.run();
                }
            } else {
                // Only the first host is used when several are stored.
                setHost(hosts.get(0));
                checkSession(activityWeakReference.get(), runnableCompanyActivity);
            }
        }
    }

    /**
     * Public and static, so any screen can rerun the login check and the settings load that
     * follows it.
     */
    public static void checkSession(Activity activity, Runnable runnableCompanyActivity) {
        Repository.getLoginManager(activity).checkLogin(activity, () -> {
            new CheckGlobalSettingsTask(activity, runnableCompanyActivity).execute();
        });
    }

    private static class CheckGlobalSettingsTask extends AsyncTask<Void, Void, ArrayList<GlobalSettings>> {

        WeakReference<Activity> activityWeakReference;
        Runnable runnableCompanyActivity;

        private CheckGlobalSettingsTask(Activity activity, Runnable runnableCompanyActivity) {
            this.activityWeakReference = new WeakReference<>(activity);
            this.runnableCompanyActivity = runnableCompanyActivity;
        }

        @Override
        protected ArrayList<GlobalSettings> doInBackground(Void... arrayLists) {
            return GlobalSettingsRepository.getAll(activityWeakReference.get());
        }

        @Override
        protected void onPostExecute(ArrayList<GlobalSettings> globalSettings) {
            // An empty result means no company has been chosen yet; a non-empty one stores the
            // first row and leaves the current screen open.
            if (globalSettings.isEmpty()) {
                if (this.runnableCompanyActivity != null) {
                    this.runnableCompanyActivity.run();
                }
            } else {
                setGlobalSettings(globalSettings.get(0));
            }
        }
    }
    //endregion

    //region getUsers
    public void logout() {
        // Logout runs only from the dialog's yes callback.
        ShowDialog.YesNo(getActivity(), getString(R.string.logout),
                getString(R.string.logout_question),
                () -> {
                    Repository.getLoginManager(getActivity()).logoutUser(getActivity());
                });
    }

    /**
     * Depends on getActivity(), which is set in onCreate and is null before it. Not named getUser:
     * the android-all jar the build compiles against has a hidden ContextWrapper.getUser().
     */
    public User getLoggedUser() {
        return Repository.getLoginManager(getActivity()).getUser();
    }

    /**
     * Depends on getActivity() in the same way as getLoggedUser.
     */
    public String getCompanyCode() {
        return Repository.getLoginManager(getActivity()).getCompanyCode();
    }

    public String getCompanyName() {
        return Repository.getLoginManager(getActivity()).getCompanyName();
    }

    //endregion
}
