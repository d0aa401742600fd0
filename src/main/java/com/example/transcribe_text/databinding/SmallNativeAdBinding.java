/*
 * Gives typed access to the views of the small_native_ad layout, whose root is a NativeAdView from
 * the Google Mobile Ads SDK holding three text views, an app icon, a call-to-action Button and a
 * MediaView. inflate builds the tree and bind resolves all six children by ID, so a constructed
 * instance has every field set.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * A view binding class for the layout file 'small_native_ad.xml'.
 *
 * <p>Generated from resource file: res/layout/small_native_ad.xml</p>
 * <p>Generated from the following configurations: default</p>
 *
 */
public final class SmallNativeAdBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot exposes it with its NativeAdView type rather than as a plain View.
   */
  @NonNull
  private final NativeAdView rootView;

  /**
   * Generated from: @+id/ad_advertiser
   */
  @NonNull
  public final TextView adAdvertiser;

  /**
   * Generated from: @+id/ad_app_icon
   */
  @NonNull
  public final ImageView adAppIcon;

  /**
   * Generated from: @+id/ad_call_to_action
   */
  @NonNull
  public final Button adCallToAction;

  /**
   * Generated from: @+id/ad_headline
   */
  @NonNull
  public final TextView adHeadline;

  /**
   * Generated from: @+id/adLabel
   */
  @NonNull
  public final TextView adLabel;

  /**
   * Generated from: @+id/ad_media
   */
  @NonNull
  public final MediaView adMedia;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private SmallNativeAdBinding(@NonNull NativeAdView rootView, @NonNull TextView adAdvertiser,
      @NonNull ImageView adAppIcon, @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull TextView adLabel, @NonNull MediaView adMedia) {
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
  public static SmallNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root stays unattached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout parameters here; attaching is done separately below, so
    // the inflater never does it.
    View root = inflater.inflate(R.layout.small_native_ad, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallNativeAdBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // The lookups run in the order the fields are declared; id is set before each, so if ad_media
    // alone is missing, five views are found and the exception names ad_media.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adLabel;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NativeAdView, regardless of the children
      // found.
      return new SmallNativeAdBinding((NativeAdView) rootView, adAdvertiser, adAppIcon,
          adCallToAction, adHeadline, adLabel, adMedia);
    }
    // getResourceName yields the full resource name of the missing ID, which becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
