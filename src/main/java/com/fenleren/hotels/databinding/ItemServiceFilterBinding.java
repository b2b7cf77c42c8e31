/*
 * Binds the item_service_filter layout: a ConstraintLayout root with a check image, a service
 * image and a service text. Callers get a binding from inflate or from bind on an existing view.
 * bind checks the three children in field order, treats itemContainer as the root itself, and
 * throws with the first id it could not find.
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

import com.fenleren.hotels.R;

/**
 * Java class used to access a layout resource file with view binding.
 */
public final class ItemServiceFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be an AppCompatImageView in the layout. A plain ImageView under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView checkImageView;

  /**
   * Same ConstraintLayout as rootView, filled by casting the root.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView serviceImageView;

  @NonNull
  public final TextView serviceTextView;

  private ItemServiceFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkImageView, @NonNull ConstraintLayout itemContainer,
      @NonNull ImageView serviceImageView, @NonNull TextView serviceTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.itemContainer = itemContainer;
    this.serviceImageView = serviceImageView;
    this.serviceTextView = serviceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row. When attachToParent is true, a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.item_service_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkImageView;
      AppCompatImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout this throws ClassCastException, but only after
      // checkImageView has been found.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.serviceImageView;
      ImageView serviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (serviceImageView == null) {
        break missingId;
      }

      id = R.id.serviceTextView;
      TextView serviceTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceTextView == null) {
        break missingId;
      }

      return new ItemServiceFilterBinding((ConstraintLayout) rootView, checkImageView,
          itemContainer, serviceImageView, serviceTextView);
    }
    // id holds the last id assigned before the break. For example, it is R.id.serviceTextView when
    // both images exist but the text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
