/*
 * Binds the item_see_all_phones layout, whose whole content is one CustomTextView serving as both
 * root and seeAllPhonesLayout. bind makes no id lookups, so it succeeds unless the root is null or
 * of the wrong type.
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

/**
 * Java class used to access a layout resource file with view binding.
 */
public final class ItemSeeAllPhonesBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  /**
   * Shares its object with rootView, so text or listeners set through this field apply to the
   * root.
   */
  @NonNull
  public final CustomTextView seeAllPhonesLayout;

  private ItemSeeAllPhonesBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView seeAllPhonesLayout) {
    this.rootView = rootView;
    this.seeAllPhonesLayout = seeAllPhonesLayout;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeeAllPhonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeeAllPhonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_see_all_phones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeeAllPhonesBinding bind(@NonNull View rootView) {
    // An explicit null check even though the parameter is annotated NonNull. The message is the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is not a CustomTextView.
    CustomTextView seeAllPhonesLayout = (CustomTextView) rootView;

    return new ItemSeeAllPhonesBinding((CustomTextView) rootView, seeAllPhonesLayout);
  }
}
