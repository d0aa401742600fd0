/*
 * Binds the native_splash layout: bind finds seven required child views by id and keeps them in
 * public final fields, with the root cast to the Google Mobile Ads NativeAdView. Both inflate
 * methods end in bind, which is the only caller of the private constructor, so every field is set
 * and non-null once a binding exists. A missing id throws instead of yielding a partial binding.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeSplashBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final RatingBar ratingbar;

  private NativeSplashBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull ConstraintLayout constraintLayout3, @NonNull RatingBar ratingbar) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.constraintLayout3 = constraintLayout3;
    this.ratingbar = ratingbar;
  }

  /**
   * Returns the view bind was given, already cast, so callers can use NativeAdView methods without
   * casting it themselves.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater drops the root's XML layout parameters, and the view stays
   * unattached until the caller adds it.
   */
  @NonNull
  public static NativeSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and then calls addView itself, so parent only lends layout
   * parameters during inflation. Passing true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static NativeSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are sought among the descendants of rootView in a fixed order, and the first null ends the
   * search. If both ad_body and ratingbar are absent, only ad_body is reported.
   */
  @NonNull
  public static NativeSplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NativeAdView; any other class throws
      // ClassCastException here.
      return new NativeSplashBinding((NativeAdView) rootView, adAppIcon, adBody, adCallToAction,
          adHeadline, adMedia, constraintLayout3, ratingbar);
    }
    // id still holds the failing lookup, and getResourceName turns it into package:type/entry
    // text, so a missing ratingbar gives a message ending in id/ratingbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
