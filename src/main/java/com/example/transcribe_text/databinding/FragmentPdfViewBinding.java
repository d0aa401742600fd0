/*
 * Gives typed access to the views of the fragment_pdf_view layout. Among them are a
 * PdfRendererView from the PDF viewer library and the image views ivCopy and ivShare. Inflating
 * hands the new root to bind, which checks seven required ids in order. It either builds the
 * binding or throws a NullPointerException naming the first id not found. Every field is set once
 * in the private constructor and is never reassigned.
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

import com.example.transcribe_text.R;
import com.rajat.pdfviewer.PdfRendererView;

public final class FragmentPdfViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPress;

  @NonNull
  public final ConstraintLayout clparent;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView lineView;

  @NonNull
  public final PdfRendererView pdfView;

  @NonNull
  public final TextView textViewTitle;

  private FragmentPdfViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPress, @NonNull ConstraintLayout clparent, @NonNull ImageView ivCopy,
      @NonNull ImageView ivShare, @NonNull TextView lineView, @NonNull PdfRendererView pdfView,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.backPress = backPress;
    this.clparent = clparent;
    this.ivCopy = ivCopy;
    this.ivShare = ivShare;
    this.lineView = lineView;
    this.pdfView = pdfView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, not the parent, so bind receives the view it
    // expects to search and cast.
    View root = inflater.inflate(R.layout.fragment_pdf_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backPress;
      // findChildViewById returns its result cast to the local's declared type, so a view of the
      // wrong class fails with ClassCastException at the assignment rather than being reported as
      // missing.
      ImageView backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.clparent;
      ConstraintLayout clparent = ViewBindings.findChildViewById(rootView, id);
      if (clparent == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.lineView;
      TextView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PdfRendererView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPdfViewBinding((ConstraintLayout) rootView, backPress, clparent, ivCopy,
          ivShare, lineView, pdfView, textViewTitle);
    }
    // For example, if pdfView is the first id not found, the message ends with a name of the form
    // package:id/pdfView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
