/*
 * Binds the item_payment_methods_types layout, whose root is itself the only widget, an ImageView.
 * bind does no id lookups. It checks for null, casts the root, and stores that same ImageView as
 * both rootView and paymentMethodsCarTypeImage.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleren.hotels.R;

public final class ItemPaymentMethodsTypesBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView paymentMethodsCarTypeImage;

  private ItemPaymentMethodsTypesBinding(@NonNull ImageView rootView,
      @NonNull ImageView paymentMethodsCarTypeImage) {
    this.rootView = rootView;
    this.paymentMethodsCarTypeImage = paymentMethodsCarTypeImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodsTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodsTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_methods_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodsTypesBinding bind(@NonNull View rootView) {
    // The check is needed because nothing else here would dereference rootView: casting null
    // succeeds, so without it a binding with null fields would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an ImageView.
    ImageView paymentMethodsCarTypeImage = (ImageView) rootView;

    return new ItemPaymentMethodsTypesBinding((ImageView) rootView, paymentMethodsCarTypeImage);
  }
}
