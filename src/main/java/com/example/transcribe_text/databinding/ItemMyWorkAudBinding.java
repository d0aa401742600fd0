/*
 * Binds a work-list row from item_my_work_aud: two image views and two text views under a
 * ConstraintLayout root. Its field names and view IDs match ItemMyWorkBinding one for one, and
 * only the layout resource it inflates differs. Because the two types are unrelated, code that
 * fills either row must still handle each binding class separately.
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

import com.example.transcribe_text.R;

public final class ItemMyWorkAudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewOptions;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSize;

  private ItemMyWorkAudBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull ImageView imageViewOptions,
      @NonNull TextView textViewName, @NonNull TextView textViewSize) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.imageViewOptions = imageViewOptions;
    this.textViewName = textViewName;
    this.textViewSize = textViewSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyWorkAudBinding inflate(@NonNull LayoutInflater inflater) {
    // The row comes back detached; a caller can add it to a parent later through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyWorkAudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the row itself. If it were true,
    // inflate would return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_my_work_aud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyWorkAudBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception can name it.
    int id;
    // The four IDs are checked in order. If both imageViewIcon and textViewSize are absent, the
    // exception names imageViewIcon, because the block exits before the later IDs are searched.
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageViewOptions;
      ImageView imageViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOptions == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewSize;
      TextView textViewSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewSize == null) {
        break missingId;
      }

      // The cast succeeds only if item_my_work_aud has a ConstraintLayout root.
      return new ItemMyWorkAudBinding((ConstraintLayout) rootView, imageViewIcon, imageViewOptions,
          textViewName, textViewSize);
    }
    // Throwing here means a binding never exists with a null field, which the @NonNull fields rely
    // on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
