// Stand-in for Google Play services vision (play-services-vision). The real detector runs inside
// Google Play services on a device and CameraSource drives a camera; neither exists here, so this
// stand-in takes their place. Only the members the app calls are present.
// BarcodeDetector decodes the frame with zxing (com.google.zxing:core and javase).
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Finds a barcode of the formats it was built for. */
public class BarcodeDetector extends Detector<Barcode> {

    private final List<BarcodeFormat> formats;

    private BarcodeDetector(int formatFlags) {
        formats = new ArrayList<>();
        // 0 means every format this stand-in knows.
        if (formatFlags == 0 || (formatFlags & Barcode.QR_CODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if (formatFlags == 0 || (formatFlags & Barcode.CODE_39) != 0) {
            formats.add(BarcodeFormat.CODE_39);
        }
    }

    /** Always true: the decoder is part of this build, nothing has to be downloaded. */
    public boolean isOperational() {
        return true;
    }

    @Override
    protected SparseArray<Barcode> detect(BufferedImage frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        if (formats.isEmpty()) {
            // An empty format list would let zxing try every format.
            return found;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap bitmap =
                new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(frame)));
        try {
            Result result = new MultiFormatReader().decode(bitmap, hints);
            found.put(0, new Barcode(result.getText()));
        } catch (NotFoundException e) {
            // No barcode in this frame.
        }
        return found;
    }

    public static class Builder {

        private int formatFlags;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formatFlags) {
            this.formatFlags = formatFlags;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formatFlags);
        }
    }
}
