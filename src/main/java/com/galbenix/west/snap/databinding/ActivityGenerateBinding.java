/*
 * View binding for the generator layout. inflate inflates R.layout.activity_generate and passes it
 * to bind. bind finds the fifteen image tiles and the title bar by id and builds the binding, and
 * getRoot returns the root ConstraintLayout. The lookups stop at the first missing view and throw
 * a NullPointerException naming that view's resource, so the layout and this class must keep the
 * same ids.
 */
package com.galbenix.west.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbenix.west.snap.R;
import com.garnorio.qr.widget.TitleBar;

/**
 * Binds the sixteen views of activity_generate, the generator menu: the title bar and a tile for
 * each of the fifteen kinds of code.
 */
public final class ActivityGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each tile field holds the ImageView found under its id; none is null, because bind calls the
   * constructor only after every lookup has succeeded.
   */
  @NonNull
  public final ImageView ivBitcoin;

  @NonNull
  public final ImageView ivContract;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivInstagram;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSms;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final ImageView ivTiktok;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final ImageView ivUrl;

  @NonNull
  public final ImageView ivWhatsapp;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ImageView ivYoutube;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so bind is the only way in, and it passes every view only after all sixteen lookups
   * succeed.
   */
  private ActivityGenerateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBitcoin,
      @NonNull ImageView ivContract, @NonNull ImageView ivEvent, @NonNull ImageView ivFacebook,
      @NonNull ImageView ivInstagram, @NonNull ImageView ivMail, @NonNull ImageView ivPhone,
      @NonNull ImageView ivSms, @NonNull ImageView ivText, @NonNull ImageView ivTiktok,
      @NonNull ImageView ivTwitter, @NonNull ImageView ivUrl, @NonNull ImageView ivWhatsapp,
      @NonNull ImageView ivWifi, @NonNull ImageView ivYoutube, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivBitcoin = ivBitcoin;
    this.ivContract = ivContract;
    this.ivEvent = ivEvent;
    this.ivFacebook = ivFacebook;
    this.ivInstagram = ivInstagram;
    this.ivMail = ivMail;
    this.ivPhone = ivPhone;
    this.ivSms = ivSms;
    this.ivText = ivText;
    this.ivTiktok = ivTiktok;
    this.ivTwitter = ivTwitter;
    this.ivUrl = ivUrl;
    this.ivWhatsapp = ivWhatsapp;
    this.ivWifi = ivWifi;
    this.ivYoutube = ivYoutube;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and its layout_ attributes have no container to
    // make LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root itself rather than the parent, so bind
    // gets the right view; the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_generate, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateBinding bind(@NonNull View rootView) {
    // Keeps the id last looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: each break skips the return and lands on the error path below; the block
    // can't simply run off its end, because it ends in a return.
    missingId: {
      id = R.id.iv_bitcoin;
      // Searches the root's children and their subtrees, not the root view itself.
      ImageView ivBitcoin = ViewBindings.findChildViewById(rootView, id);
      if (ivBitcoin == null) {
        break missingId;
      }

      id = R.id.iv_contract;
      ImageView ivContract = ViewBindings.findChildViewById(rootView, id);
      if (ivContract == null) {
        break missingId;
      }

      id = R.id.iv_event;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.iv_facebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_instagram;
      ImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.iv_mail;
      ImageView ivMail = ViewBindings.findChildViewById(rootView, id);
      if (ivMail == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_sms;
      ImageView ivSms = ViewBindings.findChildViewById(rootView, id);
      if (ivSms == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.iv_tiktok;
      ImageView ivTiktok = ViewBindings.findChildViewById(rootView, id);
      if (ivTiktok == null) {
        break missingId;
      }

      id = R.id.iv_twitter;
      ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.iv_url;
      ImageView ivUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivUrl == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      ImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.iv_youtube;
      ImageView ivYoutube = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutube == null) {
        break missingId;
      }

      // The title bar is checked last, so a layout missing both a tile and the title bar reports
      // the tile.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // here, after every lookup has passed.
      return new ActivityGenerateBinding((ConstraintLayout) rootView, ivBitcoin, ivContract,
          ivEvent, ivFacebook, ivInstagram, ivMail, ivPhone, ivSms, ivText, ivTiktok, ivTwitter,
          ivUrl, ivWhatsapp, ivWifi, ivYoutube, titleBar);
    }
    // Gives the full resource name, so a missing iv_wifi is reported by a name ending in
    // id/iv_wifi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
