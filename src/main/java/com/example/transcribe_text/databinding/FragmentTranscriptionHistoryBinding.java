/*
 * Gives typed access to the fragment_transcription_history layout: a root ConstraintLayout holding
 * conNoFile, rvNotes and textViewNoFile. inflate builds the tree without letting the inflater
 * attach it, optionally adds it to parent, and calls bind. bind finds the three children by ID and
 * returns a binding only if all exist; otherwise it throws NullPointerException with the first
 * missing ID's name.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

public final class FragmentTranscriptionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conNoFile;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final TextView textViewNoFile;

  private FragmentTranscriptionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conNoFile, @NonNull RecyclerView rvNotes,
      @NonNull TextView textViewNoFile) {
    this.rootView = rootView;
    this.conNoFile = conNoFile;
    this.rvNotes = rvNotes;
    this.textViewNoFile = textViewNoFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranscriptionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranscriptionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_transcription_history, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranscriptionHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.conNoFile;
      ConstraintLayout conNoFile = ViewBindings.findChildViewById(rootView, id);
      if (conNoFile == null) {
        break missingId;
      }

      id = R.id.rvNotes;
      // Reached only if conNoFile was found; if rvNotes is missing, id is R.id.rvNotes and
      // textViewNoFile is never looked up.
      RecyclerView rvNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvNotes == null) {
        break missingId;
      }

      id = R.id.textViewNoFile;
      TextView textViewNoFile = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoFile == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentTranscriptionHistoryBinding((ConstraintLayout) rootView, conNoFile,
          rvNotes, textViewNoFile);
    }
    // id here is always that of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
