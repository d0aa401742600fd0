/*
 * Binds banner_native_ad_layout: a ConstraintLayout root with a label text, a FrameLayout for an
 * ad view, two plain separator views and a shimmer placeholder. Both inflate overloads end in
 * bind. bind finds the five children by id in a fixed order and either returns a fully populated
 * instance or throws naming the first absent id. After that, getRoot and the public fields are the
 * way to reach the views.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class BannerNativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adContainerTv;

  @NonNull
  public final FrameLayout bannerAdView;

  /**
   * Typed as plain View, so any view class placed under this id in the layout satisfies the
   * lookup; the same holds for separationViewBottom.
   */
  @NonNull
  public final View separationView;

  @NonNull
  public final View separationViewBottom;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  private BannerNativeAdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adContainerTv, @NonNull FrameLayout bannerAdView,
      @NonNull View separationView, @NonNull View separationViewBottom,
      @NonNull ShimmerFrameLayout shimmerFrameLayout) {
    this.rootView = rootView;
    this.adContainerTv = adContainerTv;
    this.bannerAdView = bannerAdView;
    this.separationView = separationView;
    this.separationViewBottom = separationViewBottom;
    this.shimmerFrameLayout = shimmerFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, which gives a root without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; addView below does it, and only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.banner_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerNativeAdLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order adContainerTv, bannerAdView, separationView, separationViewBottom,
    // shimmerFrameLayout. If both separators are missing, only separationView is reported, because
    // the first break ends the search.
    missingId: {
      id = R.id.adContainerTv;
      TextView adContainerTv = ViewBindings.findChildViewById(rootView, id);
      if (adContainerTv == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      FrameLayout bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.separationView;
      View separationView = ViewBindings.findChildViewById(rootView, id);
      if (separationView == null) {
        break missingId;
      }

      id = R.id.separationViewBottom;
      View separationViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (separationViewBottom == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException instead of the missing-id exception.
      return new BannerNativeAdLayoutBinding((ConstraintLayout) rootView, adContainerTv, bannerAdView,
          separationView, separationViewBottom, shimmerFrameLayout);
    }
    // id holds whichever lookup broke out last, so the message names exactly one view even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
