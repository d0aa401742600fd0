/*
 * Binds the welcome_two layout and exposes its guideline and two TextViews as final fields, set
 * once in the private constructor. inflate builds the tree from R.layout.welcome_two and calls
 * bind, which resolves the three children or fails naming the absent one.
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

import com.example.transcribe_text.R;

public final class WelcomeTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tire;

  @NonNull
  public final TextView tireDesc;

  private WelcomeTwoBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView tire, @NonNull TextView tireDesc) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tire = tire;
    this.tireDesc = tireDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, whatever attachToParent says. The parent only shapes layout
    // parameters, and when attaching is asked for it must be non-null for addView.
    View root = inflater.inflate(R.layout.welcome_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block means a lookup returned null, and id still holds that lookup's resource
    // id. The id is turned into its resource name for the exception, so a missing tireDesc reports
    // R.id.tireDesc.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      return new WelcomeTwoBinding((ConstraintLayout) rootView, guideline, tire, tireDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
