/*
 * Gives typed access to the dialog_delete layout: a ConstraintLayout root holding two
 * MaterialButton views and two text views. The inflate methods inflate the layout and pass its
 * root to bind. bind fetches the four children by ID in a fixed order and builds the binding only
 * if all are present; the first missing one causes a NullPointerException naming its resource.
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

public final class DialogDeleteBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts the supplied view to ConstraintLayout before it
   * is stored.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton delButton;

  @NonNull
  public final TextView textViewDelete;

  @NonNull
  public final TextView textViewDetail;

  /**
   * Private, so instances come only from bind with all four children already checked for null.
   */
  private DialogDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton delButton,
      @NonNull TextView textViewDelete, @NonNull TextView textViewDetail) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.delButton = delButton;
    this.textViewDelete = textViewDelete;
    this.textViewDetail = textViewDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached to any parent; adding it to a hierarchy is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout root, not parent, for bind to use. parent
    // must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Example: with cancelButton and delButton found but textViewDelete absent, id is
    // R.id.textViewDelete when the block is left.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delButton;
      MaterialButton delButton = ViewBindings.findChildViewById(rootView, id);
      if (delButton == null) {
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

      return new DialogDeleteBinding((ConstraintLayout) rootView, cancelButton, delButton,
          textViewDelete, textViewDetail);
    }
    // Reached only through a break, so id holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
