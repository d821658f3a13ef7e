// Stand-in for Google Play services vision (play-services-vision). The real detector runs inside
// Google Play services on a device and CameraSource drives a camera; neither exists here, so this
// stand-in takes their place. Only the members the app calls are present.
package com.google.android.gms.vision;

import android.util.SparseArray;

import java.awt.image.BufferedImage;

/** Finds items of type T in camera frames and passes them to its Processor. */
public abstract class Detector<T> {

    private volatile Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Releases the processor; no later frame reaches it. */
    public void release() {
        Processor<T> currentProcessor = processor;
        processor = null;
        if (currentProcessor != null) {
            currentProcessor.release();
        }
    }

    /** Finds the items in one frame. Returns an empty array when there are none. */
    protected abstract SparseArray<T> detect(BufferedImage frame);

    /**
     * Called by CameraSource with a frame from the camera, on the camera's own thread. A frame
     * with nothing in it is not reported.
     */
    void receiveFrame(BufferedImage frame) {
        SparseArray<T> items = detect(frame);
        Processor<T> currentProcessor = processor;
        if (items.size() > 0 && currentProcessor != null) {
            currentProcessor.receiveDetections(new Detections<T>(items));
        }
    }

    /** Receives the items found in each frame, off the main thread. */
    public interface Processor<T> {

        void release();

        void receiveDetections(Detections<T> detections);
    }

    /** The items found in one frame. */
    public static class Detections<T> {

        private final SparseArray<T> detectedItems;

        Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
