/*
 * Binds a date-header row whose only child is a date text view under a ConstraintLayout root.
 * inflate builds item_transcribe_note_date and bind checks that tvDate is present before
 * returning.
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

public final class ItemTranscribeNoteDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  private ItemTranscribeNoteDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranscribeNoteDateBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranscribeNoteDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind gets the row's root, not the parent.
    View root = inflater.inflate(R.layout.item_transcribe_note_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranscribeNoteDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception can name it.
    int id;
    // With one child there is a single lookup, so any failure names tvDate.
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemTranscribeNoteDateBinding((ConstraintLayout) rootView, tvDate);
    }
    // The int ID is converted to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
