/*
 * Wraps the fragment_chat_while_recording layout, whose root is a FrameLayout, in a binding that
 * holds that root only; inflate builds the tree and bind checks and casts it.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.transcribe_text.R;

public final class FragmentChatWhileRecordingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentChatWhileRecordingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatWhileRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatWhileRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_while_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatWhileRecordingBinding bind(@NonNull View rootView) {
    // The only check bind makes, since there are no child ids to look up. A null root fails here
    // with the message rootView, and a root that is not a FrameLayout fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentChatWhileRecordingBinding((FrameLayout) rootView);
  }
}
