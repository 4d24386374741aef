/*
 * STAND-IN for com.google.android.gms.vision.Detector of play-services-vision (not served by the
 * registries here). Our own minimal code with only the members InventoryDetailActivity uses:
 * setProcessor, isOperational, release, the nested Processor and Detections. There is no camera
 * or vision service here; detect(...) is what a camera feed would call with what it found in a
 * frame, and tests call it to hand a detection to the processor.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    /** Receives what the detector finds in each frame. */
    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    /** What was found in one frame, keyed by an id. */
    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }

    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Always true here: nothing needs to be downloaded. */
    public boolean isOperational() {
        return true;
    }

    /** Releases the processor; later frames go nowhere. */
    public void release() {
        if (processor != null) processor.release();
        processor = null;
    }

    /**
     * What the camera feed calls for each frame: hands the items found in it to the processor, on
     * the calling thread. Does nothing when no processor is set or after release().
     */
    public void detect(SparseArray<T> items) {
        if (processor != null) processor.receiveDetections(new Detections<T>(items));
    }
}
