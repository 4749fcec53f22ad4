/*
 * Binds the views of the activity_generate_swb layout to typed final fields, so callers reach them
 * without repeated id lookups. Both inflate methods build the layout and hand its root to bind.
 * bind looks up each required child in a fixed order and stops at the first one that is absent,
 * throwing an exception that names its id. When every lookup succeeds, bind passes the views to
 * the private constructor, and getRoot later returns the top view of that same tree.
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
 * Instances come only from bind, since the constructor is private, and each one refers to the
 * views of exactly one inflated tree, so inflating again yields a separate set of views.
 */
public final class ActivityGenerateSwbBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot; bind casts the view it is given to
   * this type, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CustomEditText et1;

  @NonNull
  public final CustomEditText et2;

  @NonNull
  public final ImageView inputBg1;

  @NonNull
  public final ImageView inputBg2;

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
  public final ImageView ivSms;

  @NonNull
  public final ConstraintLayout ivSpace;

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
   * Receives views that bind has already checked against null, in field order, so when called from
   * bind no field ends up null.
   */
  private ActivityGenerateSwbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clMain,
      @NonNull CustomEditText et1, @NonNull CustomEditText et2, @NonNull ImageView inputBg1,
      @NonNull ImageView inputBg2, @NonNull ImageView ivDot1, @NonNull ImageView ivDot2,
      @NonNull ImageView ivDot3, @NonNull ImageView ivQr, @NonNull ImageView ivQrIcon,
      @NonNull ImageView ivSms, @NonNull ConstraintLayout ivSpace, @NonNull ImageView ivTextIcon,
      @NonNull NestedScrollView svMain, @NonNull TitleBar titleBar,
      @NonNull CustomTextView titleNext, @NonNull BoldTextView tvTitle,
      @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.clMain = clMain;
    this.et1 = et1;
    this.et2 = et2;
    this.inputBg1 = inputBg1;
    this.inputBg2 = inputBg2;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.ivQr = ivQr;
    this.ivQrIcon = ivQrIcon;
    this.ivSms = ivSms;
    this.ivSpace = ivSpace;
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
  public static ActivityGenerateSwbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateSwbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still gets parent so the root's layout
    // attributes are resolved against it; attaching, if wanted, is done on the following lines
    // instead.
    View root = inflater.inflate(R.layout.activity_generate_swb, parent, false);
    // Passing true with a null parent fails with NullPointerException at addView, so a caller
    // asking to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateSwbBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw with id still holding the id that was not found. For example, if cl_head and
    // cl_main resolve but et_1 does not, id equals R.id.et_1 and the lookups after it never run.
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

      id = R.id.et_1;
      CustomEditText et1 = ViewBindings.findChildViewById(rootView, R.id.et_1);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et_2;
      CustomEditText et2 = ViewBindings.findChildViewById(rootView, R.id.et_2);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.input_bg1;
      ImageView inputBg1 = ViewBindings.findChildViewById(rootView, R.id.input_bg1);
      if (inputBg1 == null) {
        break missingId;
      }

      id = R.id.input_bg2;
      ImageView inputBg2 = ViewBindings.findChildViewById(rootView, R.id.input_bg2);
      if (inputBg2 == null) {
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

      id = R.id.iv_sms;
      ImageView ivSms = ViewBindings.findChildViewById(rootView, R.id.iv_sms);
      if (ivSms == null) {
        break missingId;
      }

      id = R.id.iv_space;
      ConstraintLayout ivSpace = ViewBindings.findChildViewById(rootView, R.id.iv_space);
      if (ivSpace == null) {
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

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the view passed to bind is not a ConstraintLayout.
      return new ActivityGenerateSwbBinding((ConstraintLayout) rootView, clHead, clMain, et1, et2,
          inputBg1, inputBg2, ivDot1, ivDot2, ivDot3, ivQr, ivQrIcon, ivSms, ivSpace, ivTextIcon,
          svMain, titleBar, titleNext, tvTitle, tvType);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view stops binding with an exception rather than a null result, which keeps every
    // @NonNull field and the return value non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
