/*
 * Binds a note row holding eight children: an image, a divider view, a MaterialCardView and five
 * text views for date, duration, details, notes and timestamp. inflate builds item_transcribe_note
 * and passes its root to bind. bind resolves the children in declaration order and either returns
 * a binding with every field set or throws naming the first child it could not find.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemTranscribeNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  /**
   * Declared as a plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View line;

  /**
   * A MaterialCardView is needed here; any other class under this ID fails the typed assignment in
   * bind.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNoteDetails;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvTimestamp;

  private ItemTranscribeNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView5, @NonNull View line,
      @NonNull MaterialCardView materialCardView, @NonNull TextView tvDate,
      @NonNull TextView tvDuration, @NonNull TextView tvNoteDetails, @NonNull TextView tvNotes,
      @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.line = line;
    this.materialCardView = materialCardView;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvNoteDetails = tvNoteDetails;
    this.tvNotes = tvNotes;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranscribeNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload hands over a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranscribeNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the note row itself, not the
    // parent. bind then casts that row and searches it.
    View root = inflater.inflate(R.layout.item_transcribe_note, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, and the row is appended as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranscribeNoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception can name it.
    int id;
    // Eight IDs are checked in a fixed order, so lookup cost grows with each one that succeeds. If
    // only tvTimestamp is missing, all seven earlier lookups run, and id holds R.id.tvTimestamp at
    // the break.
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as View, this lookup can fail only by returning null, never by a ClassCastException.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvNoteDetails;
      TextView tvNoteDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDetails == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // All eight references are non-null here, and the root must be a ConstraintLayout for the
      // cast to hold.
      return new ItemTranscribeNoteBinding((ConstraintLayout) rootView, imageView5, line,
          materialCardView, tvDate, tvDuration, tvNoteDetails, tvNotes, tvTimestamp);
    }
    // getResourceName gives the package-qualified name of the ID held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
