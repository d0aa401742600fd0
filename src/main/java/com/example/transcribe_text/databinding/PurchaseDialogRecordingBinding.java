/*
 * Binds the purchase_dialog_recording layout, which carries the same four button and text ids as
 * purchase_dialog_layout plus an ImageView, crossPur. bind resolves the five ids under the
 * ConstraintLayout root and returns a binding only if all are found; otherwise it throws, naming
 * the first gap. inflate creates the view tree and hands it to bind.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.material.button.MaterialButton;

public final class PurchaseDialogRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossPur;

  @NonNull
  public final MaterialButton notNowButton;

  @NonNull
  public final MaterialButton purButton;

  @NonNull
  public final TextView textViewDetail;

  @NonNull
  public final TextView textViewExit;

  private PurchaseDialogRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView crossPur, @NonNull MaterialButton notNowButton,
      @NonNull MaterialButton purButton, @NonNull TextView textViewDetail,
      @NonNull TextView textViewExit) {
    this.rootView = rootView;
    this.crossPur = crossPur;
    this.notNowButton = notNowButton;
    this.purButton = purButton;
    this.textViewDetail = textViewDetail;
    this.textViewExit = textViewExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is unattached and the layout parameters declared on it in XML are not
   * applied.
   */
  @NonNull
  public static PurchaseDialogRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and addView does it when asked, which requires a non-null
   * parent.
   */
  @NonNull
  public static PurchaseDialogRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase_dialog_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * crossPur is checked first, so a layout missing both crossPur and the buttons reports crossPur.
   * The rest follow in field order.
   */
  @NonNull
  public static PurchaseDialogRecordingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.crossPur;
      ImageView crossPur = ViewBindings.findChildViewById(rootView, id);
      if (crossPur == null) {
        break missingId;
      }

      id = R.id.notNowButton;
      MaterialButton notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.purButton;
      MaterialButton purButton = ViewBindings.findChildViewById(rootView, id);
      if (purButton == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PurchaseDialogRecordingBinding((ConstraintLayout) rootView, crossPur, notNowButton,
          purButton, textViewDetail, textViewExit);
    }
    // Reads the resource name of the failed id through the root's Resources, giving text such as
    // one ending in id/textViewExit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
