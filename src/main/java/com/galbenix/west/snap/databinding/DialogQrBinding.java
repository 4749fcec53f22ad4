/*
 * Gives typed access to the views of the dialog_qr layout. The inflate overloads inflate the
 * layout and pass the root to bind; a caller may also call bind directly on a root it already has.
 * bind requires nine children, found by id in a fixed order, and builds an instance only when all
 * of them are present. If any is missing, it throws, naming the first one not found.
 */
package com.galbenix.west.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbenix.west.snap.R;
import com.garnorio.qr.widget.BoldButton;
import com.garnorio.qr.widget.BoldTextView;

public final class DialogQrBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view is assigned once in the constructor from bind's lookups, so none is null on a
   * constructed instance.
   */
  @NonNull
  public final BoldButton btSave;

  @NonNull
  public final BoldButton btShare;

  @NonNull
  public final ConstraintLayout clMainBg;

  @NonNull
  public final ImageView ivDialogDown;

  @NonNull
  public final ImageView ivDialogUp;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivQrBg;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final BoldTextView tvHerecode;

  /**
   * Private so instances come only from bind after every view has been found.
   */
  private DialogQrBinding(@NonNull ConstraintLayout rootView, @NonNull BoldButton btSave,
      @NonNull BoldButton btShare, @NonNull ConstraintLayout clMainBg,
      @NonNull ImageView ivDialogDown, @NonNull ImageView ivDialogUp, @NonNull ImageView ivQr,
      @NonNull ImageView ivQrBg, @NonNull TextView tvClose, @NonNull BoldTextView tvHerecode) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.btShare = btShare;
    this.clMainBg = clMainBg;
    this.ivDialogDown = ivDialogDown;
    this.ivDialogUp = ivDialogUp;
    this.ivQr = ivQr;
    this.ivQrBg = ivQrBg;
    this.tvClose = tvClose;
    this.tvHerecode = tvHerecode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets it supply layout params, while attachToRoot false keeps the return
    // value the layout root; attaching, when asked for, happens by hand below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrBinding bind(@NonNull View rootView) {
    // Updated before each search, so after a break it holds the id of the view that was missing.
    int id;
    missingId: {
      id = R.id.bt_save;
      // findChildViewById searches below the root and returns null for an absent id. Checks stop
      // at the first null: if bt_save and bt_share exist but cl_main_bg does not, the break leaves
      // id as R.id.cl_main_bg, and the remaining six are never searched.
      BoldButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.bt_share;
      BoldButton btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.cl_main_bg;
      ConstraintLayout clMainBg = ViewBindings.findChildViewById(rootView, id);
      if (clMainBg == null) {
        break missingId;
      }

      id = R.id.iv_dialog_down;
      ImageView ivDialogDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogDown == null) {
        break missingId;
      }

      id = R.id.iv_dialog_up;
      ImageView ivDialogUp = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogUp == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_qr_bg;
      ImageView ivQrBg = ViewBindings.findChildViewById(rootView, id);
      if (ivQrBg == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_herecode;
      BoldTextView tvHerecode = ViewBindings.findChildViewById(rootView, id);
      if (tvHerecode == null) {
        break missingId;
      }

      // Only reached when all nine views were found; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DialogQrBinding((ConstraintLayout) rootView, btSave, btShare, clMainBg,
          ivDialogDown, ivDialogUp, ivQr, ivQrBg, tvClose, tvHerecode);
    }
    // getResourceName gives the package:id/entry form, so the message for that example ends in
    // ":id/cl_main_bg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
