/*
 * Binds the chargeable_popup layout, a LinearLayout holding an amenity name text view and an
 * amenity price text view, to typed fields. inflate inflates the layout and hands the root to
 * bind. bind finds the two text views by id and builds the binding, or throws a
 * NullPointerException naming the first missing id.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ChargeablePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amenityNameTextView;

  @NonNull
  public final TextView amenityPriceTextView;

  /**
   * Refers to the root LinearLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout chargeablePopupContainer;

  private ChargeablePopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amenityNameTextView, @NonNull TextView amenityPriceTextView,
      @NonNull LinearLayout chargeablePopupContainer) {
    this.rootView = rootView;
    this.amenityNameTextView = amenityNameTextView;
    this.amenityPriceTextView = amenityPriceTextView;
    this.chargeablePopupContainer = chargeablePopupContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeablePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeablePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params. The addView below
    // attaches the view only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.chargeable_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeablePopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // amenityNameTextView is checked first, so if both text views are missing the exception
      // names it, not amenityPriceTextView.
      id = R.id.amenityNameTextView;
      TextView amenityNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (amenityNameTextView == null) {
        break missingId;
      }

      id = R.id.amenityPriceTextView;
      TextView amenityPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (amenityPriceTextView == null) {
        break missingId;
      }

      // Reached only when both text views were found; a root that is not a LinearLayout then fails
      // here with ClassCastException.
      LinearLayout chargeablePopupContainer = (LinearLayout) rootView;

      return new ChargeablePopupBinding((LinearLayout) rootView, amenityNameTextView,
          amenityPriceTextView, chargeablePopupContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
