/*
 * Checks the camera path of the count screen. It opens the count screen for inventory "000001" of
 * company "01" and turns the camera on, which replaces the product panel with the camera panel. It
 * then feeds two detection results straight into the screen's private detector from the worker
 * thread. Finally it checks that the first code, without its spaces, was looked up and put in the
 * search field, and that the product panel replaced the camera panel again.
 */
package adg.inventorytaker.jobs;

import static org.junit.Assert.assertEquals;

import adg.inventorytaker.AppTestBase;
import adg.inventorytaker.R;
import adg.inventorytaker.activities.InventoryDetailActivity;

import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.lang.reflect.Field;

import org.junit.Test;

public class CameraScanTest extends AppTestBase {

    @Test
    public void aBarcodeSeenByTheCameraLooksTheProductUpAndClosesTheCamera() throws Exception {
        signedIn("admin", "1234", "01");
        InventoryDetailActivity screen = countScreen("01", "000001");

        screen.findViewById(R.id.btnCamera).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.camera_view_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.product_layout).getVisibility());

        // The detector is private, so it is read through reflection.
        Field field = InventoryDetailActivity.class.getDeclaredField("barcodeDetector");
        field.setAccessible(true);
        BarcodeDetector detector = (BarcodeDetector) field.get(screen);
        // Frames arrive from the camera's thread; only the first code seen is used.
        inBackground(() -> {
            // Spaces around the code are trimmed: the search field ends up with "CAFE500".
            detector.detect(frame(" CAFE500 "));
            // The shown product name is the one for the first frame, so this later code is
            // ignored.
            detector.detect(frame("ACEITE1L"));
            return null;
        });

        idleUntil("product shown", () -> !text(screen, R.id.product_name).isEmpty());
        assertEquals("Café molido 500 g", text(screen, R.id.product_name));
        assertEquals("CAFE500", text(screen, R.id.searchEditText));
        assertEquals(View.GONE, screen.findViewById(R.id.camera_view_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.product_layout).getVisibility());
    }

    /**
     * One detection result holds a single barcode with the given value under key 0.
     */
    private static SparseArray<Barcode> frame(String code) {
        SparseArray<Barcode> barcodes = new SparseArray<>();
        barcodes.put(0, new Barcode(code));
        return barcodes;
    }
}
