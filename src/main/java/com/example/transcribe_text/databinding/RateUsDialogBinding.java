/*
 * Gives typed access to the views of the rate_us_dialog layout, a ConstraintLayout root holding a
 * button, a rating bar and three text views. Both inflate overloads build the layout and pass its
 * root to bind, which finds each child by ID and only then constructs the object, so every public
 * field is non-null once an instance exists.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the layout file 'rate_us_dialog.xml'.
 *
 * <p>Generated from resource file: res/layout/rate_us_dialog.xml</p>
 * <p>Generated from the following configurations: default</p>
 *
 */
public final class RateUsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Generated from: @+id/buttonRateUs
   */
  @NonNull
  public final MaterialButton buttonRateUs;

  /**
   * Generated from: @+id/mayBeLater
   */
  @NonNull
  public final TextView mayBeLater;

  /**
   * Generated from: @+id/ratingBar
   */
  @NonNull
  public final RatingBar ratingBar;

  /**
   * Generated from: @+id/textViewDetail
   */
  @NonNull
  public final TextView textViewDetail;

  /**
   * Generated from: @+id/textViewHeading
   */
  @NonNull
  public final TextView textViewHeading;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private RateUsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonRateUs, @NonNull TextView mayBeLater,
      @NonNull RatingBar ratingBar, @NonNull TextView textViewDetail,
      @NonNull TextView textViewHeading) {
    this.rootView = rootView;
    this.buttonRateUs = buttonRateUs;
    this.mayBeLater = mayBeLater;
    this.ratingBar = ratingBar;
    this.textViewDetail = textViewDetail;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never attaches; the parent only supplies layout parameters,
    // and attaching is left to the next step.
    View root = inflater.inflate(R.layout.rate_us_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here, so callers must pair true with
      // a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Each step stores the ID in id before searching, so a break leaves id naming the view that
    // was not found; reaching the return skips the throw below.
    missingId: {
      id = R.id.buttonRateUs;
      MaterialButton buttonRateUs = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateUs == null) {
        break missingId;
      }

      id = R.id.mayBeLater;
      TextView mayBeLater = ViewBindings.findChildViewById(rootView, id);
      if (mayBeLater == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textViewDetail;
      TextView textViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetail == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout causes a ClassCastException here even when every
      // child was found.
      return new RateUsDialogBinding((ConstraintLayout) rootView, buttonRateUs, mayBeLater,
          ratingBar, textViewDetail, textViewHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
