/*
 * Binds the four required views of the activity_splash layout to typed fields. inflate builds the
 * tree from that layout and passes its root to bind. bind checks each view in turn and only then
 * calls the private constructor, so every instance has non-null fields.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.transcribe_text.R;

/**
 * Fields are final and point into the tree returned by getRoot, including the Lottie animation
 * view and the progress bar.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ellipseView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewHeading;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ellipseView, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewHeading) {
    this.rootView = rootView;
    this.ellipseView = ellipseView;
    this.lottieAnimationView = lottieAnimationView;
    this.progressBar = progressBar;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own top view; the parent, if given, only
    // supplies layout parameters, and attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in the order ellipseView, lottieAnimationView, progressBar, textViewHeading, so
    // only the first missing one of these is reported.
    missingId: {
      id = R.id.ellipseView;
      ImageView ellipseView = ViewBindings.findChildViewById(rootView, id);
      if (ellipseView == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      // A view at this id that is not a LottieAnimationView causes a ClassCastException here
      // instead of the missing-view error.
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four views are found; any other root
      // type fails with ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ellipseView,
          lottieAnimationView, progressBar, textViewHeading);
    }
    // The id left by the failed check is turned into its full resource name, such as one ending in
    // :id/progressBar, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
