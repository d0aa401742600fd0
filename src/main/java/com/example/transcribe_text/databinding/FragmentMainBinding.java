/*
 * Connects the views of the fragment_main layout to typed, non-null fields: cards, icons, texts, a
 * notes RecyclerView, a ScrollView and a Lottie loading animation. Both inflate overloads build
 * the layout from the resource and pass it to bind, which can also take a view inflated elsewhere.
 * bind resolves each required id in a fixed order inside one labelled block; the first id that
 * cannot be found breaks out and leads to a single exception naming it. An instance therefore
 * exists only when every field holds a view, and the private constructor keeps bind as the sole
 * way to create one.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.transcribe_text.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * The layout root, taken from the view passed to bind through a ConstraintLayout cast; a root of
   * any other type fails at that cast, after all child lookups have already succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and assigned once in the constructor, so a caller holding the
   * binding always sees the same view objects that bind found.
   */
  @NonNull
  public final ImageView audio;

  @NonNull
  public final MaterialCardView cardViewPickAFile;

  @NonNull
  public final MaterialCardView cardViewStartRecording;

  @NonNull
  public final MaterialCardView cardViewVideo;

  @NonNull
  public final ConstraintLayout cardsContainer;

  @NonNull
  public final ConstraintLayout clNotes;

  /**
   * Declared as MaterialCardView, so the layout view with this id must be a MaterialCardView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final MaterialCardView clSpeechToText;

  @NonNull
  public final MaterialCardView clUrlPaste;

  @NonNull
  public final TextView cvActivitySubTitle;

  @NonNull
  public final TextView cvActivityTitle;

  /**
   * Typed as AppCompatTextView rather than TextView, so the layout view with id explore must be of
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView explore;

  @NonNull
  public final ImageView icPremium;

  @NonNull
  public final ImageView icSetting;

  /**
   * Filled from the layout id icon_chain; renaming that id in the XML requires the R.id reference
   * in bind to change as well.
   */
  @NonNull
  public final ImageView iconChain;

  @NonNull
  public final ImageView imageRecord;

  @NonNull
  public final ImageView imageViewAud;

  @NonNull
  public final ImageView imageViewMic;

  @NonNull
  public final ImageView imageViewStartRecording;

  @NonNull
  public final ImageView imageViewVid;

  @NonNull
  public final ImageView linkPickLockIcon;

  /**
   * A LottieAnimationView from the Lottie library; the layout must declare that widget under the
   * loadingLottie id.
   */
  @NonNull
  public final LottieAnimationView loadingLottie;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView textRecord;

  /**
   * Filled from the layout id text_url_paste, whose snake-case form differs from this field's
   * name.
   */
  @NonNull
  public final TextView textUrlPaste;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewAud;

  @NonNull
  public final TextView textViewRecord;

  @NonNull
  public final TextView textViewRecordAndTranscribe;

  @NonNull
  public final TextView textViewVid;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final ImageView videoPickLockIcon;

  /**
   * Private, so it runs only from bind, after every lookup has produced a non-null view; arguments
   * follow the order in which the fields are declared.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView audio,
      @NonNull MaterialCardView cardViewPickAFile, @NonNull MaterialCardView cardViewStartRecording,
      @NonNull MaterialCardView cardViewVideo, @NonNull ConstraintLayout cardsContainer,
      @NonNull ConstraintLayout clNotes, @NonNull MaterialCardView clSpeechToText,
      @NonNull MaterialCardView clUrlPaste, @NonNull TextView cvActivitySubTitle,
      @NonNull TextView cvActivityTitle, @NonNull AppCompatTextView explore,
      @NonNull ImageView icPremium, @NonNull ImageView icSetting, @NonNull ImageView iconChain,
      @NonNull ImageView imageRecord, @NonNull ImageView imageViewAud,
      @NonNull ImageView imageViewMic, @NonNull ImageView imageViewStartRecording,
      @NonNull ImageView imageViewVid, @NonNull ImageView linkPickLockIcon,
      @NonNull LottieAnimationView loadingLottie, @NonNull ImageView recordIcon,
      @NonNull RecyclerView rvNotes, @NonNull ScrollView scrollView2,
      @NonNull TextView textRecord, @NonNull TextView textUrlPaste, @NonNull TextView textView3,
      @NonNull TextView textViewAud, @NonNull TextView textViewRecord,
      @NonNull TextView textViewRecordAndTranscribe, @NonNull TextView textViewVid,
      @NonNull TextView tvViewAll, @NonNull ImageView videoPickLockIcon) {
    this.rootView = rootView;
    this.audio = audio;
    this.cardViewPickAFile = cardViewPickAFile;
    this.cardViewStartRecording = cardViewStartRecording;
    this.cardViewVideo = cardViewVideo;
    this.cardsContainer = cardsContainer;
    this.clNotes = clNotes;
    this.clSpeechToText = clSpeechToText;
    this.clUrlPaste = clUrlPaste;
    this.cvActivitySubTitle = cvActivitySubTitle;
    this.cvActivityTitle = cvActivityTitle;
    this.explore = explore;
    this.icPremium = icPremium;
    this.icSetting = icSetting;
    this.iconChain = iconChain;
    this.imageRecord = imageRecord;
    this.imageViewAud = imageViewAud;
    this.imageViewMic = imageViewMic;
    this.imageViewStartRecording = imageViewStartRecording;
    this.imageViewVid = imageViewVid;
    this.linkPickLockIcon = linkPickLockIcon;
    this.loadingLottie = loadingLottie;
    this.recordIcon = recordIcon;
    this.rvNotes = rvNotes;
    this.scrollView2 = scrollView2;
    this.textRecord = textRecord;
    this.textUrlPaste = textUrlPaste;
    this.textView3 = textView3;
    this.textViewAud = textViewAud;
    this.textViewRecord = textViewRecord;
    this.textViewRecordAndTranscribe = textViewRecordAndTranscribe;
    this.textViewVid = textViewVid;
    this.tvViewAll = tvViewAll;
    this.videoPickLockIcon = videoPickLockIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and the next step attaches manually so the inflated view, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // just failed, for the error path below to name.
    int id;
    // A labelled block stands in for one throw per view: each failed lookup breaks out here,
    // skipping the return, and control falls to the single error path after the block.
    missingId: {
      // Lookups run in the order written; for example, if audio and cardViewPickAFile are found
      // but cardViewStartRecording is not, id equals R.id.cardViewStartRecording at the break and
      // later views are never searched.
      id = R.id.audio;
      ImageView audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.cardViewPickAFile;
      MaterialCardView cardViewPickAFile = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPickAFile == null) {
        break missingId;
      }

      id = R.id.cardViewStartRecording;
      MaterialCardView cardViewStartRecording = ViewBindings.findChildViewById(rootView, id);
      if (cardViewStartRecording == null) {
        break missingId;
      }

      id = R.id.cardViewVideo;
      MaterialCardView cardViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVideo == null) {
        break missingId;
      }

      id = R.id.cardsContainer;
      ConstraintLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.clNotes;
      ConstraintLayout clNotes = ViewBindings.findChildViewById(rootView, id);
      if (clNotes == null) {
        break missingId;
      }

      id = R.id.clSpeechToText;
      MaterialCardView clSpeechToText = ViewBindings.findChildViewById(rootView, id);
      if (clSpeechToText == null) {
        break missingId;
      }

      id = R.id.clUrlPaste;
      MaterialCardView clUrlPaste = ViewBindings.findChildViewById(rootView, id);
      if (clUrlPaste == null) {
        break missingId;
      }

      id = R.id.cvActivitySubTitle;
      TextView cvActivitySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvActivitySubTitle == null) {
        break missingId;
      }

      id = R.id.cvActivityTitle;
      TextView cvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvActivityTitle == null) {
        break missingId;
      }

      id = R.id.explore;
      AppCompatTextView explore = ViewBindings.findChildViewById(rootView, id);
      if (explore == null) {
        break missingId;
      }

      id = R.id.icPremium;
      ImageView icPremium = ViewBindings.findChildViewById(rootView, id);
      if (icPremium == null) {
        break missingId;
      }

      id = R.id.icSetting;
      ImageView icSetting = ViewBindings.findChildViewById(rootView, id);
      if (icSetting == null) {
        break missingId;
      }

      id = R.id.icon_chain;
      ImageView iconChain = ViewBindings.findChildViewById(rootView, id);
      if (iconChain == null) {
        break missingId;
      }

      id = R.id.imageRecord;
      ImageView imageRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageRecord == null) {
        break missingId;
      }

      id = R.id.imageViewAud;
      ImageView imageViewAud = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAud == null) {
        break missingId;
      }

      id = R.id.imageViewMic;
      ImageView imageViewMic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMic == null) {
        break missingId;
      }

      id = R.id.imageViewStartRecording;
      ImageView imageViewStartRecording = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStartRecording == null) {
        break missingId;
      }

      id = R.id.imageViewVid;
      ImageView imageViewVid = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVid == null) {
        break missingId;
      }

      id = R.id.linkPickLockIcon;
      ImageView linkPickLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkPickLockIcon == null) {
        break missingId;
      }

      // The lookup is generic, so a view with this id that is not a LottieAnimationView fails here
      // with a ClassCastException rather than taking the missing-id path; the same applies to
      // every typed lookup in this block.
      id = R.id.loadingLottie;
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      id = R.id.recordIcon;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.rvNotes;
      RecyclerView rvNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvNotes == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textRecord;
      TextView textRecord = ViewBindings.findChildViewById(rootView, id);
      if (textRecord == null) {
        break missingId;
      }

      id = R.id.text_url_paste;
      TextView textUrlPaste = ViewBindings.findChildViewById(rootView, id);
      if (textUrlPaste == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewAud;
      TextView textViewAud = ViewBindings.findChildViewById(rootView, id);
      if (textViewAud == null) {
        break missingId;
      }

      id = R.id.textViewRecord;
      TextView textViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecord == null) {
        break missingId;
      }

      id = R.id.textViewRecordAndTranscribe;
      TextView textViewRecordAndTranscribe = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordAndTranscribe == null) {
        break missingId;
      }

      id = R.id.textViewVid;
      TextView textViewVid = ViewBindings.findChildViewById(rootView, id);
      if (textViewVid == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.videoPickLockIcon;
      ImageView videoPickLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoPickLockIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; returning from inside the block is what keeps
      // the error path below from running on success.
      return new FragmentMainBinding((ConstraintLayout) rootView, audio, cardViewPickAFile,
          cardViewStartRecording, cardViewVideo, cardsContainer, clNotes, clSpeechToText, clUrlPaste,
          cvActivitySubTitle, cvActivityTitle, explore, icPremium, icSetting, iconChain, imageRecord,
          imageViewAud, imageViewMic, imageViewStartRecording, imageViewVid, linkPickLockIcon,
          loadingLottie, recordIcon, rvNotes, scrollView2, textRecord, textUrlPaste, textView3,
          textViewAud, textViewRecord, textViewRecordAndTranscribe, textViewVid, tvViewAll,
          videoPickLockIcon);
    }
    // Reached only through a break, so id is the first required view that could not be found;
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, the same exception type the other bindings in this package
    // use for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
