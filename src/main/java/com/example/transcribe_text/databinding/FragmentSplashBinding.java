/*
 * Gives typed access to the views of the fragment_splash layout. The inflate methods build the
 * view tree and pass its root to bind. bind looks up seven child views by id and, if all are
 * found, builds the binding with the root cast to ConstraintLayout. If any lookup returns null,
 * bind throws a NullPointerException naming the missing resource, so a binding never holds a null
 * view.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.transcribe_text.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkButton;

  @NonNull
  public final ImageView ellipseView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final MaterialCardView startButton;

  @NonNull
  public final TextView textViewHeading;

  @NonNull
  public final TextView textViewIAgree;

  @NonNull
  public final TextView textViewLoading;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkButton, @NonNull ImageView ellipseView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull MaterialCardView startButton,
      @NonNull TextView textViewHeading, @NonNull TextView textViewIAgree,
      @NonNull TextView textViewLoading) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.ellipseView = ellipseView;
    this.lottieAnimationView = lottieAnimationView;
    this.startButton = startButton;
    this.textViewHeading = textViewHeading;
    this.textViewIAgree = textViewIAgree;
    this.textViewLoading = textViewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated tree is returned unattached and the root's XML layout
    // parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout parameters, and attaching is done
    // below so the same root is always passed to bind.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // Views are checked in declaration order, so if several are missing, only the first is
    // reported.
    missingId: {
      id = R.id.checkButton;
      CheckBox checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.ellipseView;
      ImageView ellipseView = ViewBindings.findChildViewById(rootView, id);
      if (ellipseView == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.startButton;
      MaterialCardView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      id = R.id.textViewIAgree;
      TextView textViewIAgree = ViewBindings.findChildViewById(rootView, id);
      if (textViewIAgree == null) {
        break missingId;
      }

      id = R.id.textViewLoading;
      TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoading == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSplashBinding((ConstraintLayout) rootView, checkButton, ellipseView,
          lottieAnimationView, startButton, textViewHeading, textViewIAgree, textViewLoading);
    }
    // getResourceName gives the full package-qualified id name, which makes the error message
    // point to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
