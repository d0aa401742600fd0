/*
 * Binds the fragment_summary_while_recording layout, giving typed access to its empty-summary
 * container and its two text views. inflate creates the view tree and passes it to bind. bind
 * confirms that each of the three children exists before the private constructor stores them.
 * getRoot returns the root ConstraintLayout.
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

public final class FragmentSummaryWhileRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoSummary;

  @NonNull
  public final TextView tvNoSummary;

  @NonNull
  public final TextView tvNoSummaryDesc;

  private FragmentSummaryWhileRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoSummary, @NonNull TextView tvNoSummary,
      @NonNull TextView tvNoSummaryDesc) {
    this.rootView = rootView;
    this.clNoSummary = clNoSummary;
    this.tvNoSummary = tvNoSummary;
    this.tvNoSummaryDesc = tvNoSummaryDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryWhileRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryWhileRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only if attachToParent is true.
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_summary_while_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryWhileRecordingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A missing view breaks out with id holding its ID. Because the lookups run in order,
    // clNoSummary is named first if several views are absent.
    missingId: {
      id = R.id.clNoSummary;
      ConstraintLayout clNoSummary = ViewBindings.findChildViewById(rootView, id);
      if (clNoSummary == null) {
        break missingId;
      }

      id = R.id.tvNoSummary;
      TextView tvNoSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSummary == null) {
        break missingId;
      }

      id = R.id.tvNoSummaryDesc;
      TextView tvNoSummaryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSummaryDesc == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSummaryWhileRecordingBinding((ConstraintLayout) rootView, clNoSummary,
          tvNoSummary, tvNoSummaryDesc);
    }
    // The numeric ID becomes a package:type/entry name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
