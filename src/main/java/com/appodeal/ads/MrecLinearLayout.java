package com.appodeal.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.mrec.AdInfo;

/**
 * A house ad as app.dialogs.AdDialog shows it: over a dim screen, a plain box with the ad's title
 * and description, which is the ad's click, and a Close control under it. k loads the ad (and tells
 * that it shows), c brings it back on screen, f takes it off, h ends it.
 */
public class MrecLinearLayout extends LinearLayout {

    /** The ad's events: a shown, c clicked, d closed. */
    public interface b_2 {
        void a();

        void c();

        void d();
    }

    private final AdInfo info;
    private final TextView ad;
    private b_2 listener;

    public MrecLinearLayout(Context context, AdInfo info) {
        super(context);
        this.info = info;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x99000000);
        float density = context.getResources().getDisplayMetrics().density;
        ad = new TextView(context);
        ad.setBackgroundColor(MrecRelativeLayout.COLOUR);
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.c();
            }
        });
        addView(ad, new LayoutParams((int) (300 * density), (int) (250 * density)));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.d();
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setH5Listener(b_2 listener) {
        this.listener = listener;
    }

    public void k() {
        ad.setText(info == null ? "" : info.title + "\n" + info.description);
        setVisibility(VISIBLE);
        if (listener != null) listener.a();
    }

    public void c() {
        setVisibility(VISIBLE);
    }

    public void f() {
        setVisibility(INVISIBLE);
    }

    public void h() {
        ad.setText("");
        listener = null;
    }
}
