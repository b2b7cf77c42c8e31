/*
 * Binds the root ConstraintLayout of the prices_per_room_view layout and fourteen of its child
 * views to typed final fields. Both inflate overloads route through bind. bind looks up each id in
 * declaration order and constructs the binding only when all fourteen are found. The first view
 * that is absent causes a NullPointerException carrying its resource name. Most fields are
 * PriceDetailView rows and plain divider views; the others are one RecyclerView and one
 * ConstraintLayout Group.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.PriceDetailView;

public final class PricesPerRoomViewBinding implements ViewBinding {
  /**
   * Root ConstraintLayout; getRoot returns this same object, which was cast from the view passed
   * to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Divider fields are typed as plain View, so without a cast only View methods such as
   * setVisibility can be used on them.
   */
  @NonNull
  public final View priceDiscountDivider;

  @NonNull
  public final PriceDetailView priceDiscountName;

  @NonNull
  public final PriceDetailView priceDiscountSubtotal;

  @NonNull
  public final View pricesPerRoomAdditionalFeesDivider;

  @NonNull
  public final PriceDetailView pricesPerRoomEstimatedAdditionalFees;

  @NonNull
  public final PriceDetailView pricesPerRoomEstimatedTaxes;

  /**
   * A RecyclerView shows no items until an adapter is set on it; nothing in this class sets one.
   */
  @NonNull
  public final RecyclerView pricesPerRoomList;

  @NonNull
  public final PriceDetailView pricesPerRoomPointsRedemption;

  @NonNull
  public final View pricesPerRoomPointsRedemptionDivider;

  /**
   * A ConstraintLayout Group applies its own visibility and elevation to every view it references,
   * so changing this one field can show or hide several siblings together. The layout defines
   * which views it references; this class does not.
   */
  @NonNull
  public final Group pricesPerRoomPointsRedemptionGroup;

  @NonNull
  public final PriceDetailView pricesPerRoomPointsRedemptionSubtotal;

  @NonNull
  public final PriceDetailView pricesPerRoomSubtotal;

  @NonNull
  public final View pricesPerRoomSubtotalDivider;

  @NonNull
  public final PriceDetailView pricesPerRoomTotalPrice;

  /**
   * Private; only bind calls it, after each lookup has returned a non-null view.
   */
  private PricesPerRoomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View priceDiscountDivider, @NonNull PriceDetailView priceDiscountName,
      @NonNull PriceDetailView priceDiscountSubtotal,
      @NonNull View pricesPerRoomAdditionalFeesDivider,
      @NonNull PriceDetailView pricesPerRoomEstimatedAdditionalFees,
      @NonNull PriceDetailView pricesPerRoomEstimatedTaxes,
      @NonNull RecyclerView pricesPerRoomList,
      @NonNull PriceDetailView pricesPerRoomPointsRedemption,
      @NonNull View pricesPerRoomPointsRedemptionDivider,
      @NonNull Group pricesPerRoomPointsRedemptionGroup,
      @NonNull PriceDetailView pricesPerRoomPointsRedemptionSubtotal,
      @NonNull PriceDetailView pricesPerRoomSubtotal, @NonNull View pricesPerRoomSubtotalDivider,
      @NonNull PriceDetailView pricesPerRoomTotalPrice) {
    this.rootView = rootView;
    this.priceDiscountDivider = priceDiscountDivider;
    this.priceDiscountName = priceDiscountName;
    this.priceDiscountSubtotal = priceDiscountSubtotal;
    this.pricesPerRoomAdditionalFeesDivider = pricesPerRoomAdditionalFeesDivider;
    this.pricesPerRoomEstimatedAdditionalFees = pricesPerRoomEstimatedAdditionalFees;
    this.pricesPerRoomEstimatedTaxes = pricesPerRoomEstimatedTaxes;
    this.pricesPerRoomList = pricesPerRoomList;
    this.pricesPerRoomPointsRedemption = pricesPerRoomPointsRedemption;
    this.pricesPerRoomPointsRedemptionDivider = pricesPerRoomPointsRedemptionDivider;
    this.pricesPerRoomPointsRedemptionGroup = pricesPerRoomPointsRedemptionGroup;
    this.pricesPerRoomPointsRedemptionSubtotal = pricesPerRoomPointsRedemptionSubtotal;
    this.pricesPerRoomSubtotal = pricesPerRoomSubtotal;
    this.pricesPerRoomSubtotalDivider = pricesPerRoomSubtotalDivider;
    this.pricesPerRoomTotalPrice = pricesPerRoomTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching, so the returned root
   * carries no layout params from a parent.
   */
  @NonNull
  public static PricesPerRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricesPerRoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because parent is used here only to
    // build fitting layout params; addView below does the attaching. So passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.prices_per_room_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding straight after inflation means a layout that lacks any of the fourteen ids fails
    // here, not on first field access.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, but the root itself must be a
   * ConstraintLayout, or the cast in the constructor call fails.
   */
  @NonNull
  public static PricesPerRoomViewBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id in "id".
    int id;
    missingId: {
      // The order of lookups matters only for reporting: with both priceDiscountName and
      // pricesPerRoomTotalPrice absent, execution breaks at priceDiscountName and the message
      // names only that one.
      id = R.id.priceDiscountDivider;
      View priceDiscountDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDiscountDivider == null) {
        break missingId;
      }

      id = R.id.priceDiscountName;
      PriceDetailView priceDiscountName = ViewBindings.findChildViewById(rootView, id);
      if (priceDiscountName == null) {
        break missingId;
      }

      id = R.id.priceDiscountSubtotal;
      PriceDetailView priceDiscountSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (priceDiscountSubtotal == null) {
        break missingId;
      }

      id = R.id.pricesPerRoomAdditionalFeesDivider;
      View pricesPerRoomAdditionalFeesDivider = ViewBindings.findChildViewById(rootView, id);
      if (pricesPerRoomAdditionalFeesDivider == null) {
        break missingId;
      }

      id = R.id.pricesPerRoomEstimatedAdditionalFees;
      PriceDetailView pricesPerRoomEstimatedAdditionalFees = ViewBindings.findChildViewById(rootView, id);
      if (pricesPerRoomEstimatedAdditionalFees == null) {
        break missingId;
      }

      id = R.id.pricesPerRoomEstimatedTaxes;
      PriceDetailView pricesPerRoomEstimatedTaxes = ViewBindings.findChildViewById(rootView, id);
      if (pricesPerRoomEstimatedTaxes == null) {
        break missingId;
      }

      id = R.id.pricesPerRoomList;
      RecyclerView pricesPerRoomList = ViewBindings.findChildViewById(rootView, id);
      if (pricesPerRoomList == null) {
        break missingId;
      }

      id = R.id.pricesPerRoomPointsRedemption;
      PriceDetailView pricesPerRoomPointsRedemption = ViewBindings.findChildViewById(rootView, id);
      if (pricesPerRoomPointsRedemption == null) {
        break missingId;
      }

      id = R.id.pricesPerRoomPointsRedemptionDivider;
      View pricesPerRoomPointsRedemptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (pricesPerRoomPointsRedemptionDivider == null) {
        break missingId;
      }

      // The Group is looked up by id like any drawn child, so the layout must declare it under
      // this id or bind fails even though the Group draws nothing.
      id = R.id.pricesPerRoomPointsRedemptionGroup;
      Group pricesPerRoomPointsRedemptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (pricesPerRoomPointsRedemptionGroup == null) {
        break missingId;
      }

      id = R.id.pricesPerRoomPointsRedemptionSubtotal;
      PriceDetailView pricesPerRoomPointsRedemptionSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (pricesPerRoomPointsRedemptionSubtotal == null) {
        break missingId;
      }

      id = R.id.pricesPerRoomSubtotal;
      PriceDetailView pricesPerRoomSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (pricesPerRoomSubtotal == null) {
        break missingId;
      }

      id = R.id.pricesPerRoomSubtotalDivider;
      View pricesPerRoomSubtotalDivider = ViewBindings.findChildViewById(rootView, id);
      if (pricesPerRoomSubtotalDivider == null) {
        break missingId;
      }

      id = R.id.pricesPerRoomTotalPrice;
      PriceDetailView pricesPerRoomTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (pricesPerRoomTotalPrice == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new PricesPerRoomViewBinding((ConstraintLayout) rootView, priceDiscountDivider,
          priceDiscountName, priceDiscountSubtotal, pricesPerRoomAdditionalFeesDivider,
          pricesPerRoomEstimatedAdditionalFees, pricesPerRoomEstimatedTaxes, pricesPerRoomList,
          pricesPerRoomPointsRedemption, pricesPerRoomPointsRedemptionDivider,
          pricesPerRoomPointsRedemptionGroup, pricesPerRoomPointsRedemptionSubtotal,
          pricesPerRoomSubtotal, pricesPerRoomSubtotalDivider, pricesPerRoomTotalPrice);
    }
    // Runs only after a break; getResourceName turns the id into the form package:id/entry, so a
    // missing pricesPerRoomList gives a message ending in id/pricesPerRoomList.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause; the message holds the resource name rather than
    // the raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
