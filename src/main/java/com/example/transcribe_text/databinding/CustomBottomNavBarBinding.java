/*
 * Gives typed access to the views of the custom_bottom_nav_bar layout, whose root is a
 * MaterialCardView rather than a ConstraintLayout. The inflate methods inflate the layout and hand
 * the root to bind. bind looks up twelve children by ID, covering plain views, image views, text
 * views and three Guideline objects. It returns a binding only when all are found; otherwise it
 * throws a NullPointerException naming the first ID missing in lookup order.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.material.card.MaterialCardView;

public final class CustomBottomNavBarBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the supplied root to that class; getRoot returns
   * it with that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View historyView;

  @NonNull
  public final View homeView;

  @NonNull
  public final ImageView icHistoryNav;

  @NonNull
  public final ImageView icHomeNav;

  @NonNull
  public final ImageView icRecordNav;

  @NonNull
  public final View recordView;

  /**
   * Guideline is itself a View, so it is found and checked by ID exactly like the visible
   * children.
   */
  @NonNull
  public final Guideline tvGuideline;

  @NonNull
  public final Guideline tvGuidelineVertical1;

  @NonNull
  public final Guideline tvGuidelineVertical2;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvRecord;

  /**
   * Private, so only bind can create an instance, and only after all twelve lookups have returned
   * non-null views.
   */
  private CustomBottomNavBarBinding(@NonNull MaterialCardView rootView, @NonNull View historyView,
      @NonNull View homeView, @NonNull ImageView icHistoryNav, @NonNull ImageView icHomeNav,
      @NonNull ImageView icRecordNav, @NonNull View recordView, @NonNull Guideline tvGuideline,
      @NonNull Guideline tvGuidelineVertical1, @NonNull Guideline tvGuidelineVertical2,
      @NonNull TextView tvHistory, @NonNull TextView tvHome, @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.historyView = historyView;
    this.homeView = homeView;
    this.icHistoryNav = icHistoryNav;
    this.icHomeNav = icHomeNav;
    this.icRecordNav = icRecordNav;
    this.recordView = recordView;
    this.tvGuideline = tvGuideline;
    this.tvGuidelineVertical1 = tvGuidelineVertical1;
    this.tvGuidelineVertical2 = tvGuidelineVertical2;
    this.tvHistory = tvHistory;
    this.tvHome = tvHome;
    this.tvRecord = tvRecord;
  }

  /**
   * Returns MaterialCardView, narrower than View, so callers can use card-specific methods on the
   * root without casting.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the card root itself, which bind needs. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.custom_bottom_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a MaterialCardView gets through the lookups and fails only at the final
   * cast, with a ClassCastException.
   */
  @NonNull
  public static CustomBottomNavBarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Field and ID spellings differ here and for home_view and record_view; the error message
      // reports the ID's resource name.
      id = R.id.history_view;
      View historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.home_view;
      View homeView = ViewBindings.findChildViewById(rootView, id);
      if (homeView == null) {
        break missingId;
      }

      id = R.id.icHistoryNav;
      ImageView icHistoryNav = ViewBindings.findChildViewById(rootView, id);
      if (icHistoryNav == null) {
        break missingId;
      }

      id = R.id.icHomeNav;
      ImageView icHomeNav = ViewBindings.findChildViewById(rootView, id);
      if (icHomeNav == null) {
        break missingId;
      }

      id = R.id.icRecordNav;
      ImageView icRecordNav = ViewBindings.findChildViewById(rootView, id);
      if (icRecordNav == null) {
        break missingId;
      }

      id = R.id.record_view;
      View recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      // Example: if every view up to icRecordNav and record_view is present but tvGuideline is
      // absent, the block is left with id set to R.id.tvGuideline, and that resource name ends up
      // in the message.
      id = R.id.tvGuideline;
      Guideline tvGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideline == null) {
        break missingId;
      }

      id = R.id.tvGuidelineVertical1;
      Guideline tvGuidelineVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidelineVertical1 == null) {
        break missingId;
      }

      id = R.id.tvGuidelineVertical2;
      Guideline tvGuidelineVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidelineVertical2 == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      return new CustomBottomNavBarBinding((MaterialCardView) rootView, historyView, homeView,
          icHistoryNav, icHomeNav, icRecordNav, recordView, tvGuideline, tvGuidelineVertical1,
          tvGuidelineVertical2, tvHistory, tvHome, tvRecord);
    }
    // Only reachable via a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
