/*
 * Gives typed access to the views of the fragment_video_information layout. Callers either inflate
 * the layout through one of the two inflate methods or pass an already inflated root to bind. Both
 * paths end in bind, which looks up thirty-one child views by ID. It throws a NullPointerException
 * naming the first view it cannot find; otherwise it hands every view, with the root, to the
 * private constructor. The resulting object holds only final references, so each field keeps
 * pointing at the view found during that single bind.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentVideoInformationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
   * view it receives to ConstraintLayout, so the layout's top-level element must be that type or a
   * subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConDetail and the public fields below it are final and set once in the constructor. Only bind
   * calls the constructor, and only after every lookup returned non-null, so none of these fields
   * is null after a successful bind.
   */
  @NonNull
  public final ConstraintLayout ConDetail;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ConstraintLayout conArt;

  @NonNull
  public final ConstraintLayout conBitRate;

  @NonNull
  public final ConstraintLayout conDuration;

  @NonNull
  public final ConstraintLayout conN;

  @NonNull
  public final ConstraintLayout conSize;

  @NonNull
  public final MaterialButton convertButton;

  @NonNull
  public final ImageView fileIconView;

  @NonNull
  public final ImageView ivArt;

  @NonNull
  public final ImageView ivBit;

  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final ImageView ivN;

  @NonNull
  public final ImageView ivS;

  /**
   * line1 through line4 are typed as plain View, so any view class under these IDs is accepted.
   * Every other field needs its declared type or a subclass; otherwise the assignment from
   * findChildViewById in bind throws a ClassCastException.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final ImageView premiumIconFile;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textViewTopTitle;

  @NonNull
  public final TextView textViewVideoArtist;

  @NonNull
  public final TextView textViewVideoArtistH;

  @NonNull
  public final TextView textViewVideoBitRate;

  @NonNull
  public final TextView textViewVideoBitRateH;

  @NonNull
  public final TextView textViewVideoDuration;

  @NonNull
  public final TextView textViewVideoDurationH;

  @NonNull
  public final TextView textViewVideoName;

  @NonNull
  public final TextView textViewVideoNameH;

  @NonNull
  public final TextView textViewVideoSize;

  @NonNull
  public final TextView textViewVideoSizeH;

  /**
   * Private, so bind is the only way to build an instance; the arguments are stored unchanged.
   * Parameter order must match bind's argument list exactly, because many parameters share a type
   * and swapping two TextViews would still compile.
   */
  private FragmentVideoInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConDetail, @NonNull MaterialButton closeButton,
      @NonNull ConstraintLayout conArt, @NonNull ConstraintLayout conBitRate,
      @NonNull ConstraintLayout conDuration, @NonNull ConstraintLayout conN,
      @NonNull ConstraintLayout conSize, @NonNull MaterialButton convertButton,
      @NonNull ImageView fileIconView, @NonNull ImageView ivArt, @NonNull ImageView ivBit,
      @NonNull ImageView ivDuration, @NonNull ImageView ivN, @NonNull ImageView ivS,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull ImageView premiumIconFile, @NonNull ProgressBar progress,
      @NonNull TextView textViewTopTitle, @NonNull TextView textViewVideoArtist,
      @NonNull TextView textViewVideoArtistH, @NonNull TextView textViewVideoBitRate,
      @NonNull TextView textViewVideoBitRateH, @NonNull TextView textViewVideoDuration,
      @NonNull TextView textViewVideoDurationH, @NonNull TextView textViewVideoName,
      @NonNull TextView textViewVideoNameH, @NonNull TextView textViewVideoSize,
      @NonNull TextView textViewVideoSizeH) {
    this.rootView = rootView;
    this.ConDetail = ConDetail;
    this.closeButton = closeButton;
    this.conArt = conArt;
    this.conBitRate = conBitRate;
    this.conDuration = conDuration;
    this.conN = conN;
    this.conSize = conSize;
    this.convertButton = convertButton;
    this.fileIconView = fileIconView;
    this.ivArt = ivArt;
    this.ivBit = ivBit;
    this.ivDuration = ivDuration;
    this.ivN = ivN;
    this.ivS = ivS;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.premiumIconFile = premiumIconFile;
    this.progress = progress;
    this.textViewTopTitle = textViewTopTitle;
    this.textViewVideoArtist = textViewVideoArtist;
    this.textViewVideoArtistH = textViewVideoArtistH;
    this.textViewVideoBitRate = textViewVideoBitRate;
    this.textViewVideoBitRateH = textViewVideoBitRateH;
    this.textViewVideoDuration = textViewVideoDuration;
    this.textViewVideoDurationH = textViewVideoDurationH;
    this.textViewVideoName = textViewVideoName;
    this.textViewVideoNameH = textViewVideoNameH;
    this.textViewVideoSize = textViewVideoSize;
    this.textViewVideoSizeH = textViewVideoSizeH;
  }

  /**
   * Returns the root view passed to bind, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root's layout parameters
   * from the XML are not applied and nothing is attached, so the caller must add getRoot to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentVideoInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent.
   */
  @NonNull
  public static FragmentVideoInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching, so the inflater returns the inflated root
    // rather than the parent. A non-null parent is still used to build layout parameters for the
    // root, and attaching by hand afterwards keeps the returned view usable for bind.
    View root = inflater.inflate(R.layout.fragment_video_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root in both cases, so a layout missing any required ID throws here. If
    // attachToParent was true, the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, whichever of the inflate methods or other
   * code produced it. The lookups happen on every call, so binding the same root twice yields two
   * separate objects that point to the same views.
   */
  @NonNull
  public static FragmentVideoInformationBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each lookup below sets id before searching and breaks out of this labeled block on null,
    // which skips the return and reaches the throw. Lookups run in field order and stop at the
    // first missing view, so only that one is reported even when several are absent.
    missingId: {
      id = R.id.ConDetail;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when no view carries the ID; each null check relies on that.
      ConstraintLayout ConDetail = ViewBindings.findChildViewById(rootView, id);
      if (ConDetail == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.conArt;
      ConstraintLayout conArt = ViewBindings.findChildViewById(rootView, id);
      if (conArt == null) {
        break missingId;
      }

      id = R.id.conBitRate;
      ConstraintLayout conBitRate = ViewBindings.findChildViewById(rootView, id);
      if (conBitRate == null) {
        break missingId;
      }

      id = R.id.conDuration;
      ConstraintLayout conDuration = ViewBindings.findChildViewById(rootView, id);
      if (conDuration == null) {
        break missingId;
      }

      id = R.id.conN;
      ConstraintLayout conN = ViewBindings.findChildViewById(rootView, id);
      if (conN == null) {
        break missingId;
      }

      id = R.id.conSize;
      ConstraintLayout conSize = ViewBindings.findChildViewById(rootView, id);
      if (conSize == null) {
        break missingId;
      }

      id = R.id.convertButton;
      MaterialButton convertButton = ViewBindings.findChildViewById(rootView, id);
      if (convertButton == null) {
        break missingId;
      }

      id = R.id.fileIconView;
      ImageView fileIconView = ViewBindings.findChildViewById(rootView, id);
      if (fileIconView == null) {
        break missingId;
      }

      id = R.id.ivArt;
      ImageView ivArt = ViewBindings.findChildViewById(rootView, id);
      if (ivArt == null) {
        break missingId;
      }

      id = R.id.ivBit;
      ImageView ivBit = ViewBindings.findChildViewById(rootView, id);
      if (ivBit == null) {
        break missingId;
      }

      id = R.id.ivDuration;
      ImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.ivN;
      ImageView ivN = ViewBindings.findChildViewById(rootView, id);
      if (ivN == null) {
        break missingId;
      }

      id = R.id.ivS;
      ImageView ivS = ViewBindings.findChildViewById(rootView, id);
      if (ivS == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.premiumIconFile;
      ImageView premiumIconFile = ViewBindings.findChildViewById(rootView, id);
      if (premiumIconFile == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textViewTopTitle;
      TextView textViewTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopTitle == null) {
        break missingId;
      }

      id = R.id.textViewVideoArtist;
      TextView textViewVideoArtist = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoArtist == null) {
        break missingId;
      }

      id = R.id.textViewVideoArtistH;
      TextView textViewVideoArtistH = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoArtistH == null) {
        break missingId;
      }

      id = R.id.textViewVideoBitRate;
      TextView textViewVideoBitRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoBitRate == null) {
        break missingId;
      }

      id = R.id.textViewVideoBitRateH;
      TextView textViewVideoBitRateH = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoBitRateH == null) {
        break missingId;
      }

      id = R.id.textViewVideoDuration;
      TextView textViewVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoDuration == null) {
        break missingId;
      }

      id = R.id.textViewVideoDurationH;
      TextView textViewVideoDurationH = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoDurationH == null) {
        break missingId;
      }

      id = R.id.textViewVideoName;
      TextView textViewVideoName = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoName == null) {
        break missingId;
      }

      id = R.id.textViewVideoNameH;
      TextView textViewVideoNameH = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoNameH == null) {
        break missingId;
      }

      id = R.id.textViewVideoSize;
      TextView textViewVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoSize == null) {
        break missingId;
      }

      id = R.id.textViewVideoSizeH;
      TextView textViewVideoSizeH = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoSizeH == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned views. The cast throws
      // ClassCastException here, after all lookups, if the root is not a ConstraintLayout.
      return new FragmentVideoInformationBinding((ConstraintLayout) rootView, ConDetail, closeButton,
          conArt, conBitRate, conDuration, conN, conSize, convertButton, fileIconView, ivArt, ivBit,
          ivDuration, ivN, ivS, line1, line2, line3, line4, premiumIconFile, progress,
          textViewTopTitle, textViewVideoArtist, textViewVideoArtistH, textViewVideoBitRate,
          textViewVideoBitRateH, textViewVideoDuration, textViewVideoDurationH, textViewVideoName,
          textViewVideoNameH, textViewVideoSize, textViewVideoSizeH);
    }
    // Reached only through a break, so id holds the first missing view's ID. For example, if
    // closeButton is absent, the first lookup succeeds and the second breaks. getResourceName then
    // yields a name of the form package:id/closeButton, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and both inflate overloads; no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
