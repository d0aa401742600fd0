/*
 * Gives typed access to the views of the fragment_transcribe_result layout: a root
 * ConstraintLayout and twenty-one child views, among them image views, two MaterialButtons, a
 * SeekBar, text fields and plain View lines. Either inflate overload builds the tree and passes
 * its root to bind. bind finds each child by ID in declaration order and builds the binding only
 * when none is missing. The fields are final and set once in the private constructor, so a binding
 * always reflects the tree it was bound to; each inflate call yields a new, separate set of views.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentTranscribeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPress;

  @NonNull
  public final ImageView backwardButton;

  @NonNull
  public final ConstraintLayout conRes;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final ImageView lanIcon;

  /**
   * Typed only as View, so the lookup accepts whatever widget carries this ID; the same holds for
   * lineView and view2.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final MaterialButton reportButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final MaterialButton summaryButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewRemainingTime;

  /**
   * An EditText despite its textView prefix, so getText returns an Editable that callers can
   * modify.
   */
  @NonNull
  public final EditText textViewResult;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTotalTime;

  @NonNull
  public final View view2;

  /**
   * Only bind calls this, and only once all twenty-one lookups have returned non-null views, so no
   * field is ever null.
   */
  private FragmentTranscribeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPress, @NonNull ImageView backwardButton,
      @NonNull ConstraintLayout conRes, @NonNull ImageView copyButton,
      @NonNull ImageView downloadButton, @NonNull ImageView editButton,
      @NonNull ImageView forwardButton, @NonNull ImageView lanIcon, @NonNull View line1,
      @NonNull View lineView, @NonNull ImageView playPauseButton,
      @NonNull MaterialButton reportButton, @NonNull SeekBar seekBar,
      @NonNull ImageView shareButton, @NonNull MaterialButton summaryButton,
      @NonNull TextView textView, @NonNull TextView textViewRemainingTime,
      @NonNull EditText textViewResult, @NonNull TextView textViewTitle,
      @NonNull TextView textViewTotalTime, @NonNull View view2) {
    this.rootView = rootView;
    this.backPress = backPress;
    this.backwardButton = backwardButton;
    this.conRes = conRes;
    this.copyButton = copyButton;
    this.downloadButton = downloadButton;
    this.editButton = editButton;
    this.forwardButton = forwardButton;
    this.lanIcon = lanIcon;
    this.line1 = line1;
    this.lineView = lineView;
    this.playPauseButton = playPauseButton;
    this.reportButton = reportButton;
    this.seekBar = seekBar;
    this.shareButton = shareButton;
    this.summaryButton = summaryButton;
    this.textView = textView;
    this.textViewRemainingTime = textViewRemainingTime;
    this.textViewResult = textViewResult;
    this.textViewTitle = textViewTitle;
    this.textViewTotalTime = textViewTotalTime;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentTranscribeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes in the XML have no parent to build layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranscribeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent: with true, inflate would return parent
    // rather than the layout's root, and the binding would then hold the wrong view as its root.
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_transcribe_result, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a view is missing the exception is thrown with root
      // already added to parent. attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranscribeResultBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.backPress;
      // Each lookup is generic in its result type, so if the view under an ID has a different
      // class than the local variable, the assignment throws ClassCastException rather than
      // breaking out.
      ImageView backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.backwardButton;
      ImageView backwardButton = ViewBindings.findChildViewById(rootView, id);
      if (backwardButton == null) {
        break missingId;
      }

      id = R.id.conRes;
      ConstraintLayout conRes = ViewBindings.findChildViewById(rootView, id);
      if (conRes == null) {
        break missingId;
      }

      id = R.id.copyButton;
      ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.lanIcon;
      ImageView lanIcon = ViewBindings.findChildViewById(rootView, id);
      if (lanIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.reportButton;
      // Lookups halt at the first miss: with the first eleven views present and reportButton
      // absent, id ends as R.id.reportButton and the nine lookups after it never run.
      MaterialButton reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.summaryButton;
      MaterialButton summaryButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewRemainingTime;
      TextView textViewRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemainingTime == null) {
        break missingId;
      }

      id = R.id.textViewResult;
      EditText textViewResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewResult == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTotalTime;
      TextView textViewTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalTime == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only with all twenty-one views found; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentTranscribeResultBinding((ConstraintLayout) rootView, backPress,
          backwardButton, conRes, copyButton, downloadButton, editButton, forwardButton, lanIcon,
          line1, lineView, playPauseButton, reportButton, seekBar, shareButton, summaryButton,
          textView, textViewRemainingTime, textViewResult, textViewTitle, textViewTotalTime,
          view2);
    }
    // Reads id as left by the block, so the name is always that of the first view not found. An ID
    // unknown to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case surfaces here as a NullPointerException carrying the resource name,
    // not as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
