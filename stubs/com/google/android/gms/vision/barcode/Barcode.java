// Stand-in for Google Play services vision (play-services-vision). The real detector runs inside
// Google Play services on a device and CameraSource drives a camera; neither exists here, so this
// stand-in takes their place. Only the members the app calls are present.
package com.google.android.gms.vision.barcode;

/** A barcode found in a frame. */
public class Barcode {

    /** Format flags, as passed to BarcodeDetector.Builder.setBarcodeFormats. */
    public static final int CODE_39 = 2;
    public static final int QR_CODE = 256;

    /** The decoded text of the barcode. */
    public String displayValue;

    Barcode(String displayValue) {
        this.displayValue = displayValue;
    }
}
