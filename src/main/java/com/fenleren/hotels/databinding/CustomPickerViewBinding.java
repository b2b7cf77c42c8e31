/*
 * Binds the custom picker layout, a CardView holding an arrow ImageButton, a description and a
 * title. inflate builds the tree from R.layout.custom_picker_view and passes the root to bind.
 * bind looks up the arrow, then the description, then the title, and throws, naming the first ID
 * that is absent. The resulting fields let callers set the texts and react to the arrow without
 * their own lookups.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * The constructor is private, so each instance comes from bind, and its three child references
 * belong to the CardView that getRoot() returns.
 */
public final class CustomPickerViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton customPickerArrow;

  @NonNull
  public final CustomTextView customPickerDescription;

  @NonNull
  public final CustomTextView customPickerTitle;

  private CustomPickerViewBinding(@NonNull CardView rootView,
      @NonNull ImageButton customPickerArrow,
      @NonNull CustomTextView customPickerDescription,
      @NonNull CustomTextView customPickerTitle) {
    this.rootView = rootView;
    this.customPickerArrow = customPickerArrow;
    this.customPickerDescription = customPickerDescription;
    this.customPickerTitle = customPickerTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the CardView itself, which bind needs. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.custom_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPickerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Control leaves the block through the return when all three views exist. Otherwise a break
    // leaves id set to the failed lookup. For example, if the arrow and description are found but
    // the title is not, id is R.id.customPickerTitle.
    missingId: {
      id = R.id.customPickerArrow;
      // findChildViewById searches only below the CardView and returns null when no view has the
      // ID. A view of another type causes ClassCastException at this assignment.
      ImageButton customPickerArrow = ViewBindings.findChildViewById(rootView, id);
      if (customPickerArrow == null) {
        break missingId;
      }

      id = R.id.customPickerDescription;
      CustomTextView customPickerDescription = ViewBindings.findChildViewById(rootView, id);
      if (customPickerDescription == null) {
        break missingId;
      }

      id = R.id.customPickerTitle;
      CustomTextView customPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (customPickerTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new CustomPickerViewBinding((CardView) rootView, customPickerArrow,
          customPickerDescription, customPickerTitle);
    }
    // Turns the numeric ID into its resource name, so the exception message identifies which
    // picker view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
