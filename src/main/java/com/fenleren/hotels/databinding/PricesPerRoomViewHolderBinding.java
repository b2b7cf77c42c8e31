/*
 * Binds the prices_per_room_view_holder layout to typed final fields: a LinearLayout root, two
 * PriceDetailView rows and a nested LinearLayout container. The inflate overloads inflate the
 * layout and call bind. bind finds the three ids in order and throws a NullPointerException naming
 * the first one that is absent.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.PriceDetailView;

public final class PricesPerRoomViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PriceDetailView greenHouseKeepingRow;

  @NonNull
  public final PriceDetailView pricePerRoomRoomRow;

  /**
   * Typed as a LinearLayout rather than a row, so child views can be added or removed in it at run
   * time; its own children are not bound here.
   */
  @NonNull
  public final LinearLayout upsellingRowsContainer;

  private PricesPerRoomViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull PriceDetailView greenHouseKeepingRow, @NonNull PriceDetailView pricePerRoomRoomRow,
      @NonNull LinearLayout upsellingRowsContainer) {
    this.rootView = rootView;
    this.greenHouseKeepingRow = greenHouseKeepingRow;
    this.pricePerRoomRoomRow = pricePerRoomRoomRow;
    this.upsellingRowsContainer = upsellingRowsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PricesPerRoomViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricesPerRoomViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to parent below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.prices_per_room_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricesPerRoomViewHolderBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.greenHouseKeepingRow;
      PriceDetailView greenHouseKeepingRow = ViewBindings.findChildViewById(rootView, id);
      if (greenHouseKeepingRow == null) {
        break missingId;
      }

      id = R.id.pricePerRoomRoomRow;
      PriceDetailView pricePerRoomRoomRow = ViewBindings.findChildViewById(rootView, id);
      if (pricePerRoomRoomRow == null) {
        break missingId;
      }

      id = R.id.upsellingRowsContainer;
      LinearLayout upsellingRowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (upsellingRowsContainer == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PricesPerRoomViewHolderBinding((LinearLayout) rootView, greenHouseKeepingRow,
          pricePerRoomRoomRow, upsellingRowsContainer);
    }
    // If pricePerRoomRoomRow is missing, the break comes after the first lookup succeeded, and the
    // message ends in id/pricePerRoomRoomRow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
