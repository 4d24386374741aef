/*
 * STAND-IN for com.google.android.gms.vision.CameraSource of play-services-vision (not served by
 * the registries here). Our own minimal code with only the members InventoryDetailActivity uses
 * (GAPS.md §6). There is no camera here: start(...) opens nothing; frames reach the detector only
 * through Detector.detect(...).
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {

    private final Detector<?> detector;
    private final int previewWidth;
    private final int previewHeight;
    private final boolean autoFocus;
    private boolean started;

    private CameraSource(Builder builder) {
        this.detector = builder.detector;
        this.previewWidth = builder.previewWidth;
        this.previewHeight = builder.previewHeight;
        this.autoFocus = builder.autoFocus;
    }

    /** No camera here: marks the source started and returns it. */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        started = true;
        return this;
    }

    public void stop() {
        started = false;
    }

    public void release() {
        started = false;
    }

    public static class Builder {
        private final Context context;
        private final Detector<?> detector;
        private int previewWidth = 1024;
        private int previewHeight = 768;
        private boolean autoFocus;

        public Builder(Context context, Detector<?> detector) {
            if (detector == null) {
                throw new IllegalArgumentException("No detector supplied.");
            }
            this.context = context;
            this.detector = detector;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.previewWidth = width;
            this.previewHeight = height;
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            this.autoFocus = enabled;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(this);
        }
    }
}
