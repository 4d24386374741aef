/*
 * STAND-IN for com.google.android.gms.vision.barcode.Barcode of play-services-vision (not served
 * by the registries here). Our own minimal code: the app reads only the displayValue field.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {

    /** The code as text. */
    public String displayValue;

    public Barcode(String displayValue) {
        this.displayValue = displayValue;
    }
}
