/*
 * Binds the activity_result_event layout to typed fields: twenty-four views found under one
 * ConstraintLayout root. Either inflate overload inflates the layout without letting the inflater
 * attach it, attaches it to the parent only when asked, then hands the root to bind. bind resolves
 * each id in a fixed order and builds the binding only if none is missing. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent id. The finished binding
 * keeps the views in final fields and exposes the root through getRoot.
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
 * Every instance comes from bind, so each public field is a non-null view that was found under the
 * root returned by getRoot.
 */
public final class ActivityResultEventBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to ConstraintLayout; if the layout's top element
   * has another type, bind throws ClassCastException once all twenty-four lookups are done.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor; to reach views of a newly
   * inflated layout, a new binding must be made through bind.
   */
  @NonNull
  public final BoldButton btAddEvent;

  @NonNull
  public final BoldButton btCopy;

  @NonNull
  public final BoldButton btSendmail;

  @NonNull
  public final BoldButton btShare;

  /**
   * Looked up among the descendants of the root and never matched against the root itself, so it
   * is a ConstraintLayout nested inside rootView.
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
  public final CustomTextView tvEnd;

  @NonNull
  public final CustomTextView tvEndDesc;

  @NonNull
  public final CustomTextView tvLocation;

  @NonNull
  public final CustomTextView tvLocationDesc;

  @NonNull
  public final CustomTextView tvNote;

  @NonNull
  public final CustomTextView tvNoteDesc;

  @NonNull
  public final CustomTextView tvStart;

  @NonNull
  public final CustomTextView tvStartDesc;

  @NonNull
  public final CustomTextView tvSubject;

  @NonNull
  public final CustomTextView tvSubjectDesc;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * Private so that no caller can pass null or unrelated views; bind supplies the arguments in
   * field order after checking each one.
   */
  private ActivityResultEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldButton btAddEvent, @NonNull BoldButton btCopy, @NonNull BoldButton btSendmail,
      @NonNull BoldButton btShare, @NonNull ConstraintLayout clMain, @NonNull ImageView ivHead,
      @NonNull ImageView ivHeadCard, @NonNull ImageView ivMain, @NonNull ImageView ivQr,
      @NonNull ImageView ivTitle, @NonNull NestedScrollView svMain, @NonNull TitleBar titleBar,
      @NonNull CustomTextView titleNext, @NonNull CustomTextView tvEnd,
      @NonNull CustomTextView tvEndDesc, @NonNull CustomTextView tvLocation,
      @NonNull CustomTextView tvLocationDesc, @NonNull CustomTextView tvNote,
      @NonNull CustomTextView tvNoteDesc, @NonNull CustomTextView tvStart,
      @NonNull CustomTextView tvStartDesc, @NonNull CustomTextView tvSubject,
      @NonNull CustomTextView tvSubjectDesc, @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.btAddEvent = btAddEvent;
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
    this.tvEnd = tvEnd;
    this.tvEndDesc = tvEndDesc;
    this.tvLocation = tvLocation;
    this.tvLocationDesc = tvLocationDesc;
    this.tvNote = tvNote;
    this.tvNoteDesc = tvNoteDesc;
    this.tvStart = tvStart;
    this.tvStartDesc = tvStartDesc;
    this.tvSubject = tvSubject;
    this.tvSubjectDesc = tvSubjectDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the inflated root is returned detached; whoever holds the
   * binding decides where to add getRoot.
   */
  @NonNull
  public static ActivityResultEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent ends in a NullPointerException at parent.addView, so
   * callers that attach must pass a parent.
   */
  @NonNull
  public static ActivityResultEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because true would make LayoutInflater return the
    // parent instead of the layout, and bind must receive the layout's own root; a non-null parent
    // still lends its layout params.
    View root = inflater.inflate(R.layout.activity_result_event, parent, false);
    if (attachToParent) {
      // Added only after inflation, which has the same effect as attaching during inflation while
      // keeping root as the layout's top view.
      parent.addView(root);
    }
    // The same root goes to bind whether or not it was attached, so an attached and a detached
    // binding are built the same way.
    return bind(root);
  }

  @NonNull
  public static ActivityResultEventBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // id is reassigned before each lookup, so the order here decides which view is named when
    // several are missing; for example, with bt_sendmail and tv_note both absent, id still holds
    // R.id.bt_sendmail when the block is left.
    missingId: {
      id = R.id.bt_add_event;
      // Returns null when no descendant of rootView has this id; because the result is cast to the
      // declared type on assignment, a view of another type under this id throws
      // ClassCastException here instead.
      BoldButton btAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (btAddEvent == null) {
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

      id = R.id.tv_end;
      CustomTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_end_desc;
      CustomTextView tvEndDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDesc == null) {
        break missingId;
      }

      id = R.id.tv_location;
      CustomTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_desc;
      CustomTextView tvLocationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDesc == null) {
        break missingId;
      }

      id = R.id.tv_note;
      CustomTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_note_desc;
      CustomTextView tvNoteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDesc == null) {
        break missingId;
      }

      id = R.id.tv_start;
      CustomTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_desc;
      CustomTextView tvStartDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDesc == null) {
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

      // Reached only after all twenty-four lookups returned views; rootView is cast last, so a
      // wrong root type is reported only when every child exists.
      return new ActivityResultEventBinding((ConstraintLayout) rootView, btAddEvent, btCopy,
          btSendmail, btShare, clMain, ivHead, ivHeadCard, ivMain, ivQr, ivTitle, svMain, titleBar,
          titleNext, tvEnd, tvEndDesc, tvLocation, tvLocationDesc, tvNote, tvNoteDesc, tvStart,
          tvStartDesc, tvSubject, tvSubjectDesc, tvTitle);
    }
    // Reads the resource name of the first missing id, for example <package>:id/bt_sendmail; an id
    // these resources do not know makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with null fields, which is what its
    // @NonNull result promises to both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
