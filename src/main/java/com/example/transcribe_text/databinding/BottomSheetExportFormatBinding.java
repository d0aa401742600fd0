/*
 * Binds bottom_sheet_export_format: a ConstraintLayout root with a title and an export label, a
 * Spinner inside a container with an arrow icon, and cancel and export MaterialButtons. inflate
 * builds the tree, and bind looks each of the eight children up by id. bind then returns a filled
 * instance or throws a NullPointerException naming the first one not found. The binding only holds
 * references: filling the spinner and handling the buttons are left to whoever owns it.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetExportFormatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * A ConstraintLayout child found by id, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout clSpinner;

  @NonNull
  public final ConstraintLayout cvExportFormat;

  @NonNull
  public final MaterialButton exportButton;

  @NonNull
  public final ImageView icServiceSpinnerArrow;

  /**
   * Exposed exactly as found; the binding sets no adapter, items or selection on it.
   */
  @NonNull
  public final Spinner inputServiceSpinner;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetExportFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ConstraintLayout clSpinner,
      @NonNull ConstraintLayout cvExportFormat, @NonNull MaterialButton exportButton,
      @NonNull ImageView icServiceSpinnerArrow, @NonNull Spinner inputServiceSpinner,
      @NonNull TextView tvExport, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clSpinner = clSpinner;
    this.cvExportFormat = cvExportFormat;
    this.exportButton = exportButton;
    this.icServiceSpinnerArrow = icServiceSpinnerArrow;
    this.inputServiceSpinner = inputServiceSpinner;
    this.tvExport = tvExport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetExportFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetExportFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given, and attachment is done separately
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_export_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetExportFormatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the order of the fields. The first null breaks out with id set to that view's
    // id, so later views are not searched.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clSpinner;
      ConstraintLayout clSpinner = ViewBindings.findChildViewById(rootView, id);
      if (clSpinner == null) {
        break missingId;
      }

      id = R.id.cvExportFormat;
      ConstraintLayout cvExportFormat = ViewBindings.findChildViewById(rootView, id);
      if (cvExportFormat == null) {
        break missingId;
      }

      id = R.id.exportButton;
      MaterialButton exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.icServiceSpinnerArrow;
      ImageView icServiceSpinnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (icServiceSpinnerArrow == null) {
        break missingId;
      }

      // If only the spinner is missing, the search stops here, and tvExport and tvTitle are never
      // looked up.
      id = R.id.inputServiceSpinner;
      Spinner inputServiceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (inputServiceSpinner == null) {
        break missingId;
      }

      id = R.id.tvExport;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root, clSpinner and cvExportFormat are all ConstraintLayout, so their order must match
      // the constructor's parameters. The root cast throws ClassCastException if the layout's root
      // is another type.
      return new BottomSheetExportFormatBinding((ConstraintLayout) rootView, cancelButton, clSpinner,
          cvExportFormat, exportButton, icServiceSpinnerArrow, inputServiceSpinner, tvExport,
          tvTitle);
    }
    // For example, with exportButton absent, id still equals R.id.exportButton and the message
    // ends with "...:id/exportButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
