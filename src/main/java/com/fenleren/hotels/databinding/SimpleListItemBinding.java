/*
 * Binds the simple_list_item layout, whose root is itself the single CustomTextView, so there are
 * no children to look up and the binding holds the root under two fields.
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

public final class SimpleListItemBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  /**
   * This is the same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final CustomTextView optionValue;

  private SimpleListItemBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView optionValue) {
    this.rootView = rootView;
    this.optionValue = optionValue;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItemBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null argument is rejected here explicitly, before the
    // cast would dereference it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id is checked in this layout; a root of another class throws ClassCastException here.
    CustomTextView optionValue = (CustomTextView) rootView;

    return new SimpleListItemBinding((CustomTextView) rootView, optionValue);
  }
}
