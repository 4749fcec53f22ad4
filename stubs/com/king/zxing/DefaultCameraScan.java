package com.king.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for ZXingLite's DefaultCameraScan (com.king.zxing, not served) and the CameraX camera it
 * drives. The camera is a device: this one sees the PNG that the setting (system property)
 * {@value #FRAME_SETTING} names, and nothing while it names none. startCamera delivers a frame every
 * FRAME_MS on a background thread (the picture read again when the setting or the file changes, and
 * shown in the PreviewView) to the analyzer, until release. A code found stops the analysis and goes
 * to the OnScanResultCallback on the main thread. The torch is a flag: no light is lit.
 */
public class DefaultCameraScan extends CameraScan {
    public static final String FRAME_SETTING = "camera.standin.frame";
    static final long FRAME_MS = 100;

    private final PreviewView previewView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ScheduledExecutorService camera;
    private Analyzer analyzer;
    private OnScanResultCallback callback;
    private volatile boolean analyzing = true;
    private boolean torch;
    // the picture read last, as a luminance plane; touched on the camera thread only
    private String framePath;
    private long frameModified;
    private byte[] frame;
    private int frameWidth;
    private int frameHeight;

    public DefaultCameraScan(@NonNull FragmentActivity activity, @NonNull PreviewView previewView) {
        this.previewView = previewView;
    }

    @Override
    public CameraScan setAnalyzer(Analyzer analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public synchronized void startCamera() {
        if (camera != null) {
            return;
        }
        camera = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "camera-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        camera.scheduleWithFixedDelay(this::nextFrame, 0, FRAME_MS, TimeUnit.MILLISECONDS);
    }

    @Override
    public void enableTorch(boolean torch) {
        this.torch = torch;
    }

    @Override
    public boolean isTorchEnabled() {
        return torch;
    }

    @Override
    public synchronized void release() {
        if (camera != null) {
            camera.shutdownNow();
            camera = null;
        }
    }

    private void nextFrame() {
        if (!readFrame() || !analyzing || analyzer == null) {
            return;
        }
        Result result = analyzer.analyze(frame, frameWidth, frameHeight);
        if (result == null) {
            return;
        }
        analyzing = false;
        mainHandler.post(() -> {
            if (callback == null || !callback.onScanResultCallback(result)) {
                analyzing = true;
            }
        });
    }

    /** False while the camera sees no picture. */
    private boolean readFrame() {
        String path = System.getProperty(FRAME_SETTING);
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            frame = null;
            framePath = null;
            return false;
        }
        if (path.equals(framePath) && file.lastModified() == frameModified) {
            return frame != null;
        }
        framePath = path;
        frameModified = file.lastModified();
        Bitmap picture;
        // read as a stream: decodeFile closes its descriptor in a way Robolectric cannot follow on JDK 17
        try (InputStream in = new FileInputStream(file)) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            picture = null;
        }
        if (picture == null) {
            frame = null;
            return false;
        }
        frameWidth = picture.getWidth();
        frameHeight = picture.getHeight();
        int[] pixels = new int[frameWidth * frameHeight];
        picture.getPixels(pixels, 0, frameWidth, 0, 0, frameWidth, frameHeight);
        frame = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            frame[i] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
        }
        BitmapDrawable shown = new BitmapDrawable(previewView.getResources(), picture);
        shown.setGravity(Gravity.CENTER);
        mainHandler.post(() -> previewView.setBackground(shown));
        return true;
    }
}
