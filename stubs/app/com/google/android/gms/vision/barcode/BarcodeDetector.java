/*
 * STAND-IN for com.google.android.gms.vision.barcode.BarcodeDetector of play-services-vision (not
 * served by the registries here). Our own minimal code: new BarcodeDetector.Builder(context)
 * .build(); everything else is in Detector. Barcodes reach its processor through
 * Detector.detect(SparseArray<Barcode>).
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;

import com.google.android.gms.vision.Detector;

public class BarcodeDetector extends Detector<Barcode> {

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
