/*
 * Binds the item_amenity layout: a ConstraintLayout root with an icon, a label and an included
 * currency label that gets its own nested binding. bind first treats the root as amenityContainer,
 * then resolves the children in order and wraps the currency label view with
 * CurrencyLabelBinding.bind. The first absent child ends the lookup with a NullPointerException
 * naming it.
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

public final class ItemAmenityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final ConstraintLayout amenityContainer;

    @NonNull
    public final ImageView amenityImageView;

    @NonNull
    public final TextView amenityTextView;

    @NonNull
    public final CurrencyLabelBinding currencyLabel;

    private ItemAmenityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout amenityContainer,
            @NonNull ImageView amenityImageView,
            @NonNull TextView amenityTextView,
            @NonNull CurrencyLabelBinding currencyLabel) {
        this.rootView_ = rootView;
        this.amenityContainer = amenityContainer;
        this.amenityImageView = amenityImageView;
        this.amenityTextView = amenityTextView;
        this.currencyLabel = currencyLabel;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ItemAmenityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAmenityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_amenity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAmenityBinding bind(@NonNull View rootView) {
        // The cast happens before any child lookup, so a root that is not a ConstraintLayout
        // throws ClassCastException even when all children are present. amenityContainer and
        // getRoot are the same object.
        ConstraintLayout amenityContainer = (ConstraintLayout) rootView;

        // On the first missing view, breaks out with id holding that view's ID.
        int id;
        missingId: {
            id = R.id.amenityImageView;
            ImageView amenityImageView = ViewBindings.findChildViewById(rootView, id);
            if (amenityImageView == null) {
                break missingId;
            }

            id = R.id.amenityTextView;
            TextView amenityTextView = ViewBindings.findChildViewById(rootView, id);
            if (amenityTextView == null) {
                break missingId;
            }

            id = R.id.currencyLabel;
            // The included layout is found as a plain View because its contents are resolved by
            // CurrencyLabelBinding, not here.
            View currencyLabel = ViewBindings.findChildViewById(rootView, id);
            if (currencyLabel == null) {
                break missingId;
            }
            // Any exception thrown inside the nested bind propagates from this call and does not
            // pass through the missingId path below.
            CurrencyLabelBinding binding_currencyLabel = CurrencyLabelBinding.bind(currencyLabel);

            // The nested binding, not the raw view, is stored, so callers reach the currency
            // label's children through currencyLabel.
            return new ItemAmenityBinding((ConstraintLayout) rootView, amenityContainer,
                    amenityImageView, amenityTextView, binding_currencyLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
