/*
 * Gives typed access to the views of the fragment_over_view layout, including two included
 * subtrees that are exposed as binding objects rather than plain views. inflate builds the view
 * tree and hands its root to bind. bind resolves ten required children in a fixed order and wraps
 * the clLikeDislike and searchBar views in LikeDislikeLayoutBinding and SearchBarLayoutBinding as
 * it reaches them. It then constructs the binding. If any lookup returns null, no binding is
 * returned and a NullPointerException names the first id not found. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.transcribe_text.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentOverViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LikeDislikeLayoutBinding clLikeDislike;

  @NonNull
  public final ConstraintLayout clLoadingReport;

  @NonNull
  public final ConstraintLayout clNoReport;

  @NonNull
  public final MaterialCardView clReport;

  /**
   * This is a Lottie animation view, so it is driven through the LottieAnimationView API rather
   * than as a plain image.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  @NonNull
  public final SearchBarLayoutBinding searchBar;

  @NonNull
  public final TextView tvNoReport;

  @NonNull
  public final TextView tvNoReportDesc;

  @NonNull
  public final EditText tvOverviewDesc;

  @NonNull
  public final TextView tvReportTitle;

  private FragmentOverViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LikeDislikeLayoutBinding clLikeDislike,
      @NonNull ConstraintLayout clLoadingReport, @NonNull ConstraintLayout clNoReport,
      @NonNull MaterialCardView clReport, @NonNull LottieAnimationView lottieAnimationView2,
      @NonNull SearchBarLayoutBinding searchBar, @NonNull TextView tvNoReport,
      @NonNull TextView tvNoReportDesc, @NonNull EditText tvOverviewDesc,
      @NonNull TextView tvReportTitle) {
    this.rootView = rootView;
    this.clLikeDislike = clLikeDislike;
    this.clLoadingReport = clLoadingReport;
    this.clNoReport = clNoReport;
    this.clReport = clReport;
    this.lottieAnimationView2 = lottieAnimationView2;
    this.searchBar = searchBar;
    this.tvNoReport = tvNoReport;
    this.tvNoReportDesc = tvNoReportDesc;
    this.tvOverviewDesc = tvOverviewDesc;
    this.tvReportTitle = tvReportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view equal to the layout root, which bind expects,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_over_view, parent, false);
    if (attachToParent) {
      // attachToParent must only be true when parent is non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clLikeDislike;
      // This is looked up as a plain View because it only serves as the root handed to
      // LikeDislikeLayoutBinding.bind.
      View clLikeDislike = ViewBindings.findChildViewById(rootView, id);
      if (clLikeDislike == null) {
        break missingId;
      }
      // The nested binding is built here, before later ids are checked, so it is created even if a
      // later view is missing and the method then throws.
      LikeDislikeLayoutBinding binding_clLikeDislike = LikeDislikeLayoutBinding.bind(clLikeDislike);

      id = R.id.clLoadingReport;
      ConstraintLayout clLoadingReport = ViewBindings.findChildViewById(rootView, id);
      if (clLoadingReport == null) {
        break missingId;
      }

      id = R.id.clNoReport;
      ConstraintLayout clNoReport = ViewBindings.findChildViewById(rootView, id);
      if (clNoReport == null) {
        break missingId;
      }

      id = R.id.clReport;
      MaterialCardView clReport = ViewBindings.findChildViewById(rootView, id);
      if (clReport == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView2;
      LottieAnimationView lottieAnimationView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView2 == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // This is looked up as a plain View because it only becomes the root passed to
      // SearchBarLayoutBinding.bind.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchBarLayoutBinding binding_searchBar = SearchBarLayoutBinding.bind(searchBar);

      id = R.id.tvNoReport;
      TextView tvNoReport = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReport == null) {
        break missingId;
      }

      id = R.id.tvNoReportDesc;
      TextView tvNoReportDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReportDesc == null) {
        break missingId;
      }

      id = R.id.tvOverviewDesc;
      EditText tvOverviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewDesc == null) {
        break missingId;
      }

      id = R.id.tvReportTitle;
      TextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentOverViewBinding((ConstraintLayout) rootView, binding_clLikeDislike,
          clLoadingReport, clNoReport, clReport, lottieAnimationView2, binding_searchBar, tvNoReport,
          tvNoReportDesc, tvOverviewDesc, tvReportTitle);
    }
    // The id left from the break becomes a name of the form package:id/tvNoReport, so the
    // exception names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
