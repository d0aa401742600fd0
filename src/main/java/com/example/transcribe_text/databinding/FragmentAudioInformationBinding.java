/*
 * Turns the fragment_audio_information layout into one object whose public final fields point at
 * its views, so callers reach them without repeated id lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up every required child by id and stops at the
 * first one that is absent; when all are found, it hands them to the private constructor. Because
 * bind is the sole caller of that constructor, a returned binding never holds a null view, and
 * getRoot gives back the layout's top ConstraintLayout.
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

public final class FragmentAudioInformationBinding implements ViewBinding {
  /**
   * Top of the inflated tree; kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, assigned once in the constructor from the view bind found
   * under rootView, so it refers into that same tree.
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
   * The four line fields are typed as plain View, so bind accepts any view class under those ids
   * and callers get no subclass methods on them.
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
  public final TextView textViewAudioArtist;

  @NonNull
  public final TextView textViewAudioArtistH;

  @NonNull
  public final TextView textViewAudioBitRate;

  @NonNull
  public final TextView textViewAudioBitRateH;

  @NonNull
  public final TextView textViewAudioDuration;

  @NonNull
  public final TextView textViewAudioDurationH;

  @NonNull
  public final TextView textViewAudioName;

  @NonNull
  public final TextView textViewAudioNameH;

  @NonNull
  public final TextView textViewAudioSize;

  @NonNull
  public final TextView textViewAudioSizeH;

  @NonNull
  public final TextView textViewTopTitle;

  @NonNull
  public final MaterialButton transcribeButton;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null; it
   * only stores references and does no lookups of its own.
   */
  private FragmentAudioInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConDetail, @NonNull MaterialButton closeButton,
      @NonNull ConstraintLayout conArt, @NonNull ConstraintLayout conBitRate,
      @NonNull ConstraintLayout conDuration, @NonNull ConstraintLayout conN,
      @NonNull ConstraintLayout conSize, @NonNull ImageView fileIconView, @NonNull ImageView ivArt,
      @NonNull ImageView ivBit, @NonNull ImageView ivDuration, @NonNull ImageView ivN,
      @NonNull ImageView ivS, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull View line4, @NonNull ImageView premiumIconFile, @NonNull ProgressBar progress,
      @NonNull TextView textViewAudioArtist, @NonNull TextView textViewAudioArtistH,
      @NonNull TextView textViewAudioBitRate, @NonNull TextView textViewAudioBitRateH,
      @NonNull TextView textViewAudioDuration, @NonNull TextView textViewAudioDurationH,
      @NonNull TextView textViewAudioName, @NonNull TextView textViewAudioNameH,
      @NonNull TextView textViewAudioSize, @NonNull TextView textViewAudioSizeH,
      @NonNull TextView textViewTopTitle, @NonNull MaterialButton transcribeButton) {
    this.rootView = rootView;
    this.ConDetail = ConDetail;
    this.closeButton = closeButton;
    this.conArt = conArt;
    this.conBitRate = conBitRate;
    this.conDuration = conDuration;
    this.conN = conN;
    this.conSize = conSize;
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
    this.textViewAudioArtist = textViewAudioArtist;
    this.textViewAudioArtistH = textViewAudioArtistH;
    this.textViewAudioBitRate = textViewAudioBitRate;
    this.textViewAudioBitRateH = textViewAudioBitRateH;
    this.textViewAudioDuration = textViewAudioDuration;
    this.textViewAudioDurationH = textViewAudioDurationH;
    this.textViewAudioName = textViewAudioName;
    this.textViewAudioNameH = textViewAudioNameH;
    this.textViewAudioSize = textViewAudioSize;
    this.textViewAudioSizeH = textViewAudioSizeH;
    this.textViewTopTitle = textViewTopTitle;
    this.transcribeButton = transcribeButton;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, not a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent the layout root's layout_
   * attributes are not turned into LayoutParams, so whoever adds the root later must supply them.
   */
  @NonNull
  public static FragmentAudioInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself; passing
    // true would return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_audio_information, parent, false);
    // Attaching is done by hand after inflating with the parent's LayoutParams; parent must be
    // non-null whenever attachToParent is true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated view as well as on the result of inflate. rootView must be a
   * ConstraintLayout, since the final cast throws ClassCastException otherwise. A missing id ends
   * in NullPointerException rather than a binding with null fields.
   */
  @NonNull
  public static FragmentAudioInformationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each break skips the return and falls to the error code after the block, with id still
    // holding the lookup that failed. For example, if closeButton is absent, id equals
    // R.id.closeButton when the break runs and that id's name goes into the message, while later
    // ids such as conArt are never tried. The label shares its name with a later local String,
    // which Java allows because labels and variables live in separate namespaces.
    missingId: {
      // The lookup order decides which id is reported when several are missing, so reordering
      // these steps changes the error message but not a successful result.
      id = R.id.ConDetail;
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

      id = R.id.textViewAudioArtist;
      TextView textViewAudioArtist = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioArtist == null) {
        break missingId;
      }

      id = R.id.textViewAudioArtistH;
      TextView textViewAudioArtistH = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioArtistH == null) {
        break missingId;
      }

      id = R.id.textViewAudioBitRate;
      TextView textViewAudioBitRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioBitRate == null) {
        break missingId;
      }

      id = R.id.textViewAudioBitRateH;
      TextView textViewAudioBitRateH = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioBitRateH == null) {
        break missingId;
      }

      id = R.id.textViewAudioDuration;
      TextView textViewAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioDuration == null) {
        break missingId;
      }

      id = R.id.textViewAudioDurationH;
      TextView textViewAudioDurationH = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioDurationH == null) {
        break missingId;
      }

      id = R.id.textViewAudioName;
      TextView textViewAudioName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioName == null) {
        break missingId;
      }

      id = R.id.textViewAudioNameH;
      TextView textViewAudioNameH = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioNameH == null) {
        break missingId;
      }

      id = R.id.textViewAudioSize;
      TextView textViewAudioSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioSize == null) {
        break missingId;
      }

      id = R.id.textViewAudioSizeH;
      TextView textViewAudioSizeH = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioSizeH == null) {
        break missingId;
      }

      id = R.id.textViewTopTitle;
      TextView textViewTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopTitle == null) {
        break missingId;
      }

      id = R.id.transcribeButton;
      MaterialButton transcribeButton = ViewBindings.findChildViewById(rootView, id);
      if (transcribeButton == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; this cast is the one check made on rootView's own
      // type.
      return new FragmentAudioInformationBinding((ConstraintLayout) rootView, ConDetail, closeButton,
          conArt, conBitRate, conDuration, conN, conSize, fileIconView, ivArt, ivBit, ivDuration,
          ivN, ivS, line1, line2, line3, line4, premiumIconFile, progress, textViewAudioArtist,
          textViewAudioArtistH, textViewAudioBitRate, textViewAudioBitRateH, textViewAudioDuration,
          textViewAudioDurationH, textViewAudioName, textViewAudioNameH, textViewAudioSize,
          textViewAudioSizeH, textViewTopTitle, transcribeButton);
    }
    // getResourceName turns the failing integer id into its full resource name in
    // package:type/entry form, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced, so calling code that
    // catches failures from bind must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
