/*
 * Binds the item_about_section layout, whose ConstraintLayout root carries a name text view and an
 * arrow image. Inflation always goes through bind, which finds the two children by ID and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.fenleren.hotels.databinding;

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

import com.fenleren.hotels.R;

public final class ItemAboutSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final TextView itemNameTextView;

    @NonNull
    public final ConstraintLayout itemOptionContainer;

    @NonNull
    public final ImageView redArrowImageView;

    private ItemAboutSectionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView itemNameTextView,
            @NonNull ConstraintLayout itemOptionContainer,
            @NonNull ImageView redArrowImageView) {
        this.rootView_ = rootView;
        this.itemNameTextView = itemNameTextView;
        this.itemOptionContainer = itemOptionContainer;
        this.redArrowImageView = redArrowImageView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ItemAboutSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAboutSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters, and the explicit addView does the
        // attaching, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_about_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAboutSectionBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with id holding that view's ID.
        int id;
        missingId: {
            id = R.id.itemNameTextView;
            TextView itemNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (itemNameTextView == null) {
                break missingId;
            }

            // itemOptionContainer is not looked up: it is the root view itself, so it and getRoot
            // return the same object. The cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout itemOptionContainer = (ConstraintLayout) rootView;

            id = R.id.redArrowImageView;
            ImageView redArrowImageView = ViewBindings.findChildViewById(rootView, id);
            if (redArrowImageView == null) {
                break missingId;
            }

            return new ItemAboutSectionBinding((ConstraintLayout) rootView, itemNameTextView,
                    itemOptionContainer, redArrowImageView);
        }
        // getResourceName converts the failing ID into its resource name, so the message names the
        // layout entry, for example redArrowImageView when only the arrow is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
