/*
 * Gives typed access to the views of the search_bar_layout layout: an EditText, two ImageViews,
 * two TextViews and a plain View under a ConstraintLayout root. inflate creates the tree and bind
 * resolves all six children by ID in a fixed order, failing on the first that is absent, so a
 * finished instance never holds a null field.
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

/**
 * A view binding class for the layout file 'search_bar_layout.xml'.
 *
 * <p>Generated from resource file: res/layout/search_bar_layout.xml</p>
 * <p>Generated from the following configurations: default</p>
 *
 */
public final class SearchBarLayoutBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot for adding to a screen or dialog.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Generated from: @+id/bottomLine
   */
  @NonNull
  public final View bottomLine;

  /**
   * Generated from: @+id/etSearch
   */
  @NonNull
  public final EditText etSearch;

  /**
   * Generated from: @+id/ivClear
   */
  @NonNull
  public final ImageView ivClear;

  /**
   * Generated from: @+id/ivSearch
   */
  @NonNull
  public final ImageView ivSearch;

  /**
   * Generated from: @+id/tvCancel
   */
  @NonNull
  public final TextView tvCancel;

  /**
   * Generated from: @+id/tvSearchResult
   */
  @NonNull
  public final TextView tvSearchResult;

  /**
   * Reached only through bind, which has already checked each argument.
   */
  private SearchBarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
      @NonNull TextView tvCancel, @NonNull TextView tvSearchResult) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.tvCancel = tvCancel;
    this.tvSearchResult = tvSearchResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; passing parent only lets its layout
    // parameters apply to the root.
    View root = inflater.inflate(R.layout.search_bar_layout, parent, false);
    if (attachToParent) {
      // Adds the root by hand; with a null parent and attachToParent true this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // id is assigned before every lookup, so after a break it holds exactly the ID that was
    // missing; if etSearch is absent, bottomLine was already found and ivClear is never searched.
    missingId: {
      id = R.id.bottomLine;
      // bottomLine is typed as plain View, so any view type with this ID satisfies it.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSearchResult;
      TextView tvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResult == null) {
        break missingId;
      }

      return new SearchBarLayoutBinding((ConstraintLayout) rootView, bottomLine, etSearch, ivClear,
          ivSearch, tvCancel, tvSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
