/*
 * Binds the views of the dummy layout, whose root is a DrawerLayout, into one object. inflate
 * inflates the layout and hands its root to bind, which resolves each required child by id in a
 * fixed order and stops at the first one missing. Two children are bound with their own binding
 * classes: ad_layout with NativeFrameLayoutBinding and navigation with DrawerLayoutBinding. The
 * whole nested tree must therefore be complete before a DummyBinding is returned. The root also
 * serves as the drawerLayout field.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.transcribe_text.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

public final class DummyBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final NativeFrameLayoutBinding adLayout;

  @NonNull
  public final MaterialCardView cardViewMyWork;

  @NonNull
  public final MaterialCardView cardViewPickAFile;

  @NonNull
  public final MaterialCardView cardViewStartRecording;

  @NonNull
  public final ImageView drawer;

  /**
   * Holds the same object as the root returned by getRoot, because bind takes it from rootView
   * instead of looking it up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageViewMic;

  @NonNull
  public final ImageView imageViewMusic;

  @NonNull
  public final ImageView imageViewMyWork;

  @NonNull
  public final ImageView imageViewPickMusic;

  @NonNull
  public final ImageView imageViewStartRecording;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final NavigationView navView;

  /**
   * Binding of the navigation subtree; its fields reach the children that DrawerLayoutBinding.bind
   * resolved inside that view.
   */
  @NonNull
  public final DrawerLayoutBinding navigation;

  @NonNull
  public final TextView textViewAndTranscribe;

  @NonNull
  public final TextView textViewMyWork;

  @NonNull
  public final TextView textViewPickAFIle;

  @NonNull
  public final TextView textViewRecord;

  @NonNull
  public final TextView textViewRecordAndTranscribe;

  @NonNull
  public final TextView tvTopSpeak;

  /**
   * Private, so instances come only from bind after every reference, nested bindings included, has
   * been checked.
   */
  private DummyBinding(@NonNull DrawerLayout rootView, @NonNull NativeFrameLayoutBinding adLayout,
      @NonNull MaterialCardView cardViewMyWork, @NonNull MaterialCardView cardViewPickAFile,
      @NonNull MaterialCardView cardViewStartRecording, @NonNull ImageView drawer,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView imageViewMic,
      @NonNull ImageView imageViewMusic, @NonNull ImageView imageViewMyWork,
      @NonNull ImageView imageViewPickMusic, @NonNull ImageView imageViewStartRecording,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull NavigationView navView,
      @NonNull DrawerLayoutBinding navigation, @NonNull TextView textViewAndTranscribe,
      @NonNull TextView textViewMyWork, @NonNull TextView textViewPickAFIle,
      @NonNull TextView textViewRecord, @NonNull TextView textViewRecordAndTranscribe,
      @NonNull TextView tvTopSpeak) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.cardViewMyWork = cardViewMyWork;
    this.cardViewPickAFile = cardViewPickAFile;
    this.cardViewStartRecording = cardViewStartRecording;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.imageViewMic = imageViewMic;
    this.imageViewMusic = imageViewMusic;
    this.imageViewMyWork = imageViewMyWork;
    this.imageViewPickMusic = imageViewPickMusic;
    this.imageViewStartRecording = imageViewStartRecording;
    this.lottieAnimationView = lottieAnimationView;
    this.navView = navView;
    this.navigation = navigation;
    this.textViewAndTranscribe = textViewAndTranscribe;
    this.textViewMyWork = textViewMyWork;
    this.textViewPickAFIle = textViewPickAFIle;
    this.textViewRecord = textViewRecord;
    this.textViewRecordAndTranscribe = textViewRecordAndTranscribe;
    this.tvTopSpeak = tvTopSpeak;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout parameters and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the DrawerLayout root rather than the
    // parent; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Success leaves the block through the return at its end. Any break jumps past it to the
    // exception, with id naming the lookup that failed.
    missingId: {
      id = R.id.ad_layout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as ad_layout is found. If it throws, its exception propagates
      // out of this method before any later id here is checked.
      NativeFrameLayoutBinding binding_adLayout = NativeFrameLayoutBinding.bind(adLayout);

      id = R.id.cardViewMyWork;
      MaterialCardView cardViewMyWork = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMyWork == null) {
        break missingId;
      }

      id = R.id.cardViewPickAFile;
      MaterialCardView cardViewPickAFile = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPickAFile == null) {
        break missingId;
      }

      id = R.id.cardViewStartRecording;
      MaterialCardView cardViewStartRecording = ViewBindings.findChildViewById(rootView, id);
      if (cardViewStartRecording == null) {
        break missingId;
      }

      id = R.id.drawer;
      ImageView drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      // The root is not searched for, since findChildViewById looks only among descendants, so it
      // is taken by casting rootView. A root of another type throws ClassCastException here, after
      // the earlier lookups but before the later ones.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imageViewMic;
      ImageView imageViewMic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMic == null) {
        break missingId;
      }

      id = R.id.imageViewMusic;
      ImageView imageViewMusic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMusic == null) {
        break missingId;
      }

      id = R.id.imageViewMyWork;
      ImageView imageViewMyWork = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMyWork == null) {
        break missingId;
      }

      id = R.id.imageViewPickMusic;
      ImageView imageViewPickMusic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPickMusic == null) {
        break missingId;
      }

      id = R.id.imageViewStartRecording;
      ImageView imageViewStartRecording = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStartRecording == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.navigation;
      View navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }
      // The found view must satisfy DrawerLayoutBinding.bind: it must be a ConstraintLayout
      // holding all of that class's required children, or that method throws. Its message then
      // names the missing child inside navigation, not navigation itself.
      DrawerLayoutBinding binding_navigation = DrawerLayoutBinding.bind(navigation);

      id = R.id.textViewAndTranscribe;
      TextView textViewAndTranscribe = ViewBindings.findChildViewById(rootView, id);
      if (textViewAndTranscribe == null) {
        break missingId;
      }

      id = R.id.textViewMyWork;
      TextView textViewMyWork = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyWork == null) {
        break missingId;
      }

      id = R.id.textViewPickAFIle;
      TextView textViewPickAFIle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickAFIle == null) {
        break missingId;
      }

      id = R.id.textViewRecord;
      TextView textViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecord == null) {
        break missingId;
      }

      id = R.id.textViewRecordAndTranscribe;
      TextView textViewRecordAndTranscribe = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordAndTranscribe == null) {
        break missingId;
      }

      id = R.id.tvTopSpeak;
      TextView tvTopSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSpeak == null) {
        break missingId;
      }

      // rootView is cast a second time; this cannot fail, because the cast for drawerLayout has
      // already succeeded on the same object.
      return new DummyBinding((DrawerLayout) rootView, binding_adLayout, cardViewMyWork,
          cardViewPickAFile, cardViewStartRecording, drawer, drawerLayout, imageViewMic,
          imageViewMusic, imageViewMyWork, imageViewPickMusic, imageViewStartRecording,
          lottieAnimationView, navView, binding_navigation, textViewAndTranscribe, textViewMyWork,
          textViewPickAFIle, textViewRecord, textViewRecordAndTranscribe, tvTopSpeak);
    }
    // id holds whichever lookup broke out of the block. If navView is absent, for example, it is
    // R.id.navView, and getResourceName turns it into a name ending in id/navView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
