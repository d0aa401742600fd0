/*
 * Holds typed references to the dialog_report layout: a root ConstraintLayout, a nested
 * ConstraintLayout, two Lottie animation views and two TextViews. Creation follows one path:
 * inflate builds the tree from R.layout.dialog_report and hands it to bind, which finds each
 * required view by id, and only then is the private constructor called. No field is reassigned, so
 * all references stay tied to the one tree that getRoot returns.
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

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conProcessMain;

  @NonNull
  public final TextView cross;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final LottieAnimationView lottieAnimationViewTop;

  @NonNull
  public final TextView textViewWait;

  /**
   * Private so that bind is the only way in, which ensures every argument was checked for null
   * first.
   */
  private DialogReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conProcessMain, @NonNull TextView cross,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull LottieAnimationView lottieAnimationViewTop, @NonNull TextView textViewWait) {
    this.rootView = rootView;
    this.conProcessMain = conProcessMain;
    this.cross = cross;
    this.lottieAnimationView = lottieAnimationView;
    this.lottieAnimationViewTop = lottieAnimationViewTop;
    this.textViewWait = textViewWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this step; it is added to below, and only when
    // attachToParent is true, in which case it must not be null.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits early on the first lookup that returns null; because id is assigned before
    // each lookup, the code after the block knows exactly which view failed.
    missingId: {
      id = R.id.conProcessMain;
      ConstraintLayout conProcessMain = ViewBindings.findChildViewById(rootView, id);
      if (conProcessMain == null) {
        break missingId;
      }

      id = R.id.cross;
      TextView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // The two Lottie views have distinct ids; if lottie_animation_view exists but
      // lottie_animation_view_top does not, id holds the top one's id when the break runs.
      id = R.id.lottie_animation_view_top;
      LottieAnimationView lottieAnimationViewTop = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationViewTop == null) {
        break missingId;
      }

      id = R.id.textViewWait;
      TextView textViewWait = ViewBindings.findChildViewById(rootView, id);
      if (textViewWait == null) {
        break missingId;
      }

      return new DialogReportBinding((ConstraintLayout) rootView, conProcessMain, cross,
          lottieAnimationView, lottieAnimationViewTop, textViewWait);
    }
    // The message carries the resource name rather than the raw integer, which is what makes a
    // layout mismatch readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
