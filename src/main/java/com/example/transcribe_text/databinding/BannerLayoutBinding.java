/*
 * Binds the banner_layout layout: a ConstraintLayout root holding a FrameLayout for a banner and a
 * ShimmerFrameLayout placeholder. inflate creates the tree and passes it to bind. bind resolves
 * both children by id and throws a NullPointerException naming the first one it cannot find.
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

public final class BannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerLarge;

  private BannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerLayout, @NonNull ShimmerFrameLayout shimmerContainerLarge) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.shimmerContainerLarge = shimmerContainerLarge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, but attaching is a separate step, so a null parent is
    // accepted as long as attachToParent is false.
    View root = inflater.inflate(R.layout.banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups use the underscore ids banner_layout and shimmer_container_large, while the
    // fields use the camel-case names bannerLayout and shimmerContainerLarge.
    missingId: {
      id = R.id.banner_layout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_container_large;
      ShimmerFrameLayout shimmerContainerLarge = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerLarge == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BannerLayoutBinding((ConstraintLayout) rootView, bannerLayout,
          shimmerContainerLarge);
    }
    // If banner_layout is missing, id still holds R.id.banner_layout when the block is left, so
    // the shimmer lookup never runs and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
