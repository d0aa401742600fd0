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

/**
 * Holds the views of native_frame_layout, the ad slot that other layouts include (as adLayout or
 * ad_layout): two shimmer placeholders and the frame a loaded native ad is put into.
 */
public final class NativeFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout nativeAdFrame;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerLarge;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerSmall;

  private NativeFrameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout nativeAdFrame, @NonNull ShimmerFrameLayout shimmerContainerLarge,
      @NonNull ShimmerFrameLayout shimmerContainerSmall) {
    this.rootView = rootView;
    this.nativeAdFrame = nativeAdFrame;
    this.shimmerContainerLarge = shimmerContainerLarge;
    this.shimmerContainerSmall = shimmerContainerSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs. Parent only supplies layout params here.
    View root = inflater.inflate(R.layout.native_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeFrameLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The id native_ad_frame is held in the camelCase field nativeAdFrame, and the two shimmer
      // ids below follow the same rule.
      id = R.id.native_ad_frame;
      FrameLayout nativeAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrame == null) {
        break missingId;
      }

      id = R.id.shimmer_container_large;
      ShimmerFrameLayout shimmerContainerLarge = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerLarge == null) {
        break missingId;
      }

      id = R.id.shimmer_container_small;
      ShimmerFrameLayout shimmerContainerSmall = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerSmall == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new NativeFrameLayoutBinding((ConstraintLayout) rootView, nativeAdFrame,
          shimmerContainerLarge, shimmerContainerSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
