/*
 * Binds the views of the activity_generate_fti layout to typed, final fields so callers can reach
 * each required view without repeated lookups. Control always runs through bind: both inflate
 * overloads build the view tree and then pass its root to bind. bind looks up every required id
 * under the root in a fixed order and stops at the first one that is absent, throwing with that
 * id's resource name. A successful bind hands all the found views to the private constructor, so
 * every public field of a returned instance is non-null.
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

public final class ActivityGenerateFtiBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clHead;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final CustomEditText etFacebookname;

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

    /**
     * Declared as a ConstraintLayout, so bind fails with a ClassCastException rather than a
     * missing-view error if the layout gives iv_space some other view type.
     */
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

    /**
     * Private so bind is the only path to an instance, and bind calls it only after every lookup
     * has succeeded.
     */
    private ActivityGenerateFtiBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clMain,
            @NonNull CustomEditText etFacebookname, @NonNull ImageView inputBg1,
            @NonNull ImageView ivDot1, @NonNull ImageView ivDot2, @NonNull ImageView ivDot3,
            @NonNull ImageView ivFacebook, @NonNull ImageView ivFacebookIcon,
            @NonNull ImageView ivQr, @NonNull ImageView ivQrIcon, @NonNull ConstraintLayout ivSpace,
            @NonNull NestedScrollView svMain, @NonNull TitleBar titleBar,
            @NonNull CustomTextView titleNext, @NonNull BoldTextView tvTitle,
            @NonNull CustomTextView tvType, @NonNull CustomButton type1,
            @NonNull CustomButton type2) {
        this.rootView = rootView;
        this.clHead = clHead;
        this.clMain = clMain;
        this.etFacebookname = etFacebookname;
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
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, which is the root inflated from the
        // layout when inflate was used.
        return rootView;
    }

    @NonNull
    public static ActivityGenerateFtiBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes are not resolved against any
        // container, and the result is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGenerateFtiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; the parent only supplies layout parameters
        // here. When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_generate_fti, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the view has been attached, so a missing view throws while the root
        // is already added to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityGenerateFtiBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Each lookup stores its id in id before searching, so a break always leaves id naming the
        // view that failed.
        missingId: {
            id = R.id.cl_head;
            // findChildViewById returns null when no descendant has the id, and the result is
            // assigned to the declared type without a check. A view with the right id but a
            // different class throws a ClassCastException, not the missing-view error.
            ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
            if (clHead == null) {
                break missingId;
            }

            id = R.id.cl_main;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.et_facebookname;
            CustomEditText etFacebookname = ViewBindings.findChildViewById(rootView, id);
            if (etFacebookname == null) {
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

            // The cast assumes the layout's top element is a ConstraintLayout. Binding an
            // arbitrary view of another type throws a ClassCastException here.
            return new ActivityGenerateFtiBinding((ConstraintLayout) rootView, clHead, clMain,
                    etFacebookname, inputBg1, ivDot1, ivDot2, ivDot3, ivFacebook, ivFacebookIcon,
                    ivQr, ivQrIcon, ivSpace, svMain, titleBar, titleNext, tvTitle, tvType, type1,
                    type2);
        }
        // Reached only through a break. For example, if cl_head is found but cl_main is absent, id
        // still holds R.id.cl_main, and the message ends with that resource's package:type/entry
        // name. Only the first absent view in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException even though the cause is a layout mismatch, so callers
        // catching other exception types will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
