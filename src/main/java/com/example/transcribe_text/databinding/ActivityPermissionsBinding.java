/*
 * Holds direct, typed references to every required view of the activity_permissions layout, so
 * callers read fields instead of searching the tree each time. Both inflate overloads build the
 * view tree from that layout and hand its root to bind. bind looks up each child by ID in a fixed
 * order and passes all twenty-one to the private constructor. If any lookup fails it throws
 * instead, so a returned binding never holds a null field, and the root view must itself be a
 * ConstraintLayout because bind casts it.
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
 * Immutable once built: every field is final and set only in the constructor, which only bind
 * calls.
 */
public final class ActivityPermissionsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnAllowPer;

  @NonNull
  public final ConstraintLayout conEnableM;

  @NonNull
  public final ConstraintLayout conEnableP;

  @NonNull
  public final ConstraintLayout conEnableSto;

  @NonNull
  public final ConstraintLayout conPerMain;

  @NonNull
  public final ConstraintLayout conTopPer;

  @NonNull
  public final ImageView imgBlueTick;

  @NonNull
  public final ImageView imgBlueTickP;

  @NonNull
  public final ImageView imgBlueTickSto;

  @NonNull
  public final ImageView imgViewGreen;

  @NonNull
  public final ImageView imgViewGreen2;

  @NonNull
  public final ImageView imgViewGreen3;

  @NonNull
  public final ImageView ivTopPer;

  @NonNull
  public final TextView permissionTop;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvAllowAccess;

  @NonNull
  public final TextView tvAllowPer;

  @NonNull
  public final TextView tvMicHead;

  @NonNull
  public final TextView tvMicHeadP;

  @NonNull
  public final TextView tvNotNowPer;

  @NonNull
  public final TextView tvStoHead;

  /**
   * Private so the only way in is through bind, which has already checked every argument for null
   * before calling here.
   */
  private ActivityPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnAllowPer, @NonNull ConstraintLayout conEnableM,
      @NonNull ConstraintLayout conEnableP, @NonNull ConstraintLayout conEnableSto,
      @NonNull ConstraintLayout conPerMain, @NonNull ConstraintLayout conTopPer,
      @NonNull ImageView imgBlueTick, @NonNull ImageView imgBlueTickP,
      @NonNull ImageView imgBlueTickSto, @NonNull ImageView imgViewGreen,
      @NonNull ImageView imgViewGreen2, @NonNull ImageView imgViewGreen3,
      @NonNull ImageView ivTopPer, @NonNull TextView permissionTop, @NonNull TextView textView2,
      @NonNull TextView tvAllowAccess, @NonNull TextView tvAllowPer, @NonNull TextView tvMicHead,
      @NonNull TextView tvMicHeadP, @NonNull TextView tvNotNowPer, @NonNull TextView tvStoHead) {
    this.rootView = rootView;
    this.btnAllowPer = btnAllowPer;
    this.conEnableM = conEnableM;
    this.conEnableP = conEnableP;
    this.conEnableSto = conEnableSto;
    this.conPerMain = conPerMain;
    this.conTopPer = conTopPer;
    this.imgBlueTick = imgBlueTick;
    this.imgBlueTickP = imgBlueTickP;
    this.imgBlueTickSto = imgBlueTickSto;
    this.imgViewGreen = imgViewGreen;
    this.imgViewGreen2 = imgViewGreen2;
    this.imgViewGreen3 = imgViewGreen3;
    this.ivTopPer = ivTopPer;
    this.permissionTop = permissionTop;
    this.textView2 = textView2;
    this.tvAllowAccess = tvAllowAccess;
    this.tvAllowPer = tvAllowPer;
    this.tvMicHead = tvMicHead;
    this.tvMicHeadP = tvMicHeadP;
    this.tvNotNowPer = tvNotNowPer;
    this.tvStoHead = tvStoHead;
  }

  /**
   * Returns the same root that inflate or bind received, so a caller can hand it to setContentView
   * or add it to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the returned root has no parent
   * view yet.
   */
  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so inflate always returns the layout's own root, not the
    // parent; attaching, if asked, is done separately below.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still throws even though the root may
    // already sit in parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root, for example one from setContentView, and fails fast rather
   * than returning a partly filled binding.
   */
  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error below.
    int id;
    // The labeled block ends only through a break, since a full success returns inside it; code
    // after the block therefore always means a view was not found.
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that failed; if
      // conEnableP is absent, the two earlier finds are discarded and id holds R.id.conEnableP.
      id = R.id.btnAllowPer;
      ConstraintLayout btnAllowPer = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPer == null) {
        break missingId;
      }

      id = R.id.conEnableM;
      ConstraintLayout conEnableM = ViewBindings.findChildViewById(rootView, id);
      if (conEnableM == null) {
        break missingId;
      }

      id = R.id.conEnableP;
      ConstraintLayout conEnableP = ViewBindings.findChildViewById(rootView, id);
      if (conEnableP == null) {
        break missingId;
      }

      id = R.id.conEnableSto;
      ConstraintLayout conEnableSto = ViewBindings.findChildViewById(rootView, id);
      if (conEnableSto == null) {
        break missingId;
      }

      id = R.id.conPerMain;
      ConstraintLayout conPerMain = ViewBindings.findChildViewById(rootView, id);
      if (conPerMain == null) {
        break missingId;
      }

      id = R.id.conTopPer;
      ConstraintLayout conTopPer = ViewBindings.findChildViewById(rootView, id);
      if (conTopPer == null) {
        break missingId;
      }

      id = R.id.imgBlueTick;
      ImageView imgBlueTick = ViewBindings.findChildViewById(rootView, id);
      if (imgBlueTick == null) {
        break missingId;
      }

      id = R.id.imgBlueTickP;
      ImageView imgBlueTickP = ViewBindings.findChildViewById(rootView, id);
      if (imgBlueTickP == null) {
        break missingId;
      }

      id = R.id.imgBlueTickSto;
      ImageView imgBlueTickSto = ViewBindings.findChildViewById(rootView, id);
      if (imgBlueTickSto == null) {
        break missingId;
      }

      id = R.id.imgViewGreen;
      ImageView imgViewGreen = ViewBindings.findChildViewById(rootView, id);
      if (imgViewGreen == null) {
        break missingId;
      }

      id = R.id.imgViewGreen2;
      ImageView imgViewGreen2 = ViewBindings.findChildViewById(rootView, id);
      if (imgViewGreen2 == null) {
        break missingId;
      }

      id = R.id.imgViewGreen3;
      ImageView imgViewGreen3 = ViewBindings.findChildViewById(rootView, id);
      if (imgViewGreen3 == null) {
        break missingId;
      }

      id = R.id.ivTopPer;
      ImageView ivTopPer = ViewBindings.findChildViewById(rootView, id);
      if (ivTopPer == null) {
        break missingId;
      }

      id = R.id.permissionTop;
      TextView permissionTop = ViewBindings.findChildViewById(rootView, id);
      if (permissionTop == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvAllowAccess;
      TextView tvAllowAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowAccess == null) {
        break missingId;
      }

      id = R.id.tvAllowPer;
      TextView tvAllowPer = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowPer == null) {
        break missingId;
      }

      id = R.id.tvMicHead;
      TextView tvMicHead = ViewBindings.findChildViewById(rootView, id);
      if (tvMicHead == null) {
        break missingId;
      }

      id = R.id.tvMicHeadP;
      TextView tvMicHeadP = ViewBindings.findChildViewById(rootView, id);
      if (tvMicHeadP == null) {
        break missingId;
      }

      id = R.id.tvNotNowPer;
      TextView tvNotNowPer = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNowPer == null) {
        break missingId;
      }

      id = R.id.tvStoHead;
      TextView tvStoHead = ViewBindings.findChildViewById(rootView, id);
      if (tvStoHead == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is some other
      // view type.
      return new ActivityPermissionsBinding((ConstraintLayout) rootView, btnAllowPer, conEnableM,
          conEnableP, conEnableSto, conPerMain, conTopPer, imgBlueTick, imgBlueTickP,
          imgBlueTickSto, imgViewGreen, imgViewGreen2, imgViewGreen3, ivTopPer, permissionTop,
          textView2, tvAllowAccess, tvAllowPer, tvMicHead, tvMicHeadP, tvNotNowPer, tvStoHead);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the same outcome a caller would meet by dereferencing the
    // absent view later, but raised at bind time with its name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
