/*
 * Wraps the currency label layout, whose root is itself a TextView, so bind needs no ID lookups.
 * The same object is stored as rootView and as currencyTextView, and getRoot() returns that
 * TextView.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleren.hotels.R;

public final class CurrencyLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView currencyTextView;

  private CurrencyLabelBinding(@NonNull TextView rootView, @NonNull TextView currencyTextView) {
    this.rootView = rootView;
    this.currencyTextView = currencyTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the TextView itself, not parent, so bind receives the label. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.currency_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyLabelBinding bind(@NonNull View rootView) {
    // Nothing else touches rootView before the casts, so a null argument is caught here and
    // produces the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a TextView.
    TextView currencyTextView = (TextView) rootView;

    return new CurrencyLabelBinding((TextView) rootView, currencyTextView);
  }
}
