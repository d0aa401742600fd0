/*
 * Gives typed access to the views of the fragment_take_away layout: a root ConstraintLayout plus
 * nine child views in public final fields. inflate builds the tree from that layout and hands its
 * root to bind. bind looks up each child by ID and either returns a filled binding or throws,
 * naming the first ID it could not find. Since only bind calls the private constructor, every
 * field of a returned instance refers to a found view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.transcribe_text.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentTakeAwayBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoNotes;

  @NonNull
  public final ConstraintLayout cvQuestionTitle;

  @NonNull
  public final ImageView icAddNotes;

  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final RecyclerView rvTakeAway;

  @NonNull
  public final EditText tvEnterNotes;

  @NonNull
  public final TextView tvNoNotes;

  @NonNull
  public final TextView tvNoNotesDesc;

  /**
   * Private so that bind is the only way in; bind calls it only after all nine lookups succeed.
   */
  private FragmentTakeAwayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNotes, @NonNull ConstraintLayout cvQuestionTitle,
      @NonNull ImageView icAddNotes, @NonNull LottieAnimationView lottieAnimationView2,
      @NonNull MaterialCardView materialCardView2, @NonNull RecyclerView rvTakeAway,
      @NonNull EditText tvEnterNotes, @NonNull TextView tvNoNotes, @NonNull TextView tvNoNotesDesc) {
    this.rootView = rootView;
    this.clNoNotes = clNoNotes;
    this.cvQuestionTitle = cvQuestionTitle;
    this.icAddNotes = icAddNotes;
    this.lottieAnimationView2 = lottieAnimationView2;
    this.materialCardView2 = materialCardView2;
    this.rvTakeAway = rvTakeAway;
    this.tvEnterNotes = tvEnterNotes;
    this.tvNoNotes = tvNoNotes;
    this.tvNoNotesDesc = tvNoNotesDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeAwayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeAwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the inflater returns the
    // layout's own root rather than parent, which bind needs; parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_take_away, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakeAwayBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.clNoNotes;
      // Lookups follow field order and stop at the first null: if clNoNotes and cvQuestionTitle
      // are found but icAddNotes is not, id stays R.id.icAddNotes and the other six views are
      // never searched.
      ConstraintLayout clNoNotes = ViewBindings.findChildViewById(rootView, id);
      if (clNoNotes == null) {
        break missingId;
      }

      id = R.id.cvQuestionTitle;
      ConstraintLayout cvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.icAddNotes;
      ImageView icAddNotes = ViewBindings.findChildViewById(rootView, id);
      if (icAddNotes == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView2;
      LottieAnimationView lottieAnimationView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView2 == null) {
        break missingId;
      }

      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.rvTakeAway;
      RecyclerView rvTakeAway = ViewBindings.findChildViewById(rootView, id);
      if (rvTakeAway == null) {
        break missingId;
      }

      id = R.id.tvEnterNotes;
      EditText tvEnterNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterNotes == null) {
        break missingId;
      }

      id = R.id.tvNoNotes;
      TextView tvNoNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNotes == null) {
        break missingId;
      }

      id = R.id.tvNoNotesDesc;
      TextView tvNoNotesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNotesDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentTakeAwayBinding((ConstraintLayout) rootView, clNoNotes, cvQuestionTitle,
          icAddNotes, lottieAnimationView2, materialCardView2, rvTakeAway, tvEnterNotes, tvNoNotes,
          tvNoNotesDesc);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
