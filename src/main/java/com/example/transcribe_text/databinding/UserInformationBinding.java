/*
 * Holds typed references to the twenty-six child views of the user_information layout: two
 * MaterialButtons, ten nested ConstraintLayouts, nine ImageViews and five TextViews, plus the
 * root. inflate creates the tree from R.layout.user_information and hands it to bind, which
 * fetches each child by id in a fixed order and builds the object only when every one is found. A
 * single absent id aborts the whole bind with a NullPointerException naming that id, so the layout
 * and these fields have to change together.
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
import com.google.android.material.button.MaterialButton;

public final class UserInformationBinding implements ViewBinding {
  /**
   * Top of the inflated tree; returned by getRoot and also the view that bind searches beneath.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as MaterialButton, so the layout element with this id must be a MaterialButton or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton cancelButton;

  /**
   * The ten ConstraintLayout fields from conCs to conVvPro are nested inside the root, not the
   * root itself; each one is looked up on its own, so any single one missing fails the whole bind.
   */
  @NonNull
  public final ConstraintLayout conCs;

  @NonNull
  public final ConstraintLayout conCsPro;

  @NonNull
  public final ConstraintLayout conDet;

  @NonNull
  public final ConstraintLayout conDetPro;

  @NonNull
  public final ConstraintLayout conEnjoy;

  @NonNull
  public final ConstraintLayout conEnjoyPro;

  @NonNull
  public final ConstraintLayout conTL;

  @NonNull
  public final ConstraintLayout conTlPro;

  @NonNull
  public final ConstraintLayout conVv;

  @NonNull
  public final ConstraintLayout conVvPro;

  /**
   * Like the eight img fields below it, typed as plain ImageView, so any ImageView subclass in the
   * layout is accepted.
   */
  @NonNull
  public final ImageView crossOffer;

  @NonNull
  public final ImageView imgCs;

  @NonNull
  public final ImageView imgCsPro;

  @NonNull
  public final ImageView imgEnjoy;

  @NonNull
  public final ImageView imgEnjoyPro;

  @NonNull
  public final ImageView imgTL;

  @NonNull
  public final ImageView imgTlPro;

  @NonNull
  public final ImageView imgVv;

  @NonNull
  public final ImageView imgVvPro;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * textViewDetail, textViewFreeVersion, tvF, tvFPro and tvHead are the last five lookups in bind,
   * so they are checked only after all buttons, layouts and images are found.
   */
  @NonNull
  public final TextView textViewDetail;

  @NonNull
  public final TextView textViewFreeVersion;

  @NonNull
  public final TextView tvF;

  @NonNull
  public final TextView tvFPro;

  @NonNull
  public final TextView tvHead;

  /**
   * Private: instances come only from bind, which passes a found view for every parameter, so no
   * field of a built object is null.
   */
  private UserInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ConstraintLayout conCs,
      @NonNull ConstraintLayout conCsPro, @NonNull ConstraintLayout conDet,
      @NonNull ConstraintLayout conDetPro, @NonNull ConstraintLayout conEnjoy,
      @NonNull ConstraintLayout conEnjoyPro, @NonNull ConstraintLayout conTL,
      @NonNull ConstraintLayout conTlPro, @NonNull ConstraintLayout conVv,
      @NonNull ConstraintLayout conVvPro, @NonNull ImageView crossOffer, @NonNull ImageView imgCs,
      @NonNull ImageView imgCsPro, @NonNull ImageView imgEnjoy, @NonNull ImageView imgEnjoyPro,
      @NonNull ImageView imgTL, @NonNull ImageView imgTlPro, @NonNull ImageView imgVv,
      @NonNull ImageView imgVvPro, @NonNull MaterialButton saveButton,
      @NonNull TextView textViewDetail, @NonNull TextView textViewFreeVersion, @NonNull TextView tvF,
      @NonNull TextView tvFPro, @NonNull TextView tvHead) {
    // Many parameters share a type, so bind's positional arguments must follow this exact order;
    // swapping two ConstraintLayout arguments would compile yet bind the wrong views to the
    // fields.
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.conCs = conCs;
    this.conCsPro = conCsPro;
    this.conDet = conDet;
    this.conDetPro = conDetPro;
    this.conEnjoy = conEnjoy;
    this.conEnjoyPro = conEnjoyPro;
    this.conTL = conTL;
    this.conTlPro = conTlPro;
    this.conVv = conVv;
    this.conVvPro = conVvPro;
    this.crossOffer = crossOffer;
    this.imgCs = imgCs;
    this.imgCsPro = imgCsPro;
    this.imgEnjoy = imgEnjoy;
    this.imgEnjoyPro = imgEnjoyPro;
    this.imgTL = imgTL;
    this.imgTlPro = imgTlPro;
    this.imgVv = imgVv;
    this.imgVvPro = imgVvPro;
    this.saveButton = saveButton;
    this.textViewDetail = textViewDetail;
    this.textViewFreeVersion = textViewFreeVersion;
    this.tvF = tvF;
    this.tvFPro = tvFPro;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // When the one-argument inflate was used, this root is still detached and the caller must add
    // it to a window or parent.
    return rootView;
  }

  @NonNull
  public static UserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent, so attachToParent must stay false here to avoid
    // calling addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, even when attachToParent is true; the parent is used only
    // to build layout params, and attaching follows below.
    View root = inflater.inflate(R.layout.user_information, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with id still set.
    // ViewBindings.findChildViewById searches the children of rootView and their descendants, so
    // nested layouts and the views inside them are all found from the root.
    missingId: {
      id = R.id.cancelButton;
      // The generic return is cast to the declared local type; an element with this id but a
      // different class fails here with ClassCastException rather than a missing-view error.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        // Only the first missing view is reported: if both conDet and tvHead are absent, the
        // exception names conDet and tvHead is never searched.
        break missingId;
      }

      id = R.id.conCs;
      ConstraintLayout conCs = ViewBindings.findChildViewById(rootView, id);
      if (conCs == null) {
        break missingId;
      }

      id = R.id.conCsPro;
      ConstraintLayout conCsPro = ViewBindings.findChildViewById(rootView, id);
      if (conCsPro == null) {
        break missingId;
      }

      id = R.id.conDet;
      ConstraintLayout conDet = ViewBindings.findChildViewById(rootView, id);
      if (conDet == null) {
        break missingId;
      }

      id = R.id.conDetPro;
      ConstraintLayout conDetPro = ViewBindings.findChildViewById(rootView, id);
      if (conDetPro == null) {
        break missingId;
      }

      id = R.id.conEnjoy;
      ConstraintLayout conEnjoy = ViewBindings.findChildViewById(rootView, id);
      if (conEnjoy == null) {
        break missingId;
      }

      id = R.id.conEnjoyPro;
      ConstraintLayout conEnjoyPro = ViewBindings.findChildViewById(rootView, id);
      if (conEnjoyPro == null) {
        break missingId;
      }

      id = R.id.conTL;
      ConstraintLayout conTL = ViewBindings.findChildViewById(rootView, id);
      if (conTL == null) {
        break missingId;
      }

      id = R.id.conTlPro;
      ConstraintLayout conTlPro = ViewBindings.findChildViewById(rootView, id);
      if (conTlPro == null) {
        break missingId;
      }

      id = R.id.conVv;
      ConstraintLayout conVv = ViewBindings.findChildViewById(rootView, id);
      if (conVv == null) {
        break missingId;
      }

      id = R.id.conVvPro;
      ConstraintLayout conVvPro = ViewBindings.findChildViewById(rootView, id);
      if (conVvPro == null) {
        break missingId;
      }

      id = R.id.crossOffer;
      ImageView crossOffer = ViewBindings.findChildViewById(rootView, id);
      if (crossOffer == null) {
        break missingId;
      }

      id = R.id.imgCs;
      ImageView imgCs = ViewBindings.findChildViewById(rootView, id);
      if (imgCs == null) {
        break missingId;
      }

      id = R.id.imgCsPro;
      ImageView imgCsPro = ViewBindings.findChildViewById(rootView, id);
      if (imgCsPro == null) {
        break missingId;
      }

      id = R.id.imgEnjoy;
      ImageView imgEnjoy = ViewBindings.findChildViewById(rootView, id);
      if (imgEnjoy == null) {
        break missingId;
      }

      id = R.id.imgEnjoyPro;
      ImageView imgEnjoyPro = ViewBindings.findChildViewById(rootView, id);
      if (imgEnjoyPro == null) {
        break missingId;
      }

      id = R.id.imgTL;
      ImageView imgTL = ViewBindings.findChildViewById(rootView, id);
      if (imgTL == null) {
        break missingId;
      }

      id = R.id.imgTlPro;
      ImageView imgTlPro = ViewBindings.findChildViewById(rootView, id);
      if (imgTlPro == null) {
        break missingId;
      }

      id = R.id.imgVv;
      ImageView imgVv = ViewBindings.findChildViewById(rootView, id);
      if (imgVv == null) {
        break missingId;
      }

      id = R.id.imgVvPro;
      ImageView imgVvPro = ViewBindings.findChildViewById(rootView, id);
      if (imgVvPro == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textViewDetail;
      TextView textViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetail == null) {
        break missingId;
      }

      id = R.id.textViewFreeVersion;
      TextView textViewFreeVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreeVersion == null) {
        break missingId;
      }

      id = R.id.tvF;
      TextView tvF = ViewBindings.findChildViewById(rootView, id);
      if (tvF == null) {
        break missingId;
      }

      id = R.id.tvFPro;
      TextView tvFPro = ViewBindings.findChildViewById(rootView, id);
      if (tvFPro == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; it runs only after all
      // twenty-six lookups succeed.
      return new UserInformationBinding((ConstraintLayout) rootView, cancelButton, conCs, conCsPro,
          conDet, conDetPro, conEnjoy, conEnjoyPro, conTL, conTlPro, conVv, conVvPro, crossOffer,
          imgCs, imgCsPro, imgEnjoy, imgEnjoyPro, imgTL, imgTlPro, imgVv, imgVvPro, saveButton,
          textViewDetail, textViewFreeVersion, tvF, tvFPro, tvHead);
    }
    // id still holds the failed lookup, so getResourceName yields the full resource name of that
    // view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
