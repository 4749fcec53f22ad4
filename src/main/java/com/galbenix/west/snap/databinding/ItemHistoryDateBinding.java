/*
 * Wraps the item_history_date layout. It inflates the layout or accepts an existing root view,
 * looks up each required child by id, and keeps the results in final fields for callers. Both
 * inflate overloads end in bind. bind checks the children in a fixed order and either builds the
 * binding or throws, naming the first absent id. The root is exposed twice, through getRoot and
 * through the historyDateCell field.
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

public final class ItemHistoryDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout historyCell;

  /**
   * Not a child view: bind assigns the cast root here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout historyDateCell;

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
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvSpace;

  @NonNull
  public final CustomTextView tvType;

  private ItemHistoryDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout historyCell, @NonNull ConstraintLayout historyDateCell,
      @NonNull ImageView ivClose, @NonNull ImageView ivCode, @NonNull ImageView ivMain,
      @NonNull ImageView ivQrType, @NonNull CustomTextView tvContent,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvSpace,
      @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.historyCell = historyCell;
    this.historyDateCell = historyDateCell;
    this.ivClose = ivClose;
    this.ivCode = ivCode;
    this.ivMain = ivMain;
    this.ivQrType = ivQrType;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvSpace = tvSpace;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root comes back detached and without layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachment off, so parent only supplies layout params. Adding
    // to the parent is done by hand below, and with attachToParent true a null parent makes that
    // addView call throw NullPointerException.
    View root = inflater.inflate(R.layout.item_history_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryDateBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming exactly the
    // child that was not found. Checks stop at the first gap: with both iv_code and tv_date
    // absent, only iv_code is reported.
    missingId: {
      id = R.id.history_cell;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when the root is not a ViewGroup.
      ConstraintLayout historyCell = ViewBindings.findChildViewById(rootView, R.id.history_cell);
      if (historyCell == null) {
        break missingId;
      }

      // The root doubles as historyDateCell. This cast runs after the history_cell check, so a
      // root of another ViewGroup type throws ClassCastException only once that child has been
      // found.
      ConstraintLayout historyDateCell = (ConstraintLayout) rootView;
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, R.id.iv_code);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, R.id.iv_main);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_qr_type;
      ImageView ivQrType = ViewBindings.findChildViewById(rootView, R.id.iv_qr_type);
      if (ivQrType == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_space;
      CustomTextView tvSpace = ViewBindings.findChildViewById(rootView, R.id.tv_space);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      return new ItemHistoryDateBinding((ConstraintLayout) rootView, historyCell, historyDateCell,
          ivClose, ivCode, ivMain, ivQrType, tvContent, tvDate, tvSpace, tvType);
    }
    // getResourceName turns the saved int id into a package:id/name string, for example one ending
    // in id/iv_close, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
