/*
 * Holds typed references to the root and eight child views of the hotel_carousel_view layout, so
 * callers can reach them without repeated lookups. Callers either inflate the layout through one
 * of the inflate methods, which both end in bind, or pass an already inflated view to bind
 * directly. bind looks up each child by ID in a fixed order and stops at the first one that is
 * absent, so a single call reports only one missing view. Once built, the object just stores the
 * views and adds no behaviour or shared state.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenleren.hotels.R;

/**
 * Every field is assigned once, in the private constructor that only bind calls, so each reference
 * stays fixed for the life of the object and points into the same view tree as getRoot.
 */
public final class HotelCarouselViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final AppCompatImageView hotelCarouselArrowLeft;

    @NonNull
    public final AppCompatImageView hotelCarouselArrowRight;

    @NonNull
    public final AppCompatImageView hotelCarouselBrandImage;

    @NonNull
    public final TextView hotelCarouselCounter;

    @NonNull
    public final ViewPager2 hotelCarouselPager;

    @NonNull
    public final ImageView hotelCarouselPlaceholderdImage;

    @NonNull
    public final View hotelCarouselShadow;

    @NonNull
    public final TextView hotelImmersiveContent;

    private HotelCarouselViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView hotelCarouselArrowLeft,
            @NonNull AppCompatImageView hotelCarouselArrowRight,
            @NonNull AppCompatImageView hotelCarouselBrandImage,
            @NonNull TextView hotelCarouselCounter,
            @NonNull ViewPager2 hotelCarouselPager,
            @NonNull ImageView hotelCarouselPlaceholderdImage,
            @NonNull View hotelCarouselShadow,
            @NonNull TextView hotelImmersiveContent) {
        this.rootView_ = rootView;
        this.hotelCarouselArrowLeft = hotelCarouselArrowLeft;
        this.hotelCarouselArrowRight = hotelCarouselArrowRight;
        this.hotelCarouselBrandImage = hotelCarouselBrandImage;
        this.hotelCarouselCounter = hotelCarouselCounter;
        this.hotelCarouselPager = hotelCarouselPager;
        this.hotelCarouselPlaceholderdImage = hotelCarouselPlaceholderdImage;
        this.hotelCarouselShadow = hotelCarouselShadow;
        this.hotelImmersiveContent = hotelImmersiveContent;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static HotelCarouselViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the view gets no parent layout parameters and stays
        // detached, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotelCarouselViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout parameters
        // from it and still return the layout's own root. Attaching is left to the explicit
        // addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.hotel_carousel_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotelCarouselViewBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with id holding that view's ID.
        int id;
        // Any failed lookup jumps straight past the return to the error path. Reaching the return
        // means all eight lookups succeeded, in the order written, so the order decides which view
        // is reported when several are absent.
        missingId: {
            id = R.id.hotelCarouselArrowLeft;
            AppCompatImageView hotelCarouselArrowLeft = ViewBindings.findChildViewById(rootView, id);
            if (hotelCarouselArrowLeft == null) {
                break missingId;
            }

            id = R.id.hotelCarouselArrowRight;
            AppCompatImageView hotelCarouselArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (hotelCarouselArrowRight == null) {
                break missingId;
            }

            id = R.id.hotelCarouselBrandImage;
            AppCompatImageView hotelCarouselBrandImage = ViewBindings.findChildViewById(rootView, id);
            if (hotelCarouselBrandImage == null) {
                break missingId;
            }

            id = R.id.hotelCarouselCounter;
            TextView hotelCarouselCounter = ViewBindings.findChildViewById(rootView, id);
            if (hotelCarouselCounter == null) {
                break missingId;
            }

            id = R.id.hotelCarouselPager;
            ViewPager2 hotelCarouselPager = ViewBindings.findChildViewById(rootView, id);
            if (hotelCarouselPager == null) {
                break missingId;
            }

            id = R.id.hotelCarouselPlaceholderdImage;
            ImageView hotelCarouselPlaceholderdImage = ViewBindings.findChildViewById(rootView, id);
            if (hotelCarouselPlaceholderdImage == null) {
                break missingId;
            }

            id = R.id.hotelCarouselShadow;
            View hotelCarouselShadow = ViewBindings.findChildViewById(rootView, id);
            if (hotelCarouselShadow == null) {
                break missingId;
            }

            id = R.id.hotelImmersiveContent;
            TextView hotelImmersiveContent = ViewBindings.findChildViewById(rootView, id);
            if (hotelImmersiveContent == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; any other type
            // throws ClassCastException here, after all children were already found.
            return new HotelCarouselViewBinding((ConstraintLayout) rootView, hotelCarouselArrowLeft,
                    hotelCarouselArrowRight, hotelCarouselBrandImage, hotelCarouselCounter,
                    hotelCarouselPager, hotelCarouselPlaceholderdImage, hotelCarouselShadow,
                    hotelImmersiveContent);
        }
        // getResourceName turns the numeric ID into its full resource name, for example one ending
        // in id/hotelCarouselShadow when that view is the first one missing. This lets the message
        // point at the layout entry rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
