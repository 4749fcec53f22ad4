/*
 * Holds typed references to the views of the activity_result_contact layout, so callers reach its
 * buttons, images and text views without doing their own lookups. Callers start with inflate,
 * which inflates the layout and passes the root to bind, or they call bind directly on a root that
 * is already inflated. bind searches under the root for each required id in a fixed order. Only
 * when all of them are found does it call the private constructor, which stores them in final
 * fields; the first id not found ends the search with a NullPointerException naming it. getRoot
 * returns the same root that bind received, cast to ConstraintLayout.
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

/**
 * Instances exist only through bind, so every public field below refers to a view found under the
 * same root, and none of them is null.
 */
public final class ActivityResultContactBinding implements ViewBinding {
  /**
   * The view passed to bind. Because bind casts it, the layout's top element must be a
   * ConstraintLayout; otherwise bind fails with ClassCastException, but only after every lookup
   * has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldButton btAddContract;

  @NonNull
  public final BoldButton btCall;

  @NonNull
  public final BoldButton btCopy;

  @NonNull
  public final BoldButton btShare;

  /**
   * Found by searching the children of rootView and their descendants, never rootView itself, so
   * this is a separate ConstraintLayout nested inside the root.
   */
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
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvAddressDesc;

  @NonNull
  public final CustomTextView tvCompnay;

  @NonNull
  public final CustomTextView tvCompnayDesc;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvNameDesc;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvPhoneDesc;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * Private, so only bind can build an instance, and only after every null check has passed; the
   * arguments follow the order of the fields.
   */
  private ActivityResultContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldButton btAddContract, @NonNull BoldButton btCall, @NonNull BoldButton btCopy,
      @NonNull BoldButton btShare, @NonNull ConstraintLayout clMain, @NonNull ImageView ivHead,
      @NonNull ImageView ivHeadCard, @NonNull ImageView ivMain, @NonNull ImageView ivQr,
      @NonNull ImageView ivTitle, @NonNull NestedScrollView svMain, @NonNull TitleBar titleBar,
      @NonNull CustomTextView titleNext, @NonNull CustomTextView tvAddress,
      @NonNull CustomTextView tvAddressDesc, @NonNull CustomTextView tvCompnay,
      @NonNull CustomTextView tvCompnayDesc, @NonNull CustomTextView tvName,
      @NonNull CustomTextView tvNameDesc, @NonNull CustomTextView tvPhone,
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
    this.tvAddress = tvAddress;
    this.tvAddressDesc = tvAddressDesc;
    this.tvCompnay = tvCompnay;
    this.tvCompnayDesc = tvCompnayDesc;
    this.tvName = tvName;
    this.tvNameDesc = tvNameDesc;
    this.tvPhone = tvPhone;
    this.tvPhoneDesc = tvPhoneDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root comes back detached and the caller
   * decides where it goes.
   */
  @NonNull
  public static ActivityResultContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because parent.addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityResultContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent is, because with true LayoutInflater returns the parent
    // rather than the inflated layout, and bind needs the layout's own root; the parent, when
    // given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_result_contact, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same tree as letting the inflater attach, while root
      // still points at the layout itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultContactBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in this order, so when several views are missing only the first one here is
    // reported; for example, with both bt_call and tv_name absent, the block is left with id still
    // set to R.id.bt_call.
    missingId: {
      id = R.id.bt_add_contract;
      // findChildViewById yields null when no descendant has this id; the result is cast to the
      // target type on assignment, so a view of another type under this id fails here with
      // ClassCastException rather than null.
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

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_desc;
      CustomTextView tvAddressDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDesc == null) {
        break missingId;
      }

      id = R.id.tv_compnay;
      CustomTextView tvCompnay = ViewBindings.findChildViewById(rootView, id);
      if (tvCompnay == null) {
        break missingId;
      }

      id = R.id.tv_compnay_desc;
      CustomTextView tvCompnayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCompnayDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_desc;
      CustomTextView tvNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDesc == null) {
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

      // Reached only when all twenty-two lookups have succeeded; the cast of rootView is the one
      // check that happens after them.
      return new ActivityResultContactBinding((ConstraintLayout) rootView, btAddContract, btCall,
          btCopy, btShare, clMain, ivHead, ivHeadCard, ivMain, ivQr, ivTitle, svMain, titleBar,
          titleNext, tvAddress, tvAddressDesc, tvCompnay, tvCompnayDesc, tvName, tvNameDesc,
          tvPhone, tvPhoneDesc, tvTitle);
    }
    // getResourceName turns the saved id into its full name, such as <package>:id/bt_call, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and both inflate
    // methods, and no partly filled binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
