/*
 * Binds a transcription row: a speaker icon, a duration label, an editable EditText and a speakers
 * label under a ConstraintLayout root. Rows are made with inflate from item_transcribe_data, or
 * bound to an existing view with bind. Each child is resolved once and then held in a final field.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

public final class ItemTranscribeDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icSpeaker;

  @NonNull
  public final TextView tvDuration;

  /**
   * Typed as EditText rather than TextView, so the layout must declare an editable view under
   * tvSpeakerConversion for bind to succeed.
   */
  @NonNull
  public final EditText tvSpeakerConversion;

  @NonNull
  public final TextView tvSpeakers;

  private ItemTranscribeDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icSpeaker,
      @NonNull TextView tvDuration, @NonNull EditText tvSpeakerConversion,
      @NonNull TextView tvSpeakers) {
    this.rootView = rootView;
    this.icSpeaker = icSpeaker;
    this.tvDuration = tvDuration;
    this.tvSpeakerConversion = tvSpeakerConversion;
    this.tvSpeakers = tvSpeakers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranscribeDataBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached from any parent until a caller adds its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranscribeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is never passed as the attach target, so bind
    // always sees the row's root.
    View root = inflater.inflate(R.layout.item_transcribe_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranscribeDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception can name it.
    int id;
    // A lookup stops at the first missing ID. For example, a layout lacking tvDuration fails with
    // that name, and tvSpeakerConversion and tvSpeakers are never searched.
    missingId: {
      id = R.id.icSpeaker;
      ImageView icSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (icSpeaker == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvSpeakerConversion;
      // A view found under this ID that is not an EditText throws ClassCastException at this
      // assignment, before the null check.
      EditText tvSpeakerConversion = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerConversion == null) {
        break missingId;
      }

      id = R.id.tvSpeakers;
      TextView tvSpeakers = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakers == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of item_transcribe_data.
      return new ItemTranscribeDataBinding((ConstraintLayout) rootView, icSpeaker, tvDuration,
          tvSpeakerConversion, tvSpeakers);
    }
    // Message text is "Missing required view with ID: " followed by the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
