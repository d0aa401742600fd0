/*
 * Binds the twelve required views of the activity_start layout, two of which are themselves
 * wrapped in NativeFrameLayoutBinding objects for included layouts. inflate builds the tree from
 * that layout and hands its root to bind. bind finds each view in a fixed order, binds the two ad
 * containers as it goes, and builds the instance only after every check passes. A missing view
 * ends the process with a NullPointerException that names the id.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.transcribe_text.R;

/**
 * Unlike the plain view fields, adLayout and adLayoutTest hold nested bindings, so their child
 * views are reached through those objects.
 */
public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the view found at R.id.adLayout and not from a fresh inflation, so it refers to
   * views already inside this tree.
   */
  @NonNull
  public final NativeFrameLayoutBinding adLayout;

  @NonNull
  public final NativeFrameLayoutBinding adLayoutTest;

  /**
   * Filled from the id banner_layout; the field name differs in spelling from the resource id.
   */
  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final CheckBox checkButton;

  @NonNull
  public final ImageView ellipseView;

  /**
   * Filled from the id layouts_for_ads.
   */
  @NonNull
  public final ConstraintLayout layoutsForAds;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final CardView startButton;

  @NonNull
  public final TextView textViewHeading;

  @NonNull
  public final TextView textViewHeadingDes;

  @NonNull
  public final TextView textViewIAgree;

  @NonNull
  public final TextView textViewLoading;

  private ActivityStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeFrameLayoutBinding adLayout, @NonNull NativeFrameLayoutBinding adLayoutTest,
      @NonNull FrameLayout bannerLayout, @NonNull CheckBox checkButton,
      @NonNull ImageView ellipseView, @NonNull ConstraintLayout layoutsForAds,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull CardView startButton,
      @NonNull TextView textViewHeading, @NonNull TextView textViewHeadingDes,
      @NonNull TextView textViewIAgree, @NonNull TextView textViewLoading) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLayoutTest = adLayoutTest;
    this.bannerLayout = bannerLayout;
    this.checkButton = checkButton;
    this.ellipseView = ellipseView;
    this.layoutsForAds = layoutsForAds;
    this.lottieAnimationView = lottieAnimationView;
    this.startButton = startButton;
    this.textViewHeading = textViewHeading;
    this.textViewHeadingDes = textViewHeadingDes;
    this.textViewIAgree = textViewIAgree;
    this.textViewLoading = textViewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned root is this layout's top view; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adLayout;
      // Looked up as a plain View, since only the nested binding needs to know the included
      // layout's structure.
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // Bound right after the null check, so any exception raised inside
      // NativeFrameLayoutBinding.bind surfaces before any later id is checked.
      NativeFrameLayoutBinding binding_adLayout = NativeFrameLayoutBinding.bind(adLayout);

      id = R.id.adLayoutTest;
      View adLayoutTest = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutTest == null) {
        break missingId;
      }
      // Same two-step handling as adLayout: a null view here gives the missing-id error for
      // adLayoutTest, and a non-null one is wrapped at once.
      NativeFrameLayoutBinding binding_adLayoutTest = NativeFrameLayoutBinding.bind(adLayoutTest);

      // Checks stop at the first null. If both banner_layout and textViewLoading were absent, only
      // banner_layout would be named.
      id = R.id.banner_layout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.checkButton;
      CheckBox checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.ellipseView;
      ImageView ellipseView = ViewBindings.findChildViewById(rootView, id);
      if (ellipseView == null) {
        break missingId;
      }

      // The view must be a ConstraintLayout; a view of another class at this id throws
      // ClassCastException from the generic lookup instead of the missing-view error.
      id = R.id.layouts_for_ads;
      ConstraintLayout layoutsForAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutsForAds == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.startButton;
      CardView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      id = R.id.textViewHeadingDes;
      TextView textViewHeadingDes = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeadingDes == null) {
        break missingId;
      }

      id = R.id.textViewIAgree;
      TextView textViewIAgree = ViewBindings.findChildViewById(rootView, id);
      if (textViewIAgree == null) {
        break missingId;
      }

      id = R.id.textViewLoading;
      TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoading == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the nested bindings are passed rather than
      // the raw views, and the root cast fails with ClassCastException if the layout's top view is
      // not a ConstraintLayout.
      return new ActivityStartBinding((ConstraintLayout) rootView, binding_adLayout,
          binding_adLayoutTest, bannerLayout, checkButton, ellipseView, layoutsForAds,
          lottieAnimationView, startButton, textViewHeading, textViewHeadingDes, textViewIAgree,
          textViewLoading);
    }
    // The failing id becomes a full resource name of the form package:id/entry, for example ending
    // in :id/checkButton, and is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
