/*
 * Inflates the home screen's layout and looks up its title bar and three buttons by id, handing
 * them out as final fields beside the layout's root. Both inflate overloads end in bind, which
 * does every lookup. A view that is not found stops bind with an exception naming the absent id,
 * so a binding never holds a null view.
 */
package com.galbenix.west.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbenix.west.snap.R;
import com.garnorio.qr.widget.BoldButton;
import com.garnorio.qr.widget.TitleBar;

/**
 * Binds the four views of activity_main, the home screen.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldButton btGenerate;

  @NonNull
  public final BoldButton btHistory;

  @NonNull
  public final BoldButton btScan;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BoldButton btGenerate,
      @NonNull BoldButton btHistory, @NonNull BoldButton btScan, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btGenerate = btGenerate;
    this.btHistory = btHistory;
    this.btScan = btScan;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach here, even when attachToParent is true. Attaching is
    // done by addView below, while passing the parent still lets the root's layout params be built
    // from it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is set again before each lookup, so after a break it holds the first id that was not
    // found. The order checked is generate, history, scan, then title bar.
    int id;
    missingId: {
      id = R.id.bt_generate;
      BoldButton btGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btGenerate == null) {
        break missingId;
      }

      id = R.id.bt_history;
      BoldButton btHistory = ViewBindings.findChildViewById(rootView, id);
      if (btHistory == null) {
        break missingId;
      }

      id = R.id.bt_scan;
      BoldButton btScan = ViewBindings.findChildViewById(rootView, id);
      if (btScan == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The root is cast to ConstraintLayout, so
      // a root of another type fails here with a ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, btGenerate, btHistory, btScan,
          titleBar);
    }
    // getResourceName turns the numeric id into its package:type/name form, such as one ending in
    // id/bt_scan, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
