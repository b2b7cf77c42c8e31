/*
 * Binds the item_about_section_version layout: a ConstraintLayout root holding a CustomTextView
 * for the name and a TextView for the version. bind resolves the two children in order,
 * nameTextView first, and stops with a NullPointerException naming the first one that is absent.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ItemAboutSectionVersionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final CustomTextView nameTextView;

    @NonNull
    public final ConstraintLayout versionOptionContainer;

    @NonNull
    public final TextView versionTextView;

    private ItemAboutSectionVersionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CustomTextView nameTextView,
            @NonNull ConstraintLayout versionOptionContainer,
            @NonNull TextView versionTextView) {
        this.rootView_ = rootView;
        this.nameTextView = nameTextView;
        this.versionOptionContainer = versionOptionContainer;
        this.versionTextView = versionTextView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ItemAboutSectionVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAboutSectionVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters, and the explicit addView does the
        // attaching, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_about_section_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAboutSectionVersionBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with id holding that view's ID.
        int id;
        missingId: {
            id = R.id.nameTextView;
            // The found view is assigned as a CustomTextView, so a view with this ID of another
            // class fails with ClassCastException rather than with the missing-view message.
            CustomTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }

            // versionOptionContainer is the root cast, not a lookup, so it is the same object that
            // getRoot returns.
            ConstraintLayout versionOptionContainer = (ConstraintLayout) rootView;

            id = R.id.versionTextView;
            TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
            if (versionTextView == null) {
                break missingId;
            }

            return new ItemAboutSectionVersionBinding((ConstraintLayout) rootView, nameTextView,
                    versionOptionContainer, versionTextView);
        }
        // getResourceName turns the ID left over from the failed lookup into a readable name, so
        // the message shows, for example, versionTextView rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
