/*
 * Gives typed access to the dialog_exit layout: a ConstraintLayout root holding two MaterialButton
 * views, three text views and a FrameLayout. The inflate methods inflate that layout and delegate
 * to bind. bind looks up the six children by ID in a fixed order and returns a binding only when
 * every one is found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.material.button.MaterialButton;

public final class DialogExitBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type matches the cast bind applies to the root
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adsText;

  @NonNull
  public final MaterialButton leaveButton;

  /**
   * Declared as FrameLayout, so a view with this ID of any other class makes bind fail with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FrameLayout nativeAdsFrame;

  @NonNull
  public final MaterialButton stayButton;

  @NonNull
  public final TextView textViewDetail;

  @NonNull
  public final TextView textViewExit;

  /**
   * Private, so bind is the only caller and every argument has passed its null check.
   */
  private DialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adsText,
      @NonNull MaterialButton leaveButton, @NonNull FrameLayout nativeAdsFrame,
      @NonNull MaterialButton stayButton, @NonNull TextView textViewDetail,
      @NonNull TextView textViewExit) {
    this.rootView = rootView;
    this.adsText = adsText;
    this.leaveButton = leaveButton;
    this.nativeAdsFrame = nativeAdsFrame;
    this.stayButton = stayButton;
    this.textViewDetail = textViewDetail;
    this.textViewExit = textViewExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind requires. When
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root view that is not a ConstraintLayout clears the lookups and fails only at the final
   * cast.
   */
  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // If several children are missing, only the first in this order is reported; for example, with
    // nativeAdsFrame and textViewExit both absent, the message names nativeAdsFrame.
    missingId: {
      id = R.id.adsText;
      TextView adsText = ViewBindings.findChildViewById(rootView, id);
      if (adsText == null) {
        break missingId;
      }

      id = R.id.leaveButton;
      MaterialButton leaveButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      id = R.id.nativeAdsFrame;
      FrameLayout nativeAdsFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsFrame == null) {
        break missingId;
      }

      id = R.id.stayButton;
      MaterialButton stayButton = ViewBindings.findChildViewById(rootView, id);
      if (stayButton == null) {
        break missingId;
      }

      id = R.id.textViewDetail;
      TextView textViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetail == null) {
        break missingId;
      }

      id = R.id.textViewExit;
      TextView textViewExit = ViewBindings.findChildViewById(rootView, id);
      if (textViewExit == null) {
        break missingId;
      }

      return new DialogExitBinding((ConstraintLayout) rootView, adsText, leaveButton,
          nativeAdsFrame, stayButton, textViewDetail, textViewExit);
    }
    // Reached only by a break, so id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
