/*
 * Binds the fragment_diarization_result layout's views, including a nested search bar binding,
 * into public final fields on one object. Either inflate overload creates the tree from that
 * layout and passes its root to bind. bind looks up each child by id in a fixed order and stops at
 * the first absent one, reporting its resource name; otherwise it builds the binding through the
 * private constructor. The searchBar entry differs: its view is found like the others and then
 * wrapped by SearchBarLayoutBinding.bind, so the field holds that inner binding rather than a
 * View.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.transcribe_text.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDiarizationResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar audioSeekBar;

  @NonNull
  public final ConstraintLayout clAudioPlayer;

  @NonNull
  public final ConstraintLayout clNoConversion;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final ConstraintLayout cvMediaIcon;

  @NonNull
  public final ImageView icBackTenSec;

  @NonNull
  public final ImageView icForwardTenSec;

  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  @NonNull
  public final ImageView mediaIconPause;

  @NonNull
  public final ImageView mediaIconPlay;

  @NonNull
  public final RecyclerView rvTranscription;

  /**
   * Holds the inner binding built from the view found under R.id.searchBar, not that View itself;
   * views inside the search bar are reached through this object.
   */
  @NonNull
  public final SearchBarLayoutBinding searchBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvNoConversion;

  @NonNull
  public final TextView tvNoConversionDesc;

  @NonNull
  public final TextView tvSeekTime;

  @NonNull
  public final TextView tvTotalDurationTime;

  /**
   * Private and called only from bind, so every field, the nested searchBar binding included, is
   * non-null whenever a binding exists.
   */
  private FragmentDiarizationResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar audioSeekBar, @NonNull ConstraintLayout clAudioPlayer,
      @NonNull ConstraintLayout clNoConversion, @NonNull ConstraintLayout constraintLayout9,
      @NonNull ConstraintLayout cvMediaIcon, @NonNull ImageView icBackTenSec,
      @NonNull ImageView icForwardTenSec, @NonNull LottieAnimationView lottieAnimationView2,
      @NonNull ImageView mediaIconPause, @NonNull ImageView mediaIconPlay,
      @NonNull RecyclerView rvTranscription, @NonNull SearchBarLayoutBinding searchBar,
      @NonNull TabLayout tabLayout, @NonNull TextView tvNoConversion,
      @NonNull TextView tvNoConversionDesc, @NonNull TextView tvSeekTime,
      @NonNull TextView tvTotalDurationTime) {
    this.rootView = rootView;
    this.audioSeekBar = audioSeekBar;
    this.clAudioPlayer = clAudioPlayer;
    this.clNoConversion = clNoConversion;
    this.constraintLayout9 = constraintLayout9;
    this.cvMediaIcon = cvMediaIcon;
    this.icBackTenSec = icBackTenSec;
    this.icForwardTenSec = icForwardTenSec;
    this.lottieAnimationView2 = lottieAnimationView2;
    this.mediaIconPause = mediaIconPause;
    this.mediaIconPlay = mediaIconPlay;
    this.rvTranscription = rvTranscription;
    this.searchBar = searchBar;
    this.tabLayout = tabLayout;
    this.tvNoConversion = tvNoConversion;
    this.tvNoConversionDesc = tvNoConversionDesc;
    this.tvSeekTime = tvSeekTime;
    this.tvTotalDurationTime = tvTotalDurationTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiarizationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiarizationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout root rather than parent;
    // attaching, when requested, is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_diarization_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the final cast to succeed, and any absent child id
   * ends in NullPointerException carrying that id's resource name.
   */
  @NonNull
  public static FragmentDiarizationResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each break leaves this block with id set to the lookup that failed, skipping the return. For
    // example, if tabLayout is absent, searchBar has already been found and wrapped and id is
    // R.id.tabLayout, so the message names tabLayout while the later ids stay unchecked.
    missingId: {
      id = R.id.audioSeekBar;
      SeekBar audioSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekBar == null) {
        break missingId;
      }

      id = R.id.clAudioPlayer;
      ConstraintLayout clAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (clAudioPlayer == null) {
        break missingId;
      }

      id = R.id.clNoConversion;
      ConstraintLayout clNoConversion = ViewBindings.findChildViewById(rootView, id);
      if (clNoConversion == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      // This id and the two mediaIcon ids use underscores while their fields use camelCase:
      // cv_mediaIcon maps to cvMediaIcon, mediaIcon_pause to mediaIconPause and mediaIcon_play to
      // mediaIconPlay, so search the layout by the underscore form.
      id = R.id.cv_mediaIcon;
      ConstraintLayout cvMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvMediaIcon == null) {
        break missingId;
      }

      id = R.id.icBackTenSec;
      ImageView icBackTenSec = ViewBindings.findChildViewById(rootView, id);
      if (icBackTenSec == null) {
        break missingId;
      }

      id = R.id.icForwardTenSec;
      ImageView icForwardTenSec = ViewBindings.findChildViewById(rootView, id);
      if (icForwardTenSec == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView2;
      LottieAnimationView lottieAnimationView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView2 == null) {
        break missingId;
      }

      id = R.id.mediaIcon_pause;
      ImageView mediaIconPause = ViewBindings.findChildViewById(rootView, id);
      if (mediaIconPause == null) {
        break missingId;
      }

      id = R.id.mediaIcon_play;
      ImageView mediaIconPlay = ViewBindings.findChildViewById(rootView, id);
      if (mediaIconPlay == null) {
        break missingId;
      }

      id = R.id.rvTranscription;
      RecyclerView rvTranscription = ViewBindings.findChildViewById(rootView, id);
      if (rvTranscription == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // Looked up as a plain View and null-checked like the rest before being handed to
      // SearchBarLayoutBinding.bind.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs before tabLayout and the later ids are checked, so anything this call throws surfaces
      // ahead of a missing-id error for those views; the name binding_searchBar keeps it apart
      // from the View variable above.
      SearchBarLayoutBinding binding_searchBar = SearchBarLayoutBinding.bind(searchBar);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvNoConversion;
      TextView tvNoConversion = ViewBindings.findChildViewById(rootView, id);
      if (tvNoConversion == null) {
        break missingId;
      }

      id = R.id.tvNoConversionDesc;
      TextView tvNoConversionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoConversionDesc == null) {
        break missingId;
      }

      id = R.id.tvSeekTime;
      TextView tvSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTime == null) {
        break missingId;
      }

      id = R.id.tvTotalDurationTime;
      TextView tvTotalDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDurationTime == null) {
        break missingId;
      }

      // Passes binding_searchBar, not the searchBar View, into the constructor's
      // SearchBarLayoutBinding parameter.
      return new FragmentDiarizationResultBinding((ConstraintLayout) rootView, audioSeekBar,
          clAudioPlayer, clNoConversion, constraintLayout9, cvMediaIcon, icBackTenSec,
          icForwardTenSec, lottieAnimationView2, mediaIconPause, mediaIconPlay, rvTranscription,
          binding_searchBar, tabLayout, tvNoConversion, tvNoConversionDesc, tvSeekTime,
          tvTotalDurationTime);
    }
    // Converts the numeric id left by the failed lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
