/*
 * Connects the views of the fragment_my_work layout to typed, non-null fields: a back button, a
 * list, title and no-file texts, and a container for the empty state. Both inflate overloads build
 * the layout and pass it to bind, which can also take a view inflated elsewhere. bind resolves
 * each required id in order and throws on the first one missing, naming that id. Because the
 * constructor is private and reached only from bind, an instance always holds every view it
 * declares.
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
 * Binder de View Binding para fragment_my_work.xml.
 */
public final class FragmentMyWorkBinding implements ViewBinding {

    /**
     * Kept from the view given to bind after a ConstraintLayout cast; a layout whose root has
     * another type fails at that cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Final fields assigned once in the constructor, so they keep pointing at the views found when
     * bind ran.
     */
    @NonNull public final ImageView backPress;
    @NonNull public final ConstraintLayout conNoFile;
    /**
     * Typed as TextView, so the layout view with id lineView must be a TextView or subclass, or
     * the typed lookup in bind fails with a ClassCastException.
     */
    @NonNull public final TextView lineView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView textViewNoFile;
    @NonNull public final TextView textViewTitle;

    private FragmentMyWorkBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ImageView backPress,
                                  @NonNull ConstraintLayout conNoFile,
                                  @NonNull TextView lineView,
                                  @NonNull RecyclerView recyclerView,
                                  @NonNull TextView textViewNoFile,
                                  @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.backPress = backPress;
        this.conNoFile = conNoFile;
        this.lineView = lineView;
        this.recyclerView = recyclerView;
        this.textViewNoFile = textViewNoFile;
        this.textViewTitle = textViewTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static FragmentMyWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and remains
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyWorkBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent, if any, only provides layout params; attachToRoot stays false so the
        // inflated view itself is returned and passed to bind.
        View view = inflater.inflate(R.layout.fragment_my_work, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static FragmentMyWorkBinding bind(@NonNull View rootView) {
        // Checked in field order; if backPress, conNoFile and lineView are found but recyclerView
        // is not, the exception names R.id.recyclerView and the remaining ids are not searched.
        int id = R.id.backPress;
        ImageView backPress = ViewBindings.findChildViewById(rootView, id);
        if (backPress == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.conNoFile;
        ConstraintLayout conNoFile = ViewBindings.findChildViewById(rootView, id);
        if (conNoFile == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.lineView;
        TextView lineView = ViewBindings.findChildViewById(rootView, id);
        if (lineView == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.textViewNoFile;
        TextView textViewNoFile = ViewBindings.findChildViewById(rootView, id);
        if (textViewNoFile == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.textViewTitle;
        TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
        if (textViewTitle == null) throw new NullPointerException(missingId(rootView, id));

        // Reached only after all six lookups returned views, so every argument is non-null as the
        // fields declare.
        return new FragmentMyWorkBinding((ConstraintLayout) rootView,
                backPress, conNoFile, lineView, recyclerView, textViewNoFile, textViewTitle);
    }

    @NonNull
    private static String missingId(@NonNull View v, int id) {
        // Turns the id into its full package:type/entry resource name so the error identifies
        // which view is missing.
        return "Missing required view with ID: " + v.getResources().getResourceName(id);
    }
}
