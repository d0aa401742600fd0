/*
 * Ties the views of the fragment_export_transcription layout to typed, non-null fields so the
 * screen using it can reach them without its own lookups. Both inflate overloads build the layout
 * from the resource and pass the result to bind, which can also be called on a view inflated
 * elsewhere. bind looks up each required child id in turn and throws on the first one it cannot
 * find. An instance therefore exists only when every field holds a view, and the private
 * constructor leaves bind as the only way to create one.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binder de View Binding para fragment_export_transcription.xml.
 */
public final class FragmentExportTranscriptionBinding implements ViewBinding {

    /**
     * Root of the inflated layout, taken from the view given to bind through a ConstraintLayout
     * cast; a root of another type fails at that cast with a ClassCastException, not with a
     * missing-id error.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is final and assigned once in the constructor, so a caller holding
     * this binding always sees the same view objects that bind found.
     */
    @NonNull public final ImageView backPress;
    @NonNull public final ConstraintLayout conTOp;
    @NonNull public final MaterialCardView cvExport;
    @NonNull public final ImageView icServiceSpinnerArrow;
    @NonNull public final Spinner inputServiceSpinner;
    @NonNull public final TextView textViewTitle;
    @NonNull public final TextView tvExport;
    @NonNull public final TextView tvNext;

    private FragmentExportTranscriptionBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ImageView backPress,
                                               @NonNull ConstraintLayout conTOp,
                                               @NonNull MaterialCardView cvExport,
                                               @NonNull ImageView icServiceSpinnerArrow,
                                               @NonNull Spinner inputServiceSpinner,
                                               @NonNull TextView textViewTitle,
                                               @NonNull TextView tvExport,
                                               @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.backPress = backPress;
        this.conTOp = conTOp;
        this.cvExport = cvExport;
        this.icServiceSpinnerArrow = icServiceSpinnerArrow;
        this.inputServiceSpinner = inputServiceSpinner;
        this.textViewTitle = textViewTitle;
        this.tvExport = tvExport;
        this.tvNext = tvNext;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static FragmentExportTranscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExportTranscriptionBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Passing the parent with attachToRoot false lets LayoutInflater derive layout params from
        // it while leaving attachment to the next step; parent may be null only when
        // attachToParent is false.
        View view = inflater.inflate(R.layout.fragment_export_transcription, parent, false);
        // Attaching here rather than through the inflater flag keeps the inflated view itself as
        // the value handed to bind; with the flag set, the inflater would return the parent
        // instead.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static FragmentExportTranscriptionBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first absent id; for example, if backPress
        // and conTOp are found but cvExport is not, the exception names R.id.cvExport and later
        // ids are never searched.
        int id = R.id.backPress;
        ImageView backPress = ViewBindings.findChildViewById(rootView, id);
        if (backPress == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.conTOp;
        ConstraintLayout conTOp = ViewBindings.findChildViewById(rootView, id);
        if (conTOp == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.cvExport;
        MaterialCardView cvExport = ViewBindings.findChildViewById(rootView, id);
        if (cvExport == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.icServiceSpinnerArrow;
        ImageView icServiceSpinnerArrow = ViewBindings.findChildViewById(rootView, id);
        if (icServiceSpinnerArrow == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.inputServiceSpinner;
        Spinner inputServiceSpinner = ViewBindings.findChildViewById(rootView, id);
        if (inputServiceSpinner == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.textViewTitle;
        TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
        if (textViewTitle == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.tvExport;
        TextView tvExport = ViewBindings.findChildViewById(rootView, id);
        if (tvExport == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.tvNext;
        TextView tvNext = ViewBindings.findChildViewById(rootView, id);
        if (tvNext == null) throw new NullPointerException(missingId(rootView, id));

        return new FragmentExportTranscriptionBinding((ConstraintLayout) rootView,
                backPress, conTOp, cvExport, icServiceSpinnerArrow,
                inputServiceSpinner, textViewTitle, tvExport, tvNext);
    }

    @NonNull
    private static String missingId(@NonNull View v, int id) {
        // Uses the full resource name of the id, in package:type/entry form, so the error names
        // the missing view rather than a bare integer.
        return "Missing required view with ID: " + v.getResources().getResourceName(id);
    }
}
