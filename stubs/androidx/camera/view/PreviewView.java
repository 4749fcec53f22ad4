package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for CameraX's PreviewView (androidx.camera:camera-view, not served): a plain view in the
 * layout. The stand-in camera of com.king.zxing.DefaultCameraScan shows the picture it reads as its
 * background.
 */
public class PreviewView extends View {
    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
