/*
 * Ties the price_calendar_footer layout to typed fields for eleven required children under a
 * constraint layout root: three picker cards, the minimum-nights text, the popup's close and icon
 * images, message and overlay, and three constraint-layout groups. inflate builds the tree and
 * delegates to bind, which looks up each child by id in a fixed order and builds the binding only
 * when all eleven are present. Any absent child stops the search at that point and is named in the
 * exception, so a layout edit that drops or renames one id makes every bind of this layout fail.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomPickerView;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class PriceCalendarFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomPickerView priceCalendarFooterCodeCard;

  @NonNull
  public final CustomTextView priceCalendarFooterMinimumNights;

  /**
   * A ConstraintLayout Group is a helper found by id like any view; changing its visibility
   * changes that of the views it references.
   */
  @NonNull
  public final Group priceCalendarFooterPopup;

  @NonNull
  public final ImageView priceCalendarFooterPopupClose;

  @NonNull
  public final ImageView priceCalendarFooterPopupIcon;

  @NonNull
  public final CustomTextView priceCalendarFooterPopupMessage;

  /**
   * Typed as a plain View, so the lookup makes no narrower type assumption about the overlay.
   */
  @NonNull
  public final View priceCalendarFooterPopupOverlay;

  @NonNull
  public final CustomPickerView priceCalendarFooterRatesCard;

  @NonNull
  public final CustomPickerView priceCalendarFooterRoomCard;

  @NonNull
  public final Group priceCalendarFooterTexts;

  @NonNull
  public final Group priceCalendarSaverGroup;

  /**
   * The constructor is private and takes every child already resolved, so bind is the only way to
   * get an instance and no field can be left null.
   */
  private PriceCalendarFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomPickerView priceCalendarFooterCodeCard,
      @NonNull CustomTextView priceCalendarFooterMinimumNights,
      @NonNull Group priceCalendarFooterPopup, @NonNull ImageView priceCalendarFooterPopupClose,
      @NonNull ImageView priceCalendarFooterPopupIcon,
      @NonNull CustomTextView priceCalendarFooterPopupMessage, @NonNull View priceCalendarFooterPopupOverlay,
      @NonNull CustomPickerView priceCalendarFooterRatesCard,
      @NonNull CustomPickerView priceCalendarFooterRoomCard, @NonNull Group priceCalendarFooterTexts,
      @NonNull Group priceCalendarSaverGroup) {
    this.rootView = rootView;
    this.priceCalendarFooterCodeCard = priceCalendarFooterCodeCard;
    this.priceCalendarFooterMinimumNights = priceCalendarFooterMinimumNights;
    this.priceCalendarFooterPopup = priceCalendarFooterPopup;
    this.priceCalendarFooterPopupClose = priceCalendarFooterPopupClose;
    this.priceCalendarFooterPopupIcon = priceCalendarFooterPopupIcon;
    this.priceCalendarFooterPopupMessage = priceCalendarFooterPopupMessage;
    this.priceCalendarFooterPopupOverlay = priceCalendarFooterPopupOverlay;
    this.priceCalendarFooterRatesCard = priceCalendarFooterRatesCard;
    this.priceCalendarFooterRoomCard = priceCalendarFooterRoomCard;
    this.priceCalendarFooterTexts = priceCalendarFooterTexts;
    this.priceCalendarSaverGroup = priceCalendarSaverGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceCalendarFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout parameters from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceCalendarFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here, so the value returned is always the inflated
    // root; when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.price_calendar_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceCalendarFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order; id is updated before each so the failure
      // message names the exact child that was missing.
      id = R.id.priceCalendarFooterCodeCard;
      CustomPickerView priceCalendarFooterCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarFooterCodeCard == null) {
        break missingId;
      }

      id = R.id.priceCalendarFooterMinimumNights;
      CustomTextView priceCalendarFooterMinimumNights = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarFooterMinimumNights == null) {
        break missingId;
      }

      // Groups are resolved the same way as regular children, so a group dropped from the layout
      // fails the bind just as a missing view would.
      id = R.id.priceCalendarFooterPopup;
      Group priceCalendarFooterPopup = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarFooterPopup == null) {
        break missingId;
      }

      id = R.id.priceCalendarFooterPopupClose;
      ImageView priceCalendarFooterPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarFooterPopupClose == null) {
        break missingId;
      }

      id = R.id.priceCalendarFooterPopupIcon;
      ImageView priceCalendarFooterPopupIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarFooterPopupIcon == null) {
        break missingId;
      }

      id = R.id.priceCalendarFooterPopupMessage;
      CustomTextView priceCalendarFooterPopupMessage = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarFooterPopupMessage == null) {
        break missingId;
      }

      id = R.id.priceCalendarFooterPopupOverlay;
      View priceCalendarFooterPopupOverlay = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarFooterPopupOverlay == null) {
        break missingId;
      }

      id = R.id.priceCalendarFooterRatesCard;
      CustomPickerView priceCalendarFooterRatesCard = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarFooterRatesCard == null) {
        break missingId;
      }

      id = R.id.priceCalendarFooterRoomCard;
      CustomPickerView priceCalendarFooterRoomCard = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarFooterRoomCard == null) {
        break missingId;
      }

      id = R.id.priceCalendarFooterTexts;
      Group priceCalendarFooterTexts = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarFooterTexts == null) {
        break missingId;
      }

      id = R.id.priceCalendarSaverGroup;
      Group priceCalendarSaverGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarSaverGroup == null) {
        break missingId;
      }

      // The cast happens only after all eleven lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new PriceCalendarFooterBinding((ConstraintLayout) rootView,
          priceCalendarFooterCodeCard, priceCalendarFooterMinimumNights, priceCalendarFooterPopup,
          priceCalendarFooterPopupClose, priceCalendarFooterPopupIcon,
          priceCalendarFooterPopupMessage, priceCalendarFooterPopupOverlay,
          priceCalendarFooterRatesCard, priceCalendarFooterRoomCard, priceCalendarFooterTexts,
          priceCalendarSaverGroup);
    }
    // getResourceName gives the full package:type/entry form, for example a name ending in
    // id/priceCalendarFooterRoomCard when that card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
