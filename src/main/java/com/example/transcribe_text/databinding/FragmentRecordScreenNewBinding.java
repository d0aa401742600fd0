/*
 * Inflates the fragment_record_screen_new layout and keeps typed references to its root
 * ConstraintLayout and fourteen views inside it, so callers use fields instead of repeated
 * lookups. Both inflate overloads end in bind, which looks up each required view by id and only
 * then calls the private constructor. A binding object therefore exists only when every view was
 * found. A missing view stops bind at the first failed lookup and throws NullPointerException
 * naming that id's resource. The object holds no state beyond these final references, which are
 * fixed at construction.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.example.transcribe_text.utils.extenisons.RoundedRectProgressBar;

public final class FragmentRecordScreenNewBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomControls;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final ImageView btnStop;

  @NonNull
  public final ConstraintLayout conWorking;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final RecyclerView rvTranscription;

  /**
   * Typed as the app's RoundedRectProgressBar. The view under this id must be of that class, or
   * the assignment in bind fails.
   */
  @NonNull
  public final RoundedRectProgressBar soundLevel;

  @NonNull
  public final TextView tvRecordedText;

  @NonNull
  public final TextView tvRecordingTimer;

  /**
   * Declared as EditText even though its name starts with tv, so callers get an editable text
   * field here.
   */
  @NonNull
  public final EditText tvTitle;

  @NonNull
  public final TextView waitingConnectionProgress;

  /**
   * Only bind calls this, after every lookup has returned non-null. The references are stored as
   * given and never reassigned.
   */
  private FragmentRecordScreenNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomControls, @NonNull ImageView btnMore,
      @NonNull ImageView btnRecord, @NonNull ImageView btnStart, @NonNull ImageView btnStop,
      @NonNull ConstraintLayout conWorking, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull RecyclerView rvTranscription,
      @NonNull RoundedRectProgressBar soundLevel, @NonNull TextView tvRecordedText,
      @NonNull TextView tvRecordingTimer, @NonNull EditText tvTitle,
      @NonNull TextView waitingConnectionProgress) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.btnMore = btnMore;
    this.btnRecord = btnRecord;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.conWorking = conWorking;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.rvTranscription = rvTranscription;
    this.soundLevel = soundLevel;
    this.tvRecordedText = tvRecordedText;
    this.tvRecordingTimer = tvRecordingTimer;
    this.tvTitle = tvTitle;
    this.waitingConnectionProgress = waitingConnectionProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentRecordScreenNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentRecordScreenNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout's own root rather than the parent,
    // while parent can still supply layout params. Attaching is then done by hand, so the view
    // passed to bind is always this root.
    View root = inflater.inflate(R.layout.fragment_record_screen_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordScreenNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the failing id after a break.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id on the view that was not
      // found. For example, if btnMore is absent, bottomControls has already been found, and id
      // equals R.id.btnMore when the exception is built.
      id = R.id.bottomControls;
      ConstraintLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnStart;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStop;
      ImageView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.conWorking;
      ConstraintLayout conWorking = ViewBindings.findChildViewById(rootView, id);
      if (conWorking == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.rvTranscription;
      RecyclerView rvTranscription = ViewBindings.findChildViewById(rootView, id);
      if (rvTranscription == null) {
        break missingId;
      }

      id = R.id.soundLevel;
      // If a view with this id exists but is of another class, the assignment throws
      // ClassCastException instead of the missing-view message.
      RoundedRectProgressBar soundLevel = ViewBindings.findChildViewById(rootView, id);
      if (soundLevel == null) {
        break missingId;
      }

      id = R.id.tvRecordedText;
      TextView tvRecordedText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordedText == null) {
        break missingId;
      }

      id = R.id.tvRecordingTimer;
      TextView tvRecordingTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      EditText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.waitingConnectionProgress;
      TextView waitingConnectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitingConnectionProgress == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new FragmentRecordScreenNewBinding((ConstraintLayout) rootView, bottomControls, btnMore,
          btnRecord, btnStart, btnStop, conWorking, guidelineLeft, guidelineRight, rvTranscription,
          soundLevel, tvRecordedText, tvRecordingTimer, tvTitle, waitingConnectionProgress);
    }
    // Converts the numeric id to its resource name, so the message shows a readable name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
