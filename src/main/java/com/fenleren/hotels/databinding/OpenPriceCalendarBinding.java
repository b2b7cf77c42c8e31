/*
 * Ties the open_price_calendar layout to typed fields: inflate builds the view tree and hands its
 * root to bind, which looks up the single required child text view by id and stores it beside the
 * root. A missing child ends in an exception instead of a null field, so every field is set once
 * construction returns.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class OpenPriceCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView openPriceCalendarText;

  private OpenPriceCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView openPriceCalendarText) {
    this.rootView = rootView;
    this.openPriceCalendarText = openPriceCalendarText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenPriceCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenPriceCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attaching happens
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.open_price_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenPriceCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.openPriceCalendarText;
      CustomTextView openPriceCalendarText = ViewBindings.findChildViewById(rootView, id);
      if (openPriceCalendarText == null) {
        break missingId;
      }

      return new OpenPriceCalendarBinding((FrameLayout) rootView, openPriceCalendarText);
    }
    // Reached only through the break, when id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
