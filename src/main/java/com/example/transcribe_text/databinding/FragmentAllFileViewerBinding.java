/*
 * Holds typed references to the fragment_all_file_viewer layout: a root ConstraintLayout with an
 * ImageView, a nested ConstraintLayout, a WebView and a TextView. inflate builds the tree and
 * passes it to bind, which finds the four children by id in a set order and throws if one is
 * absent. Only then does it create the binding through the private constructor.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

public final class FragmentAllFileViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPress;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final WebView docxWebView;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this, with four views it has already found.
   */
  private FragmentAllFileViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPress, @NonNull ConstraintLayout constraintLayout4,
      @NonNull WebView docxWebView, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.backPress = backPress;
    this.constraintLayout4 = constraintLayout4;
    this.docxWebView = docxWebView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllFileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching waits for the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_file_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllFileViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, a break from any step leaves the id of the missing
    // view for the error path after the block.
    missingId: {
      id = R.id.backPress;
      ImageView backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // docxWebView is an android.webkit.WebView; this binding only hands out the reference and
      // leaves any settings or content loading to the caller.
      id = R.id.docxWebView;
      WebView docxWebView = ViewBindings.findChildViewById(rootView, id);
      if (docxWebView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // four children were found.
      return new FragmentAllFileViewerBinding((ConstraintLayout) rootView, backPress,
          constraintLayout4, docxWebView, textViewTitle);
    }
    // For example, if backPress is missing, the first lookup breaks at once, id is R.id.backPress,
    // and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
