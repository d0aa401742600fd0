/*
 * Holds direct references to the views of the drawer_layout resource, so callers can reach them
 * without repeated lookups. A binding comes from inflate, which inflates the layout and hands the
 * root to bind. It can also come from bind alone when the view tree already exists. bind resolves
 * each required child by id and only then calls the private constructor. If the root is not a
 * ConstraintLayout, or any listed child is absent, bind throws and no binding object is created.
 * Once built, the binding never changes its references.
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

/**
 * Every public field is final and non-null once construction succeeds, so holders can read them
 * without null checks. A view later removed from the tree is still referenced here, because the
 * fields are never reassigned.
 */
public final class DrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conHeader;

  @NonNull
  public final ConstraintLayout conOffer;

  @NonNull
  public final ConstraintLayout conPremium;

  @NonNull
  public final ImageView feedbackImage;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final ImageView imgPremiumIcon;

  /**
   * Bound from the id imgPremiumIcon_; the trailing underscore of the id appears as the suffix 1
   * in the field name. The same mapping holds for ivDoubleArrow1 and textView81.
   */
  @NonNull
  public final ImageView imgPremiumIcon1;

  @NonNull
  public final ImageView ivDoubleArrow;

  @NonNull
  public final ImageView ivDoubleArrow1;

  @NonNull
  public final ImageView languagesImage;

  @NonNull
  public final TextView languagesText;

  @NonNull
  public final ImageView micImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final ImageView privacyImage;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final ImageView rateImage;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final TextView transcribeText;

  @NonNull
  public final TextView transcribeTextDet;

  @NonNull
  public final TextView versionTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores them.
   */
  private DrawerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conHeader, @NonNull ConstraintLayout conOffer,
      @NonNull ConstraintLayout conPremium, @NonNull ImageView feedbackImage,
      @NonNull TextView feedbackText, @NonNull ImageView imgPremiumIcon,
      @NonNull ImageView imgPremiumIcon1, @NonNull ImageView ivDoubleArrow,
      @NonNull ImageView ivDoubleArrow1, @NonNull ImageView languagesImage,
      @NonNull TextView languagesText, @NonNull ImageView micImage, @NonNull ImageView moreImage,
      @NonNull TextView moreText, @NonNull ImageView offerImage, @NonNull TextView offerText,
      @NonNull ImageView privacyImage, @NonNull TextView privacyText, @NonNull ImageView rateImage,
      @NonNull TextView rateText, @NonNull ImageView shareImage, @NonNull TextView shareText,
      @NonNull TextView textView8, @NonNull TextView textView81, @NonNull TextView transcribeText,
      @NonNull TextView transcribeTextDet, @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.conHeader = conHeader;
    this.conOffer = conOffer;
    this.conPremium = conPremium;
    this.feedbackImage = feedbackImage;
    this.feedbackText = feedbackText;
    this.imgPremiumIcon = imgPremiumIcon;
    this.imgPremiumIcon1 = imgPremiumIcon1;
    this.ivDoubleArrow = ivDoubleArrow;
    this.ivDoubleArrow1 = ivDoubleArrow1;
    this.languagesImage = languagesImage;
    this.languagesText = languagesText;
    this.micImage = micImage;
    this.moreImage = moreImage;
    this.moreText = moreText;
    this.offerImage = offerImage;
    this.offerText = offerText;
    this.privacyImage = privacyImage;
    this.privacyText = privacyText;
    this.rateImage = rateImage;
    this.rateText = rateText;
    this.shareImage = shareImage;
    this.shareText = shareText;
    this.textView8 = textView8;
    this.textView81 = textView81;
    this.transcribeText = transcribeText;
    this.transcribeTextDet = transcribeTextDet;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, cast to ConstraintLayout there.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because parent.addView is then called
   * on it.
   */
  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A given parent only supplies layout parameters for
    // the root, and the call returns the inflated root rather than the parent, which is the view
    // bind needs to cast and search.
    View root = inflater.inflate(R.layout.drawer_layout, parent, false);
    // Attaching by hand after inflation places the view in the parent just as attaching during
    // inflation would, while root keeps pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the fixed order below and stop at the first failure, so only the earliest
   * missing id is reported, even when several children are absent.
   */
  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The block is left in one of two ways. The return at its end runs when every view was found.
    // A break skips to the exception after the block, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.conHeader;
      ConstraintLayout conHeader = ViewBindings.findChildViewById(rootView, id);
      if (conHeader == null) {
        break missingId;
      }

      id = R.id.conOffer;
      ConstraintLayout conOffer = ViewBindings.findChildViewById(rootView, id);
      if (conOffer == null) {
        break missingId;
      }

      id = R.id.conPremium;
      ConstraintLayout conPremium = ViewBindings.findChildViewById(rootView, id);
      if (conPremium == null) {
        break missingId;
      }

      id = R.id.feedbackImage;
      ImageView feedbackImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImage == null) {
        break missingId;
      }

      id = R.id.feedbackText;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.imgPremiumIcon;
      ImageView imgPremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumIcon == null) {
        break missingId;
      }

      id = R.id.imgPremiumIcon_;
      ImageView imgPremiumIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumIcon1 == null) {
        break missingId;
      }

      id = R.id.ivDoubleArrow;
      ImageView ivDoubleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleArrow == null) {
        break missingId;
      }

      id = R.id.ivDoubleArrow_;
      ImageView ivDoubleArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleArrow1 == null) {
        break missingId;
      }

      id = R.id.languagesImage;
      ImageView languagesImage = ViewBindings.findChildViewById(rootView, id);
      if (languagesImage == null) {
        break missingId;
      }

      id = R.id.languagesText;
      TextView languagesText = ViewBindings.findChildViewById(rootView, id);
      if (languagesText == null) {
        break missingId;
      }

      id = R.id.micImage;
      ImageView micImage = ViewBindings.findChildViewById(rootView, id);
      if (micImage == null) {
        break missingId;
      }

      id = R.id.moreImage;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.offerImage;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.offerText;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.privacyImage;
      ImageView privacyImage = ViewBindings.findChildViewById(rootView, id);
      if (privacyImage == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.rateImage;
      ImageView rateImage = ViewBindings.findChildViewById(rootView, id);
      if (rateImage == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView8_;
      TextView textView81 = ViewBindings.findChildViewById(rootView, id);
      if (textView81 == null) {
        break missingId;
      }

      id = R.id.transcribeText;
      TextView transcribeText = ViewBindings.findChildViewById(rootView, id);
      if (transcribeText == null) {
        break missingId;
      }

      id = R.id.transcribeTextDet;
      TextView transcribeTextDet = ViewBindings.findChildViewById(rootView, id);
      if (transcribeTextDet == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root of the wrong type with a missing
      // child reports that child; if every child is present, a wrong root type fails here with
      // ClassCastException.
      return new DrawerLayoutBinding((ConstraintLayout) rootView, conHeader, conOffer, conPremium,
          feedbackImage, feedbackText, imgPremiumIcon, imgPremiumIcon1, ivDoubleArrow, ivDoubleArrow1,
          languagesImage, languagesText, micImage, moreImage, moreText, offerImage, offerText,
          privacyImage, privacyText, rateImage, rateText, shareImage, shareText, textView8,
          textView81, transcribeText, transcribeTextDet, versionTextView);
    }
    // getResourceName gives the full name in the form package:id/entry. A missing conOffer, for
    // example, is reported by its name ending in id/conOffer rather than as a raw integer. If the
    // id has no resource entry, this call itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
