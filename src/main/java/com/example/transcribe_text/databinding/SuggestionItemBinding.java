/*
 * Gives typed access to the views of the suggestion_item layout: a ConstraintLayout root
 * containing a nested ConstraintLayout, a MaterialCardView, an ImageView and a TextView. inflate
 * builds the tree and bind looks up each child by ID, constructing the instance only when all four
 * are found and otherwise throwing with the missing ID's name.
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

/**
 * A view binding class for the layout file 'suggestion_item.xml'.
 *
 * <p>Generated from resource file: res/layout/suggestion_item.xml</p>
 * <p>Generated from the following configurations: default</p>
 *
 */
public final class SuggestionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Generated from: @+id/cvQuestion
   */
  @NonNull
  public final ConstraintLayout cvQuestion;

  /**
   * Generated from: @+id/cvSuggestions
   */
  @NonNull
  public final MaterialCardView cvSuggestions;

  /**
   * Generated from: @+id/imgChatBot
   */
  @NonNull
  public final ImageView imgChatBot;

  /**
   * Generated from: @+id/tvSuggestions
   */
  @NonNull
  public final TextView tvSuggestions;

  /**
   * Private; bind supplies views it has already checked for null.
   */
  private SuggestionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvQuestion, @NonNull MaterialCardView cvSuggestions,
      @NonNull ImageView imgChatBot, @NonNull TextView tvSuggestions) {
    this.rootView = rootView;
    this.cvQuestion = cvQuestion;
    this.cvSuggestions = cvSuggestions;
    this.imgChatBot = imgChatBot;
    this.tvSuggestions = tvSuggestions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only shapes layout parameters, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.suggestion_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // id is updated before every lookup so that a break leaves it naming the missing view; for
    // example, without imgChatBot the message names that ID and tvSuggestions is not searched.
    missingId: {
      id = R.id.cvQuestion;
      // cvQuestion is a child found by ID, separate from the ConstraintLayout root even though
      // both have the same type.
      ConstraintLayout cvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cvQuestion == null) {
        break missingId;
      }

      id = R.id.cvSuggestions;
      MaterialCardView cvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (cvSuggestions == null) {
        break missingId;
      }

      id = R.id.imgChatBot;
      ImageView imgChatBot = ViewBindings.findChildViewById(rootView, id);
      if (imgChatBot == null) {
        break missingId;
      }

      id = R.id.tvSuggestions;
      TextView tvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestions == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new SuggestionItemBinding((ConstraintLayout) rootView, cvQuestion, cvSuggestions,
          imgChatBot, tvSuggestions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
