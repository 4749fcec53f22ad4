package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.galbenix.west.snap.R;
import com.appodeal.ads.MrecLinearLayout;

import ads.mrec.AdInfo;
import game.GameCenter;

public class AdDialog extends Dialog {

    private final MrecLinearLayout layout;
    private MrecLinearLayout.b_2 listener = null;
    MrecLinearLayout.b_2 callback = new MrecLinearLayout.b_2() {
        @Override
        public void a() {
            if (listener != null) listener.a();
        }

        @Override
        public void c() {
            if (listener != null) listener.c();
        }

        @Override
        public void d() {
            if (listener != null) listener.d();
        }
    };

    public AdDialog(@NonNull Context context, AdInfo adsData) {
        this(context, R.style.DefaultThemeLightDialog, adsData);
    }

    public void clearCallback() {
        callback = null;
    }

    public void load() {
        if (layout != null) layout.k();
    }

    public void onShown() {
        if (layout != null) layout.c();
    }

    public void onHidden() {
        if (layout != null) layout.f();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (layout != null) layout.h();
        GameCenter.getInstance().setDialogVisible(false);
    }

    public void destroyAd() {
        if (layout != null) layout.h();
    }

    public void setListener(MrecLinearLayout.b_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (layout != null) setContentView(layout);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = -1;
        lp.width = -1;
        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();

        if (layout != null) layout.c();
        GameCenter.getInstance().setDialogVisible(true);
    }

    public AdDialog(@NonNull Context context, int themeResId, AdInfo adsData) {
        super(context, themeResId);

        layout = new MrecLinearLayout(context, adsData);
        layout.setH5Listener(callback);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
