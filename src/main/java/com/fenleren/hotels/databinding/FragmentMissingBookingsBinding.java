/*
 * Binds the fragment_missing_bookings layout: a LinearLayout root with three custom input fields,
 * a title, a search button, a card and an included toolbar. Both inflate overloads hand the
 * inflated tree to bind. It resolves each view by id in a fixed order and wraps the toolbar in its
 * own ToolbarBinding. It then either returns a binding with every field set or throws with the
 * name of the first missing id.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomInputLayout;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class FragmentMissingBookingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomInputLayout bookingNumberTextInput;

  @NonNull
  public final CustomButton findReservationButton;

  @NonNull
  public final CustomTextView findYourReservationTitle;

  @NonNull
  public final CustomInputLayout firstNameTextInput;

  @NonNull
  public final CustomInputLayout lastNameTextInput;

  /**
   * Nested binding for the included toolbar, so its children are reached through this object
   * instead of being looked up again.
   */
  @NonNull
  public final ToolbarBinding missingBookingsToolbar;

  @NonNull
  public final CardView searchBookingCardView;

  /**
   * Private; only bind constructs it, after all lookups have succeeded.
   */
  private FragmentMissingBookingsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomInputLayout bookingNumberTextInput,
      @NonNull CustomButton findReservationButton,
      @NonNull CustomTextView findYourReservationTitle,
      @NonNull CustomInputLayout firstNameTextInput,
      @NonNull CustomInputLayout lastNameTextInput,
      @NonNull ToolbarBinding missingBookingsToolbar, @NonNull CardView searchBookingCardView) {
    this.rootView = rootView;
    this.bookingNumberTextInput = bookingNumberTextInput;
    this.findReservationButton = findReservationButton;
    this.findYourReservationTitle = findYourReservationTitle;
    this.firstNameTextInput = firstNameTextInput;
    this.lastNameTextInput = lastNameTextInput;
    this.missingBookingsToolbar = missingBookingsToolbar;
    this.searchBookingCardView = searchBookingCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissingBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissingBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_missing_bookings, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly;
    // inflation itself never attaches, so the returned root is the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissingBookingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id in id first, so a break leaves id pointing at the view that was
      // missing.
      id = R.id.bookingNumberTextInput;
      CustomInputLayout bookingNumberTextInput = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumberTextInput == null) {
        break missingId;
      }

      id = R.id.findReservationButton;
      CustomButton findReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (findReservationButton == null) {
        break missingId;
      }

      id = R.id.findYourReservationTitle;
      CustomTextView findYourReservationTitle = ViewBindings.findChildViewById(rootView, id);
      if (findYourReservationTitle == null) {
        break missingId;
      }

      id = R.id.firstNameTextInput;
      CustomInputLayout firstNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInput == null) {
        break missingId;
      }

      id = R.id.lastNameTextInput;
      CustomInputLayout lastNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInput == null) {
        break missingId;
      }

      id = R.id.missingBookingsToolbar;
      View missingBookingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (missingBookingsToolbar == null) {
        break missingId;
      }
      // Wrapping runs before the card is looked up, so the toolbar binding is built even when the
      // card then turns out to be missing and bind fails.
      ToolbarBinding binding_missingBookingsToolbar = ToolbarBinding.bind(missingBookingsToolbar);

      id = R.id.searchBookingCardView;
      CardView searchBookingCardView = ViewBindings.findChildViewById(rootView, id);
      if (searchBookingCardView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise; it
      // runs only after all ids have been found.
      return new FragmentMissingBookingsBinding((LinearLayout) rootView, bookingNumberTextInput,
          findReservationButton, findYourReservationTitle, firstNameTextInput, lastNameTextInput,
          binding_missingBookingsToolbar, searchBookingCardView);
    }
    // Resolves id to its resource name for the message; for example, if only lastNameTextInput is
    // absent, the four earlier lookups pass and the name of R.id.lastNameTextInput is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
