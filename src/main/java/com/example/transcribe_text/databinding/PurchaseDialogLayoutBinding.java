/*
 * Binds the purchase_dialog_layout layout: a ConstraintLayout root holding two MaterialButtons and
 * two TextViews, all required. bind looks each one up by id and stops at the first one missing,
 * throwing with its resource name. Otherwise it builds the binding through the private
 * constructor, which nothing else calls. The inflate overloads only inflate the layout and forward
 * it to bind.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.material.button.MaterialButton;

public final class PurchaseDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton notNowButton;

  @NonNull
  public final MaterialButton purButton;

  @NonNull
  public final TextView textViewDetail;

  @NonNull
  public final TextView textViewExit;

  private PurchaseDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton notNowButton, @NonNull MaterialButton purButton,
      @NonNull TextView textViewDetail, @NonNull TextView textViewExit) {
    this.rootView = rootView;
    this.notNowButton = notNowButton;
    this.purButton = purButton;
    this.textViewDetail = textViewDetail;
    this.textViewExit = textViewExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and does not attach, so the root keeps no layout parameters from a
   * parent.
   */
  @NonNull
  public static PurchaseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens through addView after inflation, not inside the inflater. Setting
   * attachToParent to true with a null parent throws NullPointerException.
   */
  @NonNull
  public static PurchaseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is notNowButton, purButton, textViewDetail, textViewExit. A layout missing both
   * purButton and textViewExit fails naming purButton.
   */
  @NonNull
  public static PurchaseDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.notNowButton;
      MaterialButton notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.purButton;
      MaterialButton purButton = ViewBindings.findChildViewById(rootView, id);
      if (purButton == null) {
        break missingId;
      }

      id = R.id.textViewDetail;
      TextView textViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetail == null) {
        break missingId;
      }

      id = R.id.textViewExit;
      TextView textViewExit = ViewBindings.findChildViewById(rootView, id);
      if (textViewExit == null) {
        break missingId;
      }

      // A ClassCastException here means the root element of the layout is not a ConstraintLayout.
      return new PurchaseDialogLayoutBinding((ConstraintLayout) rootView, notNowButton, purButton,
          textViewDetail, textViewExit);
    }
    // The id variable still holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
