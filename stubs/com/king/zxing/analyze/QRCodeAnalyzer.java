/*
 * Decodes a QR code from the whole luminance frame with zxing's QRCodeReader, reading text as
 * UTF-8 and trying harder; null when none is found.
 */
package com.king.zxing.analyze;

import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for ZXingLite's QRCodeAnalyzer (com.king.zxing, not served): finds a QR code in a frame
 * with zxing core's QRCodeReader.
 */
public class QRCodeAnalyzer implements Analyzer {
    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    public QRCodeAnalyzer() {
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    @Nullable
    @Override
    public Result analyze(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            // no code in this frame
            return null;
        } finally {
            reader.reset();
        }
    }
}
