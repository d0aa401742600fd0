/*
 * Holds typed references to the dialog_summary layout: a root ConstraintLayout, a nested
 * ConstraintLayout, two Lottie animation views and two TextViews. inflate creates the tree from
 * R.layout.dialog_summary and passes it to bind; bind also accepts a tree inflated elsewhere. bind
 * checks the five children in a set order and throws on the first one it cannot find, so an
 * instance only exists when all five are present.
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

public final class DialogSummaryBinding implements ViewBinding {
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
   * Reached only from bind, after each of the five child lookups has returned a view.
   */
  private DialogSummaryBinding(@NonNull ConstraintLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static DialogSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; when attachToParent is true, the addView
    // call below attaches it, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id first, then tests the result; a null result breaks out of the
    // labeled block, leaving id as the id of the missing view for the error below.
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

      // The two Lottie lookups are independent; the second is only reached when the first
      // succeeded.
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

      // The root must be a ConstraintLayout for this cast to succeed; the children have already
      // been found by then, so this is the last point of failure.
      return new DialogSummaryBinding((ConstraintLayout) rootView, conProcessMain, cross,
          lottieAnimationView, lottieAnimationViewTop, textViewWait);
    }
    // For example, if textViewWait is missing, four lookups succeed, the fifth breaks with id set
    // to R.id.textViewWait, and the exception text ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
