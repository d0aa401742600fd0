/*
 * Binds the views of the full-screen ad shimmer layout to typed fields, so callers reach the app
 * icon, body, call action, headline, media, rating bar and ad label without their own lookups.
 * Both inflate overloads build the view tree from the layout resource and then pass its root to
 * bind. bind looks up each child by id in a fixed order. A binding is constructed only when every
 * lookup succeeds; the first missing child ends the search with an exception naming that id.
 * getRoot returns the ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

public final class FullScreenAdShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  /**
   * Declared as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View adCallAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adMedia;

  @NonNull
  public final RatingBar adStar;

  @NonNull
  public final TextView tvAd;

  private FullScreenAdShimmerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull View adCallAction,
      @NonNull TextView adHeadline, @NonNull ImageView adMedia, @NonNull RatingBar adStar,
      @NonNull TextView tvAd) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallAction = adCallAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adStar = adStar;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenAdShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenAdShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.full_screen_ad_shimmer_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenAdShimmerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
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

      id = R.id.ad_call_action;
      View adCallAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      ImageView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_star;
      RatingBar adStar = ViewBindings.findChildViewById(rootView, id);
      if (adStar == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FullScreenAdShimmerLayoutBinding((ConstraintLayout) rootView, adAppIcon, adBody,
          adCallAction, adHeadline, adMedia, adStar, tvAd);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message
    // points at the exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
