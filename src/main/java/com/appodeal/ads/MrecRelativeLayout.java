package com.appodeal.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.mrec.AdInfo;

/**
 * A house ad's MREC as ads.mrec.AdSlot shows it in its popup window: a plain box of the given size
 * with the ad's title and description (its creative, an image at the URL of its extra, is not fetched).
 */
public class MrecRelativeLayout extends RelativeLayout {
    public static final int COLOUR = 0xFFE65100;
    private final AdInfo info;
    private final TextView text;

    public MrecRelativeLayout(Activity activity, AdInfo info, int width, int height) {
        super(activity);
        this.info = info;
        setBackgroundColor(COLOUR);
        setLayoutParams(new LayoutParams(width, height));
        text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(text, params);
        a();
    }

    /** Shows the ad's text again, as its config now gives it. */
    public void a() {
        text.setText(info == null ? "" : info.title + "\n" + info.description);
    }

    public String getImage_url() {
        return info == null ? null : info.extra;
    }
}
