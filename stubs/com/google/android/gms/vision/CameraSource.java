// Stand-in for Google Play services vision (play-services-vision). The real detector runs inside
// Google Play services on a device and CameraSource drives a camera; neither exists here, so this
// stand-in takes their place. Only the members the app calls are present.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Stands in for the camera device. Each start() takes one frame: the image file named by the
 * system property {@value #IMAGE_PROPERTY} (e.g. -Doetracker.camera.image=/path/qr.png). When the
 * property is unset or empty the camera sees nothing. The frame goes to the detector on a
 * background thread, as a real camera's frames do. Nothing is drawn on the surface.
 */
public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;

    /** System property naming the image file the camera "sees". */
    static final String IMAGE_PROPERTY = "oetracker.camera.image";

    private final Detector<?> detector;
    private final Object frameLock = new Object();
    private boolean started;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /** Throws IOException when the property names a file that cannot be read as an image. */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        String path = System.getProperty(IMAGE_PROPERTY);
        synchronized (frameLock) {
            started = true;
        }
        if (path == null || path.isEmpty()) {
            return this;
        }
        final BufferedImage frame = ImageIO.read(new File(path));
        if (frame == null) {
            throw new IOException("Camera image is not a readable image: " + path);
        }
        Thread frameThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Holding the lock makes stop() wait for a frame in progress; after stop() no
                // detection is delivered.
                synchronized (frameLock) {
                    if (started) {
                        detector.receiveFrame(frame);
                    }
                }
            }
        }, "CameraSource frame");
        frameThread.setDaemon(true);
        frameThread.start();
        return this;
    }

    public void stop() {
        synchronized (frameLock) {
            started = false;
        }
    }

    /** Stops the camera for good; the stand-in holds nothing else. */
    public void release() {
        stop();
    }

    public static class Builder {

        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        /** Accepted and ignored: the stand-in has one camera. */
        public Builder setFacing(int facing) {
            return this;
        }

        /** Accepted and ignored: the frame has the size of the image file. */
        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
