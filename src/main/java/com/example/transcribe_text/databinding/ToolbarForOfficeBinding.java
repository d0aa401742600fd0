/*
 * Gives typed access to the toolbar_for_office layout: a back image, a full-screen image, a header
 * text, a share image and the root layout. inflate builds the view tree and passes it to bind,
 * which looks up each required child in turn and stops at the first absent one, reporting its
 * resource name in a NullPointerException. Callers then use the public fields, and getRoot returns
 * the view to add to the screen.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

public final class ToolbarForOfficeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Typed as AppCompatImageView, so the element with this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView enterFullScreen;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView shareFile;

  /**
   * Same object as rootView: bind assigns the root to it rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout toolbarApp;

  private ToolbarForOfficeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull AppCompatImageView enterFullScreen,
      @NonNull TextView headerText, @NonNull ImageView shareFile,
      @NonNull ConstraintLayout toolbarApp) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.enterFullScreen = enterFullScreen;
    this.headerText = headerText;
    this.shareFile = shareFile;
    this.toolbarApp = toolbarApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarForOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes from the XML are not turned into layout
    // params; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarForOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_for_office, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarForOfficeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Each lookup sets id before searching, so at the break id still holds the view that was not
    // found; for example, if backBtn exists but enterFullScreen does not, the error names
    // enterFullScreen's resource.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.enterFullScreen;
      AppCompatImageView enterFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (enterFullScreen == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.shareFile;
      ImageView shareFile = ViewBindings.findChildViewById(rootView, id);
      if (shareFile == null) {
        break missingId;
      }

      // No lookup for toolbarApp: it is the root itself, so it cannot be missing once the cast
      // succeeds.
      ConstraintLayout toolbarApp = (ConstraintLayout) rootView;

      return new ToolbarForOfficeBinding((ConstraintLayout) rootView, backBtn, enterFullScreen,
          headerText, shareFile, toolbarApp);
    }
    // Reached only through a break, never after the return above, so id always refers to a child
    // that findChildViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
