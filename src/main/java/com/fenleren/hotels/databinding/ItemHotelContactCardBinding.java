/*
 * Holds typed references to the views of the hotel contact card layout, so callers can fill in the
 * contact name and the phone, email and fax rows without looking views up by id. The inflate
 * overloads create the layout and hand the new root to bind. bind resolves each required
 * descendant in a fixed order and either returns a populated binding or throws, naming the first
 * id it could not find. The root CardView is also exposed as hotelContactCardView, so that field
 * and getRoot refer to one object.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ItemHotelContactCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView contactNameTextView;

  @NonNull
  public final ImageView emailImageView;

  @NonNull
  public final ImageView faxImageView;

  @NonNull
  public final LinearLayout faxListLinearLayout;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup, because the card
   * is the layout's top view.
   */
  @NonNull
  public final CardView hotelContactCardView;

  @NonNull
  public final ConstraintLayout hotelContactConstantLayout;

  @NonNull
  public final LinearLayout mailListLinearLayout;

  @NonNull
  public final ImageView phoneImageView;

  @NonNull
  public final LinearLayout phoneListLinearLayout;

  private ItemHotelContactCardBinding(@NonNull CardView rootView,
      @NonNull CustomTextView contactNameTextView, @NonNull ImageView emailImageView,
      @NonNull ImageView faxImageView, @NonNull LinearLayout faxListLinearLayout,
      @NonNull CardView hotelContactCardView, @NonNull ConstraintLayout hotelContactConstantLayout,
      @NonNull LinearLayout mailListLinearLayout, @NonNull ImageView phoneImageView,
      @NonNull LinearLayout phoneListLinearLayout) {
    this.rootView = rootView;
    this.contactNameTextView = contactNameTextView;
    this.emailImageView = emailImageView;
    this.faxImageView = faxImageView;
    this.faxListLinearLayout = faxListLinearLayout;
    this.hotelContactCardView = hotelContactCardView;
    this.hotelContactConstantLayout = hotelContactConstantLayout;
    this.mailListLinearLayout = mailListLinearLayout;
    this.phoneImageView = phoneImageView;
    this.phoneListLinearLayout = phoneListLinearLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelContactCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. The parent only supplies layout
    // params here, and the explicit addView below does the attaching, so root is this layout's own
    // top view and not the parent. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_hotel_contact_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelContactCardBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the resource that failed. Lookups run in field order, so if both contactNameTextView and
    // faxImageView are absent, only contactNameTextView is reported.
    missingId: {
      id = R.id.contactNameTextView;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when no descendant has the id. Assigning the result to a declared type casts it, so a
      // view of another class under this id throws ClassCastException instead.
      CustomTextView contactNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTextView == null) {
        break missingId;
      }

      id = R.id.emailImageView;
      ImageView emailImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailImageView == null) {
        break missingId;
      }

      id = R.id.faxImageView;
      ImageView faxImageView = ViewBindings.findChildViewById(rootView, id);
      if (faxImageView == null) {
        break missingId;
      }

      id = R.id.faxListLinearLayout;
      LinearLayout faxListLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (faxListLinearLayout == null) {
        break missingId;
      }

      // The root is the card itself, so it is cast here rather than searched for. This step leaves
      // id untouched, so a later missing view still reports its own id.
      CardView hotelContactCardView = (CardView) rootView;

      id = R.id.hotelContactConstantLayout;
      ConstraintLayout hotelContactConstantLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotelContactConstantLayout == null) {
        break missingId;
      }

      id = R.id.mailListLinearLayout;
      LinearLayout mailListLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailListLinearLayout == null) {
        break missingId;
      }

      id = R.id.phoneImageView;
      ImageView phoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneImageView == null) {
        break missingId;
      }

      id = R.id.phoneListLinearLayout;
      LinearLayout phoneListLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneListLinearLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a CardView; this is only reached
      // after every child lookup succeeded.
      return new ItemHotelContactCardBinding((CardView) rootView, contactNameTextView,
          emailImageView, faxImageView, faxListLinearLayout, hotelContactCardView,
          hotelContactConstantLayout, mailListLinearLayout, phoneImageView, phoneListLinearLayout);
    }
    // getResourceName turns the int id into its readable package:type/entry name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
