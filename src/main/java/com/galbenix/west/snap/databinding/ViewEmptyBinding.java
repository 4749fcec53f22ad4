/*
 * Binds the view_empty layout: a RelativeLayout root, also exposed as rlHistoryEmptyView, with an
 * ImageView under tv_empty_icon and a CustomTextView under tv_empty_name. Both inflate overloads
 * end in bind, which casts the root first and then requires both children.
 */
package com.galbenix.west.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbenix.west.snap.R;
import com.garnorio.qr.widget.CustomTextView;

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlHistoryEmptyView;

  /**
   * bind fills this from the view with id tv_empty_icon; a view there that is not an ImageView
   * makes that assignment throw ClassCastException.
   */
  @NonNull
  public final ImageView tvEmptyIcon;

  @NonNull
  public final CustomTextView tvEmptyName;

  private ViewEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlHistoryEmptyView, @NonNull ImageView tvEmptyIcon,
      @NonNull CustomTextView tvEmptyName) {
    this.rootView = rootView;
    this.rlHistoryEmptyView = rlHistoryEmptyView;
    this.tvEmptyIcon = tvEmptyIcon;
    this.tvEmptyName = tvEmptyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView below does, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of the wrong type throws ClassCastException
      // before any missing-view check.
      RelativeLayout rlHistoryEmptyView = (RelativeLayout) rootView;

      // The icon is checked before the name; with both absent, only tv_empty_icon is reported.
      id = R.id.tv_empty_icon;
      ImageView tvEmptyIcon = ViewBindings.findChildViewById(rootView, R.id.tv_empty_icon);
      if (tvEmptyIcon == null) {
        break missingId;
      }

      id = R.id.tv_empty_name;
      CustomTextView tvEmptyName = ViewBindings.findChildViewById(rootView, R.id.tv_empty_name);
      if (tvEmptyName == null) {
        break missingId;
      }

      return new ViewEmptyBinding((RelativeLayout) rootView, rlHistoryEmptyView, tvEmptyIcon,
          tvEmptyName);
    }
    // id holds whichever of the two lookups failed, resolved to package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
