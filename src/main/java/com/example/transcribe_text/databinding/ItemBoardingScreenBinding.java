/*
 * Binds the item_boarding_screen layout, exposing a TextView and an ImageView under a
 * ConstraintLayout root. Both inflate overloads feed the inflated root into bind. bind looks up
 * the two views in turn, throws a NullPointerException naming the first one it cannot find, and
 * otherwise returns a binding holding both.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

public final class ItemBoardingScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the layout ID large_text, so the field name and the XML ID differ. A rename on
   * either side must keep the lookup in bind matching the layout.
   */
  @NonNull
  public final TextView largeText;

  @NonNull
  public final ImageView lottieAnimationView;

  private ItemBoardingScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView largeText, @NonNull ImageView lottieAnimationView) {
    this.rootView = rootView;
    this.largeText = largeText;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_boarding_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardingScreenBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // If large_text is absent, the block breaks at once and lottieAnimationView is never searched.
    // The message then names a resource of the form package:id/large_text.
    missingId: {
      id = R.id.large_text;
      TextView largeText = ViewBindings.findChildViewById(rootView, id);
      if (largeText == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      ImageView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // Reached only when both lookups returned views. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemBoardingScreenBinding((ConstraintLayout) rootView, largeText,
          lottieAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
