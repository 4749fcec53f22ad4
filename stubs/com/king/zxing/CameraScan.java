package com.king.zxing;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;

/**
 * Stand-in for ZXingLite's CameraScan (the scanner library com.king.zxing, not served): the members
 * the capture screen calls. DefaultCameraScan is the one that works.
 */
public abstract class CameraScan {
    public abstract CameraScan setAnalyzer(Analyzer analyzer);

    public abstract CameraScan setOnScanResultCallback(OnScanResultCallback callback);

    public abstract void startCamera();

    public abstract void enableTorch(boolean torch);

    public abstract boolean isTorchEnabled();

    public abstract void release();

    public interface OnScanResultCallback {
        /**
         * Called on the main thread with a code found in a frame. True takes the result: the
         * analysis stays stopped; false has it go on.
         */
        boolean onScanResultCallback(Result result);
    }
}
