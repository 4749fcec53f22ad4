/*
 * Binds the my_capture_activity layout: a ConstraintLayout root and nine required children,
 * including a PreviewView and a MyFinderView. bind looks them up in declaration order from
 * cl_title to viewfinderView and returns the binding only if every one is found; otherwise it
 * throws with the id of the first miss. Both inflate overloads go through bind, so a layout that
 * lacks any of these children fails at inflate time.
 */
package com.galbenix.west.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbenix.west.snap.R;
import com.garnorio.qr.widget.CustomTextView;
import com.garnorio.qr.widget.MyFinderView;

public final class MyCaptureActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final CustomTextView cvtDesc;

  @NonNull
  public final CustomTextView cvtTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFinder;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final MyFinderView viewfinderView;

  private MyCaptureActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull CustomTextView cvtDesc,
      @NonNull CustomTextView cvtTitle, @NonNull ImageView ivClose, @NonNull ImageView ivFinder,
      @NonNull ImageView ivFlashlight, @NonNull ImageView ivLight,
      @NonNull PreviewView previewView, @NonNull MyFinderView viewfinderView) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.cvtDesc = cvtDesc;
    this.cvtTitle = cvtTitle;
    this.ivClose = ivClose;
    this.ivFinder = ivFinder;
    this.ivFlashlight = ivFlashlight;
    this.ivLight = ivLight;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCaptureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached, without layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCaptureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added to parent by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.my_capture_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCaptureActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Every lookup writes its id first. A null result breaks out of this block with id pointing at
    // that view, and the later lookups are skipped. For example, if only iv_light is absent, the
    // six earlier checks pass and the message names iv_light.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, R.id.cl_title);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cvt_desc;
      CustomTextView cvtDesc = ViewBindings.findChildViewById(rootView, R.id.cvt_desc);
      if (cvtDesc == null) {
        break missingId;
      }

      id = R.id.cvt_title;
      CustomTextView cvtTitle = ViewBindings.findChildViewById(rootView, R.id.cvt_title);
      if (cvtTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_finder;
      ImageView ivFinder = ViewBindings.findChildViewById(rootView, R.id.iv_finder);
      if (ivFinder == null) {
        break missingId;
      }

      id = R.id.iv_flashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, R.id.iv_flashlight);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, R.id.iv_light);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.previewView;
      // Like the others, this is found among the root's descendants. A root that is not a
      // ViewGroup yields null at the very first lookup, so cl_title is the id reported.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, R.id.previewView);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      MyFinderView viewfinderView = ViewBindings.findChildViewById(rootView, R.id.viewfinderView);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups succeed. A root of another ViewGroup
      // type that has every child therefore throws ClassCastException rather than the missing-view
      // error.
      return new MyCaptureActivityBinding((ConstraintLayout) rootView, clTitle, cvtDesc, cvtTitle,
          ivClose, ivFinder, ivFlashlight, ivLight, previewView, viewfinderView);
    }
    // Converts the stored numeric id to its package:id/name form for the NullPointerException
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
