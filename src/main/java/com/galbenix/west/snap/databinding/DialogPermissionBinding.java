/*
 * Gives typed access to the views of the dialog_permission layout. Either inflate overload
 * inflates the layout and then calls bind, or a caller can pass an existing root straight to bind.
 * bind finds six required children by id in a fixed order. It returns an instance only if every
 * one of them exists and otherwise throws, naming the first missing id.
 */
package com.galbenix.west.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbenix.west.snap.R;
import com.garnorio.qr.widget.BoldTextView;
import com.garnorio.qr.widget.CustomTextView;

public final class DialogPermissionBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other public views, set once from the lookup in bind and non-null on any instance.
   */
  @NonNull
  public final ConstraintLayout permissionBg;

  @NonNull
  public final BoldTextView tvPermissionActivate;

  @NonNull
  public final TextView tvPermissionClose;

  @NonNull
  public final CustomTextView tvPermissionContent;

  @NonNull
  public final TextView tvPermissionIcon;

  @NonNull
  public final BoldTextView tvPermissionTitle;

  /**
   * Private so only bind, after checking every view, can create an instance.
   */
  private DialogPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout permissionBg, @NonNull BoldTextView tvPermissionActivate,
      @NonNull TextView tvPermissionClose, @NonNull CustomTextView tvPermissionContent,
      @NonNull TextView tvPermissionIcon, @NonNull BoldTextView tvPermissionTitle) {
    this.rootView = rootView;
    this.permissionBg = permissionBg;
    this.tvPermissionActivate = tvPermissionActivate;
    this.tvPermissionClose = tvPermissionClose;
    this.tvPermissionContent = tvPermissionContent;
    this.tvPermissionIcon = tvPermissionIcon;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; if attachToParent is true,
    // the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it still identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.permission_bg;
      // findChildViewById searches the root's descendants and returns null for an absent id.
      // Because checks run in this order, if permission_bg is absent, the error names
      // permission_bg even when other views are absent too.
      ConstraintLayout permissionBg = ViewBindings.findChildViewById(rootView, id);
      if (permissionBg == null) {
        break missingId;
      }

      id = R.id.tv_permission_activate;
      BoldTextView tvPermissionActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionActivate == null) {
        break missingId;
      }

      id = R.id.tv_permission_close;
      TextView tvPermissionClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionClose == null) {
        break missingId;
      }

      id = R.id.tv_permission_content;
      CustomTextView tvPermissionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionContent == null) {
        break missingId;
      }

      id = R.id.tv_permission_icon;
      TextView tvPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionIcon == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      BoldTextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new DialogPermissionBinding((ConstraintLayout) rootView, permissionBg,
          tvPermissionActivate, tvPermissionClose, tvPermissionContent, tvPermissionIcon,
          tvPermissionTitle);
    }
    // Converts the remembered id into its package:id/entry name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
