/*
 * Binds a work-list row from item_my_work, exposing its icon, options image, name text and size
 * text. The same four IDs are resolved as in ItemMyWorkAudBinding, against a different layout
 * resource. inflate builds the view tree and bind checks that every child is present before any
 * field is set.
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

public final class ItemMyWorkBinding implements ViewBinding {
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

  private ItemMyWorkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewIcon,
      @NonNull ImageView imageViewOptions, @NonNull TextView textViewName,
      @NonNull TextView textViewSize) {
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
  public static ItemMyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload skips attaching, so the root has no parent until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root as the row's own ConstraintLayout, which
    // is the view that bind casts.
    View root = inflater.inflate(R.layout.item_my_work, parent, false);
    if (attachToParent) {
      // This step throws if parent is null; attachToParent true therefore needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyWorkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception can name it.
    int id;
    // One id variable is reused across all four lookups. Its value at the break is the ID that
    // failed, and that is the only information the error path needs.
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

      // The binding is built only after every lookup succeeds, so each public field is non-null
      // for the binding's whole life.
      return new ItemMyWorkBinding((ConstraintLayout) rootView, imageViewIcon, imageViewOptions,
          textViewName, textViewSize);
    }
    // The failing ID is turned into a readable resource name before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
