/*
 * Binds the fragment_show_save_transcription layout to one object with a typed field for each view
 * the screen uses, including a TabLayout and a ViewPager2. Callers create it through inflate or
 * bind. Either way, bind finds every required child under the root before the private constructor
 * runs, so a half-filled binding can never be returned. getRoot hands back the root
 * ConstraintLayout.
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
import androidx.viewpager2.widget.ViewPager2;

import com.example.transcribe_text.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentShowSaveTranscriptionBinding implements ViewBinding {
  /**
   * The layout's root view. It is stored as a ConstraintLayout because bind casts the root to that
   * type; a different root type makes bind fail with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPress;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout conTOp;

  @NonNull
  public final ImageView icDate;

  @NonNull
  public final ImageView icTranslateNow;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this private constructor, after confirming that none of its thirteen view
   * arguments is null.
   */
  private FragmentShowSaveTranscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPress, @NonNull ImageView btnMore, @NonNull ConstraintLayout clInfo,
      @NonNull ConstraintLayout conTOp, @NonNull ImageView icDate,
      @NonNull ImageView icTranslateNow, @NonNull ImageView imageView5, @NonNull TabLayout tabLayout,
      @NonNull TextView textViewTitle, @NonNull TextView tvDate, @NonNull TextView tvDuration,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backPress = backPress;
    this.btnMore = btnMore;
    this.clInfo = clInfo;
    this.conTOp = conTOp;
    this.icDate = icDate;
    this.icTranslateNow = icTranslateNow;
    this.imageView5 = imageView5;
    this.tabLayout = tabLayout;
    this.textViewTitle = textViewTitle;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowSaveTranscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and has no container-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowSaveTranscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The root is added to parent below only when
    // attachToParent is set, so parent must be non-null in that case or addView throws a
    // NullPointerException. Giving a parent without attaching still makes the inflater generate
    // matching layout params.
    View root = inflater.inflate(R.layout.fragment_show_save_transcription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowSaveTranscriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A lookup that returns null breaks out of this labeled block, leaving id set to the ID that
    // failed so the code after the block can report it. The order of the steps below decides which
    // ID is named when several views are missing.
    missingId: {
      id = R.id.backPress;
      ImageView backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.conTOp;
      ConstraintLayout conTOp = ViewBindings.findChildViewById(rootView, id);
      if (conTOp == null) {
        break missingId;
      }

      // The resource ID is ic_date while the field is icDate, so a failure here names ic_date in
      // the message.
      id = R.id.ic_date;
      ImageView icDate = ViewBindings.findChildViewById(rootView, id);
      if (icDate == null) {
        break missingId;
      }

      id = R.id.icTranslateNow;
      ImageView icTranslateNow = ViewBindings.findChildViewById(rootView, id);
      if (icTranslateNow == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentShowSaveTranscriptionBinding((ConstraintLayout) rootView, backPress,
          btnMore, clInfo, conTOp, icDate, icTranslateNow, imageView5, tabLayout, textViewTitle,
          tvDate, tvDuration, tvTitle, viewPager);
    }
    // Converts the numeric ID into its full resource name (package:type/entry) for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
