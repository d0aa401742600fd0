/*
 * Connects the views of the fragment_languages layout, a done button, a RecyclerView and a title,
 * to typed, non-null fields. Both inflate overloads end in bind, which also accepts a view
 * inflated elsewhere, resolves each required id in order and throws on the first missing one. With
 * a private constructor, bind is the only way to obtain an instance, so a binding always holds all
 * of its views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

/**
 * Binder de View Binding para fragment_languages.xml.
 */
public final class FragmentLanguagesBinding implements ViewBinding {

    /**
     * Stored unchanged from the view given to bind after a ConstraintLayout cast; a layout with
     * another root type fails at that cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull public final ImageView doneButton;        // R.id.doneButton
    @NonNull public final RecyclerView recyclerView;    // R.id.recyclerView
    @NonNull public final TextView textViewTitle;       // R.id.textViewTitle

    private FragmentLanguagesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView doneButton,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.recyclerView = recyclerView;
        this.textViewTitle = textViewTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLanguagesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attachToRoot stays false so the inflated
        // view, not the parent, is returned and bound.
        View root = inflater.inflate(R.layout.fragment_languages, parent, false);
        // When this flag is true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLanguagesBinding bind(@NonNull View rootView) {
        // Checked in order doneButton, recyclerView, textViewTitle; if only recyclerView is
        // absent, doneButton is found first and the exception names R.id.recyclerView.
        int id = R.id.doneButton;
        ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
        if (doneButton == null) throw new NullPointerException(missing(rootView, id));

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) throw new NullPointerException(missing(rootView, id));

        id = R.id.textViewTitle;
        TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
        if (textViewTitle == null) throw new NullPointerException(missing(rootView, id));

        return new FragmentLanguagesBinding((ConstraintLayout) rootView, doneButton, recyclerView, textViewTitle);
    }

    @NonNull
    private static String missing(@NonNull View v, int id) {
        // Resolves the id to its full package:type/entry name so the error identifies the view.
        return "Missing required view with ID: " + v.getResources().getResourceName(id);
    }
}
