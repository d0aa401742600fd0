/*
 * Binds the onboarding_layout_native_ad layout, which has a ConstraintLayout root and one required
 * FrameLayout child, nativeAdFrameSmall. bind looks up only that child and throws with its
 * resource name if it is absent.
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

public final class OnboardingLayoutNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout nativeAdFrameSmall;

  /**
   * Holds the same object as the root, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout smallAdParent;

  private OnboardingLayoutNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout nativeAdFrameSmall, @NonNull ConstraintLayout smallAdParent) {
    this.rootView = rootView;
    this.nativeAdFrameSmall = nativeAdFrameSmall;
    this.smallAdParent = smallAdParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. addView runs only when attachToParent is true, and it needs a
   * non-null parent.
   */
  @NonNull
  public static OnboardingLayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_layout_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLayoutNativeAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nativeAdFrameSmall;
      FrameLayout nativeAdFrameSmall = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrameSmall == null) {
        break missingId;
      }

      // No lookup is made, because the root itself is this view and findChildViewById searches
      // only below the root, so a lookup by id would not match the root.
      ConstraintLayout smallAdParent = (ConstraintLayout) rootView;

      return new OnboardingLayoutNativeAdBinding((ConstraintLayout) rootView, nativeAdFrameSmall,
          smallAdParent);
    }
    // Only the nativeAdFrameSmall check can reach this point, so the message always ends in
    // id/nativeAdFrameSmall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
