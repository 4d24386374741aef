/*
 * Builds an AlertDialog for an error, a plain alert or a yes/no question, and hands each builder
 * to the private show step. That step posts the show to the activity's UI thread. So a dialog is
 * built on the caller's thread but only shown from the posted runnable.
 */
package adg.inventorytaker.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Message dialogs. They are shown on the UI thread whatever thread calls.
 */
public class ShowDialog {

    /**
     * There is one "Aceptar" button with a null listener, so pressing it only closes the dialog.
     * Cancelable is not set, so the builder's default applies and back also closes it.
     */
    public static void Error(final Activity activity, final String title, final String message) {
        show(activity, new AlertDialog.Builder(activity)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Aceptar", null));
    }

    /**
     * When cancelable is false, back does not close the dialog; only "Aceptar" does.
     */
    public static void Alert(final Activity activity, final String title, final String message, final boolean cancelable) {
        show(activity, new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("Aceptar", null));
    }

    /**
     * onYes runs only when "Sí" is pressed; "No" and cancelling just close the dialog.
     */
    public static void YesNo(final Activity activity, final String title, final String message, final Runnable onYes) {
        show(activity, new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Sí", (dialog, which) -> onYes.run())
                .setNegativeButton("No", null));
    }

    /**
     * The isFinishing check runs when the posted runnable runs, not when show is called. A dialog
     * requested just before the activity starts finishing is dropped rather than shown on a
     * closing window.
     */
    private static void show(final Activity activity, final AlertDialog.Builder builder) {
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing())
                builder.show();
        });
    }
}
