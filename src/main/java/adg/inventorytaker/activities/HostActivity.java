/*
 * Collects a server host and port, checks them, and saves them as the app's Host before moving to
 * LoginActivity. On save it shows progress, reads the trimmed fields and flags any empty one with
 * an error message. It then joins them as "host:port" and passes that through a Wi-Fi check,
 * HostApi.Test and HostRepository.saveHost, each step calling the next from its success callback.
 * A failed Wi-Fi check or host test hides the progress bar, and a failed host test also shows an
 * error dialog. Permissions are requested on creation with the same list and logic as
 * BaseActivity.
 */
package adg.inventorytaker.activities;

import adg.inventorytaker.R;
import adg.inventorytaker.api.HostApi;
import adg.inventorytaker.entities.Host;
import adg.inventorytaker.repositories.HostRepository;
import adg.inventorytaker.utils.Connectivity;
import adg.inventorytaker.utils.ShowDialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

public class HostActivity extends AppCompatActivity {

    private TextInputLayout host_layout;
    private TextInputEditText host_text;
    private TextInputLayout port_layout;
    private TextInputEditText port_text;
    private Button btnSave;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);

        setPermissions();

        linkObjectsWithViews();
        initializeObjects();

        // The bar stays hidden until a save begins.
        hideProgress();
    }

    //region Link UI With Java
    public void linkObjectsWithViews() {
        progressBar = findViewById(R.id.progressBar);
        host_layout = findViewById(R.id.host_layout);
        port_layout = findViewById(R.id.port_layout);
        port_text = findViewById(R.id.port_text);
        host_text = findViewById(R.id.host_text);
        btnSave = findViewById(R.id.btnSave);
    }
    //endregion

    //region Initialize Views With Objects
    public void initializeObjects() {
        btnSave.setOnClickListener((view) -> save());
    }
    //endregion

    //region Login

    private void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void save() {
        showProgress();

        // Start empty so a missing view or null text counts as empty input and fails validation.
        String host = "";
        String port = "";

        if (this.host_text != null && this.host_text.getText() != null) {
            host = this.host_text.getText().toString().trim();
        }

        if (this.port_text != null && this.port_text.getText() != null) {
            port = this.port_text.getText().toString().trim();
        }

        boolean save = true;

        if (host.trim().isEmpty() || port.trim().isEmpty()) {
            save = false;
        }

        // Passing an empty string clears an error left from an earlier attempt once the field is
        // filled.
        host_layout.setError(host.trim().isEmpty() ? getString(R.string.invalid_ip_message) : "");
        port_layout.setError(port.trim().isEmpty() ? getString(R.string.invalid_port_message) : "");

        if (save) {
            checkConnectivity(host.trim() + ":" + port.trim());
        } else {
            hideProgress();
        }
    }

    private void checkConnectivity(String host_ip) {
        // Without Wi-Fi only the progress bar is hidden; no message is shown here.
        Connectivity.isWifiAvailable(this, true, () -> checkHost(host_ip), () -> {
            hideProgress();
        });
    }

    private void checkHost(String host_ip) {
        // Only a successful test leads to saving, so an unreachable address is never stored.
        HostApi.Test(this, host_ip, () -> saveHost(host_ip), () -> {
            ShowDialog.Error(this, getString(R.string.invalid_host_tittle), getString(R.string.invalid_host_message));
            hideProgress();
        });
    }

    private void saveHost(String host_ip) {
        // Only the combined host:port string is set on the new Host.
        Host host = new Host();

        host.setHostIp(host_ip);

        HostRepository.saveHost(this, host, this::goToLoginActivity);
    }

    private void goToLoginActivity() {
        // Sets RESULT_OK for a caller that started this screen for a result; finishing removes
        // this screen from the back stack.
        setResult(RESULT_OK);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }


    //endregion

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

        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
    }

    /**
     * Returns true below API 23 or on null input; otherwise false at the first permission not
     * granted.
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
}
