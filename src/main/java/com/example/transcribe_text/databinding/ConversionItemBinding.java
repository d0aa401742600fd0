/*
 * Gives typed access to the fourteen child views of the conversion_item layout. They include
 * ConstraintLayout containers, MaterialCardView cards, image and text views, and a
 * LottieAnimationView. The inflate methods inflate that layout and delegate to bind. bind resolves
 * each child by ID in a fixed order and returns a binding only when all fourteen are present; the
 * first absent ID aborts the whole binding with a NullPointerException naming that resource. No
 * state is shared between instances, and each instance's references are final and non-null, so
 * callers can read the public fields without checks.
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

import com.airbnb.lottie.LottieAnimationView;
import com.example.transcribe_text.R;
import com.google.android.material.card.MaterialCardView;

public final class ConversionItemBinding implements ViewBinding {
  /**
   * Stored privately and returned by getRoot; its type follows the cast bind applies to the
   * supplied root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAnswer;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ConstraintLayout clQuestion;

  @NonNull
  public final MaterialCardView cvAnswer;

  @NonNull
  public final MaterialCardView cvQuestion;

  @NonNull
  public final ImageView icChatError;

  @NonNull
  public final ImageView imgChatBot;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final TextView tvAiName;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LottieAnimationView waitReplayLottie;

  /**
   * Private, so every field here comes from bind's lookups and none can be null.
   */
  private ConversionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnswer, @NonNull ConstraintLayout clOptions,
      @NonNull ConstraintLayout clQuestion, @NonNull MaterialCardView cvAnswer,
      @NonNull MaterialCardView cvQuestion, @NonNull ImageView icChatError,
      @NonNull ImageView imgChatBot, @NonNull ImageView imgUser, @NonNull TextView tvAiName,
      @NonNull TextView tvAnswer, @NonNull TextView tvQuestion, @NonNull TextView tvTimestamp,
      @NonNull TextView tvUserName, @NonNull LottieAnimationView waitReplayLottie) {
    this.rootView = rootView;
    this.clAnswer = clAnswer;
    this.clOptions = clOptions;
    this.clQuestion = clQuestion;
    this.cvAnswer = cvAnswer;
    this.cvQuestion = cvQuestion;
    this.icChatError = icChatError;
    this.imgChatBot = imgChatBot;
    this.imgUser = imgUser;
    this.tvAiName = tvAiName;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
    this.tvTimestamp = tvTimestamp;
    this.tvUserName = tvUserName;
    this.waitReplayLottie = waitReplayLottie;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers need no cast to use layout-specific
   * methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is detached, and the caller is
    // responsible for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root instead of parent, which is
    // what bind must receive. When attachToParent is true, parent must be non-null, because
    // addView is called on it afterwards.
    View root = inflater.inflate(R.layout.conversion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup is generic, so each local's declared type decides the cast. A view whose ID matches
   * but whose class differs fails with a ClassCastException at that assignment rather than with
   * the missing-view error.
   */
  @NonNull
  public static ConversionItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Order matters only for reporting: with both clQuestion and tvAnswer absent, the block is
    // left at clQuestion and only that ID appears in the message.
    missingId: {
      id = R.id.clAnswer;
      ConstraintLayout clAnswer = ViewBindings.findChildViewById(rootView, id);
      if (clAnswer == null) {
        break missingId;
      }

      id = R.id.clOptions;
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.clQuestion;
      ConstraintLayout clQuestion = ViewBindings.findChildViewById(rootView, id);
      if (clQuestion == null) {
        break missingId;
      }

      id = R.id.cvAnswer;
      MaterialCardView cvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cvAnswer == null) {
        break missingId;
      }

      id = R.id.cvQuestion;
      MaterialCardView cvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cvQuestion == null) {
        break missingId;
      }

      // The field is icChatError but the resource ID is ic_chat_error; the thrown message shows
      // the ID's name.
      id = R.id.ic_chat_error;
      ImageView icChatError = ViewBindings.findChildViewById(rootView, id);
      if (icChatError == null) {
        break missingId;
      }

      id = R.id.imgChatBot;
      ImageView imgChatBot = ViewBindings.findChildViewById(rootView, id);
      if (imgChatBot == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.tvAiName;
      TextView tvAiName = ViewBindings.findChildViewById(rootView, id);
      if (tvAiName == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Last lookup; if this one fails, every earlier view was found and the message names
      // waitReplayLottie.
      id = R.id.waitReplayLottie;
      LottieAnimationView waitReplayLottie = ViewBindings.findChildViewById(rootView, id);
      if (waitReplayLottie == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all child lookups have succeeded.
      return new ConversionItemBinding((ConstraintLayout) rootView, clAnswer, clOptions, clQuestion,
          cvAnswer, cvQuestion, icChatError, imgChatBot, imgUser, tvAiName, tvAnswer, tvQuestion,
          tvTimestamp, tvUserName, waitReplayLottie);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
