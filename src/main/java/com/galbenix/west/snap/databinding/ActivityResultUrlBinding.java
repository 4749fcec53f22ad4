/*
 * Gives typed access to the views of the activity_result_url layout. The inflate overloads inflate
 * it and pass the root to bind. bind looks up fifteen descendant views by id in a fixed sequence,
 * casts the root to ConstraintLayout and builds the binding with them. The first view not found
 * ends the sequence with a NullPointerException naming its id, so a returned binding always holds
 * all fifteen. The object stores nothing beyond these final references.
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

public final class ActivityResultUrlBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received and getRoot returns; the public fields are views
   * located under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldButton btCopy;

  @NonNull
  public final BoldButton btOpen;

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
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityResultUrlBinding(@NonNull ConstraintLayout rootView, @NonNull BoldButton btCopy,
      @NonNull BoldButton btOpen, @NonNull BoldButton btShare, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivHead, @NonNull ImageView ivHeadCard, @NonNull ImageView ivMain,
      @NonNull ImageView ivQr, @NonNull ImageView ivTitle, @NonNull NestedScrollView svMain,
      @NonNull TitleBar titleBar, @NonNull CustomTextView titleNext,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvDesc,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btOpen = btOpen;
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
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes cannot be turned into params and the result
    // stays detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root while still taking layout
    // params from parent. Attaching happens separately just below, so bind always receives this
    // layout's root.
    View root = inflater.inflate(R.layout.activity_result_url, parent, false);
    // parent must be non-null when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultUrlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out here, bypassing the return, and id is left at the view that could
    // not be found.
    missingId: {
      id = R.id.bt_copy;
      BoldButton btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      // Lookup order fixes which id is reported: with bt_open and tv_content both absent, the
      // message names bt_open.
      id = R.id.bt_open;
      BoldButton btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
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

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All fifteen views were found; the cast throws ClassCastException if the root passed to
      // bind is some other view type.
      return new ActivityResultUrlBinding((ConstraintLayout) rootView, btCopy, btOpen, btShare,
          clMain, ivHead, ivHeadCard, ivMain, ivQr, ivTitle, svMain, titleBar, titleNext, tvContent,
          tvDesc, tvTitle);
    }
    // getResourceName expands the id to package:type/entry, so a missing tv_title gives a message
    // ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
