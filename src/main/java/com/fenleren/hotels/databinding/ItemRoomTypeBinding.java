/*
 * Binds the item_room_type layout: a CardView root containing a HotelCarouselView, name and
 * properties texts, a RecyclerView and a CustomTextView. Callers inflate it, optionally into a
 * parent, or bind an existing view. Either way, bind resolves the five child views by id in a
 * fixed order and stops at the first one it cannot find. The constructor is private and bind never
 * passes null, so each public field of a returned binding is set.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.overview.view.HotelCarouselView;

/**
 * Java class used to access a layout resource file with view binding.
 */
public final class ItemRoomTypeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Alias of the root CardView, obtained by a cast rather than by an id lookup.
   */
  @NonNull
  public final CardView roomTypeCardView;

  @NonNull
  public final HotelCarouselView roomTypeCarouselView;

  @NonNull
  public final TextView roomTypeNameTextView;

  @NonNull
  public final TextView roomTypePropertiesTextView;

  /**
   * Typed as RecyclerView, so the view found under this id must be a RecyclerView. Otherwise the
   * implicit cast of the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView servicesGridLayout;

  @NonNull
  public final CustomTextView viewRoomDetailsTextView;

  private ItemRoomTypeBinding(@NonNull CardView rootView, @NonNull CardView roomTypeCardView,
      @NonNull HotelCarouselView roomTypeCarouselView, @NonNull TextView roomTypeNameTextView,
      @NonNull TextView roomTypePropertiesTextView, @NonNull RecyclerView servicesGridLayout,
      @NonNull CustomTextView viewRoomDetailsTextView) {
    this.rootView = rootView;
    this.roomTypeCardView = roomTypeCardView;
    this.roomTypeCarouselView = roomTypeCarouselView;
    this.roomTypeNameTextView = roomTypeNameTextView;
    this.roomTypePropertiesTextView = roomTypePropertiesTextView;
    this.servicesGridLayout = servicesGridLayout;
    this.viewRoomDetailsTextView = viewRoomDetailsTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as roomTypeCardView, so no lookup is needed. A root that is not a
      // CardView throws ClassCastException before any child is searched.
      CardView roomTypeCardView = (CardView) rootView;

      // Lookups run in declaration order and id is overwritten before each one, so after a break
      // it holds the failing id. If the carousel and the name are found but
      // roomTypePropertiesTextView is absent, the error names roomTypePropertiesTextView.
      id = R.id.roomTypeCarouselView;
      HotelCarouselView roomTypeCarouselView = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeCarouselView == null) {
        break missingId;
      }

      id = R.id.roomTypeNameTextView;
      TextView roomTypeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeNameTextView == null) {
        break missingId;
      }

      id = R.id.roomTypePropertiesTextView;
      TextView roomTypePropertiesTextView = ViewBindings.findChildViewById(rootView, id);
      if (roomTypePropertiesTextView == null) {
        break missingId;
      }

      id = R.id.servicesGridLayout;
      RecyclerView servicesGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (servicesGridLayout == null) {
        break missingId;
      }

      id = R.id.viewRoomDetailsTextView;
      CustomTextView viewRoomDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewRoomDetailsTextView == null) {
        break missingId;
      }

      return new ItemRoomTypeBinding((CardView) rootView, roomTypeCardView, roomTypeCarouselView,
          roomTypeNameTextView, roomTypePropertiesTextView, servicesGridLayout,
          viewRoomDetailsTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
