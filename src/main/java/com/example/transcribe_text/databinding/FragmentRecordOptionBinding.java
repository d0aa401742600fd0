/*
 * Gives typed access to the five views of the fragment_record_option layout: a back image, a
 * header ConstraintLayout, a TabLayout, a title and a ViewPager2. Either inflate overload ends in
 * bind, which finds each child by id in a fixed order. bind returns a binding when all five are
 * present and otherwise throws naming the first missing id. Because bind casts the root, the
 * layout root must be a ConstraintLayout.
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
import androidx.viewpager2.widget.ViewPager2;

import com.example.transcribe_text.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentRecordOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPress;

  @NonNull
  public final ConstraintLayout conTOp;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRecordOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPress, @NonNull ConstraintLayout conTOp,
      @NonNull TabLayout tabLayout, @NonNull TextView textViewTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backPress = backPress;
    this.conTOp = conTOp;
    this.tabLayout = tabLayout;
    this.textViewTitle = textViewTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root, which bind searches and
    // casts, while the parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_record_option, parent, false);
    if (attachToParent) {
      // attachToParent must be true only together with a non-null parent, or addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordOptionBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backPress;
      // Lookups run in declaration order, so if both backPress and viewPager are absent, the
      // exception names backPress.
      ImageView backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.conTOp;
      ConstraintLayout conTOp = ViewBindings.findChildViewById(rootView, id);
      if (conTOp == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentRecordOptionBinding((ConstraintLayout) rootView, backPress, conTOp,
          tabLayout, textViewTitle, viewPager);
    }
    // getResourceName turns the numeric id left by the break into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
