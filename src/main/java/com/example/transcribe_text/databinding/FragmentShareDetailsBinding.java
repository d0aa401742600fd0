/*
 * Holds direct, typed references to the views of the fragment_share_details layout, so callers do
 * not repeat ID lookups. Both inflate overloads end in bind. bind finds each required child under
 * the root and builds the object through the private constructor, so every field of an instance is
 * non-null. getRoot returns the ConstraintLayout at the top of that tree, which a fragment can
 * return as its view.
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

public final class FragmentShareDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to ConstraintLayout, so a layout whose root is
   * another view type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPressButton;

  @NonNull
  public final ConstraintLayout conSelectionShareF;

  @NonNull
  public final ImageView dotCenter;

  @NonNull
  public final ImageView dotLeft;

  @NonNull
  public final ImageView dotRight;

  @NonNull
  public final TextView textViewAudio;

  @NonNull
  public final TextView textViewClose;

  @NonNull
  public final TextView textViewStorage;

  @NonNull
  public final TextView textViewWa;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private FragmentShareDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPressButton, @NonNull ConstraintLayout conSelectionShareF,
      @NonNull ImageView dotCenter, @NonNull ImageView dotLeft, @NonNull ImageView dotRight,
      @NonNull TextView textViewAudio, @NonNull TextView textViewClose,
      @NonNull TextView textViewStorage, @NonNull TextView textViewWa, @NonNull TextView titleTextView,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.backPressButton = backPressButton;
    this.conSelectionShareF = conSelectionShareF;
    this.dotCenter = dotCenter;
    this.dotLeft = dotLeft;
    this.dotRight = dotRight;
    this.textViewAudio = textViewAudio;
    this.textViewClose = textViewClose;
    this.textViewStorage = textViewStorage;
    this.textViewWa = textViewWa;
    this.titleTextView = titleTextView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere; the caller must place getRoot into a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, then adds the root by hand when asked. Passing
    // parent here still lets the inflater build layout params that suit that container. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_share_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID it tried.
    // The code after the block turns that ID into the error. The lookups run in field order, so if
    // dotLeft and viewpager were both absent, the message would name dotLeft.
    missingId: {
      id = R.id.backPressButton;
      ImageView backPressButton = ViewBindings.findChildViewById(rootView, id);
      if (backPressButton == null) {
        break missingId;
      }

      id = R.id.conSelectionShareF;
      ConstraintLayout conSelectionShareF = ViewBindings.findChildViewById(rootView, id);
      if (conSelectionShareF == null) {
        break missingId;
      }

      id = R.id.dotCenter;
      ImageView dotCenter = ViewBindings.findChildViewById(rootView, id);
      if (dotCenter == null) {
        break missingId;
      }

      id = R.id.dotLeft;
      ImageView dotLeft = ViewBindings.findChildViewById(rootView, id);
      if (dotLeft == null) {
        break missingId;
      }

      id = R.id.dotRight;
      ImageView dotRight = ViewBindings.findChildViewById(rootView, id);
      if (dotRight == null) {
        break missingId;
      }

      id = R.id.textViewAudio;
      TextView textViewAudio = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudio == null) {
        break missingId;
      }

      id = R.id.textViewClose;
      TextView textViewClose = ViewBindings.findChildViewById(rootView, id);
      if (textViewClose == null) {
        break missingId;
      }

      id = R.id.textViewStorage;
      TextView textViewStorage = ViewBindings.findChildViewById(rootView, id);
      if (textViewStorage == null) {
        break missingId;
      }

      id = R.id.textViewWa;
      TextView textViewWa = ViewBindings.findChildViewById(rootView, id);
      if (textViewWa == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new FragmentShareDetailsBinding((ConstraintLayout) rootView, backPressButton,
          conSelectionShareF, dotCenter, dotLeft, dotRight, textViewAudio, textViewClose,
          textViewStorage, textViewWa, titleTextView, viewpager);
    }
    // getResourceName gives the full package:type/entry name of the ID, so the message points to
    // the exact view in the layout rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
