/*
 * Gives typed access to every view of the activity_result_wifi layout, so callers reach them
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass a root they already have straight to bind. bind looks
 * up all twenty required children by id in a fixed order and builds an instance only when each one
 * is found. Otherwise it throws, naming the first missing id. An instance holds the root and the
 * children and never reassigns them.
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

public final class ActivityResultWifiBinding implements ViewBinding {
  /**
   * The layout root that getRoot hands out; bind casts the view it is given to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once in the constructor to the child that bind found for the
   * matching id, so it is non-null on any instance that exists.
   */
  @NonNull
  public final BoldButton btConnect;

  @NonNull
  public final BoldButton btCopy;

  @NonNull
  public final BoldButton btCopyPassword;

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
  public final CustomTextView tvEncryption;

  @NonNull
  public final CustomTextView tvEncryptionDesc;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvNameDesc;

  @NonNull
  public final CustomTextView tvPass;

  @NonNull
  public final CustomTextView tvPassDesc;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * Private so that instances only come from bind, which has already checked every argument; the
   * constructor just stores the references.
   */
  private ActivityResultWifiBinding(@NonNull ConstraintLayout rootView, @NonNull BoldButton btConnect,
      @NonNull BoldButton btCopy, @NonNull BoldButton btCopyPassword, @NonNull BoldButton btShare,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivHead, @NonNull ImageView ivHeadCard,
      @NonNull ImageView ivMain, @NonNull ImageView ivQr, @NonNull ImageView ivTitle,
      @NonNull NestedScrollView svMain, @NonNull TitleBar titleBar, @NonNull CustomTextView titleNext,
      @NonNull CustomTextView tvEncryption, @NonNull CustomTextView tvEncryptionDesc,
      @NonNull CustomTextView tvName, @NonNull CustomTextView tvNameDesc,
      @NonNull CustomTextView tvPass, @NonNull CustomTextView tvPassDesc, @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.btConnect = btConnect;
    this.btCopy = btCopy;
    this.btCopyPassword = btCopyPassword;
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
    this.tvEncryption = tvEncryption;
    this.tvEncryptionDesc = tvEncryptionDesc;
    this.tvName = tvName;
    this.tvNameDesc = tvNameDesc;
    this.tvPass = tvPass;
    this.tvPassDesc = tvPassDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attachToRoot stays false so that
    // inflate returns the layout root rather than the parent; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_result_wifi, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultWifiBinding bind(@NonNull View rootView) {
    // Holds the id being searched for; it is set before each lookup, so after a break it still
    // names the view that was not found.
    int id;
    // Leaving this labeled block skips the constructor and falls through to the error path; the
    // return inside it is the only normal exit.
    missingId: {
      id = R.id.bt_connect;
      // findChildViewById searches the root's descendants and yields null when no view has the id.
      // Lookups run in the order below, so only the first missing view is reported: if bt_connect
      // is found but bt_copy is not, the break happens with id equal to R.id.bt_copy, and later
      // ids are never checked.
      BoldButton btConnect = ViewBindings.findChildViewById(rootView, id);
      if (btConnect == null) {
        break missingId;
      }

      id = R.id.bt_copy;
      BoldButton btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.bt_copy_password;
      BoldButton btCopyPassword = ViewBindings.findChildViewById(rootView, id);
      if (btCopyPassword == null) {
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

      id = R.id.tv_encryption;
      CustomTextView tvEncryption = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryption == null) {
        break missingId;
      }

      id = R.id.tv_encryption_desc;
      CustomTextView tvEncryptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryptionDesc == null) {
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

      id = R.id.tv_pass;
      CustomTextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tv_pass_desc;
      CustomTextView tvPassDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPassDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityResultWifiBinding((ConstraintLayout) rootView, btConnect, btCopy,
          btCopyPassword, btShare, clMain, ivHead, ivHeadCard, ivMain, ivQr, ivTitle, svMain,
          titleBar, titleNext, tvEncryption, tvEncryptionDesc, tvName, tvNameDesc, tvPass, tvPassDesc,
          tvTitle);
    }
    // getResourceName returns the full package:type/entry form, so for the bt_copy example the
    // message ends in ":id/bt_copy", which points straight at the layout entry that is lacking.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block. It surfaces a layout that does not contain a view
    // this class requires, at bind time rather than on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
