/*
 * Gives typed access to the seven child views of the bottom_sheet_rate_us layout, together with
 * its ConstraintLayout root. Both inflate methods inflate that layout and finish in bind, which
 * looks up each child by ID in a fixed order. It builds the binding only when all seven are found
 * and otherwise throws with the resource name of the first missing one. Since the constructor is
 * private, every instance holds non-null references that never change.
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

public final class BottomSheetRateUsBinding implements ViewBinding {
  /**
   * The root, exposed only through getRoot; bind casts the supplied view to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imgEmoji;

  @NonNull
  public final ImageView rating;

  @NonNull
  public final RecyclerView rvRatingBar;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvOpinion;

  @NonNull
  public final TextView tvOpinionText;

  @NonNull
  public final TextView tvRateUs;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private BottomSheetRateUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imgEmoji, @NonNull ImageView rating,
      @NonNull RecyclerView rvRatingBar, @NonNull TextView tvNotNow, @NonNull TextView tvOpinion,
      @NonNull TextView tvOpinionText, @NonNull TextView tvRateUs) {
    this.rootView = rootView;
    this.imgEmoji = imgEmoji;
    this.rating = rating;
    this.rvRatingBar = rvRatingBar;
    this.tvNotNow = tvNotNow;
    this.tvOpinion = tvOpinion;
    this.tvOpinionText = tvOpinionText;
    this.tvRateUs = tvRateUs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is not attached anywhere and its root gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here returns the inflated root itself, which bind requires; attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout gets through every lookup but fails the cast when the
   * binding is built, with a ClassCastException.
   */
  @NonNull
  public static BottomSheetRateUsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.imgEmoji;
      ConstraintLayout imgEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoji == null) {
        break missingId;
      }

      id = R.id.rating;
      ImageView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // The field is rvRatingBar but the ID is rv_rating_bar; the error message uses the resource
      // name of the ID, not the field name.
      id = R.id.rv_rating_bar;
      RecyclerView rvRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (rvRatingBar == null) {
        break missingId;
      }

      id = R.id.tvNotNow;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tvOpinion;
      TextView tvOpinion = ViewBindings.findChildViewById(rootView, id);
      if (tvOpinion == null) {
        break missingId;
      }

      id = R.id.tvOpinionText;
      TextView tvOpinionText = ViewBindings.findChildViewById(rootView, id);
      if (tvOpinionText == null) {
        break missingId;
      }

      id = R.id.tvRateUs;
      TextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      return new BottomSheetRateUsBinding((ConstraintLayout) rootView, imgEmoji, rating,
          rvRatingBar, tvNotNow, tvOpinion, tvOpinionText, tvRateUs);
    }
    // Reached only by a break, so id always holds the ID whose lookup returned null; if several
    // views are absent, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
