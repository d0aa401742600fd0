/*
 * Gives typed access to the views of the suggestions_bottom_sheet layout: a ConstraintLayout root
 * holding a plain View and a RecyclerView. inflate creates the tree and bind resolves both
 * children by ID, so an instance always carries non-null references to each.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

/**
 * A view binding class for the layout file 'suggestions_bottom_sheet.xml'.
 *
 * <p>Generated from resource file: res/layout/suggestions_bottom_sheet.xml</p>
 * <p>Generated from the following configurations: default</p>
 *
 */
public final class SuggestionsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Generated from: @+id/dragHandle
   */
  @NonNull
  public final View dragHandle;

  /**
   * Generated from: @+id/rvChatAndSuggestion
   */
  @NonNull
  public final RecyclerView rvChatAndSuggestion;

  /**
   * Reached only from bind, after both lookups have succeeded.
   */
  private SuggestionsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dragHandle, @NonNull RecyclerView rvChatAndSuggestion) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.rvChatAndSuggestion = rvChatAndSuggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching, when requested, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.suggestions_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionsBottomSheetBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so a break leaves it naming the failed one; if dragHandle is
    // missing, rvChatAndSuggestion is never searched.
    missingId: {
      id = R.id.dragHandle;
      // dragHandle is typed as plain View, so any view with this ID is accepted.
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.rvChatAndSuggestion;
      RecyclerView rvChatAndSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rvChatAndSuggestion == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SuggestionsBottomSheetBinding((ConstraintLayout) rootView, dragHandle,
          rvChatAndSuggestion);
    }
    // The integer ID becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
