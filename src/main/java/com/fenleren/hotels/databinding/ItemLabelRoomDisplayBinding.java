/*
 * Wraps the room display label layout, whose only view is a CustomTextView that is also the root.
 * There are no child lookups: bind checks the argument for null and casts it, so rootView and
 * showGenericMessageLabel are the same object.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ItemLabelRoomDisplayBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView showGenericMessageLabel;

  private ItemLabelRoomDisplayBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView showGenericMessageLabel) {
    this.rootView = rootView;
    this.showGenericMessageLabel = showGenericMessageLabel;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelRoomDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelRoomDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; addView attaches when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_label_room_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelRoomDisplayBinding bind(@NonNull View rootView) {
    // The explicit check gives a null argument a clear NullPointerException naming the parameter,
    // because no lookup runs before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CustomTextView.
    CustomTextView showGenericMessageLabel = (CustomTextView) rootView;

    return new ItemLabelRoomDisplayBinding((CustomTextView) rootView, showGenericMessageLabel);
  }
}
