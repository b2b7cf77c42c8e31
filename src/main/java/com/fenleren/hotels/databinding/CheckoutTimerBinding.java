/*
 * Wraps the checkout_timer layout, whose root is itself the only bound view, so bind needs no
 * child lookup and only casts the root.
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

public final class CheckoutTimerBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView checkoutTimerTv;

  private CheckoutTimerBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView checkoutTimerTv) {
    this.rootView = rootView;
    this.checkoutTimerTv = checkoutTimerTv;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while false keeps it detached. addView then
    // attaches it on request, and throws if the parent is null.
    View root = inflater.inflate(R.layout.checkout_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutTimerBinding bind(@NonNull View rootView) {
    // With no lookup to fail, a null root would otherwise surface later, so it is rejected here
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as the timer field too, so checkoutTimerTv and getRoot return the same
    // object. A root that is not a CustomTextView throws ClassCastException.
    CustomTextView checkoutTimerTv = (CustomTextView) rootView;

    return new CheckoutTimerBinding((CustomTextView) rootView, checkoutTimerTv);
  }
}
