/*
 * Holds typed references to the views of the activity_generate_wifi layout, so callers skip
 * repeated id lookups and casts. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up twenty-three child views by id in a fixed order. If any is absent it throws an exception
 * naming the first missing id; otherwise it hands every view to the private constructor. After
 * that, getRoot and the public fields only return stored views, and nothing is looked up again.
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
 * The constructor is private and bind is its only caller, so every instance has passed bind's
 * checks and all of its fields are non-null.
 */
public final class ActivityGenerateWifiBinding implements ViewBinding {
  /**
   * The layout root itself, exposed through getRoot; bind casts it to ConstraintLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CustomButton encry1;

  @NonNull
  public final CustomButton encry2;

  @NonNull
  public final CustomButton encry3;

  @NonNull
  public final CustomEditText etWifiname;

  @NonNull
  public final CustomEditText etWifipass;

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
  public final ConstraintLayout ivSpace;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ImageView ivWifiIcon;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final ConstraintLayout swEncryption;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CustomTextView titleNext;

  @NonNull
  public final CustomTextView tvEncryptionDesc;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * Only stores references; every null check already happened in bind before this runs.
   */
  private ActivityGenerateWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clMain,
      @NonNull CustomButton encry1, @NonNull CustomButton encry2, @NonNull CustomButton encry3,
      @NonNull CustomEditText etWifiname, @NonNull CustomEditText etWifipass,
      @NonNull ImageView inputBg1, @NonNull ImageView inputBg2, @NonNull ImageView ivDot1,
      @NonNull ImageView ivDot2, @NonNull ImageView ivDot3, @NonNull ImageView ivQr,
      @NonNull ImageView ivQrIcon, @NonNull ConstraintLayout ivSpace, @NonNull ImageView ivWifi,
      @NonNull ImageView ivWifiIcon, @NonNull NestedScrollView svMain,
      @NonNull ConstraintLayout swEncryption, @NonNull TitleBar titleBar,
      @NonNull CustomTextView titleNext, @NonNull CustomTextView tvEncryptionDesc,
      @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.clMain = clMain;
    this.encry1 = encry1;
    this.encry2 = encry2;
    this.encry3 = encry3;
    this.etWifiname = etWifiname;
    this.etWifipass = etWifipass;
    this.inputBg1 = inputBg1;
    this.inputBg2 = inputBg2;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.ivQr = ivQr;
    this.ivQrIcon = ivQrIcon;
    this.ivSpace = ivSpace;
    this.ivWifi = ivWifi;
    this.ivWifiIcon = ivWifiIcon;
    this.svMain = svMain;
    this.swEncryption = swEncryption;
    this.titleBar = titleBar;
    this.titleNext = titleNext;
    this.tvEncryptionDesc = tvEncryptionDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static ActivityGenerateWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from its
    // layout_* attributes. Attaching is done separately below because inflate with attachToRoot
    // true would return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_generate_wifi, parent, false);
    // parent is dereferenced only in this branch, so it may be null only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws even though the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateWifiBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // Each lookup sets id before searching, so on a break id holds exactly the failing view's id;
    // a view added to this chain must keep that assign-then-check order or the error would name
    // the previous view.
    missingId: {
      id = R.id.cl_head;
      // findChildViewById searches below rootView rather than rootView itself, and yields null
      // instead of throwing when the id is absent.
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // The three buttons are checked as 1, 2, 3: if encry_1 and encry_2 exist but encry_3 does
      // not, the error names encry_3 and no binding is built.
      id = R.id.encry_1;
      CustomButton encry1 = ViewBindings.findChildViewById(rootView, id);
      if (encry1 == null) {
        break missingId;
      }

      id = R.id.encry_2;
      CustomButton encry2 = ViewBindings.findChildViewById(rootView, id);
      if (encry2 == null) {
        break missingId;
      }

      id = R.id.encry_3;
      CustomButton encry3 = ViewBindings.findChildViewById(rootView, id);
      if (encry3 == null) {
        break missingId;
      }

      id = R.id.et_wifiname;
      CustomEditText etWifiname = ViewBindings.findChildViewById(rootView, id);
      if (etWifiname == null) {
        break missingId;
      }

      id = R.id.et_wifipass;
      CustomEditText etWifipass = ViewBindings.findChildViewById(rootView, id);
      if (etWifipass == null) {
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

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon;
      ImageView ivWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.sv_main;
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.sw_encryption;
      ConstraintLayout swEncryption = ViewBindings.findChildViewById(rootView, id);
      if (swEncryption == null) {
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

      id = R.id.tv_encryption_desc;
      CustomTextView tvEncryptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryptionDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ActivityGenerateWifiBinding((ConstraintLayout) rootView, clHead, clMain, encry1,
          encry2, encry3, etWifiname, etWifipass, inputBg1, inputBg2, ivDot1, ivDot2, ivDot3, ivQr,
          ivQrIcon, ivSpace, ivWifi, ivWifiIcon, svMain, swEncryption, titleBar, titleNext,
          tvEncryptionDesc, tvTitle);
    }
    // Turns the numeric id into its package:type/entry name, so a missing tv_title is reported
    // with a name ending in id/tv_title rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, not later when a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
