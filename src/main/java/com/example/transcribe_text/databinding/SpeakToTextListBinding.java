/*
 * Wraps the speak_to_text_list layout, whose root is a single TextView; bind checks the root for
 * null, casts it, and stores that same view as both the root and spinnerTextView.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.transcribe_text.R;

/**
 * A view binding class for the layout file 'speak_to_text_list.xml'.
 *
 * <p>Generated from resource file: res/layout/speak_to_text_list.xml</p>
 * <p>Generated from the following configurations: default</p>
 *
 */
public final class SpeakToTextListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Generated from: @+id/spinnerTextView
   */
  @NonNull
  public final TextView spinnerTextView;

  private SpeakToTextListBinding(@NonNull TextView rootView, @NonNull TextView spinnerTextView) {
    this.rootView = rootView;
    this.spinnerTextView = spinnerTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakToTextListBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakToTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only provides layout parameters, and addView
    // below attaches it when requested.
    View root = inflater.inflate(R.layout.speak_to_text_list, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakToTextListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is needed because the root itself is the bound view; a root that is not a
    // TextView throws ClassCastException.
    TextView spinnerTextView = (TextView) rootView;

    return new SpeakToTextListBinding((TextView) rootView, spinnerTextView);
  }
}
