/*
 * Holds typed references to every required view of the activity_premium layout, thirty-eight
 * children plus the root, so screen code can read or change them without its own lookups. Control
 * runs from either inflate overload, which builds the tree from that layout, into bind. bind finds
 * each child by ID in a fixed order, stops at the first one missing and throws with that ID's
 * name, and otherwise builds the binding through the private constructor. Children are typed as
 * ImageFilterView, ConstraintLayout, Guideline, ImageView, TextView or plain View, and each found
 * view must really be of its declared type.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

/**
 * All fields are final and assigned once in the constructor, so the binding is a fixed snapshot of
 * the views found at bind time.
 */
public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; the public child fields exclude the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ImageFilterView, not ImageView, so any method specific to that class is available on it
   * without a cast.
   */
  @NonNull
  public final ImageFilterView btnSubscribe;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ConstraintLayout conOfferDetails;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  /**
   * Declared as plain View, so bind accepts any view type found under this ID, unlike the typed
   * fields.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  /**
   * Guideline fields are exposed like any other view, so their positions can be read or changed at
   * runtime through these references.
   */
  @NonNull
  public final Guideline guideOfImage;

  @NonNull
  public final Guideline guideOfImage2;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView icTick1;

  @NonNull
  public final ImageView icTick2;

  @NonNull
  public final ImageView icTick3;

  @NonNull
  public final ImageView icTick4;

  @NonNull
  public final ImageView icTick5;

  @NonNull
  public final ImageView icTick6;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivProCross;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView monthlyDiscountBadge;

  @NonNull
  public final TextView monthlyOption;

  @NonNull
  public final ConstraintLayout toggleContainer;

  @NonNull
  public final TextView tvCancelAnytime;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  @NonNull
  public final TextView tvDesc5;

  @NonNull
  public final TextView tvDesc6;

  @NonNull
  public final TextView tvPlanMints;

  @NonNull
  public final TextView tvPricePerPlan;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTermsOfUse;

  @NonNull
  public final TextView tvTotalPricePerPlan;

  @NonNull
  public final TextView tvTt;

  @NonNull
  public final TextView weeklyOption;

  @NonNull
  public final TextView yearlyDiscountBadge;

  @NonNull
  public final TextView yearlyOption;

  /**
   * Reachable only from bind, which supplies every argument after its null check; the order here
   * must match the argument order in bind's constructor call.
   */
  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView btnSubscribe, @NonNull ConstraintLayout clOptions,
      @NonNull ConstraintLayout conOfferDetails, @NonNull ConstraintLayout constraintLayout6,
      @NonNull View dot1, @NonNull View dot2, @NonNull Guideline guideOfImage,
      @NonNull Guideline guideOfImage2, @NonNull Guideline guideline2, @NonNull ImageView icTick1,
      @NonNull ImageView icTick2, @NonNull ImageView icTick3, @NonNull ImageView icTick4,
      @NonNull ImageView icTick5, @NonNull ImageView icTick6, @NonNull ImageView ivBottom,
      @NonNull ImageView ivProCross, @NonNull ImageView ivTop,
      @NonNull TextView monthlyDiscountBadge, @NonNull TextView monthlyOption,
      @NonNull ConstraintLayout toggleContainer, @NonNull TextView tvCancelAnytime,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvDesc3,
      @NonNull TextView tvDesc4, @NonNull TextView tvDesc5, @NonNull TextView tvDesc6,
      @NonNull TextView tvPlanMints, @NonNull TextView tvPricePerPlan,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvSub, @NonNull TextView tvTermsOfUse,
      @NonNull TextView tvTotalPricePerPlan, @NonNull TextView tvTt, @NonNull TextView weeklyOption,
      @NonNull TextView yearlyDiscountBadge, @NonNull TextView yearlyOption) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.clOptions = clOptions;
    this.conOfferDetails = conOfferDetails;
    this.constraintLayout6 = constraintLayout6;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.guideOfImage = guideOfImage;
    this.guideOfImage2 = guideOfImage2;
    this.guideline2 = guideline2;
    this.icTick1 = icTick1;
    this.icTick2 = icTick2;
    this.icTick3 = icTick3;
    this.icTick4 = icTick4;
    this.icTick5 = icTick5;
    this.icTick6 = icTick6;
    this.ivBottom = ivBottom;
    this.ivProCross = ivProCross;
    this.ivTop = ivTop;
    this.monthlyDiscountBadge = monthlyDiscountBadge;
    this.monthlyOption = monthlyOption;
    this.toggleContainer = toggleContainer;
    this.tvCancelAnytime = tvCancelAnytime;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvDesc5 = tvDesc5;
    this.tvDesc6 = tvDesc6;
    this.tvPlanMints = tvPlanMints;
    this.tvPricePerPlan = tvPricePerPlan;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSub = tvSub;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvTotalPricePerPlan = tvTotalPricePerPlan;
    this.tvTt = tvTt;
    this.weeklyOption = weeklyOption;
    this.yearlyDiscountBadge = yearlyDiscountBadge;
    this.yearlyOption = yearlyOption;
  }

  /**
   * Returns the root handed to bind, typed as ConstraintLayout because bind has already cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and any layout params a parent
   * would supply are not applied.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false still lets the inflater use parent to create
   * layout params for the root without adding it.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned View is this layout's root; with true,
    // inflate would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException before
    // any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child leaves the root added to parent even though no
    // binding is returned.
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere, as long as it is a ConstraintLayout and contains every ID
   * below; any gap throws instead of returning.
   */
  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error below.
    int id;
    // Successful lookups fall through to the return inside the block; leaving the block by break
    // is the only way to reach the error lines after it.
    missingId: {
      // The resource ID btn_subscribe maps to the field btnSubscribe, so the name in an error
      // message can differ from the field name.
      id = R.id.btn_subscribe;
      // findChildViewById is generic, so assigning its result here inserts a cast; a view of
      // another class under this ID throws ClassCastException instead of the missing-view error.
      ImageFilterView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.clOptions;
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.conOfferDetails;
      ConstraintLayout conOfferDetails = ViewBindings.findChildViewById(rootView, id);
      if (conOfferDetails == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.dot1;
      // As a plain View, any view found under this ID passes, so only absence can fail this step.
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.guideOfImage;
      // A Guideline is looked up like any other child, so it counts as required and its absence
      // breaks out here.
      Guideline guideOfImage = ViewBindings.findChildViewById(rootView, id);
      if (guideOfImage == null) {
        break missingId;
      }

      id = R.id.guideOfImage2;
      Guideline guideOfImage2 = ViewBindings.findChildViewById(rootView, id);
      if (guideOfImage2 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.icTick1;
      ImageView icTick1 = ViewBindings.findChildViewById(rootView, id);
      if (icTick1 == null) {
        break missingId;
      }

      id = R.id.icTick2;
      ImageView icTick2 = ViewBindings.findChildViewById(rootView, id);
      if (icTick2 == null) {
        break missingId;
      }

      id = R.id.icTick3;
      ImageView icTick3 = ViewBindings.findChildViewById(rootView, id);
      if (icTick3 == null) {
        break missingId;
      }

      id = R.id.icTick4;
      ImageView icTick4 = ViewBindings.findChildViewById(rootView, id);
      if (icTick4 == null) {
        break missingId;
      }

      id = R.id.icTick5;
      ImageView icTick5 = ViewBindings.findChildViewById(rootView, id);
      if (icTick5 == null) {
        break missingId;
      }

      id = R.id.icTick6;
      ImageView icTick6 = ViewBindings.findChildViewById(rootView, id);
      if (icTick6 == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivProCross;
      ImageView ivProCross = ViewBindings.findChildViewById(rootView, id);
      if (ivProCross == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // Each lookup stands alone, so the order here only decides which missing ID gets reported
      // when several are absent.
      id = R.id.monthlyDiscountBadge;
      TextView monthlyDiscountBadge = ViewBindings.findChildViewById(rootView, id);
      if (monthlyDiscountBadge == null) {
        break missingId;
      }

      id = R.id.monthlyOption;
      TextView monthlyOption = ViewBindings.findChildViewById(rootView, id);
      if (monthlyOption == null) {
        break missingId;
      }

      // toggleContainer is typed as ConstraintLayout, so a view of another class under this ID
      // fails with ClassCastException rather than as missing.
      id = R.id.toggleContainer;
      ConstraintLayout toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      id = R.id.tvCancelAnytime;
      TextView tvCancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAnytime == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tvDesc4;
      TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = R.id.tvDesc5;
      TextView tvDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc5 == null) {
        break missingId;
      }

      id = R.id.tvDesc6;
      TextView tvDesc6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc6 == null) {
        break missingId;
      }

      id = R.id.tvPlanMints;
      TextView tvPlanMints = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanMints == null) {
        break missingId;
      }

      id = R.id.tvPricePerPlan;
      TextView tvPricePerPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerPlan == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUse;
      TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tvTotalPricePerPlan;
      TextView tvTotalPricePerPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPricePerPlan == null) {
        break missingId;
      }

      id = R.id.tvTt;
      TextView tvTt = ViewBindings.findChildViewById(rootView, id);
      if (tvTt == null) {
        break missingId;
      }

      id = R.id.weeklyOption;
      TextView weeklyOption = ViewBindings.findChildViewById(rootView, id);
      if (weeklyOption == null) {
        break missingId;
      }

      id = R.id.yearlyDiscountBadge;
      TextView yearlyDiscountBadge = ViewBindings.findChildViewById(rootView, id);
      if (yearlyDiscountBadge == null) {
        break missingId;
      }

      // After this last lookup succeeds, all thirty-eight locals are non-null, which is what lets
      // the constructor's parameters be marked NonNull.
      id = R.id.yearlyOption;
      TextView yearlyOption = ViewBindings.findChildViewById(rootView, id);
      if (yearlyOption == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another view type throws
      // ClassCastException even after every child was found.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, btnSubscribe, clOptions,
          conOfferDetails, constraintLayout6, dot1, dot2, guideOfImage, guideOfImage2, guideline2,
          icTick1, icTick2, icTick3, icTick4, icTick5, icTick6, ivBottom, ivProCross, ivTop,
          monthlyDiscountBadge, monthlyOption, toggleContainer, tvCancelAnytime, tvDesc1, tvDesc2,
          tvDesc3, tvDesc4, tvDesc5, tvDesc6, tvPlanMints, tvPricePerPlan, tvPrivacyPolicy, tvSub,
          tvTermsOfUse, tvTotalPricePerPlan, tvTt, weeklyOption, yearlyDiscountBadge, yearlyOption);
    }
    // Runs only after a break, when id still holds the failing ID; getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and the resource name into one message, so the exception names
    // which view the layout is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
