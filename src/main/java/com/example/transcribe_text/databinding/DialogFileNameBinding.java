/*
 * Holds typed references to the root ConstraintLayout of R.layout.dialog_file_name and its six
 * required children: an EditText, two buttons, two labels and a FrameLayout. Both inflate
 * overloads end in bind, and bind can also take a root that is already inflated. bind finds every
 * child first and only then calls the private constructor, so no instance exists with a view
 * missing; all fields are final and set once.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.material.button.MaterialButton;

public final class DialogFileNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adsText;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final FrameLayout nativeAdsFrame;

  @NonNull
  public final TextView textViewExit;

  /**
   * Private, so bind is the only way to build an instance and its checks cannot be skipped.
   */
  private DialogFileNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adsText,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton doneButton,
      @NonNull EditText editTextName, @NonNull FrameLayout nativeAdsFrame,
      @NonNull TextView textViewExit) {
    this.rootView = rootView;
    this.adsText = adsText;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.editTextName = editTextName;
    this.nativeAdsFrame = nativeAdsFrame;
    this.textViewExit = textViewExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogFileNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it returns the parent
    // rather than the new root. Attaching is done by hand below, so bind always gets the inflated
    // root. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_file_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileNameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.adsText;
      TextView adsText = ViewBindings.findChildViewById(rootView, id);
      if (adsText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.nativeAdsFrame;
      FrameLayout nativeAdsFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsFrame == null) {
        break missingId;
      }

      id = R.id.textViewExit;
      TextView textViewExit = ViewBindings.findChildViewById(rootView, id);
      if (textViewExit == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new DialogFileNameBinding((ConstraintLayout) rootView, adsText, cancelButton,
          doneButton, editTextName, nativeAdsFrame, textViewExit);
    }
    // Reached only by a break, so id holds the first ID that was not found. For example, it is
    // R.id.doneButton when adsText and cancelButton exist but doneButton does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
