/*
 * Binds the item_about_section_header layout, whose single view is a TextView that serves as both
 * the root and headerTextView. No child lookups happen, so bind can fail only on a null view or a
 * root of another type.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleren.hotels.R;

public final class ItemAboutSectionHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView_;

    @NonNull
    public final TextView headerTextView;

    private ItemAboutSectionHeaderBinding(@NonNull TextView rootView,
            @NonNull TextView headerTextView) {
        this.rootView_ = rootView;
        this.headerTextView = headerTextView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView_;
    }

    @NonNull
    public static ItemAboutSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAboutSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_about_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAboutSectionHeaderBinding bind(@NonNull View rootView) {
        // Without this check a null would pass both casts silently, since casting null never
        // throws, and the binding would hold null references.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // headerTextView is the root itself, so it and getRoot return the same object; a root that
        // is not a TextView throws ClassCastException.
        TextView headerTextView = (TextView) rootView;
        return new ItemAboutSectionHeaderBinding((TextView) rootView, headerTextView);
    }
}
