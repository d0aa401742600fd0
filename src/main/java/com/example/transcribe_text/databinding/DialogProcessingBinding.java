/*
 * Holds typed references to the views of the dialog_processing layout: a root ConstraintLayout
 * with a nested ConstraintLayout, a MaterialButton, a Lottie animation view and two TextViews. A
 * caller gets an instance in one of two ways: inflate builds the tree from the layout and hands it
 * to bind, or a tree inflated elsewhere goes straight to bind. bind resolves each child by id once
 * and throws if any is absent, so every public field is set when the constructor runs.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.transcribe_text.R;
import com.google.android.material.button.MaterialButton;

public final class DialogProcessingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conProcessMain;

  @NonNull
  public final MaterialButton ivCross;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewDetail;

  private DialogProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conProcessMain, @NonNull MaterialButton ivCross,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView textView,
      @NonNull TextView textViewDetail) {
    this.rootView = rootView;
    this.conProcessMain = conProcessMain;
    this.ivCross = ivCross;
    this.lottieAnimationView = lottieAnimationView;
    this.textView = textView;
    this.textViewDetail = textViewDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately below, so attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProcessingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so when a lookup returns null and breaks out of
    // this block, id still holds the id of the missing view.
    missingId: {
      id = R.id.conProcessMain;
      ConstraintLayout conProcessMain = ViewBindings.findChildViewById(rootView, id);
      if (conProcessMain == null) {
        break missingId;
      }

      id = R.id.ivCross;
      MaterialButton ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewDetail;
      TextView textViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetail == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws a ClassCastException here.
      return new DialogProcessingBinding((ConstraintLayout) rootView, conProcessMain, ivCross,
          lottieAnimationView, textView, textViewDetail);
    }
    // For example, if lottie_animation_view were absent, the first two lookups succeed, the third
    // breaks with id set to R.id.lottie_animation_view, and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
