/*
 * Binds the item_award layout: a LinearLayout root with a description text view, an image view and
 * a title text view. bind looks up the three children in that order and throws a
 * NullPointerException naming the first one that is absent. The inflate methods build the view and
 * pass it to bind.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemAwardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final TextView awardDescriptionTextView;

    @NonNull
    public final ImageView awardImageView;

    @NonNull
    public final TextView awardTitleTexView;

    private ItemAwardBinding(@NonNull LinearLayout rootView,
            @NonNull TextView awardDescriptionTextView, @NonNull ImageView awardImageView,
            @NonNull TextView awardTitleTexView) {
        this.rootView_ = rootView;
        this.awardDescriptionTextView = awardDescriptionTextView;
        this.awardImageView = awardImageView;
        this.awardTitleTexView = awardTitleTexView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ItemAwardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAwardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the LinearLayout itself is returned to bind. addView
        // attaches it when asked and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAwardBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with id holding that view's ID.
        int id;
        // A break leaves the block with id set to the view that was not found, and the code after
        // the block turns that ID into the error message.
        missingId: {
            id = R.id.awardDescriptionTextView;
            TextView awardDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (awardDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.awardImageView;
            ImageView awardImageView = ViewBindings.findChildViewById(rootView, id);
            if (awardImageView == null) {
                break missingId;
            }

            id = R.id.awardTitleTexView;
            TextView awardTitleTexView = ViewBindings.findChildViewById(rootView, id);
            if (awardTitleTexView == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException if the layout's root element is of
            // another type.
            return new ItemAwardBinding((LinearLayout) rootView, awardDescriptionTextView,
                    awardImageView, awardTitleTexView);
        }
        // getResourceName gives the ID's full resource name, so the message identifies the layout
        // entry, such as awardTitleTexView, rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
