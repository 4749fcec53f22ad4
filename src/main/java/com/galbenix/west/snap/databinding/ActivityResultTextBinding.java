/*
 * Gives typed access to the views of the activity_result_text layout. Both inflate overloads
 * inflate that layout and delegate to bind. bind resolves sixteen descendant views by id, one
 * after another, casts the root to ConstraintLayout and builds the binding through the private
 * constructor. If any lookup comes back null, no binding is built, and a NullPointerException
 * reports the first absent id. The instance keeps only these final references, so it reflects the
 * tree it was bound to and nothing else.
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

public final class ActivityResultTextBinding implements ViewBinding {
  /**
   * Root of the inflated layout as passed to bind, exposed through getRoot; every public field
   * refers to a view beneath it.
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
  public final BoldButton btWebsearch;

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

  /**
   * Private, so bind is the only caller, and it passes the sixteen views only after checking each
   * for null.
   */
  private ActivityResultTextBinding(@NonNull ConstraintLayout rootView, @NonNull BoldButton btCopy,
      @NonNull BoldButton btSendsms, @NonNull BoldButton btShare, @NonNull BoldButton btWebsearch,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivHead, @NonNull ImageView ivHeadCard,
      @NonNull ImageView ivMain, @NonNull ImageView ivQr, @NonNull ImageView ivTitle,
      @NonNull NestedScrollView svMain, @NonNull TitleBar titleBar,
      @NonNull CustomTextView titleNext, @NonNull CustomTextView tvContent,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btSendsms = btSendsms;
    this.btShare = btShare;
    this.btWebsearch = btWebsearch;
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
  public static ActivityResultTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root tag's layout attributes have no container to produce
    // params from and the returned view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the inflater returns this layout's
    // root rather than the parent. The parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_result_text, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so a parent is required
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches below the freshly inflated root, whether or not it was just added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityResultTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null jumps past the return at the end of this block to the throw,
    // with id holding the failing view's id.
    missingId: {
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

      // The order of these lookups decides what the exception names: with bt_websearch and tv_desc
      // both missing, only bt_websearch is reported.
      id = R.id.bt_websearch;
      BoldButton btWebsearch = ViewBindings.findChildViewById(rootView, id);
      if (btWebsearch == null) {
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

      // Reached only when all sixteen views exist; a root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new ActivityResultTextBinding((ConstraintLayout) rootView, btCopy, btSendsms, btShare,
          btWebsearch, clMain, ivHead, ivHeadCard, ivMain, ivQr, ivTitle, svMain, titleBar,
          titleNext, tvContent, tvDesc, tvTitle);
    }
    // Turns the numeric id into its package:type/entry name, so a missing tv_content produces a
    // message ending in id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
