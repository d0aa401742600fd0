/*
 * Gives typed access to the root ConstraintLayout of R.layout.dialog_rate_us_new and nine required
 * descendants: a button, a nested ConstraintLayout, an ImageView, a RatingBar, three TextViews and
 * two plain Views. Both inflate overloads inflate the layout and hand its root to bind. bind
 * resolves the nine IDs in a fixed order and calls the private constructor only when every one is
 * found. Otherwise it throws a NullPointerException naming the first ID that was missing.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.material.button.MaterialButton;

public final class DialogRateUsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonRate;

  /**
   * A second ConstraintLayout inside the layout, separate from rootView; both are required.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView imageViewEmoji;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final TextView textViewEnjoying;

  @NonNull
  public final TextView textViewPlease;

  @NonNull
  public final TextView textViewRateApp;

  /**
   * Typed only as View, so callers get no subclass methods without a cast; bind checks only that
   * it exists.
   */
  @NonNull
  public final View view;

  /**
   * Like view, a plain View whose only requirement is that it is present.
   */
  @NonNull
  public final View viewBgHeading;

  private DialogRateUsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonRate, @NonNull ConstraintLayout cardView,
      @NonNull ImageView imageViewEmoji, @NonNull RatingBar ratingbar,
      @NonNull TextView textViewEnjoying, @NonNull TextView textViewPlease,
      @NonNull TextView textViewRateApp, @NonNull View view, @NonNull View viewBgHeading) {
    this.rootView = rootView;
    this.buttonRate = buttonRate;
    this.cardView = cardView;
    this.imageViewEmoji = imageViewEmoji;
    this.ratingbar = ratingbar;
    this.textViewEnjoying = textViewEnjoying;
    this.textViewPlease = textViewPlease;
    this.textViewRateApp = textViewRateApp;
    this.view = view;
    this.viewBgHeading = viewBgHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach off, so the returned root is this layout and not parent. It then adds the
   * root to parent by hand when asked. That path needs a non-null parent, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogRateUsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate_us_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.buttonRate;
      MaterialButton buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
        break missingId;
      }

      // This lookup is typed as ConstraintLayout, so if the layout gives this ID another view
      // type, the assignment throws ClassCastException rather than returning null.
      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageViewEmoji;
      ImageView imageViewEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmoji == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.textViewEnjoying;
      TextView textViewEnjoying = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnjoying == null) {
        break missingId;
      }

      id = R.id.textViewPlease;
      TextView textViewPlease = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlease == null) {
        break missingId;
      }

      id = R.id.textViewRateApp;
      TextView textViewRateApp = ViewBindings.findChildViewById(rootView, id);
      if (textViewRateApp == null) {
        break missingId;
      }

      // Because R.id.view is typed as plain View, it matches any view class with that ID.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewBgHeading;
      View viewBgHeading = ViewBindings.findChildViewById(rootView, id);
      if (viewBgHeading == null) {
        break missingId;
      }

      // All nine lookups succeeded. The root itself must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new DialogRateUsNewBinding((ConstraintLayout) rootView, buttonRate, cardView,
          imageViewEmoji, ratingbar, textViewEnjoying, textViewPlease, textViewRateApp, view,
          viewBgHeading);
    }
    // Only a break reaches here, so id is the first failed lookup. If buttonRate through ratingbar
    // were found but textViewEnjoying was not, id is R.id.textViewEnjoying and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
