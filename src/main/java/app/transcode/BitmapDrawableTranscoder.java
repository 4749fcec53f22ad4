package app.transcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import h6.z_2;

import u6.l_2;

import w5.i_2;

import z5.v_2;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {

    private final Resources resources;

    @Deprecated
    public BitmapDrawableTranscoder(@NonNull Resources resources, a6.e_2 bitmapPool) {
        this(resources);
    }

    public BitmapDrawableTranscoder(@NonNull Context context) {
        this(context.getResources());
    }

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = l_2.e(resources);
    }

    @Nullable
    @Override
    public v_2<BitmapDrawable> transcode(@NonNull v_2<Bitmap> resource, @NonNull i_2 options) {
        return z_2.e(resources, resource);
    }
}
