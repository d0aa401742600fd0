package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

/**
 * Holds the views of activity_main: the navigation host, the included bottom bar and the two
 * spacer views that MainActivity sizes to the system bars. bottomNavigationView is an included
 * layout, so it is exposed as its own binding rather than as a plain view.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root carries the id main, so it is also exposed as the field main below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBottomNavBarBinding bottomNavigationView;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Hosts the NavHostFragment named in the layout; MainActivity reaches the fragment through the
   * fragment manager by this view's id, not through this field.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final View navigationBarInset;

  @NonNull
  public final View statusBarInset;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBottomNavBarBinding bottomNavigationView, @NonNull ConstraintLayout main,
      @NonNull FragmentContainerView navHostFragment, @NonNull View navigationBarInset,
      @NonNull View statusBarInset) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.main = main;
    this.navHostFragment = navHostFragment;
    this.navigationBarInset = navigationBarInset;
    this.statusBarInset = statusBarInset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes have nothing
   * to resolve against.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent, and bind
    // always receives that root. The FragmentContainerView adds its NavHostFragment while it is
    // inflated, so the inflater must be the activity's own.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      // The included layout's root is looked up as a plain View because its concrete type belongs
      // to the included layout. It is then handed to that layout's binding class.
      View bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }
      CustomBottomNavBarBinding binding_bottomNavigationView = CustomBottomNavBarBinding.bind(
          bottomNavigationView);

      // main is the root view itself, so it is cast rather than looked up. It can never be the
      // view reported as missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The XML id is nav_host_fragment, and the field holding it is the camelCase
      // navHostFragment.
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.navigationBarInset;
      View navigationBarInset = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarInset == null) {
        break missingId;
      }

      id = R.id.statusBarInset;
      View statusBarInset = ViewBindings.findChildViewById(rootView, id);
      if (statusBarInset == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, binding_bottomNavigationView,
          main, navHostFragment, navigationBarInset, statusBarInset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
