/*
 * Gives typed access to the views of the fragment_transcribe_result_view layout: a root
 * ConstraintLayout and ten child views, including an EditText named textViewDetail and a plain
 * View line. inflate builds the tree with the inflater never attaching, attaches it to parent
 * itself when asked, then calls bind. bind searches each ID in declaration order. It either
 * returns a binding whose fields are all set or throws NullPointerException naming the first
 * missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

public final class FragmentTranscribeResultViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPress;

  @NonNull
  public final ConstraintLayout conResView;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView lanIcon;

  /**
   * Declared as plain View, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView textView;

  /**
   * EditText, so getText yields an Editable rather than a CharSequence.
   */
  @NonNull
  public final EditText textViewDetail;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Called only from bind after ten successful lookups.
   */
  private FragmentTranscribeResultViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPress, @NonNull ConstraintLayout conResView,
      @NonNull ImageView downloadButton, @NonNull ImageView editButton,
      @NonNull ImageView lanIcon, @NonNull View lineView, @NonNull ImageView shareButton,
      @NonNull TextView textView, @NonNull EditText textViewDetail,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.backPress = backPress;
    this.conResView = conResView;
    this.downloadButton = downloadButton;
    this.editButton = editButton;
    this.lanIcon = lanIcon;
    this.lineView = lineView;
    this.shareButton = shareButton;
    this.textView = textView;
    this.textViewDetail = textViewDetail;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranscribeResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranscribeResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToRoot true the inflater would return parent, not the
    // layout root that bind and getRoot rely on.
    View root = inflater.inflate(R.layout.fragment_transcribe_result_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranscribeResultViewBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.backPress;
      // A view of another class under this ID makes the generic lookup's assignment throw
      // ClassCastException.
      ImageView backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.conResView;
      // Lookups stop at the first null: if backPress is present but conResView is not, id is
      // R.id.conResView and the other eight are skipped.
      ConstraintLayout conResView = ViewBindings.findChildViewById(rootView, id);
      if (conResView == null) {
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

      id = R.id.lanIcon;
      ImageView lanIcon = ViewBindings.findChildViewById(rootView, id);
      if (lanIcon == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewDetail;
      EditText textViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetail == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even when all
      // ten children exist.
      return new FragmentTranscribeResultViewBinding((ConstraintLayout) rootView, backPress,
          conResView, downloadButton, editButton, lanIcon, lineView, shareButton, textView,
          textViewDetail, textViewTitle);
    }
    // Converts the leftover id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
