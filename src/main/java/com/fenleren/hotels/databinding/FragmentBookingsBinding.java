/*
 * Holds typed references to the views of the fragment_bookings layout so callers can use them
 * without looking each one up. Both inflate methods end in bind, and bind can also take a root
 * that is already inflated. bind finds each required view by ID and only then calls the private
 * constructor, so a returned binding has every field set. A missing view stops binding with a
 * NullPointerException naming its ID. The layout root must be a ConstraintLayout, because bind
 * casts it twice.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomInputLayout;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class FragmentBookingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomInputLayout bookingNumberTextInput;

  @NonNull
  public final CustomTextView bookingsClearHistory;

  @NonNull
  public final ComposeView corporateDialogComposeView;

  @NonNull
  public final CustomInputLayout firstNameTextInput;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomTextView labelSingInTextView;

  @NonNull
  public final CustomInputLayout lastNameTextInput;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final CustomTextView reservationLabelTextView;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootFragment;

  @NonNull
  public final CardView searchBookingCardView;

  @NonNull
  public final CustomButton searchButton;

  @NonNull
  public final CustomButton signInButton;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private FragmentBookingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomInputLayout bookingNumberTextInput,
      @NonNull CustomTextView bookingsClearHistory, @NonNull ComposeView corporateDialogComposeView,
      @NonNull CustomInputLayout firstNameTextInput, @NonNull ImageView imageView,
      @NonNull CustomTextView labelSingInTextView, @NonNull CustomInputLayout lastNameTextInput,
      @NonNull ImageView logoImageView, @NonNull CustomTextView reservationLabelTextView,
      @NonNull ConstraintLayout rootFragment, @NonNull CardView searchBookingCardView,
      @NonNull CustomButton searchButton, @NonNull CustomButton signInButton) {
    this.rootView = rootView;
    this.bookingNumberTextInput = bookingNumberTextInput;
    this.bookingsClearHistory = bookingsClearHistory;
    this.corporateDialogComposeView = corporateDialogComposeView;
    this.firstNameTextInput = firstNameTextInput;
    this.imageView = imageView;
    this.labelSingInTextView = labelSingInTextView;
    this.lastNameTextInput = lastNameTextInput;
    this.logoImageView = logoImageView;
    this.reservationLabelTextView = reservationLabelTextView;
    this.rootFragment = rootFragment;
    this.searchBookingCardView = searchBookingCardView;
    this.searchButton = searchButton;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved against it, while false here means
    // the view is attached at most once, by the addView below.
    View root = inflater.inflate(R.layout.fragment_bookings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingsBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID that failed, and the error message after the block
    // depends on that.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw.
    missingId: {
      id = R.id.bookingNumberTextInput;
      CustomInputLayout bookingNumberTextInput = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumberTextInput == null) {
        break missingId;
      }

      id = R.id.bookingsClearHistory;
      CustomTextView bookingsClearHistory = ViewBindings.findChildViewById(rootView, id);
      // Binding stops at the first missing view: if bookingNumberTextInput is found but
      // bookingsClearHistory is not, id equals R.id.bookingsClearHistory and only that view is
      // reported.
      if (bookingsClearHistory == null) {
        break missingId;
      }

      id = R.id.corporateDialogComposeView;
      ComposeView corporateDialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (corporateDialogComposeView == null) {
        break missingId;
      }

      id = R.id.firstNameTextInput;
      CustomInputLayout firstNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInput == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.labelSingInTextView;
      CustomTextView labelSingInTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelSingInTextView == null) {
        break missingId;
      }

      id = R.id.lastNameTextInput;
      CustomInputLayout lastNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInput == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.reservationLabelTextView;
      CustomTextView reservationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (reservationLabelTextView == null) {
        break missingId;
      }

      // Uses the root itself, not a child, and the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout, even when every child exists.
      ConstraintLayout rootFragment = (ConstraintLayout) rootView;

      id = R.id.searchBookingCardView;
      CardView searchBookingCardView = ViewBindings.findChildViewById(rootView, id);
      if (searchBookingCardView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      CustomButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.signInButton;
      CustomButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      return new FragmentBookingsBinding((ConstraintLayout) rootView, bookingNumberTextInput,
          bookingsClearHistory, corporateDialogComposeView, firstNameTextInput, imageView,
          labelSingInTextView, lastNameTextInput, logoImageView, reservationLabelTextView,
          rootFragment, searchBookingCardView, searchButton, signInButton);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // points to the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
