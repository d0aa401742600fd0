/*
 * Holds typed references to the views of the activity_premium_new_hori layout, so callers don't
 * have to look each one up by id. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds all 29 required child views in a fixed order and hands them,
 * with the root, to the private constructor. If any lookup comes back null, bind throws before an
 * object exists, so every instance has all of its fields set. The root must be a ConstraintLayout,
 * because bind casts it to one.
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
 * Instances are immutable holders: each public field is final and points at a view inside the tree
 * returned by getRoot, so the fields stay valid only as long as that tree is in use.
 */
public final class ActivityPremiumNewHoriBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id btn_subscribe, so the field name and the resource id are spelled
   * differently; a rename in the layout must keep bind's lookup in step.
   */
  @NonNull
  public final ImageFilterView btnSubscribe;

  @NonNull
  public final ConstraintLayout conCs;

  @NonNull
  public final ConstraintLayout conEnjoy;

  @NonNull
  public final ConstraintLayout conHL;

  @NonNull
  public final ConstraintLayout conOfferDetails;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  /**
   * A Guideline is still a View, so it is found and checked for null like any other child.
   */
  @NonNull
  public final Guideline guideMain;

  @NonNull
  public final ImageView imgCs;

  @NonNull
  public final ImageView imgEnjoy;

  @NonNull
  public final ImageView imgHL;

  @NonNull
  public final ImageView ivProCross;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout monthlyConstraint;

  @NonNull
  public final TextView monthlyText;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvF;

  @NonNull
  public final TextView tvMonthlyDesc;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTt;

  @NonNull
  public final TextView tvTtB;

  @NonNull
  public final TextView tvWeeklyDesc;

  @NonNull
  public final TextView tvWeeklyPrice;

  @NonNull
  public final TextView tvYearlyDesc;

  /**
   * Named exactly like its id R.id.tvyearlyPrice, whose casing differs from tvYearlyDesc; code
   * that refers to it must use this spelling.
   */
  @NonNull
  public final TextView tvyearlyPrice;

  @NonNull
  public final ConstraintLayout weeklyConstraint;

  @NonNull
  public final TextView weeklyText;

  @NonNull
  public final ConstraintLayout yearlyConstraint;

  @NonNull
  public final TextView yearlyText;

  /**
   * Private so that bind, which has already checked every argument for null, is the only way to
   * create an instance.
   */
  private ActivityPremiumNewHoriBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView btnSubscribe, @NonNull ConstraintLayout conCs,
      @NonNull ConstraintLayout conEnjoy, @NonNull ConstraintLayout conHL,
      @NonNull ConstraintLayout conOfferDetails, @NonNull ConstraintLayout constraintLayout5,
      @NonNull Guideline guideMain, @NonNull ImageView imgCs, @NonNull ImageView imgEnjoy,
      @NonNull ImageView imgHL, @NonNull ImageView ivProCross, @NonNull ImageView ivTop,
      @NonNull ConstraintLayout monthlyConstraint, @NonNull TextView monthlyText,
      @NonNull TextView tvDetails, @NonNull TextView tvF, @NonNull TextView tvMonthlyDesc,
      @NonNull TextView tvMonthlyPrice, @NonNull TextView tvSub, @NonNull TextView tvTt,
      @NonNull TextView tvTtB, @NonNull TextView tvWeeklyDesc, @NonNull TextView tvWeeklyPrice,
      @NonNull TextView tvYearlyDesc, @NonNull TextView tvyearlyPrice,
      @NonNull ConstraintLayout weeklyConstraint, @NonNull TextView weeklyText,
      @NonNull ConstraintLayout yearlyConstraint, @NonNull TextView yearlyText) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.conCs = conCs;
    this.conEnjoy = conEnjoy;
    this.conHL = conHL;
    this.conOfferDetails = conOfferDetails;
    this.constraintLayout5 = constraintLayout5;
    this.guideMain = guideMain;
    this.imgCs = imgCs;
    this.imgEnjoy = imgEnjoy;
    this.imgHL = imgHL;
    this.ivProCross = ivProCross;
    this.ivTop = ivTop;
    this.monthlyConstraint = monthlyConstraint;
    this.monthlyText = monthlyText;
    this.tvDetails = tvDetails;
    this.tvF = tvF;
    this.tvMonthlyDesc = tvMonthlyDesc;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvSub = tvSub;
    this.tvTt = tvTt;
    this.tvTtB = tvTtB;
    this.tvWeeklyDesc = tvWeeklyDesc;
    this.tvWeeklyPrice = tvWeeklyPrice;
    this.tvYearlyDesc = tvYearlyDesc;
    this.tvyearlyPrice = tvyearlyPrice;
    this.weeklyConstraint = weeklyConstraint;
    this.weeklyText = weeklyText;
    this.yearlyConstraint = yearlyConstraint;
    this.yearlyText = yearlyText;
  }

  /**
   * Returns the same root view that bind received, now typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root gets no layout parameters from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static ActivityPremiumNewHoriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly in addView.
   */
  @NonNull
  public static ActivityPremiumNewHoriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent supplies layout
    // parameters, and inflate returns the layout's own root rather than the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.activity_premium_new_hori, parent, false);
    // Attaching here instead of through the inflater keeps root pointing at the layout's top view,
    // whichever way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw at this point, after an optional addView has already put
    // the partly unusable tree into the parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether it came from inflate or was inflated
   * elsewhere, such as an activity's content view.
   */
  @NonNull
  public static ActivityPremiumNewHoriBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the single error path below, with
    // id still holding the failing resource; the return at its end is reached only when all
    // lookups succeed.
    missingId: {
      id = R.id.btn_subscribe;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast to the declared type, so a view of another class at this id fails
      // with ClassCastException rather than null.
      ImageFilterView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.conCs;
      ConstraintLayout conCs = ViewBindings.findChildViewById(rootView, id);
      if (conCs == null) {
        break missingId;
      }

      id = R.id.conEnjoy;
      ConstraintLayout conEnjoy = ViewBindings.findChildViewById(rootView, id);
      if (conEnjoy == null) {
        break missingId;
      }

      id = R.id.conHL;
      ConstraintLayout conHL = ViewBindings.findChildViewById(rootView, id);
      if (conHL == null) {
        break missingId;
      }

      id = R.id.conOfferDetails;
      ConstraintLayout conOfferDetails = ViewBindings.findChildViewById(rootView, id);
      if (conOfferDetails == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      // Checks stop at the first null. If both guideMain and tvF were absent, only guideMain would
      // be named in the exception, because it is looked up first.
      id = R.id.guideMain;
      Guideline guideMain = ViewBindings.findChildViewById(rootView, id);
      if (guideMain == null) {
        break missingId;
      }

      id = R.id.imgCs;
      ImageView imgCs = ViewBindings.findChildViewById(rootView, id);
      if (imgCs == null) {
        break missingId;
      }

      id = R.id.imgEnjoy;
      ImageView imgEnjoy = ViewBindings.findChildViewById(rootView, id);
      if (imgEnjoy == null) {
        break missingId;
      }

      id = R.id.imgHL;
      ImageView imgHL = ViewBindings.findChildViewById(rootView, id);
      if (imgHL == null) {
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

      id = R.id.monthlyConstraint;
      ConstraintLayout monthlyConstraint = ViewBindings.findChildViewById(rootView, id);
      if (monthlyConstraint == null) {
        break missingId;
      }

      id = R.id.monthlyText;
      TextView monthlyText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyText == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvF;
      TextView tvF = ViewBindings.findChildViewById(rootView, id);
      if (tvF == null) {
        break missingId;
      }

      id = R.id.tvMonthlyDesc;
      TextView tvMonthlyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyDesc == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPrice;
      TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvTt;
      TextView tvTt = ViewBindings.findChildViewById(rootView, id);
      if (tvTt == null) {
        break missingId;
      }

      id = R.id.tvTtB;
      TextView tvTtB = ViewBindings.findChildViewById(rootView, id);
      if (tvTtB == null) {
        break missingId;
      }

      id = R.id.tvWeeklyDesc;
      TextView tvWeeklyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyDesc == null) {
        break missingId;
      }

      id = R.id.tvWeeklyPrice;
      TextView tvWeeklyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyPrice == null) {
        break missingId;
      }

      id = R.id.tvYearlyDesc;
      TextView tvYearlyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyDesc == null) {
        break missingId;
      }

      // The id spelling here must match the layout exactly; otherwise the lookup returns null and
      // bind throws naming this id.
      id = R.id.tvyearlyPrice;
      TextView tvyearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvyearlyPrice == null) {
        break missingId;
      }

      id = R.id.weeklyConstraint;
      ConstraintLayout weeklyConstraint = ViewBindings.findChildViewById(rootView, id);
      if (weeklyConstraint == null) {
        break missingId;
      }

      id = R.id.weeklyText;
      TextView weeklyText = ViewBindings.findChildViewById(rootView, id);
      if (weeklyText == null) {
        break missingId;
      }

      id = R.id.yearlyConstraint;
      ConstraintLayout yearlyConstraint = ViewBindings.findChildViewById(rootView, id);
      if (yearlyConstraint == null) {
        break missingId;
      }

      // Last check; passing it means all 29 lookups returned non-null views.
      id = R.id.yearlyText;
      TextView yearlyText = ViewBindings.findChildViewById(rootView, id);
      if (yearlyText == null) {
        break missingId;
      }

      // The cast is unchecked by the lookups above, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException after every child was found.
      return new ActivityPremiumNewHoriBinding((ConstraintLayout) rootView, btnSubscribe, conCs,
          conEnjoy, conHL, conOfferDetails, constraintLayout5, guideMain, imgCs, imgEnjoy, imgHL,
          ivProCross, ivTop, monthlyConstraint, monthlyText, tvDetails, tvF, tvMonthlyDesc,
          tvMonthlyPrice, tvSub, tvTt, tvTtB, tvWeeklyDesc, tvWeeklyPrice, tvYearlyDesc,
          tvyearlyPrice, weeklyConstraint, weeklyText, yearlyConstraint, yearlyText);
    }
    // getResourceName returns the full name of the form package:type/entry; for example a missing
    // tvF gives a name ending in :id/tvF.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by that full name, which points
    // straight to the layout entry to fix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
