/*
 * Wraps the file_item_view layout, whose root is itself a TextView, so there are no child lookups
 * and getRoot returns that TextView directly.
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

public final class FileItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FileItemViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FileItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params here; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.file_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileItemViewBinding bind(@NonNull View rootView) {
    // With no child views to find, the only check is for a null root; a root that is not a
    // TextView fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FileItemViewBinding((TextView) rootView);
  }
}
