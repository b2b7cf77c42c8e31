/*
 * Binds the item_settings_section layout: a ConstraintLayout root holding a name text, an arrow
 * image and a value text. bind resolves those three children by id and uses the root as
 * itemOptionContainer. It returns a fully populated binding or throws a NullPointerException
 * naming the first missing child. inflate wraps layout inflation around bind.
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

/**
 * Java class used to access a layout resource file with view binding.
 */
public final class ItemSettingsSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemNameTextView;

  /**
   * Alias of rootView, held under the container's field name.
   */
  @NonNull
  public final ConstraintLayout itemOptionContainer;

  @NonNull
  public final ImageView redArrowImageView;

  @NonNull
  public final TextView valueTextView;

  private ItemSettingsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemNameTextView, @NonNull ConstraintLayout itemOptionContainer,
      @NonNull ImageView redArrowImageView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.itemNameTextView = itemNameTextView;
    this.itemOptionContainer = itemOptionContainer;
    this.redArrowImageView = redArrowImageView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new row. A requested attach then adds it to
    // parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.item_settings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemNameTextView;
      TextView itemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTextView == null) {
        break missingId;
      }

      // Taken by a cast instead of a lookup. A root of another type throws ClassCastException once
      // itemNameTextView has been found.
      ConstraintLayout itemOptionContainer = (ConstraintLayout) rootView;

      id = R.id.redArrowImageView;
      ImageView redArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (redArrowImageView == null) {
        break missingId;
      }

      // Final check: when the name and the arrow exist but valueTextView does not, id is left as
      // R.id.valueTextView and the message reports it.
      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new ItemSettingsSectionBinding((ConstraintLayout) rootView, itemNameTextView,
          itemOptionContainer, redArrowImageView, valueTextView);
    }
    // Reached only through a break. getResourceName converts the id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
