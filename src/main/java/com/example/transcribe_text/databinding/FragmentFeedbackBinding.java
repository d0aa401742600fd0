/*
 * Holds typed references to the views of the fragment_feedback layout, so callers reach them
 * without repeated lookups. Either inflate method builds the view tree from that layout and passes
 * its root to bind. bind finds every required child by ID, wraps the ad_layout child in its own
 * nested binding, and builds the instance through the private constructor. All fields are final,
 * and getRoot returns the same root view that bind received. A layout lacking any listed child
 * makes bind throw rather than return a partly filled object.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot; bind casts it to ConstraintLayout,
   * so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields, this is a nested binding rather than a View, built by passing the
   * ad_layout child to NativeFrameLayoutBinding.bind.
   */
  @NonNull
  public final NativeFrameLayoutBinding adLayout;

  @NonNull
  public final TextView additionalInfoText;

  @NonNull
  public final ImageView backPressButton;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ConstraintLayout conEdCon;

  @NonNull
  public final ConstraintLayout conSelection;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView feedbackImage;

  /**
   * The three guidelines are looked up and checked like any other child, so a layout without them
   * fails in bind even though they carry no content.
   */
  @NonNull
  public final Guideline guideline33Percent;

  @NonNull
  public final Guideline guideline67Percent;

  @NonNull
  public final Guideline guideline75Percent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView textViewAds;

  @NonNull
  public final TextView textViewBugs;

  @NonNull
  public final TextView textViewCrashes;

  @NonNull
  public final TextView textViewOther;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeFrameLayoutBinding adLayout, @NonNull TextView additionalInfoText,
      @NonNull ImageView backPressButton, @NonNull ImageView cameraIcon,
      @NonNull ConstraintLayout conEdCon, @NonNull ConstraintLayout conSelection,
      @NonNull EditText editText, @NonNull ImageView feedbackImage,
      @NonNull Guideline guideline33Percent, @NonNull Guideline guideline67Percent,
      @NonNull Guideline guideline75Percent, @NonNull ImageView imageView,
      @NonNull TextView rateText, @NonNull ScrollView scroll, @NonNull MaterialButton submit,
      @NonNull TextView textViewAds, @NonNull TextView textViewBugs,
      @NonNull TextView textViewCrashes, @NonNull TextView textViewOther,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.additionalInfoText = additionalInfoText;
    this.backPressButton = backPressButton;
    this.cameraIcon = cameraIcon;
    this.conEdCon = conEdCon;
    this.conSelection = conSelection;
    this.editText = editText;
    this.feedbackImage = feedbackImage;
    this.guideline33Percent = guideline33Percent;
    this.guideline67Percent = guideline67Percent;
    this.guideline75Percent = guideline75Percent;
    this.imageView = imageView;
    this.rateText = rateText;
    this.scroll = scroll;
    this.submit = submit;
    this.textViewAds = textViewAds;
    this.textViewBugs = textViewBugs;
    this.textViewCrashes = textViewCrashes;
    this.textViewOther = textViewOther;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned detached and callers must add it
    // to a hierarchy themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still handed to the inflater with attachToRoot set to false, which lets the
    // inflater build layout params for the root from that parent without adding it.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so after a break, id names exactly the child that
      // failed. The order of the lookups therefore decides which ID is reported when several are
      // missing. For example, if both editText and submit are absent, editText is checked first
      // and is the one named.
      id = R.id.ad_layout;
      // findChildViewById searches the descendants of rootView and returns null when no view with
      // this ID exists.
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before the remaining lookups.
      // Any checks that NativeFrameLayoutBinding.bind performs on its own children therefore run
      // ahead of the checks below.
      NativeFrameLayoutBinding binding_adLayout = NativeFrameLayoutBinding.bind(adLayout);

      id = R.id.additionalInfoText;
      TextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoText == null) {
        break missingId;
      }

      id = R.id.backPressButton;
      ImageView backPressButton = ViewBindings.findChildViewById(rootView, id);
      if (backPressButton == null) {
        break missingId;
      }

      id = R.id.cameraIcon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.conEdCon;
      ConstraintLayout conEdCon = ViewBindings.findChildViewById(rootView, id);
      if (conEdCon == null) {
        break missingId;
      }

      id = R.id.conSelection;
      ConstraintLayout conSelection = ViewBindings.findChildViewById(rootView, id);
      if (conSelection == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.feedbackImage;
      ImageView feedbackImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImage == null) {
        break missingId;
      }

      id = R.id.guideline_33_percent;
      Guideline guideline33Percent = ViewBindings.findChildViewById(rootView, id);
      if (guideline33Percent == null) {
        break missingId;
      }

      id = R.id.guideline_67_percent;
      Guideline guideline67Percent = ViewBindings.findChildViewById(rootView, id);
      if (guideline67Percent == null) {
        break missingId;
      }

      id = R.id.guideline_75_percent;
      Guideline guideline75Percent = ViewBindings.findChildViewById(rootView, id);
      if (guideline75Percent == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textViewAds;
      TextView textViewAds = ViewBindings.findChildViewById(rootView, id);
      if (textViewAds == null) {
        break missingId;
      }

      id = R.id.textViewBugs;
      TextView textViewBugs = ViewBindings.findChildViewById(rootView, id);
      if (textViewBugs == null) {
        break missingId;
      }

      id = R.id.textViewCrashes;
      TextView textViewCrashes = ViewBindings.findChildViewById(rootView, id);
      if (textViewCrashes == null) {
        break missingId;
      }

      id = R.id.textViewOther;
      TextView textViewOther = ViewBindings.findChildViewById(rootView, id);
      if (textViewOther == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This line is reached only when all twenty-one children were found, so every non-null field
      // of the new instance holds a real view.
      return new FragmentFeedbackBinding((ConstraintLayout) rootView, binding_adLayout,
          additionalInfoText, backPressButton, cameraIcon, conEdCon, conSelection, editText,
          feedbackImage, guideline33Percent, guideline67Percent, guideline75Percent, imageView,
          rateText, scroll, submit, textViewAds, textViewBugs, textViewCrashes, textViewOther,
          titleTextView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // as a resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying that name. Callers see the missing
    // view at bind time instead of a later null dereference on one of the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
