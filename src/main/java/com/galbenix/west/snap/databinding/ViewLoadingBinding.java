/*
 * Binds the view_loading layout: a ConstraintLayout root, also exposed as loadView, with an
 * ImageView, a ProgressBar and a TextView looked up by id. inflate always passes its result to
 * bind. bind checks iv_loading_bg, pb_loadding and tv_loading_name in that order and throws on the
 * first miss.
 */
package com.galbenix.west.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbenix.west.snap.R;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoadingBg;

  /**
   * Same object as rootView; bind assigns the cast root here, not a child.
   */
  @NonNull
  public final ConstraintLayout loadView;

  @NonNull
  public final ProgressBar pbLoadding;

  @NonNull
  public final TextView tvLoadingName;

  private ViewLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoadingBg,
      @NonNull ConstraintLayout loadView, @NonNull ProgressBar pbLoadding,
      @NonNull TextView tvLoadingName) {
    this.rootView = rootView;
    this.ivLoadingBg = ivLoadingBg;
    this.loadView = loadView;
    this.pbLoadding = pbLoadding;
    this.tvLoadingName = tvLoadingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater; a true flag with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so a break reports the view just searched for. For example,
      // if only pb_loadding is absent, iv_loading_bg passes and the message names pb_loadding.
      id = R.id.iv_loading_bg;
      ImageView ivLoadingBg = ViewBindings.findChildViewById(rootView, R.id.iv_loading_bg);
      if (ivLoadingBg == null) {
        break missingId;
      }

      // The cast runs after the first child is found, so a root of another ViewGroup type throws
      // ClassCastException only once iv_loading_bg exists.
      ConstraintLayout loadView = (ConstraintLayout) rootView;

      id = R.id.pb_loadding;
      ProgressBar pbLoadding = ViewBindings.findChildViewById(rootView, R.id.pb_loadding);
      if (pbLoadding == null) {
        break missingId;
      }

      id = R.id.tv_loading_name;
      TextView tvLoadingName = ViewBindings.findChildViewById(rootView, R.id.tv_loading_name);
      if (tvLoadingName == null) {
        break missingId;
      }

      return new ViewLoadingBinding((ConstraintLayout) rootView, ivLoadingBg, loadView, pbLoadding,
          tvLoadingName);
    }
    // Resolves the int id to its package:id/name string for the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
