/*
 * Binds the office_bottom_sheet layout, whose root must be a LinearLayout, to three LinearLayout
 * children and one TextView found by id. bind performs the lookups and is the only path to the
 * private constructor, so the four public fields are never null on a built binding. The inflate
 * overloads inflate the layout and hand its root to bind.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

public final class OfficeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bsOrientation;

  @NonNull
  public final LinearLayout bsPageView;

  @NonNull
  public final LinearLayout bsShare;

  @NonNull
  public final TextView tvBsPage;

  private OfficeBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bsOrientation, @NonNull LinearLayout bsPageView,
      @NonNull LinearLayout bsShare, @NonNull TextView tvBsPage) {
    this.rootView = rootView;
    this.bsOrientation = bsOrientation;
    this.bsPageView = bsPageView;
    this.bsShare = bsShare;
    this.tvBsPage = tvBsPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by calling addView after inflation rather than through the inflater. A null parent
   * with attachToParent set to true throws NullPointerException.
   */
  @NonNull
  public static OfficeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.office_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up bsOrientation, bsPageView, bsShare and tvBsPage, in that order, below rootView. The
   * first missing one is the only one named in the exception.
   */
  @NonNull
  public static OfficeBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bsOrientation;
      LinearLayout bsOrientation = ViewBindings.findChildViewById(rootView, id);
      if (bsOrientation == null) {
        break missingId;
      }

      id = R.id.bsPageView;
      LinearLayout bsPageView = ViewBindings.findChildViewById(rootView, id);
      if (bsPageView == null) {
        break missingId;
      }

      id = R.id.bsShare;
      LinearLayout bsShare = ViewBindings.findChildViewById(rootView, id);
      if (bsShare == null) {
        break missingId;
      }

      id = R.id.tvBsPage;
      TextView tvBsPage = ViewBindings.findChildViewById(rootView, id);
      if (tvBsPage == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root element is a LinearLayout.
      return new OfficeBottomSheetBinding((LinearLayout) rootView, bsOrientation, bsPageView,
          bsShare, tvBsPage);
    }
    // The message carries the full resource name, for example one ending in id/tvBsPage when that
    // TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
