/*
 * Binds the options_layout_dialog layout: a ConstraintLayout root, three ConstraintLayout children
 * and three ImageView children, each required. bind is the only code that constructs the binding,
 * and both inflate overloads funnel into it, so a returned binding always has all six children.
 * Lookups use ViewBindings.findChildViewById, which searches the descendants of the root.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

public final class OptionsLayoutDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conDelHomeBottom;

  @NonNull
  public final ConstraintLayout conRenameHomeBottom;

  @NonNull
  public final ConstraintLayout conShareHomeBottom;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  private OptionsLayoutDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conDelHomeBottom,
      @NonNull ConstraintLayout conRenameHomeBottom,
      @NonNull ConstraintLayout conShareHomeBottom, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4) {
    this.rootView = rootView;
    this.conDelHomeBottom = conDelHomeBottom;
    this.conRenameHomeBottom = conRenameHomeBottom;
    this.conShareHomeBottom = conShareHomeBottom;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout parameters from XML are not applied and the view is
   * left detached.
   */
  @NonNull
  public static OptionsLayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches. Because of the explicit addView, setting attachToParent to
   * true requires a non-null parent; otherwise it throws NullPointerException.
   */
  @NonNull
  public static OptionsLayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.options_layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six ids are tried in field order, and the first missing one breaks out. If imageView2 and
   * imageView4 are both absent, only imageView2 is reported.
   */
  @NonNull
  public static OptionsLayoutDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.conDelHomeBottom;
      ConstraintLayout conDelHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (conDelHomeBottom == null) {
        break missingId;
      }

      id = R.id.conRenameHomeBottom;
      ConstraintLayout conRenameHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (conRenameHomeBottom == null) {
        break missingId;
      }

      id = R.id.conShareHomeBottom;
      ConstraintLayout conShareHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (conShareHomeBottom == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new OptionsLayoutDialogBinding((ConstraintLayout) rootView, conDelHomeBottom,
          conRenameHomeBottom, conShareHomeBottom, imageView2, imageView3, imageView4);
    }
    // getResourceName converts the saved id to its package:type/entry name for the message, for
    // example text ending in id/conShareHomeBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
