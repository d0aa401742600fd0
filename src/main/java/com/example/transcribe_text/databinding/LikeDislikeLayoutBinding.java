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

/**
 * Holds the views of like_dislike_layout, the feedback row that fragment_summary and
 * fragment_over_view include as clLikeDislike. The constructor is private, so instances come only
 * from inflate or bind.
 */
public final class LikeDislikeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final ImageView thumbsDownIcon;

  @NonNull
  public final ImageView thumbsUpIcon;

  private LikeDislikeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView questionText, @NonNull ImageView thumbsDownIcon,
      @NonNull ImageView thumbsUpIcon) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.thumbsDownIcon = thumbsDownIcon;
    this.thumbsUpIcon = thumbsUpIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeDislikeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeDislikeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs. Parent only supplies layout params here.
    View root = inflater.inflate(R.layout.like_dislike_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeDislikeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.thumbsDownIcon;
      ImageView thumbsDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbsDownIcon == null) {
        break missingId;
      }

      id = R.id.thumbsUpIcon;
      ImageView thumbsUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpIcon == null) {
        break missingId;
      }

      // When included, rootView is the <include>'s view, which carries the include's id
      // (clLikeDislike) in place of the layout's own. The cast throws ClassCastException when the
      // layout root is not a ConstraintLayout.
      return new LikeDislikeLayoutBinding((ConstraintLayout) rootView, questionText, thumbsDownIcon,
          thumbsUpIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
