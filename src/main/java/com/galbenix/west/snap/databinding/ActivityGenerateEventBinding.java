/*
 * Binds the views of the activity_generate_event layout to typed fields. The inflate methods
 * inflate the layout, optionally attach it to a parent, and hand the root to bind. bind resolves
 * 24 child ids one after another and constructs the binding only when none is missing; otherwise
 * it throws with the resource name of the first absent view. The resulting object is just a set of
 * final references, so its fields stay non-null and fixed for its lifetime.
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
import com.garnorio.qr.widget.CustomButton;
import com.garnorio.qr.widget.CustomEditText;
import com.garnorio.qr.widget.CustomTextView;
import com.garnorio.qr.widget.TitleBar;

/**
 * Instances come only from bind, through inflate or directly, because the constructor is private.
 */
public final class ActivityGenerateEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * etLocation and etSubject are the only two CustomEditText fields here. Each sits below in the
   * alphabetical order that bind checks.
   */
  @NonNull
  public final CustomEditText etLocation;

  @NonNull
  public final CustomEditText etSubject;

  /**
   * Only two input backgrounds exist in this layout, held as two separate ImageView fields.
   */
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
  public final ImageView ivEvent;

  @NonNull
  public final ImageView ivEventIcon;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivQrIcon;

  /**
   * Typed as a ConstraintLayout despite the iv prefix, so casting it to ImageView fails at
   * runtime.
   */
  @NonNull
  public final ConstraintLayout ivSpace;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CustomTextView titleNext;

  /**
   * tvEndDate, tvEndTime, tvStartDate and tvStartTime are CustomButton fields, while tvEndDesc and
   * tvStartDesc are CustomTextView fields. Code that guesses the type from the tv prefix will pick
   * the wrong one.
   */
  @NonNull
  public final CustomButton tvEndDate;

  @NonNull
  public final CustomTextView tvEndDesc;

  @NonNull
  public final CustomButton tvEndTime;

  @NonNull
  public final CustomButton tvStartDate;

  @NonNull
  public final CustomTextView tvStartDesc;

  @NonNull
  public final CustomButton tvStartTime;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * Stores the 25 arguments unchecked; bind has already ensured that none of them is null.
   */
  private ActivityGenerateEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clMain,
      @NonNull CustomEditText etLocation, @NonNull CustomEditText etSubject,
      @NonNull ImageView inputBg1, @NonNull ImageView inputBg2, @NonNull ImageView ivDot1,
      @NonNull ImageView ivDot2, @NonNull ImageView ivDot3, @NonNull ImageView ivEvent,
      @NonNull ImageView ivEventIcon, @NonNull ImageView ivQr, @NonNull ImageView ivQrIcon,
      @NonNull ConstraintLayout ivSpace, @NonNull NestedScrollView svMain,
      @NonNull TitleBar titleBar, @NonNull CustomTextView titleNext,
      @NonNull CustomButton tvEndDate, @NonNull CustomTextView tvEndDesc,
      @NonNull CustomButton tvEndTime, @NonNull CustomButton tvStartDate,
      @NonNull CustomTextView tvStartDesc, @NonNull CustomButton tvStartTime,
      @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.clMain = clMain;
    this.etLocation = etLocation;
    this.etSubject = etSubject;
    this.inputBg1 = inputBg1;
    this.inputBg2 = inputBg2;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.ivEvent = ivEvent;
    this.ivEventIcon = ivEventIcon;
    this.ivQr = ivQr;
    this.ivQrIcon = ivQrIcon;
    this.ivSpace = ivSpace;
    this.svMain = svMain;
    this.titleBar = titleBar;
    this.titleNext = titleNext;
    this.tvEndDate = tvEndDate;
    this.tvEndDesc = tvEndDesc;
    this.tvEndTime = tvEndTime;
    this.tvStartDate = tvStartDate;
    this.tvStartDesc = tvStartDesc;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is whatever view was passed to bind. Its parent, if any, depends on the inflate
    // variant used.
    return rootView;
  }

  @NonNull
  public static ActivityGenerateEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the inflated view gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that this returns the layout's own top view. Passing true
    // would make the call return the parent instead.
    View root = inflater.inflate(R.layout.activity_generate_event, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateEventBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so a break leaves it holding the first id not found. The order
    // is alphabetical by id; with tv_end_date and tv_title both missing, the message names
    // tv_end_date.
    missingId: {
      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.et_location;
      CustomEditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.et_subject;
      CustomEditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.input_bg1;
      ImageView inputBg1 = ViewBindings.findChildViewById(rootView, id);
      if (inputBg1 == null) {
        break missingId;
      }

      id = R.id.input_bg2;
      ImageView inputBg2 = ViewBindings.findChildViewById(rootView, id);
      if (inputBg2 == null) {
        break missingId;
      }

      id = R.id.iv_dot1;
      ImageView ivDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.iv_dot2;
      ImageView ivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.iv_dot3;
      ImageView ivDot3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot3 == null) {
        break missingId;
      }

      id = R.id.iv_event;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.iv_event_icon;
      ImageView ivEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventIcon == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_qr_icon;
      ImageView ivQrIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQrIcon == null) {
        break missingId;
      }

      id = R.id.iv_space;
      ConstraintLayout ivSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSpace == null) {
        break missingId;
      }

      id = R.id.sv_main;
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_next;
      CustomTextView titleNext = ViewBindings.findChildViewById(rootView, id);
      if (titleNext == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      // findChildViewById returns its generic type unchecked, so if a view with this id exists but
      // is not a CustomButton, a ClassCastException is thrown here instead of the missing-view
      // error.
      CustomButton tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_desc;
      CustomTextView tvEndDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDesc == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      CustomButton tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      CustomButton tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_desc;
      CustomTextView tvStartDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDesc == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      CustomButton tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. The root cast throws a ClassCastException when
      // the given root is not a ConstraintLayout.
      return new ActivityGenerateEventBinding((ConstraintLayout) rootView, clHead, clMain,
          etLocation, etSubject, inputBg1, inputBg2, ivDot1, ivDot2, ivDot3, ivEvent, ivEventIcon,
          ivQr, ivQrIcon, ivSpace, svMain, titleBar, titleNext, tvEndDate, tvEndDesc, tvEndTime,
          tvStartDate, tvStartDesc, tvStartTime, tvTitle);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
