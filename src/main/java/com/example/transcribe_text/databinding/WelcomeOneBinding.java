/*
 * Wraps the welcome_one layout in a binding that holds typed references to its four child views
 * under a ConstraintLayout root. Both inflate overloads build the view tree from
 * R.layout.welcome_one and pass it to bind. bind finds each child once and builds the immutable
 * binding, and it can also wrap a tree inflated elsewhere.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.transcribe_text.R;

public final class WelcomeOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LottieAnimationView lottieAnimationView3;

  @NonNull
  public final TextView tire;

  @NonNull
  public final TextView tireDesc;

  private WelcomeOneBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull LottieAnimationView lottieAnimationView3, @NonNull TextView tire,
      @NonNull TextView tireDesc) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.lottieAnimationView3 = lottieAnimationView3;
    this.tire = tire;
    this.tireDesc = tireDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout parameters and the
    // addView below does the attaching. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.welcome_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so after a break id names the first missing
    // view. If guideline and lottieAnimationView3 exist but tire does not, the error names
    // R.id.tire and tireDesc is never searched.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView3;
      LottieAnimationView lottieAnimationView3 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView3 == null) {
        break missingId;
      }

      id = R.id.tire;
      TextView tire = ViewBindings.findChildViewById(rootView, id);
      if (tire == null) {
        break missingId;
      }

      id = R.id.tireDesc;
      TextView tireDesc = ViewBindings.findChildViewById(rootView, id);
      if (tireDesc == null) {
        break missingId;
      }

      return new WelcomeOneBinding((ConstraintLayout) rootView, guideline, lottieAnimationView3,
          tire, tireDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
