/*
 * Binds a layout whose ConstraintLayout root holds an AppCompatImageView, a plain TextView and a
 * CustomTextView, exposing them as public final fields. inflate always creates the root
 * unattached, attaches it by hand when asked, and passes it to bind. bind looks up the three views
 * by id in a fixed order and builds the instance only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class CheckoutHotelAlertsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so a view with this id that is a plain ImageView fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView checkoutHotelAlertsIcon;

  /**
   * Unlike the other text fields in these bindings this is a plain TextView, so any TextView
   * subclass with this id is accepted.
   */
  @NonNull
  public final TextView checkoutHotelAlertsText;

  @NonNull
  public final CustomTextView checkoutHotelAlertsTitle;

  /**
   * Private, so every instance comes from bind with all three references checked for null.
   */
  private CheckoutHotelAlertsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkoutHotelAlertsIcon,
      @NonNull TextView checkoutHotelAlertsText,
      @NonNull CustomTextView checkoutHotelAlertsTitle) {
    this.rootView = rootView;
    this.checkoutHotelAlertsIcon = checkoutHotelAlertsIcon;
    this.checkoutHotelAlertsText = checkoutHotelAlertsText;
    this.checkoutHotelAlertsTitle = checkoutHotelAlertsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutHotelAlertsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutHotelAlertsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; parent, if given, only supplies
    // layout params here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.checkout_hotel_alerts_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutHotelAlertsViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's id; complete success returns inside
    // the block.
    missingId: {
      id = R.id.checkoutHotelAlertsIcon;
      AppCompatImageView checkoutHotelAlertsIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutHotelAlertsIcon == null) {
        break missingId;
      }

      id = R.id.checkoutHotelAlertsText;
      TextView checkoutHotelAlertsText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutHotelAlertsText == null) {
        break missingId;
      }

      id = R.id.checkoutHotelAlertsTitle;
      CustomTextView checkoutHotelAlertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutHotelAlertsTitle == null) {
        break missingId;
      }

      // Reached only when icon, text and title were all found; the cast needs a ConstraintLayout
      // root.
      return new CheckoutHotelAlertsViewBinding((ConstraintLayout) rootView,
          checkoutHotelAlertsIcon, checkoutHotelAlertsText, checkoutHotelAlertsTitle);
    }
    // Turns the saved id into its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
