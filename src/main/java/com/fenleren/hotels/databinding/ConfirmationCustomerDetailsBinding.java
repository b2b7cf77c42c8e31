/*
 * Connects the confirmation customer details layout to typed Java references, so callers can reach
 * its labels, text views, arrow image and containers without looking them up by ID. Both inflate
 * methods build the tree from R.layout.confirmation_customer_details and pass its root to bind.
 * bind finds each of the 24 child views by ID in a fixed order and then either builds the binding
 * or throws, naming the first ID it could not find. Every reference is held in a final field, so
 * the lookups run once and callers read the fields directly afterwards.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * Instances come only from bind, because the constructor is private. Each field is set once and
 * refers to a view inside the tree returned by getRoot().
 */
public final class ConfirmationCustomerDetailsBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts the passed view into this field, so it is that same
   * object and not a child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The CustomTextView label fields and the customer...TextView fields are looked up in the same
   * way. Their declared types decide what findChildViewById is asked to return.
   */
  @NonNull
  public final CustomTextView addressLabel;

  @NonNull
  public final AppCompatImageView arrowCustomerImageView;

  @NonNull
  public final CustomTextView cityLabel;

  @NonNull
  public final CustomTextView countryLabel;

  @NonNull
  public final TextView customerAddressTextView;

  @NonNull
  public final TextView customerCityTextView;

  @NonNull
  public final TextView customerCountryTextView;

  @NonNull
  public final TextView customerEmailTextView;

  @NonNull
  public final TextView customerGenderTextView;

  /**
   * A LinearLayout found by ID below the root, like the text views, so it is never the root
   * itself.
   */
  @NonNull
  public final LinearLayout customerInfoContainer;

  @NonNull
  public final TextView customerNameTextView;

  @NonNull
  public final TextView customerPhoneNumberTextView;

  @NonNull
  public final TextView customerPostalCodeTextView;

  @NonNull
  public final TextView customerRewardsNumberTextView;

  @NonNull
  public final TextView customerSurnameTextView;

  @NonNull
  public final CustomTextView emailLabel;

  @NonNull
  public final CustomTextView genderLabel;

  @NonNull
  public final CustomTextView nameLabel;

  @NonNull
  public final CustomTextView phoneNumberLabel;

  @NonNull
  public final CustomTextView postalCodeLabel;

  @NonNull
  public final CustomTextView rewardsNumberLabel;

  @NonNull
  public final CustomTextView surnameLabel;

  /**
   * This is also a ConstraintLayout, but it is a separate view found by ID below the root, so
   * getRoot() never returns it.
   */
  @NonNull
  public final ConstraintLayout yourDetailsContainer;

  @NonNull
  public final CustomTextView yourDetailsLabel;

  private ConfirmationCustomerDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView addressLabel, @NonNull AppCompatImageView arrowCustomerImageView,
      @NonNull CustomTextView cityLabel, @NonNull CustomTextView countryLabel,
      @NonNull TextView customerAddressTextView, @NonNull TextView customerCityTextView,
      @NonNull TextView customerCountryTextView, @NonNull TextView customerEmailTextView,
      @NonNull TextView customerGenderTextView, @NonNull LinearLayout customerInfoContainer,
      @NonNull TextView customerNameTextView, @NonNull TextView customerPhoneNumberTextView,
      @NonNull TextView customerPostalCodeTextView,
      @NonNull TextView customerRewardsNumberTextView,
      @NonNull TextView customerSurnameTextView, @NonNull CustomTextView emailLabel,
      @NonNull CustomTextView genderLabel, @NonNull CustomTextView nameLabel,
      @NonNull CustomTextView phoneNumberLabel, @NonNull CustomTextView postalCodeLabel,
      @NonNull CustomTextView rewardsNumberLabel, @NonNull CustomTextView surnameLabel,
      @NonNull ConstraintLayout yourDetailsContainer,
      @NonNull CustomTextView yourDetailsLabel) {
    // Only stores references and does no inflating or lookup here. bind ensures that every
    // argument comes from the same tree.
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.arrowCustomerImageView = arrowCustomerImageView;
    this.cityLabel = cityLabel;
    this.countryLabel = countryLabel;
    this.customerAddressTextView = customerAddressTextView;
    this.customerCityTextView = customerCityTextView;
    this.customerCountryTextView = customerCountryTextView;
    this.customerEmailTextView = customerEmailTextView;
    this.customerGenderTextView = customerGenderTextView;
    this.customerInfoContainer = customerInfoContainer;
    this.customerNameTextView = customerNameTextView;
    this.customerPhoneNumberTextView = customerPhoneNumberTextView;
    this.customerPostalCodeTextView = customerPostalCodeTextView;
    this.customerRewardsNumberTextView = customerRewardsNumberTextView;
    this.customerSurnameTextView = customerSurnameTextView;
    this.emailLabel = emailLabel;
    this.genderLabel = genderLabel;
    this.nameLabel = nameLabel;
    this.phoneNumberLabel = phoneNumberLabel;
    this.postalCodeLabel = postalCodeLabel;
    this.rewardsNumberLabel = rewardsNumberLabel;
    this.surnameLabel = surnameLabel;
    this.yourDetailsContainer = yourDetailsContainer;
    this.yourDetailsLabel = yourDetailsLabel;
  }

  /**
   * Returns the same ConstraintLayout on every call. After the one-argument inflate it is not
   * attached to anything, and the caller must place it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is neither attached nor given layout params made for a parent.
   */
  @NonNull
  public static ConfirmationCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ConfirmationCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while still returning the layout's own root. With true it would return parent
    // instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.confirmation_customer_details, parent, false);
    // Attaching happens before bind, so if a required view is missing, root is already inside
    // parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view already inflated from this layout. It checks the required IDs in field order
   * and stops at the first one that is absent.
   */
  @NonNull
  public static ConfirmationCustomerDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The normal exit is the return inside the block. Code after the block runs only through a
    // break, with id still holding the failed ID. For example, if only customerCityTextView is
    // absent, the first six lookups pass and id equals R.id.customerCityTextView.
    missingId: {
      id = R.id.addressLabel;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the ID. If the view it finds is not a CustomTextView, the assignment throws
      // ClassCastException instead of breaking out.
      CustomTextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.arrowCustomerImageView;
      AppCompatImageView arrowCustomerImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowCustomerImageView == null) {
        break missingId;
      }

      id = R.id.cityLabel;
      CustomTextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.countryLabel;
      CustomTextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.customerAddressTextView;
      TextView customerAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (customerAddressTextView == null) {
        break missingId;
      }

      id = R.id.customerCityTextView;
      TextView customerCityTextView = ViewBindings.findChildViewById(rootView, id);
      if (customerCityTextView == null) {
        break missingId;
      }

      id = R.id.customerCountryTextView;
      TextView customerCountryTextView = ViewBindings.findChildViewById(rootView, id);
      if (customerCountryTextView == null) {
        break missingId;
      }

      id = R.id.customerEmailTextView;
      TextView customerEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (customerEmailTextView == null) {
        break missingId;
      }

      id = R.id.customerGenderTextView;
      TextView customerGenderTextView = ViewBindings.findChildViewById(rootView, id);
      if (customerGenderTextView == null) {
        break missingId;
      }

      id = R.id.customerInfoContainer;
      LinearLayout customerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoContainer == null) {
        break missingId;
      }

      id = R.id.customerNameTextView;
      TextView customerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (customerNameTextView == null) {
        break missingId;
      }

      id = R.id.customerPhoneNumberTextView;
      TextView customerPhoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (customerPhoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.customerPostalCodeTextView;
      TextView customerPostalCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (customerPostalCodeTextView == null) {
        break missingId;
      }

      id = R.id.customerRewardsNumberTextView;
      TextView customerRewardsNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (customerRewardsNumberTextView == null) {
        break missingId;
      }

      id = R.id.customerSurnameTextView;
      TextView customerSurnameTextView = ViewBindings.findChildViewById(rootView, id);
      if (customerSurnameTextView == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      CustomTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.genderLabel;
      CustomTextView genderLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      CustomTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.phoneNumberLabel;
      CustomTextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.postalCodeLabel;
      CustomTextView postalCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeLabel == null) {
        break missingId;
      }

      id = R.id.rewardsNumberLabel;
      CustomTextView rewardsNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardsNumberLabel == null) {
        break missingId;
      }

      id = R.id.surnameLabel;
      CustomTextView surnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (surnameLabel == null) {
        break missingId;
      }

      id = R.id.yourDetailsContainer;
      ConstraintLayout yourDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (yourDetailsContainer == null) {
        break missingId;
      }

      id = R.id.yourDetailsLabel;
      CustomTextView yourDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (yourDetailsLabel == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ConfirmationCustomerDetailsBinding((ConstraintLayout) rootView, addressLabel,
          arrowCustomerImageView, cityLabel, countryLabel, customerAddressTextView,
          customerCityTextView, customerCountryTextView, customerEmailTextView,
          customerGenderTextView, customerInfoContainer, customerNameTextView,
          customerPhoneNumberTextView, customerPostalCodeTextView, customerRewardsNumberTextView,
          customerSurnameTextView, emailLabel, genderLabel, nameLabel, phoneNumberLabel,
          postalCodeLabel, rewardsNumberLabel, surnameLabel, yourDetailsContainer, yourDetailsLabel);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout change that drops or renames any required view therefore fails here at bind time,
    // not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
