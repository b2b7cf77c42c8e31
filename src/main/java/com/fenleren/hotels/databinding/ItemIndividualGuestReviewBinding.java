/*
 * Gives typed access to the views of one guest review row: title, date and avatar views, an image
 * view, two ComposeView hosts, and a response section with its container, title, date and divider.
 * inflate creates the layout and delegates to bind. bind resolves ten required descendants one at
 * a time, stops at the first absent id, and throws with that id's resource name. No field points
 * at the root, so getRoot is the only route to the outer ConstraintLayout.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemIndividualGuestReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateHotelResponseTextView;

  @NonNull
  public final TextView dateTextView;

  /**
   * Both ComposeView fields are ordinary Android views as far as this binding goes; any composable
   * content is set on them later by callers through setContent.
   */
  @NonNull
  public final ComposeView detailHotelComposeContainer;

  @NonNull
  public final ComposeView detailTextContainer;

  @NonNull
  public final ImageView guestAvatarImageView;

  /**
   * Declared as ConstraintLayout, so bind's assignment casts the found view. Another layout class
   * under this id throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout hotelResponseContainer;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View hotelResponseDivider;

  @NonNull
  public final ImageView reviewTripAdvisorImageView;

  @NonNull
  public final TextView titleGuestReview;

  @NonNull
  public final TextView titleHotelResponseTextView;

  private ItemIndividualGuestReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateHotelResponseTextView, @NonNull TextView dateTextView,
      @NonNull ComposeView detailHotelComposeContainer, @NonNull ComposeView detailTextContainer,
      @NonNull ImageView guestAvatarImageView, @NonNull ConstraintLayout hotelResponseContainer,
      @NonNull View hotelResponseDivider, @NonNull ImageView reviewTripAdvisorImageView,
      @NonNull TextView titleGuestReview, @NonNull TextView titleHotelResponseTextView) {
    this.rootView = rootView;
    this.dateHotelResponseTextView = dateHotelResponseTextView;
    this.dateTextView = dateTextView;
    this.detailHotelComposeContainer = detailHotelComposeContainer;
    this.detailTextContainer = detailTextContainer;
    this.guestAvatarImageView = guestAvatarImageView;
    this.hotelResponseContainer = hotelResponseContainer;
    this.hotelResponseDivider = hotelResponseDivider;
    this.reviewTripAdvisorImageView = reviewTripAdvisorImageView;
    this.titleGuestReview = titleGuestReview;
    this.titleHotelResponseTextView = titleHotelResponseTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndividualGuestReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndividualGuestReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView, so root is the
    // review row itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_individual_guest_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndividualGuestReviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the resource being checked. For example, if
    // both guestAvatarImageView and titleGuestReview are absent, the message names
    // guestAvatarImageView, because it is checked fifth and the other ninth.
    missingId: {
      id = R.id.dateHotelResponseTextView;
      // findChildViewById searches descendants of the root only and returns null when nothing
      // carries the id, which sends control to the throw.
      TextView dateHotelResponseTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateHotelResponseTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.detailHotelComposeContainer;
      // The found view is cast to ComposeView on assignment; a different class under this id
      // throws ClassCastException, not the missing-view error.
      ComposeView detailHotelComposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailHotelComposeContainer == null) {
        break missingId;
      }

      id = R.id.detailTextContainer;
      ComposeView detailTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailTextContainer == null) {
        break missingId;
      }

      id = R.id.guestAvatarImageView;
      ImageView guestAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (guestAvatarImageView == null) {
        break missingId;
      }

      id = R.id.hotelResponseContainer;
      ConstraintLayout hotelResponseContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotelResponseContainer == null) {
        break missingId;
      }

      id = R.id.hotelResponseDivider;
      View hotelResponseDivider = ViewBindings.findChildViewById(rootView, id);
      if (hotelResponseDivider == null) {
        break missingId;
      }

      id = R.id.reviewTripAdvisorImageView;
      ImageView reviewTripAdvisorImageView = ViewBindings.findChildViewById(rootView, id);
      if (reviewTripAdvisorImageView == null) {
        break missingId;
      }

      id = R.id.titleGuestReview;
      TextView titleGuestReview = ViewBindings.findChildViewById(rootView, id);
      if (titleGuestReview == null) {
        break missingId;
      }

      id = R.id.titleHotelResponseTextView;
      TextView titleHotelResponseTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleHotelResponseTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ItemIndividualGuestReviewBinding((ConstraintLayout) rootView,
          dateHotelResponseTextView, dateTextView, detailHotelComposeContainer, detailTextContainer,
          guestAvatarImageView, hotelResponseContainer, hotelResponseDivider,
          reviewTripAdvisorImageView, titleGuestReview, titleHotelResponseTextView);
    }
    // getResourceName converts the failing int id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
