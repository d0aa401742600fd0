/*
 * Wraps the app_activity layout, whose CoordinatorLayout root holds a toolbar with back, share and
 * full-screen controls, a header text, a content frame and an included ad layout. inflate builds
 * the tree and calls bind, which finds each required child by id, throws if one is missing, and
 * otherwise returns an instance with every field set. The included ad view is not exposed raw:
 * bind wraps it in its own IncludeSmallNativeAdLayoutBinding, so its inner views are reached
 * through adLayout. The parent field is the root itself rather than a looked-up child.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AppActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final IncludeSmallNativeAdLayoutBinding adLayout;

  @NonNull
  public final FrameLayout appFrame;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final AppCompatImageView enterFullScreen;

  @NonNull
  public final FloatingActionButton exitFullScreen;

  @NonNull
  public final TextView headerText;

  /**
   * Same object that getRoot returns; it comes from no id lookup and has nothing to do with the
   * parent argument of inflate.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final ImageView shareFile;

  @NonNull
  public final ConstraintLayout toolbarApp;

  private AppActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeSmallNativeAdLayoutBinding adLayout, @NonNull FrameLayout appFrame,
      @NonNull ImageView backBtn, @NonNull AppCompatImageView enterFullScreen,
      @NonNull FloatingActionButton exitFullScreen, @NonNull TextView headerText,
      @NonNull CoordinatorLayout parent, @NonNull ImageView shareFile,
      @NonNull ConstraintLayout toolbarApp) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.appFrame = appFrame;
    this.backBtn = backBtn;
    this.enterFullScreen = enterFullScreen;
    this.exitFullScreen = exitFullScreen;
    this.headerText = headerText;
    this.parent = parent;
    this.shareFile = shareFile;
    this.toolbarApp = toolbarApp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout parameters here; with attachToParent true it must
    // be non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.app_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it holding the first id that failed.
    // Reordering these lookups changes which view is reported when several are absent.
    missingId: {
      id = R.id.adLayout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // The raw adLayout view is not kept as a field; only the nested binding wrapping it is
      // passed to the constructor.
      IncludeSmallNativeAdLayoutBinding binding_adLayout = IncludeSmallNativeAdLayoutBinding.bind(adLayout);

      id = R.id.appFrame;
      FrameLayout appFrame = ViewBindings.findChildViewById(rootView, id);
      if (appFrame == null) {
        break missingId;
      }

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

      id = R.id.exitFullScreen;
      FloatingActionButton exitFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (exitFullScreen == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly, so this step cannot reach the
      // missing-id path, but it does require a CoordinatorLayout root.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      id = R.id.shareFile;
      ImageView shareFile = ViewBindings.findChildViewById(rootView, id);
      if (shareFile == null) {
        break missingId;
      }

      id = R.id.toolbarApp;
      ConstraintLayout toolbarApp = ViewBindings.findChildViewById(rootView, id);
      if (toolbarApp == null) {
        break missingId;
      }

      // parent and the first argument are the same view, so both the root and the parent field end
      // up pointing at one object.
      return new AppActivityBinding((CoordinatorLayout) rootView, binding_adLayout, appFrame,
          backBtn, enterFullScreen, exitFullScreen, headerText, parent, shareFile, toolbarApp);
    }
    // getResourceName turns the numeric id into a readable name, such as "...:id/shareFile", for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
