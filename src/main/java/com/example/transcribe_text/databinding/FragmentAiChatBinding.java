/*
 * Holds typed references to the fragment_ai_chat layout: a root ConstraintLayout with ten child
 * views, namely two nested ConstraintLayouts, two ImageViews, a Lottie animation view, a
 * MaterialCardView, a RecyclerView, an EditText and two TextViews. inflate creates the tree from
 * the layout and passes it to bind, and bind can also be called on a tree inflated elsewhere. bind
 * looks up all ten children by id before the private constructor runs, so code that holds this
 * binding can use any field without null checks.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.transcribe_text.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentAiChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoChat;

  @NonNull
  public final ConstraintLayout cvQuestionTitle;

  @NonNull
  public final ImageView icAskQuestionNow;

  @NonNull
  public final ImageView icSuggestions;

  @NonNull
  public final LottieAnimationView loadingChatLottie;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final RecyclerView rvChatAndSuggestion;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final EditText tvEnterQuestion;

  @NonNull
  public final TextView tvNoChat;

  /**
   * Private, so the only path to an instance is bind, which supplies each argument only after its
   * lookup succeeded.
   */
  private FragmentAiChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoChat, @NonNull ConstraintLayout cvQuestionTitle,
      @NonNull ImageView icAskQuestionNow, @NonNull ImageView icSuggestions,
      @NonNull LottieAnimationView loadingChatLottie, @NonNull MaterialCardView materialCardView2,
      @NonNull RecyclerView rvChatAndSuggestion, @NonNull TextView tryAgain,
      @NonNull EditText tvEnterQuestion, @NonNull TextView tvNoChat) {
    this.rootView = rootView;
    this.clNoChat = clNoChat;
    this.cvQuestionTitle = cvQuestionTitle;
    this.icAskQuestionNow = icAskQuestionNow;
    this.icSuggestions = icSuggestions;
    this.loadingChatLottie = loadingChatLottie;
    this.materialCardView2 = materialCardView2;
    this.rvChatAndSuggestion = rvChatAndSuggestion;
    this.tryAgain = tryAgain;
    this.tvEnterQuestion = tvEnterQuestion;
    this.tvNoChat = tvNoChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind; the child fields are views inside this
    // tree.
    return rootView;
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; if attachToParent is true, addView below does it,
    // and parent must not be null then.
    View root = inflater.inflate(R.layout.fragment_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in a fixed order; the first null result breaks out of this labeled block
    // with id still holding that view's id, and later lookups are skipped.
    missingId: {
      id = R.id.clNoChat;
      ConstraintLayout clNoChat = ViewBindings.findChildViewById(rootView, id);
      if (clNoChat == null) {
        break missingId;
      }

      id = R.id.cvQuestionTitle;
      // The declared type must match the layout element with this id; a view of an unrelated class
      // throws a ClassCastException at this assignment instead of taking the missing-id path.
      ConstraintLayout cvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.icAskQuestionNow;
      ImageView icAskQuestionNow = ViewBindings.findChildViewById(rootView, id);
      if (icAskQuestionNow == null) {
        break missingId;
      }

      id = R.id.icSuggestions;
      ImageView icSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (icSuggestions == null) {
        break missingId;
      }

      id = R.id.loadingChatLottie;
      LottieAnimationView loadingChatLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingChatLottie == null) {
        break missingId;
      }

      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.rvChatAndSuggestion;
      // The RecyclerView is only handed out here; its adapter and layout manager are not set by
      // this binding.
      RecyclerView rvChatAndSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rvChatAndSuggestion == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.tvEnterQuestion;
      // tvEnterQuestion is looked up as an EditText, so the layout element with this id must be an
      // EditText or a subclass of it.
      EditText tvEnterQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterQuestion == null) {
        break missingId;
      }

      id = R.id.tvNoChat;
      TextView tvNoChat = ViewBindings.findChildViewById(rootView, id);
      if (tvNoChat == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list; since several arguments share
      // a type, such as the two ConstraintLayouts or the two TextViews, a swap would still
      // compile.
      return new FragmentAiChatBinding((ConstraintLayout) rootView, clNoChat, cvQuestionTitle,
          icAskQuestionNow, icSuggestions, loadingChatLottie, materialCardView2,
          rvChatAndSuggestion, tryAgain, tvEnterQuestion, tvNoChat);
    }
    // getResourceName turns the saved id into its resource name, so a missing tvNoChat, for
    // example, is named in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
