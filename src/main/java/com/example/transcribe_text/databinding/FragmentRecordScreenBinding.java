/*
 * Gives typed access to the sixteen views of the fragment_record_screen layout. These are five
 * image views, two Lottie animation views, a ScrollView, five text views, a plain line View and
 * two ConstraintLayout groups. inflate builds the tree and passes its root to bind. bind looks up
 * all sixteen ids one after another and only then calls the private constructor, so a binding
 * never exists with a view missing. If a lookup fails, bind throws a NullPointerException naming
 * the first id that was not found. Because bind casts the root, the layout root must be a
 * ConstraintLayout.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.transcribe_text.R;

public final class FragmentRecordScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout conCurrTime;

  @NonNull
  public final ConstraintLayout conTimeLeft;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivClockNew;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final View lineView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final LottieAnimationView recordButton;

  @NonNull
  public final ScrollView scrollViewRecord;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewRemaining;

  @NonNull
  public final TextView textViewRemainingText;

  @NonNull
  public final TextView textViewTapHere;

  @NonNull
  public final TextView textViewTitle;

  /**
   * All arguments are positional and many share a type, so swapping two TextView or ImageView
   * arguments at the call site compiles without error but binds the wrong views to the fields.
   */
  private FragmentRecordScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout conCurrTime,
      @NonNull ConstraintLayout conTimeLeft, @NonNull ImageView ivClock,
      @NonNull ImageView ivClockNew, @NonNull ImageView ivGo, @NonNull ImageView ivPause,
      @NonNull View lineView, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull LottieAnimationView recordButton, @NonNull ScrollView scrollViewRecord,
      @NonNull TextView textViewDuration, @NonNull TextView textViewRemaining,
      @NonNull TextView textViewRemainingText, @NonNull TextView textViewTapHere,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.conCurrTime = conCurrTime;
    this.conTimeLeft = conTimeLeft;
    this.ivClock = ivClock;
    this.ivClockNew = ivClockNew;
    this.ivGo = ivGo;
    this.ivPause = ivPause;
    this.lineView = lineView;
    this.lottieAnimationView = lottieAnimationView;
    this.recordButton = recordButton;
    this.scrollViewRecord = scrollViewRecord;
    this.textViewDuration = textViewDuration;
    this.textViewRemaining = textViewRemaining;
    this.textViewRemainingText = textViewRemainingText;
    this.textViewTapHere = textViewTapHere;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, which keeps the cast in
    // bind valid when a parent is given.
    View root = inflater.inflate(R.layout.fragment_record_screen, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordScreenBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The sixteen lookups run in declaration order, so if both ivGo and ivPause are absent, id
      // still holds R.id.ivGo when the break happens and the message names ivGo.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.conCurrTime;
      ConstraintLayout conCurrTime = ViewBindings.findChildViewById(rootView, id);
      if (conCurrTime == null) {
        break missingId;
      }

      id = R.id.conTimeLeft;
      ConstraintLayout conTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (conTimeLeft == null) {
        break missingId;
      }

      id = R.id.ivClock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.ivClockNew;
      ImageView ivClockNew = ViewBindings.findChildViewById(rootView, id);
      if (ivClockNew == null) {
        break missingId;
      }

      id = R.id.ivGo;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      // This and recordButton share the LottieAnimationView type and differ only by id, so each id
      // must point at the intended animation view.
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.recordButton;
      LottieAnimationView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.scrollViewRecord;
      ScrollView scrollViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewRecord == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewRemaining;
      TextView textViewRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemaining == null) {
        break missingId;
      }

      id = R.id.textViewRemainingText;
      TextView textViewRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemainingText == null) {
        break missingId;
      }

      id = R.id.textViewTapHere;
      TextView textViewTapHere = ViewBindings.findChildViewById(rootView, id);
      if (textViewTapHere == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentRecordScreenBinding((ConstraintLayout) rootView, closeButton, conCurrTime,
          conTimeLeft, ivClock, ivClockNew, ivGo, ivPause, lineView, lottieAnimationView,
          recordButton, scrollViewRecord, textViewDuration, textViewRemaining,
          textViewRemainingText, textViewTapHere, textViewTitle);
    }
    // For example, a missing textViewTapHere gives a message ending in a name of the form
    // package:id/textViewTapHere.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
