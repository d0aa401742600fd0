/*
 * Binds the small_native_ad_placeholder layout, a NativeAdView root with six children carrying the
 * same IDs as the small_native_ad layout. Every child field is typed as plain View, so bind checks
 * only that each ID exists, not what kind of view it is. inflate creates the tree and passes its
 * root to bind, which builds the instance once all six are found.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * A view binding class for the layout file 'small_native_ad_placeholder.xml'.
 *
 * <p>Generated from resource file: res/layout/small_native_ad_placeholder.xml</p>
 * <p>Generated from the following configurations: default</p>
 *
 */
public final class SmallNativeAdPlaceholderBinding implements ViewBinding {
  /**
   * Root view; unlike the children, it must really be a NativeAdView because bind casts it.
   */
  @NonNull
  private final NativeAdView rootView;

  /**
   * Generated from: @+id/ad_advertiser
   */
  @NonNull
  public final View adAdvertiser;

  /**
   * Generated from: @+id/ad_app_icon
   */
  @NonNull
  public final View adAppIcon;

  /**
   * Generated from: @+id/ad_call_to_action
   */
  @NonNull
  public final View adCallToAction;

  /**
   * Generated from: @+id/ad_headline
   */
  @NonNull
  public final View adHeadline;

  /**
   * Generated from: @+id/adLabel
   */
  @NonNull
  public final View adLabel;

  /**
   * Generated from: @+id/ad_media
   */
  @NonNull
  public final View adMedia;

  /**
   * Only bind constructs instances, and only after all lookups returned non-null.
   */
  private SmallNativeAdPlaceholderBinding(@NonNull NativeAdView rootView,
      @NonNull View adAdvertiser, @NonNull View adAppIcon, @NonNull View adCallToAction,
      @NonNull View adHeadline, @NonNull View adLabel, @NonNull View adMedia) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adLabel = adLabel;
    this.adMedia = adMedia;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallNativeAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout parameters apply and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallNativeAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout parameters; the inflater is never asked to attach.
    View root = inflater.inflate(R.layout.small_native_ad_placeholder, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallNativeAdPlaceholderBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup first records its ID in id, so a break leaves id at the failed lookup and the
    // code after the block reports it. For example, a missing adLabel is reported after four
    // earlier lookups succeeded, and ad_media is not searched.
    missingId: {
      id = R.id.ad_advertiser;
      View adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      View adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      View adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      View adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adLabel;
      View adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.ad_media;
      View adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      // A root that is not a NativeAdView causes a ClassCastException here.
      return new SmallNativeAdPlaceholderBinding((NativeAdView) rootView, adAdvertiser, adAppIcon,
          adCallToAction, adHeadline, adLabel, adMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
