/*
 * Holds typed references to the views of the fragment_note_history layout, so callers do not have
 * to look each one up by id. Both inflate overloads build the view tree and pass its root to bind,
 * and bind can also be called on a root that is already inflated. bind finds each required child
 * by id in a fixed order. It returns a binding only when all four are found, and otherwise throws
 * naming the first missing id. The root must be a ConstraintLayout, because bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

public final class FragmentNoteHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPress;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View view2;

  private FragmentNoteHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPress, @NonNull RecyclerView rvNotes,
      @NonNull TextView textViewTitle, @NonNull View view2) {
    this.rootView = rootView;
    this.backPress = backPress;
    this.rvNotes = rvNotes;
    this.textViewTitle = textViewTitle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use it for layout params but still return
    // the layout's own root, which bind needs; with true it would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_note_history, parent, false);
    if (attachToParent) {
      // attachToParent may only be true with a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backPress;
      ImageView backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.rvNotes;
      RecyclerView rvNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvNotes == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentNoteHistoryBinding((ConstraintLayout) rootView, backPress, rvNotes,
          textViewTitle, view2);
    }
    // getResourceName turns the integer id into a readable name of the form package:id/rvNotes, so
    // the message names the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
