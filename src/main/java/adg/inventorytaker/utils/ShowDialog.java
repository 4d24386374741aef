package adg.inventorytaker.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Message dialogs. They are shown on the UI thread whatever thread calls.
 */
public class ShowDialog {

    public static void Error(final Activity activity, final String title, final String message) {
        if (activity == null)
            return;

        activity.runOnUiThread(() -> {
            if (activity.isFinishing())
                return;
            new AlertDialog.Builder(activity)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("Aceptar", (dialog, which) -> dialog.dismiss())
                    .show();
        });
    }

    public static void Alert(final Activity activity, final String title, final String message, final boolean cancelable) {
        if (activity == null)
            return;

        activity.runOnUiThread(() -> {
            if (activity.isFinishing())
                return;
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton("Aceptar", (dialog, which) -> dialog.dismiss())
                    .show();
        });
    }

    /**
     * onYes runs only when "Sí" is pressed; "No" and cancelling just close the dialog.
     */
    public static void YesNo(final Activity activity, final String title, final String message, final Runnable onYes) {
        if (activity == null)
            return;

        activity.runOnUiThread(() -> {
            if (activity.isFinishing())
                return;
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("Sí", (dialog, which) -> {
                        dialog.dismiss();
                        if (onYes != null)
                            onYes.run();
                    })
                    .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                    .show();
        });
    }
}
