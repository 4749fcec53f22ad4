/*
 * Binds the item_history_header layout, whose root serves both as getRoot and as languageHeader,
 * plus the single child tvHeaderDay. inflate always ends in bind, which throws when that child is
 * absent.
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

public final class ItemHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind casts the root and stores it here instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout languageHeader;

  @NonNull
  public final TextView tvHeaderDay;

  private ItemHistoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout languageHeader, @NonNull TextView tvHeaderDay) {
    this.rootView = rootView;
    this.languageHeader = languageHeader;
    this.tvHeaderDay = tvHeaderDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens below through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before the child check runs.
      ConstraintLayout languageHeader = (ConstraintLayout) rootView;

      id = R.id.tv_header_day;
      TextView tvHeaderDay = ViewBindings.findChildViewById(rootView, R.id.tv_header_day);
      if (tvHeaderDay == null) {
        break missingId;
      }

      return new ItemHistoryHeaderBinding((ConstraintLayout) rootView, languageHeader, tvHeaderDay);
    }
    // Only one lookup can break out, so id still holds R.id.tv_header_day here and the message
    // always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
