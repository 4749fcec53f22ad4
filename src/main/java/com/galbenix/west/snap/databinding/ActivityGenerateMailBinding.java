/*
 * Binds the views of the activity_generate_mail layout to typed fields, giving callers direct
 * access to its three text inputs and the surrounding image and layout views. Both inflate methods
 * inflate the layout and hand the root to bind. bind performs one lookup per required id in
 * declaration order and aborts on the first absent one with an exception naming it. Only a lookup
 * pass that finds every view reaches the private constructor, so a returned binding never holds a
 * null field.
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
import com.garnorio.qr.widget.CustomEditText;
import com.garnorio.qr.widget.CustomTextView;
import com.garnorio.qr.widget.TitleBar;

public final class ActivityGenerateMailBinding implements ViewBinding {
    /**
     * Not public. Callers get it through getRoot, typed as a ConstraintLayout rather than a plain
     * View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clHead;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final CustomEditText etAddress;

    @NonNull
    public final CustomEditText etContent;

    @NonNull
    public final CustomEditText etSubject;

    @NonNull
    public final ImageView inputBg1;

    @NonNull
    public final ImageView inputBg2;

    @NonNull
    public final ImageView inputBg3;

    @NonNull
    public final ImageView ivDot1;

    @NonNull
    public final ImageView ivDot2;

    @NonNull
    public final ImageView ivDot3;

    @NonNull
    public final ImageView ivMail;

    @NonNull
    public final ImageView ivQr;

    @NonNull
    public final ImageView ivQrIcon;

    /**
     * Typed as a ConstraintLayout, so the layout must declare iv_space with that class or bind
     * throws a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout ivSpace;

    @NonNull
    public final ImageView ivTextIcon;

    @NonNull
    public final NestedScrollView svMain;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final CustomTextView titleNext;

    @NonNull
    public final BoldTextView tvTitle;

    /**
     * Only bind calls this, and only after all twenty required views have been found, which is
     * what makes the non-null field annotations hold.
     */
    private ActivityGenerateMailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clMain,
            @NonNull CustomEditText etAddress, @NonNull CustomEditText etContent,
            @NonNull CustomEditText etSubject, @NonNull ImageView inputBg1,
            @NonNull ImageView inputBg2, @NonNull ImageView inputBg3, @NonNull ImageView ivDot1,
            @NonNull ImageView ivDot2, @NonNull ImageView ivDot3, @NonNull ImageView ivMail,
            @NonNull ImageView ivQr, @NonNull ImageView ivQrIcon, @NonNull ConstraintLayout ivSpace,
            @NonNull ImageView ivTextIcon, @NonNull NestedScrollView svMain,
            @NonNull TitleBar titleBar, @NonNull CustomTextView titleNext,
            @NonNull BoldTextView tvTitle) {
        this.rootView = rootView;
        this.clHead = clHead;
        this.clMain = clMain;
        this.etAddress = etAddress;
        this.etContent = etContent;
        this.etSubject = etSubject;
        this.inputBg1 = inputBg1;
        this.inputBg2 = inputBg2;
        this.inputBg3 = inputBg3;
        this.ivDot1 = ivDot1;
        this.ivDot2 = ivDot2;
        this.ivDot3 = ivDot3;
        this.ivMail = ivMail;
        this.ivQr = ivQr;
        this.ivQrIcon = ivQrIcon;
        this.ivSpace = ivSpace;
        this.ivTextIcon = ivTextIcon;
        this.svMain = svMain;
        this.titleBar = titleBar;
        this.titleNext = titleNext;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Same object that bind received, so adding it to a container or to setContentView shows
        // the whole bound tree.
        return rootView;
    }

    @NonNull
    public static ActivityGenerateMailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with no parent and no attachment. The caller is
        // responsible for placing the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGenerateMailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false at the inflater, so addView below is the only place the root
        // joins the parent. attachToParent true with a null parent fails there with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_generate_mail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, the root has already been added to the parent when attachToParent was
        // true.
        return bind(root);
    }

    @NonNull
    public static ActivityGenerateMailBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // The labeled block lets each failed lookup jump straight to the error code with id still
        // set to the id that was not found.
        missingId: {
            id = R.id.cl_head;
            // A null result means no view under rootView carries this id. The returned view is
            // assigned to the declared class unchecked, so a wrong class surfaces as a
            // ClassCastException.
            ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
            if (clHead == null) {
                break missingId;
            }

            id = R.id.cl_main;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.et_address;
            // The three CustomEditText lookups for et_address, et_content and et_subject each have
            // their own null check. Any one missing stops binding before the input_bg views are
            // looked up.
            CustomEditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.et_content;
            CustomEditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.et_subject;
            CustomEditText etSubject = ViewBindings.findChildViewById(rootView, id);
            if (etSubject == null) {
                break missingId;
            }

            id = R.id.input_bg1;
            ImageView inputBg1 = ViewBindings.findChildViewById(rootView, id);
            if (inputBg1 == null) {
                break missingId;
            }

            id = R.id.input_bg2;
            ImageView inputBg2 = ViewBindings.findChildViewById(rootView, id);
            if (inputBg2 == null) {
                break missingId;
            }

            id = R.id.input_bg3;
            ImageView inputBg3 = ViewBindings.findChildViewById(rootView, id);
            if (inputBg3 == null) {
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

            id = R.id.iv_mail;
            ImageView ivMail = ViewBindings.findChildViewById(rootView, id);
            if (ivMail == null) {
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

            id = R.id.iv_text_icon;
            ImageView ivTextIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTextIcon == null) {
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

            // Casting rootView assumes the layout's root element is a ConstraintLayout. Passing
            // any other view type to bind throws a ClassCastException at this point.
            return new ActivityGenerateMailBinding((ConstraintLayout) rootView, clHead, clMain,
                    etAddress, etContent, etSubject, inputBg1, inputBg2, inputBg3, ivDot1, ivDot2,
                    ivDot3, ivMail, ivQr, ivQrIcon, ivSpace, ivTextIcon, svMain, titleBar,
                    titleNext, tvTitle);
        }
        // Runs only after a break. For example, with every view present except et_content, id
        // equals R.id.et_content, and getResourceName turns it into a package:type/entry string
        // for the message. Later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name rather than the raw integer id, so the failing
        // view can be read directly from a crash log.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
