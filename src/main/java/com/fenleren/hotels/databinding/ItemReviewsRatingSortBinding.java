/*
 * Binds the item_reviews_rating_sort layout, which is a single TextView acting as both the root
 * and its only named view. Both inflate overloads reach bind, which just checks for null and
 * casts.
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

/**
 * Java class used to access a layout resource file with view binding.
 */
public final class ItemReviewsRatingSortBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the root TextView again, so getRoot and this field return the same object.
   */
  @NonNull
  public final TextView ratingSortNameTextView;

  private ItemReviewsRatingSortBinding(@NonNull TextView rootView,
      @NonNull TextView ratingSortNameTextView) {
    this.rootView = rootView;
    this.ratingSortNameTextView = ratingSortNameTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewsRatingSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewsRatingSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated TextView rather than
    // parent. A true attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_reviews_rating_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewsRatingSortBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView ratingSortNameTextView = (TextView) rootView;

    return new ItemReviewsRatingSortBinding((TextView) rootView, ratingSortNameTextView);
  }
}
