/*
 * Gives typed access to the views of the activity_result_other layout, which shows a generic scan
 * result as a detail label with copy, open and share buttons above header images and a title bar.
 * The one-argument inflate passes a null parent to the three-argument inflate, which inflates the
 * layout and hands its root to bind. bind looks up each view, builds the binding through the
 * private constructor or throws naming the first view it could not find. All references are final
 * and non-null once built.
 */
package com.galbenix.west.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbenix.west.snap.R;
import com.garnorio.qr.widget.BoldButton;
import com.garnorio.qr.widget.BoldTextView;
import com.garnorio.qr.widget.CustomTextView;
import com.garnorio.qr.widget.TitleBar;

public final class ActivityResultOtherBinding implements ViewBinding {
  /**
   * Private top view, exposed through getRoot; the cast in bind requires the layout root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields map one-to-one onto the ids looked up in bind and must stay in step with the
   * layout.
   */
  @NonNull
  public final BoldButton btCopy;

  @NonNull
  public final BoldButton btOpen;

  @NonNull
  public final BoldButton btShare;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadCard;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CustomTextView titleNext;

  @NonNull
  public final CustomTextView tvDetail;

  @NonNull
  public final CustomTextView tvDetailDesc;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * Only bind calls this, and only once all 15 views are found, so every stored field is non-null.
   */
  private ActivityResultOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldButton btCopy, @NonNull BoldButton btOpen,
      @NonNull BoldButton btShare, @NonNull ConstraintLayout clMain, @NonNull ImageView ivHead,
      @NonNull ImageView ivHeadCard, @NonNull ImageView ivMain, @NonNull ImageView ivQr,
      @NonNull ImageView ivTitle, @NonNull NestedScrollView svMain, @NonNull TitleBar titleBar,
      @NonNull CustomTextView titleNext, @NonNull CustomTextView tvDetail,
      @NonNull CustomTextView tvDetailDesc, @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btOpen = btOpen;
    this.btShare = btShare;
    this.clMain = clMain;
    this.ivHead = ivHead;
    this.ivHeadCard = ivHeadCard;
    this.ivMain = ivMain;
    this.ivQr = ivQr;
    this.ivTitle = ivTitle;
    this.svMain = svMain;
    this.titleBar = titleBar;
    this.titleNext = titleNext;
    this.tvDetail = tvDetail;
    this.tvDetailDesc = tvDetailDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ConstraintLayout typed as such, so no cast is needed to use layout-specific
   * methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent fails at parent.addView, so attaching needs
   * a real container.
   */
  @NonNull
  public static ActivityResultOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, not the
    // parent, while a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_result_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks to the code after this block, which reports the id last
    // assigned.
    missingId: {
      // For example, if bt_copy and bt_open exist but bt_share does not, id is R.id.bt_share when
      // the block exits, and that name appears in the exception.
      id = R.id.bt_copy;
      BoldButton btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.bt_open;
      BoldButton btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.bt_share;
      BoldButton btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_card;
      ImageView ivHeadCard = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadCard == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.sv_main;
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_next;
      CustomTextView titleNext = ViewBindings.findChildViewById(rootView, id);
      if (titleNext == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      CustomTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_detail_desc;
      CustomTextView tvDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when no lookup broke out of the block.
      return new ActivityResultOtherBinding((ConstraintLayout) rootView, btCopy, btOpen, btShare,
          clMain, ivHead, ivHeadCard, ivMain, ivQr, ivTitle, svMain, titleBar, titleNext, tvDetail,
          tvDetailDesc, tvTitle);
    }
    // The resource name, such as one ending in id/tv_detail, makes the failure point to the layout
    // entry that is absent or has another id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
