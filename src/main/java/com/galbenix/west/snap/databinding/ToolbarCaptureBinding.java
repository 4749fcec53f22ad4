/*
 * Binds the toolbar_capture layout, whose root is itself the Toolbar. No child views are looked
 * up, so the binding exposes one Toolbar instance through both getRoot and the toolbar field.
 */
package com.galbenix.west.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galbenix.west.snap.R;

import java.util.Objects;

public final class ToolbarCaptureBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarCaptureBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCaptureBinding bind(@NonNull View rootView) {
    // There is no missing-view path here; a null root fails immediately with NullPointerException
    // carrying the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // Any root type other than Toolbar throws ClassCastException; both fields receive this one
    // instance.
    Toolbar toolbar = (Toolbar) rootView;

    return new ToolbarCaptureBinding((Toolbar) rootView, toolbar);
  }
}
