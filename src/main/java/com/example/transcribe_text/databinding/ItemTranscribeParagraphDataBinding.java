package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

/**
 * Holds the views of item_transcribe_paragraph_data, one paragraph row of the transcription list.
 * The constructor is private, so instances come only from inflate or bind.
 */
public final class ItemTranscribeParagraphDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText tvConversion;

  private ItemTranscribeParagraphDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText tvConversion) {
    this.rootView = rootView;
    this.tvConversion = tvConversion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranscribeParagraphDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranscribeParagraphDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A RecyclerView passes itself as parent with attachToParent false: the row gets the list's
    // layout params, and the RecyclerView attaches it later.
    View root = inflater.inflate(R.layout.item_transcribe_paragraph_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranscribeParagraphDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.tvConversion;
      // tvConversion must be an EditText despite its tv prefix: the adapter enables it for
      // editing and listens to its text.
      EditText tvConversion = ViewBindings.findChildViewById(rootView, id);
      if (tvConversion == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ItemTranscribeParagraphDataBinding((ConstraintLayout) rootView, tvConversion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
