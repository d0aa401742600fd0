/*
 * Binds one language row: a flag image, a lock icon, a radio button and two text views under a
 * ConstraintLayout root. Callers either inflate item_languages through inflate or pass an existing
 * row view to bind. Both paths resolve all five children up front and return a binding whose
 * fields never change afterwards.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

public final class ItemLanguagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView flagIcon;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textViewNameHeading;

  @NonNull
  public final TextView textViewNameTranslation;

  private ItemLanguagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView flagIcon, @NonNull ImageView lockIcon,
      @NonNull RadioButton radioButton, @NonNull TextView textViewNameHeading,
      @NonNull TextView textViewNameTranslation) {
    this.rootView = rootView;
    this.flagIcon = flagIcon;
    this.lockIcon = lockIcon;
    this.radioButton = radioButton;
    this.textViewNameHeading = textViewNameHeading;
    this.textViewNameTranslation = textViewNameTranslation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the row unattached to any parent, the same as calling inflate(inflater, null,
    // false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below. This way
    // bind receives the row's own root rather than the parent, which inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.item_languages, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the row is appended after
      // the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception can name it.
    int id;
    // The assignment types each findChildViewById result. A view with the right ID but the wrong
    // class, such as a plain TextView under radioButton, throws ClassCastException instead of
    // reaching the null check.
    missingId: {
      id = R.id.flagIcon;
      ImageFilterView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.textViewNameHeading;
      TextView textViewNameHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameHeading == null) {
        break missingId;
      }

      id = R.id.textViewNameTranslation;
      TextView textViewNameTranslation = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameTranslation == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned views.
      return new ItemLanguagesBinding((ConstraintLayout) rootView, flagIcon, lockIcon, radioButton,
          textViewNameHeading, textViewNameTranslation);
    }
    // id still holds the ID of the first child that was not found, so the exception names exactly
    // one view even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
