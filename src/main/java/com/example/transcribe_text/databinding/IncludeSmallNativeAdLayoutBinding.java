/*
 * Wraps the small native ad layout's view tree and gives typed references to its ad frame, native
 * ad container, inner ConstraintLayout and shimmer view. Both inflate overloads lead into bind,
 * which looks up every child by ID once, so callers reach the views through final fields instead
 * of repeated lookups.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class IncludeSmallNativeAdLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout nativeAdContainerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShimmerFrameLayout splashShimmer;

  private IncludeSmallNativeAdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrame, @NonNull FrameLayout nativeAdContainerView,
      @NonNull ConstraintLayout rootLayout, @NonNull ShimmerFrameLayout splashShimmer) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.nativeAdContainerView = nativeAdContainerView;
    this.rootLayout = rootLayout;
    this.splashShimmer = splashShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSmallNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSmallNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params, and attaching
    // is left to the next step. As a result, attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.include_small_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSmallNativeAdLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception can name it.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if adFrame is found but
    // native_adContainerView is not, id still holds R.id.native_adContainerView at the break, and
    // root_layout and splash_shimmer are never searched.
    missingId: {
      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.native_adContainerView;
      FrameLayout nativeAdContainerView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainerView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.splash_shimmer;
      ShimmerFrameLayout splashShimmer = ViewBindings.findChildViewById(rootView, id);
      if (splashShimmer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new IncludeSmallNativeAdLayoutBinding((ConstraintLayout) rootView, adFrame,
          nativeAdContainerView, rootLayout, splashShimmer);
    }
    // getResourceName turns the int ID back into its package-qualified name, so the message names
    // the view as the layout declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
