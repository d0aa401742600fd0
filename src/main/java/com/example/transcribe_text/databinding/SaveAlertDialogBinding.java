/*
 * Gives typed access to the views of the save_alert_dialog layout: a ConstraintLayout root with
 * two MaterialButtons and two text views. The inflate overloads create the view tree and hand its
 * root to bind, which resolves each child by ID and builds the instance only when all four exist.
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

/**
 * A view binding class for the layout file 'save_alert_dialog.xml'.
 *
 * <p>Generated from resource file: res/layout/save_alert_dialog.xml</p>
 * <p>Generated from the following configurations: default</p>
 *
 */
public final class SaveAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Generated from: @+id/cancelButton
   */
  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Generated from: @+id/saveButton
   */
  @NonNull
  public final MaterialButton saveButton;

  /**
   * Generated from: @+id/textViewDelete
   */
  @NonNull
  public final TextView textViewDelete;

  /**
   * Generated from: @+id/textViewDetail
   */
  @NonNull
  public final TextView textViewDetail;

  /**
   * Only bind calls this, after verifying that every view is present.
   */
  private SaveAlertDialogBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static SaveAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout parameters from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added by addView
    // instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.save_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveAlertDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labelled block with id still set to the failed lookup is how bind
    // reports which view is missing; for example, if cancelButton is absent it is named and
    // saveButton is never searched.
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

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SaveAlertDialogBinding((ConstraintLayout) rootView, cancelButton, saveButton,
          textViewDelete, textViewDetail);
    }
    // getResourceName converts the integer ID into its full package:id/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
