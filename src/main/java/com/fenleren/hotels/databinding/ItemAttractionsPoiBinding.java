/*
 * Binds the item_attractions_poi layout: a CardView root holding description, title and subtitle
 * text views, an image view, and an included position label with its own nested binding. bind
 * resolves the children in a fixed order and wraps the included label with
 * PoiPositionLabelBinding.bind before looking up the subtitle. The first absent child ends the
 * lookup with a NullPointerException naming it; otherwise bind returns a binding that holds every
 * reference.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemAttractionsPoiBinding implements ViewBinding {
    @NonNull
    private final CardView rootView_;

    @NonNull
    public final TextView poiDescriptionTextView;

    @NonNull
    public final ImageView poiImageView;

    @NonNull
    public final TextView poiNameTitleTextView;

    /**
     * Stored as the nested binding so the label's own children are reached through it rather than
     * by another lookup.
     */
    @NonNull
    public final PoiPositionLabelBinding poiPositionLabel;

    @NonNull
    public final TextView poiSubtitleTextView;

    private ItemAttractionsPoiBinding(
            @NonNull CardView rootView,
            @NonNull TextView poiDescriptionTextView,
            @NonNull ImageView poiImageView,
            @NonNull TextView poiNameTitleTextView,
            @NonNull PoiPositionLabelBinding poiPositionLabel,
            @NonNull TextView poiSubtitleTextView) {
        this.rootView_ = rootView;
        this.poiDescriptionTextView = poiDescriptionTextView;
        this.poiImageView = poiImageView;
        this.poiNameTitleTextView = poiNameTitleTextView;
        this.poiPositionLabel = poiPositionLabel;
        this.poiSubtitleTextView = poiSubtitleTextView;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView_;
    }

    @NonNull
    public static ItemAttractionsPoiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAttractionsPoiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. attachToRoot stays false so the returned
        // view is the CardView root that bind expects, and addView does the attaching when
        // requested.
        View root = inflater.inflate(R.layout.item_attractions_poi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAttractionsPoiBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with id holding that view's ID.
        int id;
        missingId: {
            id = R.id.poiDescriptionTextView;
            TextView poiDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (poiDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.poiImageView;
            ImageView poiImageView = ViewBindings.findChildViewById(rootView, id);
            if (poiImageView == null) {
                break missingId;
            }

            id = R.id.poiNameTitleTextView;
            TextView poiNameTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (poiNameTitleTextView == null) {
                break missingId;
            }

            id = R.id.poiPositionLabel;
            // Found as a plain View because its children are bound by PoiPositionLabelBinding, not
            // here.
            View poiPositionLabel = ViewBindings.findChildViewById(rootView, id);
            if (poiPositionLabel == null) {
                break missingId;
            }
            // The nested bind runs before the subtitle lookup, so an error inside the included
            // label surfaces even when poiSubtitleTextView is also missing.
            PoiPositionLabelBinding binding_poiPositionLabel = PoiPositionLabelBinding.bind(poiPositionLabel);

            id = R.id.poiSubtitleTextView;
            TextView poiSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (poiSubtitleTextView == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a CardView; any other type throws
            // ClassCastException.
            return new ItemAttractionsPoiBinding((CardView) rootView, poiDescriptionTextView,
                    poiImageView, poiNameTitleTextView, binding_poiPositionLabel, poiSubtitleTextView);
        }
        // Reached only through a break, with id holding the first ID whose lookup returned null;
        // its resource name becomes part of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
