/*
 * Wraps the root of the dummay_2 layout, which exposes no child views, so a binding is only a
 * typed handle on that ConstraintLayout.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.transcribe_text.R;

public final class Dummay2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private Dummay2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dummay2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dummay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the layout itself and not the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dummay_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dummay2Binding bind(@NonNull View rootView) {
    // Only null is checked before the cast, so a non-null root that is not a ConstraintLayout
    // fails with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Dummay2Binding((ConstraintLayout) rootView);
  }
}
