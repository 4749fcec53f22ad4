/*
 * Gives typed access to the views of the item_history layout. The inflate overloads inflate the
 * layout and pass the root to bind, which can also be called on an existing root. bind exposes the
 * root itself as historyCell and finds six children by id in a fixed order. It throws, naming the
 * first missing id, if any is absent.
 */
package com.galbenix.west.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbenix.west.snap.R;
import com.garnorio.qr.widget.CustomTextView;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout historyCell;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivQrType;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvType;

  /**
   * Private so instances come only from bind once every child has been found.
   */
  private ItemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout historyCell, @NonNull ImageView ivClose, @NonNull ImageView ivCode,
      @NonNull ImageView ivMain, @NonNull ImageView ivQrType, @NonNull CustomTextView tvContent,
      @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.historyCell = historyCell;
    this.ivClose = ivClose;
    this.ivCode = ivCode;
    this.ivMain = ivMain;
    this.ivQrType = ivQrType;
    this.tvContent = tvContent;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root; if attachToParent is true, the
    // root is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly because findChildViewById only searches below it. This cast is
      // the first step, so a root that is not a ConstraintLayout fails with ClassCastException
      // before any id is checked.
      ConstraintLayout historyCell = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      // Returns null when no descendant has the id, which sends control to the error path with id
      // still naming this view.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_qr_type;
      ImageView ivQrType = ViewBindings.findChildViewById(rootView, id);
      if (ivQrType == null) {
        break missingId;
      }

      // If iv_close through iv_qr_type are found but tv_content is not, the break leaves id as
      // R.id.tv_content and tv_type is never searched.
      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, passing the root twice: once as the root and
      // once as historyCell.
      return new ItemHistoryBinding((ConstraintLayout) rootView, historyCell, ivClose, ivCode,
          ivMain, ivQrType, tvContent, tvType);
    }
    // Turns the remembered id into its package:id/entry name; for the example above the message
    // ends in ":id/tv_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
