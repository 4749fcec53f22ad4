/*
 * Binds the views of the activity_generate_text layout to typed final fields for callers. Either
 * inflate method inflates that layout and passes its root to bind. bind resolves each required
 * child in a fixed order, halting with an exception that names the first absent id. Once every
 * child is found, it builds the instance through the private constructor, and getRoot returns the
 * same root view.
 */
package com.galbenix.west.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbenix.west.snap.R;
import com.garnorio.qr.widget.BoldTextView;
import com.garnorio.qr.widget.CustomEditText;
import com.garnorio.qr.widget.CustomTextView;
import com.garnorio.qr.widget.TitleBar;

/**
 * Only bind can construct this class, so every instance holds views that were all found under one
 * root.
 */
public final class ActivityGenerateTextBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view given to bind after casting it to ConstraintLayout, so
   * that cast decides which roots are accepted.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CustomEditText etText;

  @NonNull
  public final ImageView inputBg;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivDot2;

  @NonNull
  public final ImageView ivDot3;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivQrIcon;

  @NonNull
  public final ConstraintLayout ivSpace;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final ImageView ivTextIcon;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CustomTextView titleNext;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final CustomTextView tvType;

  /**
   * Called only from bind after all seventeen views were found, so every argument arrives non-null
   * and in field order.
   */
  private ActivityGenerateTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clMain,
      @NonNull CustomEditText etText, @NonNull ImageView inputBg, @NonNull ImageView ivDot1,
      @NonNull ImageView ivDot2, @NonNull ImageView ivDot3, @NonNull ImageView ivQr,
      @NonNull ImageView ivQrIcon, @NonNull ConstraintLayout ivSpace, @NonNull ImageView ivText,
      @NonNull ImageView ivTextIcon, @NonNull NestedScrollView svMain, @NonNull TitleBar titleBar,
      @NonNull CustomTextView titleNext, @NonNull BoldTextView tvTitle,
      @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.clMain = clMain;
    this.etText = etText;
    this.inputBg = inputBg;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.ivQr = ivQr;
    this.ivQrIcon = ivQrIcon;
    this.ivSpace = ivSpace;
    this.ivText = ivText;
    this.ivTextIcon = ivTextIcon;
    this.svMain = svMain;
    this.titleBar = titleBar;
    this.titleNext = titleNext;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent is only used to work out the root's layout
    // params; the binding attaches the root itself below when asked to.
    View root = inflater.inflate(R.layout.activity_generate_text, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each null result breaks out of this labelled block, which skips the return and leaves id at
    // the lookup that failed. If sixteen views resolve and only tv_type is absent, id equals
    // R.id.tv_type when the throw below runs.
    missingId: {
      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, R.id.cl_head);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, R.id.cl_main);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.et_text;
      CustomEditText etText = ViewBindings.findChildViewById(rootView, R.id.et_text);
      if (etText == null) {
        break missingId;
      }

      id = R.id.input_bg;
      ImageView inputBg = ViewBindings.findChildViewById(rootView, R.id.input_bg);
      if (inputBg == null) {
        break missingId;
      }

      id = R.id.iv_dot1;
      ImageView ivDot1 = ViewBindings.findChildViewById(rootView, R.id.iv_dot1);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.iv_dot2;
      ImageView ivDot2 = ViewBindings.findChildViewById(rootView, R.id.iv_dot2);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.iv_dot3;
      ImageView ivDot3 = ViewBindings.findChildViewById(rootView, R.id.iv_dot3);
      if (ivDot3 == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, R.id.iv_qr);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_qr_icon;
      ImageView ivQrIcon = ViewBindings.findChildViewById(rootView, R.id.iv_qr_icon);
      if (ivQrIcon == null) {
        break missingId;
      }

      id = R.id.iv_space;
      ConstraintLayout ivSpace = ViewBindings.findChildViewById(rootView, R.id.iv_space);
      if (ivSpace == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = ViewBindings.findChildViewById(rootView, R.id.iv_text);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.iv_text_icon;
      ImageView ivTextIcon = ViewBindings.findChildViewById(rootView, R.id.iv_text_icon);
      if (ivTextIcon == null) {
        break missingId;
      }

      id = R.id.sv_main;
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, R.id.sv_main);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_next;
      CustomTextView titleNext = ViewBindings.findChildViewById(rootView, R.id.title_next);
      if (titleNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; if the view given to bind is not a
      // ConstraintLayout, this cast throws ClassCastException.
      return new ActivityGenerateTextBinding((ConstraintLayout) rootView, clHead, clMain, etText,
          inputBg, ivDot1, ivDot2, ivDot3, ivQr, ivQrIcon, ivSpace, ivText, ivTextIcon, svMain,
          titleBar, titleNext, tvTitle, tvType);
    }
    // Converts the failing numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a partly bound object is never returned, so no field of a returned
    // binding is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
