/*
 * Gives typed access to the views of the item_header layout. The inflate overloads inflate the
 * layout and hand the root to bind. bind finds two children by id and exposes the root itself as a
 * third view, throwing with the missing id's name if either child is absent.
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

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class for this id.
   */
  @NonNull
  public final View ivLanguageLine;

  @NonNull
  public final ConstraintLayout languageHeader;

  @NonNull
  public final TextView tvHeaderName;

  private ItemHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View ivLanguageLine,
      @NonNull ConstraintLayout languageHeader, @NonNull TextView tvHeaderName) {
    this.rootView = rootView;
    this.ivLanguageLine = ivLanguageLine;
    this.languageHeader = languageHeader;
    this.tvHeaderName = tvHeaderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; with attachToParent true it is then
    // added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_language_line;
      // findChildViewById searches only below the root and returns null when the id is absent,
      // which triggers the break with id still set.
      View ivLanguageLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageLine == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, because findChildViewById does not
      // search the root itself. This cast runs after the first check, so a non-ConstraintLayout
      // root that lacks iv_language_line reports the missing id instead of a ClassCastException.
      ConstraintLayout languageHeader = (ConstraintLayout) rootView;

      id = R.id.tv_header_name;
      TextView tvHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderName == null) {
        break missingId;
      }

      // languageHeader and the root are the same object, so getRoot() and languageHeader refer to
      // one view.
      return new ItemHeaderBinding((ConstraintLayout) rootView, ivLanguageLine, languageHeader,
          tvHeaderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
