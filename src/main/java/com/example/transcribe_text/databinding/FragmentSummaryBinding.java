/*
 * Gathers the views of the fragment_summary layout into typed fields. These cover summary and
 * keyword cards, editable summary text, action item controls, a loading animation and empty-state
 * text. Two fields hold nested bindings for included layouts rather than plain views. bind checks
 * each direct child ID under the root, hands each included layout's view to that layout's own
 * bind, and reuses the root itself as scrollView. It then creates the object through the private
 * constructor. Both inflate overloads lead to bind, and getRoot returns the root ConstraintLayout.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.transcribe_text.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentSummaryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to ConstraintLayout by bind. It is the same object as
   * scrollView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addActionItem;

  @NonNull
  public final MaterialCardView clAddActionItems;

  /**
   * A nested binding, not a View. The views of the included like/dislike layout are reached
   * through this object's own fields.
   */
  @NonNull
  public final LikeDislikeLayoutBinding clLikeDislike;

  @NonNull
  public final ConstraintLayout clLoadingSummary;

  @NonNull
  public final ConstraintLayout clMoreOptions;

  @NonNull
  public final ConstraintLayout clNoSummary;

  @NonNull
  public final MaterialCardView clSummary;

  @NonNull
  public final MaterialCardView clSummaryKeyword;

  @NonNull
  public final ImageView icOpenAllDetails;

  @NonNull
  public final ImageView icSummaryCopy;

  @NonNull
  public final ImageView icSummaryDelete;

  @NonNull
  public final ImageView icSummaryTitle;

  @NonNull
  public final LinearLayout llActionItems;

  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  /**
   * Not looked up by ID. bind assigns the root view itself here, so scrollView and getRoot refer
   * to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout scrollView;

  /**
   * A nested binding for the included search bar layout. Its views are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final SearchBarLayoutBinding searchBar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final EditText tvDetailedSummary;

  @NonNull
  public final EditText tvDetailedSummaryKeyword;

  @NonNull
  public final TextView tvNoSummary;

  @NonNull
  public final TextView tvNoSummaryDesc;

  @NonNull
  public final TextView tvSummaryKeywordTitle;

  @NonNull
  public final TextView tvSummaryTitle;

  /**
   * Private and called only by bind. It takes the root twice, once as rootView and once as
   * scrollView, along with two nested bindings and twenty plain views.
   */
  private FragmentSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addActionItem, @NonNull MaterialCardView clAddActionItems,
      @NonNull LikeDislikeLayoutBinding clLikeDislike, @NonNull ConstraintLayout clLoadingSummary,
      @NonNull ConstraintLayout clMoreOptions, @NonNull ConstraintLayout clNoSummary,
      @NonNull MaterialCardView clSummary, @NonNull MaterialCardView clSummaryKeyword,
      @NonNull ImageView icOpenAllDetails, @NonNull ImageView icSummaryCopy,
      @NonNull ImageView icSummaryDelete, @NonNull ImageView icSummaryTitle,
      @NonNull LinearLayout llActionItems, @NonNull LottieAnimationView lottieAnimationView2,
      @NonNull ConstraintLayout scrollView, @NonNull SearchBarLayoutBinding searchBar,
      @NonNull TextView titleTextView, @NonNull EditText tvDetailedSummary,
      @NonNull EditText tvDetailedSummaryKeyword, @NonNull TextView tvNoSummary,
      @NonNull TextView tvNoSummaryDesc, @NonNull TextView tvSummaryKeywordTitle,
      @NonNull TextView tvSummaryTitle) {
    this.rootView = rootView;
    this.addActionItem = addActionItem;
    this.clAddActionItems = clAddActionItems;
    this.clLikeDislike = clLikeDislike;
    this.clLoadingSummary = clLoadingSummary;
    this.clMoreOptions = clMoreOptions;
    this.clNoSummary = clNoSummary;
    this.clSummary = clSummary;
    this.clSummaryKeyword = clSummaryKeyword;
    this.icOpenAllDetails = icOpenAllDetails;
    this.icSummaryCopy = icSummaryCopy;
    this.icSummaryDelete = icSummaryDelete;
    this.icSummaryTitle = icSummaryTitle;
    this.llActionItems = llActionItems;
    this.lottieAnimationView2 = lottieAnimationView2;
    this.scrollView = scrollView;
    this.searchBar = searchBar;
    this.titleTextView = titleTextView;
    this.tvDetailedSummary = tvDetailedSummary;
    this.tvDetailedSummaryKeyword = tvDetailedSummaryKeyword;
    this.tvNoSummary = tvNoSummary;
    this.tvNoSummaryDesc = tvNoSummaryDesc;
    this.tvSummaryKeywordTitle = tvSummaryKeywordTitle;
    this.tvSummaryTitle = tvSummaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and receives no container-derived layout params.
    // The caller adds getRoot to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added to parent by hand below only if
    // attachToParent is true. In that case parent must not be null, or addView throws a
    // NullPointerException. Passing parent without attaching still gives the root layout params
    // that fit the container.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A null result breaks out of this labeled block with id still naming the view that was tried.
    // The code after the block turns that into the error, so the first missing ID in this order is
    // the one reported.
    missingId: {
      id = R.id.addActionItem;
      TextView addActionItem = ViewBindings.findChildViewById(rootView, id);
      if (addActionItem == null) {
        break missingId;
      }

      id = R.id.clAddActionItems;
      MaterialCardView clAddActionItems = ViewBindings.findChildViewById(rootView, id);
      if (clAddActionItems == null) {
        break missingId;
      }

      id = R.id.clLikeDislike;
      // Found as a plain View because this ID marks an included layout; its own child views are
      // resolved by the nested bind on the next step.
      View clLikeDislike = ViewBindings.findChildViewById(rootView, id);
      if (clLikeDislike == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, that exception leaves
      // this method as is and no later IDs are checked.
      LikeDislikeLayoutBinding binding_clLikeDislike = LikeDislikeLayoutBinding.bind(clLikeDislike);

      id = R.id.clLoadingSummary;
      ConstraintLayout clLoadingSummary = ViewBindings.findChildViewById(rootView, id);
      if (clLoadingSummary == null) {
        break missingId;
      }

      id = R.id.clMoreOptions;
      ConstraintLayout clMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (clMoreOptions == null) {
        break missingId;
      }

      id = R.id.clNoSummary;
      ConstraintLayout clNoSummary = ViewBindings.findChildViewById(rootView, id);
      if (clNoSummary == null) {
        break missingId;
      }

      id = R.id.clSummary;
      MaterialCardView clSummary = ViewBindings.findChildViewById(rootView, id);
      if (clSummary == null) {
        break missingId;
      }

      id = R.id.clSummaryKeyword;
      MaterialCardView clSummaryKeyword = ViewBindings.findChildViewById(rootView, id);
      if (clSummaryKeyword == null) {
        break missingId;
      }

      id = R.id.icOpenAllDetails;
      ImageView icOpenAllDetails = ViewBindings.findChildViewById(rootView, id);
      if (icOpenAllDetails == null) {
        break missingId;
      }

      id = R.id.icSummaryCopy;
      ImageView icSummaryCopy = ViewBindings.findChildViewById(rootView, id);
      if (icSummaryCopy == null) {
        break missingId;
      }

      id = R.id.icSummaryDelete;
      ImageView icSummaryDelete = ViewBindings.findChildViewById(rootView, id);
      if (icSummaryDelete == null) {
        break missingId;
      }

      id = R.id.icSummaryTitle;
      ImageView icSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (icSummaryTitle == null) {
        break missingId;
      }

      id = R.id.llActionItems;
      LinearLayout llActionItems = ViewBindings.findChildViewById(rootView, id);
      if (llActionItems == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView2;
      LottieAnimationView lottieAnimationView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView2 == null) {
        break missingId;
      }

      // The root is cast here without a null check. A root that is not a ConstraintLayout fails at
      // this point with a ClassCastException, before searchBar is looked up.
      ConstraintLayout scrollView = (ConstraintLayout) rootView;

      id = R.id.searchBar;
      // Another included layout, taken as a plain View and then handed to that layout's own bind.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchBarLayoutBinding binding_searchBar = SearchBarLayoutBinding.bind(searchBar);

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvDetailedSummary;
      EditText tvDetailedSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailedSummary == null) {
        break missingId;
      }

      id = R.id.tvDetailedSummaryKeyword;
      EditText tvDetailedSummaryKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailedSummaryKeyword == null) {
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

      id = R.id.tvSummaryKeywordTitle;
      TextView tvSummaryKeywordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryKeywordTitle == null) {
        break missingId;
      }

      id = R.id.tvSummaryTitle;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-two ID lookups and both nested binds have succeeded.
      // rootView is passed twice, as the root and as scrollView, matching the assignment made
      // earlier.
      return new FragmentSummaryBinding((ConstraintLayout) rootView, addActionItem,
          clAddActionItems, binding_clLikeDislike, clLoadingSummary, clMoreOptions, clNoSummary,
          clSummary, clSummaryKeyword, icOpenAllDetails, icSummaryCopy, icSummaryDelete,
          icSummaryTitle, llActionItems, lottieAnimationView2, scrollView, binding_searchBar,
          titleTextView, tvDetailedSummary, tvDetailedSummaryKeyword, tvNoSummary, tvNoSummaryDesc,
          tvSummaryKeywordTitle, tvSummaryTitle);
    }
    // Resolves the failing ID to its full package:type/entry resource name, so the exception names
    // the view in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
