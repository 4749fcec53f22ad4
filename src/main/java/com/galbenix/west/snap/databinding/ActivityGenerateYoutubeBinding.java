/*
 * Holds typed references to the views of the activity_generate_youtube layout. Both inflate
 * methods create the view tree and pass its root to bind, which callers may also call directly on
 * an existing root. bind resolves twenty children by id, one after another, and stops with an
 * exception naming the first id it cannot find. Only when all are found does it build the binding,
 * whose fields then stay fixed.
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
import com.garnorio.qr.widget.BoldTextView;
import com.garnorio.qr.widget.CustomButton;
import com.garnorio.qr.widget.CustomEditText;
import com.garnorio.qr.widget.CustomTextView;
import com.garnorio.qr.widget.TitleBar;

/**
 * Instances come only from bind through the private constructor, so a caller never sees one with a
 * null field.
 */
public final class ActivityGenerateYoutubeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, which sets what the
   * layout's top element must be.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CustomEditText etYoutubename;

  @NonNull
  public final ImageView inputBg1;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivDot2;

  @NonNull
  public final ImageView ivDot3;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivFacebookIcon;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivQrIcon;

  @NonNull
  public final ConstraintLayout ivSpace;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CustomTextView titleNext;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final CustomTextView tvType;

  @NonNull
  public final CustomButton type1;

  @NonNull
  public final CustomButton type2;

  @NonNull
  public final CustomButton type3;

  /**
   * Plain assignment of the twenty-one references, the root plus twenty children, already checked
   * by bind.
   */
  private ActivityGenerateYoutubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clMain,
      @NonNull CustomEditText etYoutubename, @NonNull ImageView inputBg1, @NonNull ImageView ivDot1,
      @NonNull ImageView ivDot2, @NonNull ImageView ivDot3, @NonNull ImageView ivFacebook,
      @NonNull ImageView ivFacebookIcon, @NonNull ImageView ivQr, @NonNull ImageView ivQrIcon,
      @NonNull ConstraintLayout ivSpace, @NonNull NestedScrollView svMain,
      @NonNull TitleBar titleBar, @NonNull CustomTextView titleNext, @NonNull BoldTextView tvTitle,
      @NonNull CustomTextView tvType, @NonNull CustomButton type1, @NonNull CustomButton type2,
      @NonNull CustomButton type3) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.clMain = clMain;
    this.etYoutubename = etYoutubename;
    this.inputBg1 = inputBg1;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.ivFacebook = ivFacebook;
    this.ivFacebookIcon = ivFacebookIcon;
    this.ivQr = ivQr;
    this.ivQrIcon = ivQrIcon;
    this.ivSpace = ivSpace;
    this.svMain = svMain;
    this.titleBar = titleBar;
    this.titleNext = titleNext;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.type1 = type1;
    this.type2 = type2;
    this.type3 = type3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred here: the parent only supplies layout params, and the returned
    // view stays the layout root, never the parent.
    View root = inflater.inflate(R.layout.activity_generate_youtube, parent, false);
    // Only this branch touches parent, so passing null is allowed only together with
    // attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was just attached stays in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateYoutubeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // A break from this block skips the constructor call and falls through to the throw below with
    // id still set to the view that was not found.
    missingId: {
      id = R.id.cl_head;
      // Lookups go through the root's children and return null on a miss, which each if turns into
      // a break.
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.et_youtubename;
      CustomEditText etYoutubename = ViewBindings.findChildViewById(rootView, id);
      if (etYoutubename == null) {
        break missingId;
      }

      id = R.id.input_bg1;
      ImageView inputBg1 = ViewBindings.findChildViewById(rootView, id);
      if (inputBg1 == null) {
        break missingId;
      }

      id = R.id.iv_dot1;
      ImageView ivDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.iv_dot2;
      ImageView ivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.iv_dot3;
      ImageView ivDot3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot3 == null) {
        break missingId;
      }

      id = R.id.iv_facebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_facebook_icon;
      ImageView ivFacebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebookIcon == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_qr_icon;
      ImageView ivQrIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQrIcon == null) {
        break missingId;
      }

      id = R.id.iv_space;
      ConstraintLayout ivSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSpace == null) {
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

      id = R.id.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The type buttons are checked last, as 1, 2, 3; a layout lacking only type_2 gets past
      // every earlier lookup and is reported as type_2.
      id = R.id.type_1;
      CustomButton type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type_2;
      CustomButton type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type_3;
      CustomButton type3 = ViewBindings.findChildViewById(rootView, id);
      if (type3 == null) {
        break missingId;
      }

      // Every lookup has succeeded when this runs; a root that is not a ConstraintLayout fails
      // here with ClassCastException instead.
      return new ActivityGenerateYoutubeBinding((ConstraintLayout) rootView, clHead, clMain,
          etYoutubename, inputBg1, ivDot1, ivDot2, ivDot3, ivFacebook, ivFacebookIcon, ivQr,
          ivQrIcon, ivSpace, svMain, titleBar, titleNext, tvTitle, tvType, type1, type2, type3);
    }
    // Resolves the id to a name such as one ending in id/et_youtubename, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException at bind time rather than on later field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
