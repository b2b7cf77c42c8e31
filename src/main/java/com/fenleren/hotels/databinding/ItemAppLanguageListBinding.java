/*
 * Binds the item_app_language_list layout: a ConstraintLayout root with an AppCompatImageView and
 * a TextView. bind finds languageCheckedImageView first and myProfileEditInfoText second, so when
 * both are absent the error names only the first.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

/**
 * This class provides access to the resources' layout file.
 */
public final class ItemAppLanguageListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final AppCompatImageView languageCheckedImageView;

    @NonNull
    public final TextView myProfileEditInfoText;

    private ItemAppLanguageListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView languageCheckedImageView,
            @NonNull TextView myProfileEditInfoText) {
        this.rootView_ = rootView;
        this.languageCheckedImageView = languageCheckedImageView;
        this.myProfileEditInfoText = myProfileEditInfoText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ItemAppLanguageListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view gets no parent layout parameters and stays detached until the
        // caller adds getRoot somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppLanguageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout's own root, which
        // bind expects. Attaching, if asked for, is done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_app_language_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppLanguageListBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with id holding that view's ID.
        int id;
        missingId: {
            id = R.id.languageCheckedImageView;
            AppCompatImageView languageCheckedImageView = ViewBindings.findChildViewById(rootView, id);
            if (languageCheckedImageView == null) {
                break missingId;
            }

            id = R.id.myProfileEditInfoText;
            TextView myProfileEditInfoText = ViewBindings.findChildViewById(rootView, id);
            if (myProfileEditInfoText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout; the fields are fixed once this constructor returns.
            return new ItemAppLanguageListBinding((ConstraintLayout) rootView,
                    languageCheckedImageView, myProfileEditInfoText);
        }
        // id here is the last ID assigned before the break, which belongs to the view whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
