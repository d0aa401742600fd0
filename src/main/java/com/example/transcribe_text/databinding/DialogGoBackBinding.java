/*
 * Wraps the root ConstraintLayout of R.layout.dialog_go_back together with two MaterialButtons and
 * two TextViews. Instances come only from bind, which either inflate overload calls once the
 * layout is inflated. bind checks each child in a fixed order and fails on the first that is
 * absent, so every public field is non-null once construction succeeds.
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

import com.example.transcribe_text.R;
import com.google.android.material.button.MaterialButton;

public final class DialogGoBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView textViewDelete;

  @NonNull
  public final TextView textViewDetail;

  private DialogGoBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton saveButton,
      @NonNull TextView textViewDelete, @NonNull TextView textViewDetail) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.textViewDelete = textViewDelete;
    this.textViewDetail = textViewDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. The returned root has no
   * container layout params.
   */
  @NonNull
  public static DialogGoBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the dialog's own root and not the
    // parent. When attachToParent is true the view is added by hand, and a null parent then fails
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_go_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoBackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textViewDelete;
      TextView textViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelete == null) {
        break missingId;
      }

      id = R.id.textViewDetail;
      TextView textViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetail == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogGoBackBinding((ConstraintLayout) rootView, cancelButton, saveButton,
          textViewDelete, textViewDetail);
    }
    // id still holds the ID whose lookup broke out, such as R.id.saveButton when only cancelButton
    // was found. Its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
