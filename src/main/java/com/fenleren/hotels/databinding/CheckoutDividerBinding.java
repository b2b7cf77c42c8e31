/*
 * Binds a layout with no child views to look up: the binding holds only the inflated root view, of
 * plain View type, so any root element type is accepted.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleren.hotels.R;

public final class CheckoutDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CheckoutDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutDividerBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, this explicit check is what turns a null
    // argument into a NullPointerException naming the parameter, instead of a binding with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CheckoutDividerBinding(rootView);
  }
}
