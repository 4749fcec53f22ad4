/*
 * Holds typed references to the two children of the activity_history layout, a RecyclerView and a
 * TitleBar. Inflation always goes through bind, which finds both by id, throws naming the first
 * one missing, and otherwise stores them with the root.
 */
package com.galbenix.west.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbenix.west.snap.R;
import com.garnorio.qr.widget.TitleBar;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TitleBar titleBar;

  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvHistory, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // rv_history is checked before title_bar, so a layout lacking both reports rv_history.
    missingId: {
      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a ConstraintLayout; otherwise this throws
      // ClassCastException.
      return new ActivityHistoryBinding((ConstraintLayout) rootView, rvHistory, titleBar);
    }
    // Converts the failing id into its resource name for the message, for example one ending in
    // id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
