package com.king.zxing.analyze;

import androidx.annotation.Nullable;

import com.google.zxing.Result;

/**
 * Stand-in for ZXingLite's Analyzer (com.king.zxing, not served). Here a frame comes as the
 * stand-in camera gives it: its luminance plane, one byte a pixel, row by row.
 */
public interface Analyzer {
    /** The code found in the frame, or null. */
    @Nullable
    Result analyze(byte[] data, int width, int height);
}
