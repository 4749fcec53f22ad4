/*
 * Gives typed access to the views of the activity_result_sms layout. Either inflate overload
 * inflates that layout and passes its root to bind. bind finds seventeen descendant views by
 * resource id in a fixed order, casts the root to ConstraintLayout and hands everything to the
 * private constructor. An instance exists only once every one of those views was found; the first
 * missing one stops construction with a NullPointerException that names its id. Apart from these
 * final view references the object holds no state.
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
import com.garnorio.qr.widget.BoldButton;
import com.garnorio.qr.widget.CustomTextView;
import com.garnorio.qr.widget.TitleBar;

public final class ActivityResultSmsBinding implements ViewBinding {
  /**
   * The layout's own top view as given to bind, and the value getRoot returns; clMain and the
   * other fields are views found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldButton btCopy;

  @NonNull
  public final BoldButton btSendsms;

  @NonNull
  public final BoldButton btShare;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadCard;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CustomTextView titleNext;

  @NonNull
  public final CustomTextView tvMessage;

  @NonNull
  public final CustomTextView tvMessageDesc;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvPhoneDesc;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityResultSmsBinding(@NonNull ConstraintLayout rootView, @NonNull BoldButton btCopy,
      @NonNull BoldButton btSendsms, @NonNull BoldButton btShare,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivHead, @NonNull ImageView ivHeadCard,
      @NonNull ImageView ivMain, @NonNull ImageView ivQr, @NonNull ImageView ivTitle,
      @NonNull NestedScrollView svMain, @NonNull TitleBar titleBar,
      @NonNull CustomTextView titleNext, @NonNull CustomTextView tvMessage,
      @NonNull CustomTextView tvMessageDesc, @NonNull CustomTextView tvPhone,
      @NonNull CustomTextView tvPhoneDesc, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btSendsms = btSendsms;
    this.btShare = btShare;
    this.clMain = clMain;
    this.ivHead = ivHead;
    this.ivHeadCard = ivHeadCard;
    this.ivMain = ivMain;
    this.ivQr = ivQr;
    this.ivTitle = ivTitle;
    this.svMain = svMain;
    this.titleBar = titleBar;
    this.titleNext = titleNext;
    this.tvMessage = tvMessage;
    this.tvMessageDesc = tvMessageDesc;
    this.tvPhone = tvPhone;
    this.tvPhoneDesc = tvPhoneDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout
    // attributes on the root tag are not applied and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build fitting layout params from it
    // while still returning the inflated view itself. With true it would return parent, and bind
    // would then be handed the container instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_result_sms, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultSmsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block and skips the return below, leaving id set to
    // the view that was not found.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first is reported: if
      // bt_sendsms and tv_phone are both missing, the message names bt_sendsms.
      id = R.id.bt_copy;
      BoldButton btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.bt_sendsms;
      BoldButton btSendsms = ViewBindings.findChildViewById(rootView, id);
      if (btSendsms == null) {
        break missingId;
      }

      id = R.id.bt_share;
      BoldButton btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_card;
      ImageView ivHeadCard = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadCard == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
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

      id = R.id.tv_message;
      CustomTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_desc;
      CustomTextView tvMessageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDesc == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_desc;
      CustomTextView tvPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup succeeded here, yet the cast still throws ClassCastException if the bound
      // root is not a ConstraintLayout.
      return new ActivityResultSmsBinding((ConstraintLayout) rootView, btCopy, btSendsms, btShare,
          clMain, ivHead, ivHeadCard, ivMain, ivQr, ivTitle, svMain, titleBar, titleNext, tvMessage,
          tvMessageDesc, tvPhone, tvPhoneDesc, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, so a missing bt_copy yields a
    // message ending in id/bt_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
