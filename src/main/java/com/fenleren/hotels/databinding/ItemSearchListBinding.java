/*
 * Binds the item_search_list layout, a ConstraintLayout root with a check image and a rate type
 * text. inflate creates the row, attaches it to the parent when asked and delegates to bind. bind
 * finds the two children by id and fails with the name of the first one that is absent.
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
 * Java class used to access a layout resource file with view binding.
 */
public final class ItemSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by id in bind. The found view must be an AppCompatImageView or the implicit cast
   * there throws.
   */
  @NonNull
  public final AppCompatImageView rateTypeCheckedImageView;

  @NonNull
  public final TextView rateTypeTextView;

  private ItemSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rateTypeCheckedImageView, @NonNull TextView rateTypeTextView) {
    this.rootView = rootView;
    this.rateTypeCheckedImageView = rateTypeCheckedImageView;
    this.rateTypeTextView = rateTypeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row rather than parent, so bind always gets
    // the ConstraintLayout root. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rateTypeCheckedImageView;
      AppCompatImageView rateTypeCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (rateTypeCheckedImageView == null) {
        break missingId;
      }

      id = R.id.rateTypeTextView;
      TextView rateTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateTypeTextView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, and a root of another type throws
      // ClassCastException here.
      return new ItemSearchListBinding((ConstraintLayout) rootView, rateTypeCheckedImageView,
          rateTypeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
