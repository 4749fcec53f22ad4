/*
 * Gives typed access to the views of the activity_result_phone layout, which shows a scanned phone
 * result: number labels, buttons to add a contact, call, copy and share, plus header images and a
 * title bar. Inflation runs from either inflate overload into bind, which looks up each view in a
 * fixed order and either builds the binding through the private constructor or throws for the
 * first id not found. Every field is final and non-null, and the root must be a ConstraintLayout
 * for bind to succeed.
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
import com.garnorio.qr.widget.BoldTextView;
import com.garnorio.qr.widget.CustomTextView;
import com.garnorio.qr.widget.TitleBar;

public final class ActivityResultPhoneBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the incoming view to ConstraintLayout before
   * storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field corresponds to exactly one lookup in bind, so the layout, this field list,
   * the constructor and bind change together.
   */
  @NonNull
  public final BoldButton btAddContract;

  @NonNull
  public final BoldButton btCall;

  @NonNull
  public final BoldButton btCopy;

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
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvPhoneDesc;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * Private so no binding can exist with a view unset; the argument order must match the call in
   * bind, since several parameters share the same type.
   */
  private ActivityResultPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldButton btAddContract, @NonNull BoldButton btCall,
      @NonNull BoldButton btCopy, @NonNull BoldButton btShare,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivHead, @NonNull ImageView ivHeadCard,
      @NonNull ImageView ivMain, @NonNull ImageView ivQr, @NonNull ImageView ivTitle,
      @NonNull NestedScrollView svMain, @NonNull TitleBar titleBar,
      @NonNull CustomTextView titleNext, @NonNull CustomTextView tvPhone,
      @NonNull CustomTextView tvPhoneDesc, @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.btAddContract = btAddContract;
    this.btCall = btCall;
    this.btCopy = btCopy;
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
    this.tvPhone = tvPhone;
    this.tvPhoneDesc = tvPhoneDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrowed return type lets callers use the root as a ConstraintLayout directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving the caller to place the returned root.
   */
  @NonNull
  public static ActivityResultPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned is the layout root because attachToRoot is false; attaching, when asked,
    // happens afterwards by hand so this reference stays correct.
    View root = inflater.inflate(R.layout.activity_result_phone, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, provided it contains all 16 ids and has a
   * ConstraintLayout root.
   */
  @NonNull
  public static ActivityResultPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and falls through to the throw, using whichever
    // id was assigned last.
    missingId: {
      // Order decides what is reported: with bt_add_contract and bt_call present but bt_copy
      // missing, the search stops at bt_copy and never checks bt_share or later ids.
      id = R.id.bt_add_contract;
      BoldButton btAddContract = ViewBindings.findChildViewById(rootView, id);
      if (btAddContract == null) {
        break missingId;
      }

      id = R.id.bt_call;
      BoldButton btCall = ViewBindings.findChildViewById(rootView, id);
      if (btCall == null) {
        break missingId;
      }

      id = R.id.bt_copy;
      BoldButton btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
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
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 16 lookups have found their views.
      return new ActivityResultPhoneBinding((ConstraintLayout) rootView, btAddContract, btCall,
          btCopy, btShare, clMain, ivHead, ivHeadCard, ivMain, ivQr, ivTitle, svMain, titleBar,
          titleNext, tvPhone, tvPhoneDesc, tvTitle);
    }
    // Converts the failing id to its resource name, such as one ending in id/tv_phone, so the
    // exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
