/*
 * Binds the four required views of the add_more_option_dialog layout: two MaterialButtons, an
 * EditText and a title TextView. inflate builds the tree and passes its root to bind, which checks
 * every view before it calls the private constructor, so an instance never holds a null field.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.material.button.MaterialButton;

/**
 * The two buttons and the input field are exposed as final fields, while the root stays private
 * behind getRoot.
 */
public final class AddMoreOptionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final EditText etActionInput;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView tvTitle;

  private AddMoreOptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull EditText etActionInput,
      @NonNull MaterialButton saveButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.etActionInput = etActionInput;
    this.saveButton = saveButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMoreOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMoreOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the dialog layout's own top view, which is
    // the view bind and getRoot rely on.
    View root = inflater.inflate(R.layout.add_more_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMoreOptionDialogBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in the order cancelButton, etActionInput, saveButton, tvTitle; if several are
    // missing, the exception names only the first.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.etActionInput;
      EditText etActionInput = ViewBindings.findChildViewById(rootView, id);
      if (etActionInput == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only after all four views are found; any
      // other root type throws ClassCastException here.
      return new AddMoreOptionDialogBinding((ConstraintLayout) rootView, cancelButton, etActionInput,
          saveButton, tvTitle);
    }
    // Converts the id left by the failed check into its full resource name, such as one ending in
    // :id/saveButton, for the exception thrown on the next line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
