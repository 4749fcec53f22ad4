/*
 * Gives typed access to the views of the activity_result_mail layout that show a scanned mail
 * result: recipient, subject and message labels, four action buttons, header images and a title
 * bar. Calls run one way: the one-argument inflate delegates to the three-argument inflate, which
 * inflates the layout and passes its root to bind, and bind is the only caller of the private
 * constructor. Each reference is final and set once there, so a binding never changes after
 * creation and holds no null view.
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

public final class ActivityResultMailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, reachable only through getRoot; bind casts it to
   * ConstraintLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field matches one id looked up in bind, so renaming or removing an id in the
   * layout means changing the field, the constructor parameter and the lookup together.
   */
  @NonNull
  public final BoldButton btAddContract;

  @NonNull
  public final BoldButton btCopy;

  @NonNull
  public final BoldButton btSendmail;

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
  public final CustomTextView tvSubject;

  @NonNull
  public final CustomTextView tvSubjectDesc;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final CustomTextView tvTo;

  @NonNull
  public final CustomTextView tvToDesc;

  /**
   * Private, so instances exist only after every lookup in bind has succeeded; since many
   * parameters share a type, swapping two such as btCopy and btShare would still compile but wire
   * the wrong button.
   */
  private ActivityResultMailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldButton btAddContract, @NonNull BoldButton btCopy,
      @NonNull BoldButton btSendmail, @NonNull BoldButton btShare,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivHead, @NonNull ImageView ivHeadCard,
      @NonNull ImageView ivMain, @NonNull ImageView ivQr, @NonNull ImageView ivTitle,
      @NonNull NestedScrollView svMain, @NonNull TitleBar titleBar,
      @NonNull CustomTextView titleNext, @NonNull CustomTextView tvMessage,
      @NonNull CustomTextView tvMessageDesc, @NonNull CustomTextView tvSubject,
      @NonNull CustomTextView tvSubjectDesc, @NonNull BoldTextView tvTitle,
      @NonNull CustomTextView tvTo, @NonNull CustomTextView tvToDesc) {
    this.rootView = rootView;
    this.btAddContract = btAddContract;
    this.btCopy = btCopy;
    this.btSendmail = btSendmail;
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
    this.tvSubject = tvSubject;
    this.tvSubjectDesc = tvSubjectDesc;
    this.tvTitle = tvTitle;
    this.tvTo = tvTo;
    this.tvToDesc = tvToDesc;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers get its methods without a cast
   * while still meeting the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityResultMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because true leads straight to
   * parent.addView.
   */
  @NonNull
  public static ActivityResultMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than the
    // parent, which is the view bind needs; a non-null parent still supplies that root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_result_mail, parent, false);
    if (attachToParent) {
      // Attaching only after inflation keeps root pointing at the layout's top view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultMailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, so the return at its
    // end is the only way to leave without an exception.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if bt_add_contract is found but
      // bt_copy is not, id holds R.id.bt_copy at the break, and no later id is checked.
      id = R.id.bt_add_contract;
      BoldButton btAddContract = ViewBindings.findChildViewById(rootView, id);
      if (btAddContract == null) {
        break missingId;
      }

      id = R.id.bt_copy;
      BoldButton btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.bt_sendmail;
      BoldButton btSendmail = ViewBindings.findChildViewById(rootView, id);
      if (btSendmail == null) {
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

      id = R.id.tv_subject;
      CustomTextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_subject_desc;
      CustomTextView tvSubjectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to;
      CustomTextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_to_desc;
      CustomTextView tvToDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvToDesc == null) {
        break missingId;
      }

      // Reached only after all 20 lookups return non-null.
      return new ActivityResultMailBinding((ConstraintLayout) rootView, btAddContract, btCopy,
          btSendmail, btShare, clMain, ivHead, ivHeadCard, ivMain, ivQr, ivTitle, svMain, titleBar,
          titleNext, tvMessage, tvMessageDesc, tvSubject, tvSubjectDesc, tvTitle, tvTo, tvToDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as one ending in
    // id/bt_copy, so the message names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
