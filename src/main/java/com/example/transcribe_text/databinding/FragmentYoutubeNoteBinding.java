/*
 * Gives typed access to the fourteen views of the fragment_youtube_note layout, among them an
 * EditText, a MaterialButton and a MaterialCardView. Both inflate overloads inflate the layout
 * without attaching it, optionally add the root to a parent, and pass the root to bind. bind looks
 * up each view by ID in a fixed order and throws a NullPointerException naming the first one
 * missing. Otherwise it builds the binding through the private constructor, which holds only final
 * references set during that single bind.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentYoutubeNoteBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. bind casts the view it receives to ConstraintLayout, so the
   * layout's top-level element must be that type or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnTranscribe;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ConstraintLayout clPaste;

  @NonNull
  public final EditText etYoutubeLink;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imgLink;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteError;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed MaterialCardView, so bind's assignment from findChildViewById throws ClassCastException
   * if the view under this ID is of another class. The same holds for every field here, since each
   * has a specific view type.
   */
  @NonNull
  public final MaterialCardView urlInputLayout;

  /**
   * Only bind calls this private constructor. Its parameter order must match bind's argument list,
   * because swapping two arguments of the same type, such as two TextViews, would still compile.
   */
  private FragmentYoutubeNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClear, @NonNull ImageView btnClose, @NonNull MaterialButton btnTranscribe,
      @NonNull ConstraintLayout clOptions, @NonNull ConstraintLayout clPaste,
      @NonNull EditText etYoutubeLink, @NonNull ImageView imageView7, @NonNull ImageView imgLink,
      @NonNull TextView textView4, @NonNull TextView tvNote, @NonNull TextView tvNoteError,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull MaterialCardView urlInputLayout) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnTranscribe = btnTranscribe;
    this.clOptions = clOptions;
    this.clPaste = clPaste;
    this.etYoutubeLink = etYoutubeLink;
    this.imageView7 = imageView7;
    this.imgLink = imgLink;
    this.textView4 = textView4;
    this.tvNote = tvNote;
    this.tvNoteError = tvNoteError;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.urlInputLayout = urlInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout parameters from the
   * XML are not applied, and the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentYoutubeNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYoutubeNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root, not parent, comes back. When
    // attachToParent is true, parent must be non-null, because it is added to by hand just below.
    View root = inflater.inflate(R.layout.fragment_youtube_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYoutubeNoteBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // A break on any null lookup skips the return and reaches the throw with id still holding the
    // failing lookup's ID. Lookups run top to bottom, so the first absent view is the one reported
    // and later ones are never searched.
    missingId: {
      id = R.id.btnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnTranscribe;
      MaterialButton btnTranscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnTranscribe == null) {
        break missingId;
      }

      id = R.id.clOptions;
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.clPaste;
      ConstraintLayout clPaste = ViewBindings.findChildViewById(rootView, id);
      if (clPaste == null) {
        break missingId;
      }

      id = R.id.etYoutubeLink;
      EditText etYoutubeLink = ViewBindings.findChildViewById(rootView, id);
      if (etYoutubeLink == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imgLink;
      ImageView imgLink = ViewBindings.findChildViewById(rootView, id);
      if (imgLink == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNoteError;
      TextView tvNoteError = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteError == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.urlInputLayout;
      MaterialCardView urlInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlInputLayout == null) {
        break missingId;
      }

      return new FragmentYoutubeNoteBinding((ConstraintLayout) rootView, btnClear, btnClose,
          btnTranscribe, clOptions, clPaste, etYoutubeLink, imageView7, imgLink, textView4, tvNote,
          tvNoteError, tvSubtitle, tvTitle, urlInputLayout);
    }
    // Example: if etYoutubeLink is missing, the first five lookups succeed and the sixth breaks.
    // The message then ends with a name of the form package:id/etYoutubeLink.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
