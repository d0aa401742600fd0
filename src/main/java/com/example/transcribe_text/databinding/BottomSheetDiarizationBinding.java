/*
 * Binds bottom_sheet_diarization: a ConstraintLayout root with a drag handle and seven actions
 * (copy, delete, edit, export, hide, search, share), each shown as an icon ImageView paired with a
 * TextView label. inflate builds the tree, and bind resolves all fifteen children by id, throwing
 * a NullPointerException with the first missing id's name if any is absent. The result exposes the
 * views as final fields. The binding registers no listeners itself, so click handling is attached
 * by callers through those fields.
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

public final class BottomSheetDiarizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts any view type that carries this id.
   */
  @NonNull
  public final View dragHandle;

  @NonNull
  public final ImageView iconCopy;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final ImageView iconExport;

  @NonNull
  public final ImageView iconHide;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final TextView textCopy;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textEdit;

  @NonNull
  public final TextView textExport;

  @NonNull
  public final TextView textHide;

  @NonNull
  public final TextView textSearch;

  @NonNull
  public final TextView textShare;

  /**
   * Takes the root plus fifteen children. Neighbouring parameters share types (seven ImageViews,
   * seven TextViews), so a swapped argument at the call in bind would still compile while wiring
   * the wrong view to a field.
   */
  private BottomSheetDiarizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dragHandle, @NonNull ImageView iconCopy, @NonNull ImageView iconDelete,
      @NonNull ImageView iconEdit, @NonNull ImageView iconExport, @NonNull ImageView iconHide,
      @NonNull ImageView iconSearch, @NonNull ImageView iconShare, @NonNull TextView textCopy,
      @NonNull TextView textDelete, @NonNull TextView textEdit, @NonNull TextView textExport,
      @NonNull TextView textHide, @NonNull TextView textSearch, @NonNull TextView textShare) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.iconCopy = iconCopy;
    this.iconDelete = iconDelete;
    this.iconEdit = iconEdit;
    this.iconExport = iconExport;
    this.iconHide = iconHide;
    this.iconSearch = iconSearch;
    this.iconShare = iconShare;
    this.textCopy = textCopy;
    this.textDelete = textDelete;
    this.textEdit = textEdit;
    this.textExport = textExport;
    this.textHide = textHide;
    this.textSearch = textSearch;
    this.textShare = textShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDiarizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree whose root has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDiarizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; a true attachToParent with a null parent
    // fails at addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_diarization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDiarizationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All seven icons are looked up before any label, so if an icon and a label are both missing,
    // the icon's id is the one reported.
    missingId: {
      id = R.id.dragHandle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.iconCopy;
      ImageView iconCopy = ViewBindings.findChildViewById(rootView, id);
      if (iconCopy == null) {
        break missingId;
      }

      id = R.id.iconDelete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.iconEdit;
      ImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.iconExport;
      ImageView iconExport = ViewBindings.findChildViewById(rootView, id);
      if (iconExport == null) {
        break missingId;
      }

      id = R.id.iconHide;
      ImageView iconHide = ViewBindings.findChildViewById(rootView, id);
      if (iconHide == null) {
        break missingId;
      }

      id = R.id.iconSearch;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.iconShare;
      ImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      // From here the labels follow in the same action order as the icons above, copy through
      // share.
      id = R.id.textCopy;
      TextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.textDelete;
      TextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.textEdit;
      TextView textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.textExport;
      TextView textExport = ViewBindings.findChildViewById(rootView, id);
      if (textExport == null) {
        break missingId;
      }

      id = R.id.textHide;
      TextView textHide = ViewBindings.findChildViewById(rootView, id);
      if (textHide == null) {
        break missingId;
      }

      id = R.id.textSearch;
      TextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      id = R.id.textShare;
      TextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded; the root cast additionally requires
      // the layout root to be a ConstraintLayout.
      return new BottomSheetDiarizationBinding((ConstraintLayout) rootView, dragHandle, iconCopy,
          iconDelete, iconEdit, iconExport, iconHide, iconSearch, iconShare, textCopy, textDelete,
          textEdit, textExport, textHide, textSearch, textShare);
    }
    // Example: with textHide missing and everything before it present, id holds R.id.textHide,
    // textSearch and textShare are never searched, and the message ends with "...:id/textHide".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
