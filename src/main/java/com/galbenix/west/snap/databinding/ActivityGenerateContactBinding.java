/*
 * Binds the views of the activity_generate_contact layout to typed fields so that callers can
 * reach them without doing their own lookups. Callers either inflate the layout through one of the
 * inflate methods, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up every required child by id in a fixed order and builds the object only after all
 * of them are found, so each public field is non-null for the whole life of the binding. A missing
 * view stops construction with a NullPointerException that names that view's resource entry.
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
 * Holds one final reference per child view plus the root. All of them are set once in the
 * constructor and never change, so pointing at another view tree needs a fresh inflate or bind.
 */
public final class ActivityGenerateContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * etAddress through etPhone are the seven CustomEditText fields of this layout. They follow the
   * alphabetical order of their ids, which is also the order in which bind checks them.
   */
  @NonNull
  public final CustomEditText etAddress;

  @NonNull
  public final CustomEditText etCompany;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomEditText etJobtitle;

  @NonNull
  public final CustomEditText etMemo;

  @NonNull
  public final CustomEditText etName;

  @NonNull
  public final CustomEditText etPhone;

  /**
   * inputBg1 to inputBg7 are seven separate ImageView lookups, and the binding keeps no array of
   * them, so code that treats them as a group must name each field.
   */
  @NonNull
  public final ImageView inputBg1;

  @NonNull
  public final ImageView inputBg2;

  @NonNull
  public final ImageView inputBg3;

  @NonNull
  public final ImageView inputBg4;

  @NonNull
  public final ImageView inputBg5;

  @NonNull
  public final ImageView inputBg6;

  @NonNull
  public final ImageView inputBg7;

  @NonNull
  public final ImageView ivContact;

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

  /**
   * ivSpace is typed as a ConstraintLayout, not an ImageView, which matches the type bind looks it
   * up as. Code that goes by the iv prefix and casts it to ImageView fails at runtime.
   */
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

  /**
   * Private so that bind is the only way to build an instance. It stores its arguments without
   * checks and relies on bind having rejected every null before the call.
   */
  private ActivityGenerateContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clMain,
      @NonNull CustomEditText etAddress, @NonNull CustomEditText etCompany,
      @NonNull CustomEditText etEmail, @NonNull CustomEditText etJobtitle,
      @NonNull CustomEditText etMemo, @NonNull CustomEditText etName,
      @NonNull CustomEditText etPhone, @NonNull ImageView inputBg1, @NonNull ImageView inputBg2,
      @NonNull ImageView inputBg3, @NonNull ImageView inputBg4, @NonNull ImageView inputBg5,
      @NonNull ImageView inputBg6, @NonNull ImageView inputBg7, @NonNull ImageView ivContact,
      @NonNull ImageView ivDot1, @NonNull ImageView ivDot2, @NonNull ImageView ivDot3,
      @NonNull ImageView ivQr, @NonNull ImageView ivQrIcon, @NonNull ConstraintLayout ivSpace,
      @NonNull ImageView ivTextIcon, @NonNull NestedScrollView svMain, @NonNull TitleBar titleBar,
      @NonNull CustomTextView titleNext, @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.clMain = clMain;
    this.etAddress = etAddress;
    this.etCompany = etCompany;
    this.etEmail = etEmail;
    this.etJobtitle = etJobtitle;
    this.etMemo = etMemo;
    this.etName = etName;
    this.etPhone = etPhone;
    this.inputBg1 = inputBg1;
    this.inputBg2 = inputBg2;
    this.inputBg3 = inputBg3;
    this.inputBg4 = inputBg4;
    this.inputBg5 = inputBg5;
    this.inputBg6 = inputBg6;
    this.inputBg7 = inputBg7;
    this.ivContact = ivContact;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.ivQr = ivQr;
    this.ivQrIcon = ivQrIcon;
    this.ivSpace = ivSpace;
    this.ivTextIcon = ivTextIcon;
    this.svMain = svMain;
    this.titleBar = titleBar;
    this.titleNext = titleNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view passed to bind or the view that inflate created. After inflate(inflater) it
    // has no parent, so the caller must still attach it, for example through setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityGenerateContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated without any parent's layout params
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the parent only
    // supplies layout params. Attaching is done by hand below because an attaching inflate would
    // return the parent rather than the layout's own top view, and bind needs the latter.
    View root = inflater.inflate(R.layout.activity_generate_contact, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null this line throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateContactBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup writes id before searching, so when a break leaves this block, id still holds
    // the id that was not found. The checks follow the alphabetical order of the ids: if both
    // et_email and tv_title were missing, only et_email would be reported.
    missingId: {
      id = R.id.cl_head;
      // findChildViewById searches the descendants of rootView, so an id carried only by the root
      // itself is not matched here.
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.et_address;
      CustomEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_company;
      CustomEditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_email;
      CustomEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_jobtitle;
      CustomEditText etJobtitle = ViewBindings.findChildViewById(rootView, id);
      if (etJobtitle == null) {
        break missingId;
      }

      id = R.id.et_memo;
      CustomEditText etMemo = ViewBindings.findChildViewById(rootView, id);
      if (etMemo == null) {
        break missingId;
      }

      id = R.id.et_name;
      CustomEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      CustomEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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

      id = R.id.input_bg3;
      ImageView inputBg3 = ViewBindings.findChildViewById(rootView, id);
      if (inputBg3 == null) {
        break missingId;
      }

      id = R.id.input_bg4;
      ImageView inputBg4 = ViewBindings.findChildViewById(rootView, id);
      if (inputBg4 == null) {
        break missingId;
      }

      id = R.id.input_bg5;
      ImageView inputBg5 = ViewBindings.findChildViewById(rootView, id);
      if (inputBg5 == null) {
        break missingId;
      }

      id = R.id.input_bg6;
      ImageView inputBg6 = ViewBindings.findChildViewById(rootView, id);
      if (inputBg6 == null) {
        break missingId;
      }

      id = R.id.input_bg7;
      ImageView inputBg7 = ViewBindings.findChildViewById(rootView, id);
      if (inputBg7 == null) {
        break missingId;
      }

      id = R.id.iv_contact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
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

      id = R.id.iv_text_icon;
      ImageView ivTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTextIcon == null) {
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

      id = R.id.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast throws a ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new ActivityGenerateContactBinding((ConstraintLayout) rootView, clHead, clMain,
          etAddress, etCompany, etEmail, etJobtitle, etMemo, etName, etPhone, inputBg1, inputBg2,
          inputBg3, inputBg4, inputBg5, inputBg6, inputBg7, ivContact, ivDot1, ivDot2, ivDot3, ivQr,
          ivQrIcon, ivSpace, ivTextIcon, svMain, titleBar, titleNext, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view by its layout id rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
