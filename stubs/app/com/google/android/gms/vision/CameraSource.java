/*
 * STAND-IN for com.google.android.gms.vision.CameraSource of play-services-vision (not served by
 * the registries here). Our own minimal code with only the members InventoryDetailActivity uses.
 * There is no camera here: start(...) opens nothing; frames reach the detector only through
 * Detector.detect(...).
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        return this;
    }

    public void stop() {
    }

    public void release() {
    }

    public static class Builder {
        public Builder(Context context, Detector<?> detector) {
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource();
        }
    }
}
