/*
 * Gives typed access to the views of the item_child_room_display layout: a carousel, text views,
 * three plain views used as dividers or shadow, a touch area, a RecyclerView, a LinearLayout and
 * the ConstraintLayout root. The root is exposed both through getRoot and as the public
 * wrapperChildRoomConstrainLayout. inflate builds the tree from that layout and hands it to bind.
 * bind searches eleven descendants by id in a fixed order and either returns a binding with all
 * twelve public view fields set or throws a NullPointerException naming the first id that was
 * absent. All fields are final, so a binding never switches to other views after it is built.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.overview.view.HotelCarouselView;

public final class ItemChildRoomDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HotelCarouselView photoImageView;

  @NonNull
  public final View roomDetailsModalTouchArea;

  @NonNull
  public final View roomDisplayBestRateDivider;

  @NonNull
  public final View roomDisplaySeeMoreRatesDivider;

  @NonNull
  public final View roomDisplaySeeMoreRatesShadow;

  @NonNull
  public final TextView roomNameTextView;

  @NonNull
  public final TextView roomPropertiesTextView;

  @NonNull
  public final CustomTextView seeMoreRatesButton;

  @NonNull
  public final RecyclerView servicesGridLayout;

  @NonNull
  public final CustomTextView viewRoomDetailsTextView;

  /**
   * This is the same object as rootView: bind takes it from the root by a cast, not by an id
   * lookup, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout wrapperChildRoomConstrainLayout;

  @NonNull
  public final LinearLayout wrapperRatesLinearLayout;

  /**
   * Private; bind calls it only after all eleven lookups have succeeded.
   */
  private ItemChildRoomDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull HotelCarouselView photoImageView, @NonNull View roomDetailsModalTouchArea,
      @NonNull View roomDisplayBestRateDivider, @NonNull View roomDisplaySeeMoreRatesDivider,
      @NonNull View roomDisplaySeeMoreRatesShadow, @NonNull TextView roomNameTextView,
      @NonNull TextView roomPropertiesTextView, @NonNull CustomTextView seeMoreRatesButton,
      @NonNull RecyclerView servicesGridLayout, @NonNull CustomTextView viewRoomDetailsTextView,
      @NonNull ConstraintLayout wrapperChildRoomConstrainLayout,
      @NonNull LinearLayout wrapperRatesLinearLayout) {
    this.rootView = rootView;
    this.photoImageView = photoImageView;
    this.roomDetailsModalTouchArea = roomDetailsModalTouchArea;
    this.roomDisplayBestRateDivider = roomDisplayBestRateDivider;
    this.roomDisplaySeeMoreRatesDivider = roomDisplaySeeMoreRatesDivider;
    this.roomDisplaySeeMoreRatesShadow = roomDisplaySeeMoreRatesShadow;
    this.roomNameTextView = roomNameTextView;
    this.roomPropertiesTextView = roomPropertiesTextView;
    this.seeMoreRatesButton = seeMoreRatesButton;
    this.servicesGridLayout = servicesGridLayout;
    this.viewRoomDetailsTextView = viewRoomDetailsTextView;
    this.wrapperChildRoomConstrainLayout = wrapperChildRoomConstrainLayout;
    this.wrapperRatesLinearLayout = wrapperRatesLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildRoomDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attachment. A caller that needs the row in a container adds
    // getRoot() to it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildRoomDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params. A true attachToParent
    // is honoured by the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_child_room_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildRoomDisplayBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first view that is not found.
    int id;
    // The eleven lookups run in declaration order, and the first miss decides the error. For
    // example, if seeMoreRatesButton is absent, the seven earlier lookups succeed, id holds
    // R.id.seeMoreRatesButton, and servicesGridLayout and the views after it are never searched.
    missingId: {
      id = R.id.photoImageView;
      HotelCarouselView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.roomDetailsModalTouchArea;
      View roomDetailsModalTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (roomDetailsModalTouchArea == null) {
        break missingId;
      }

      id = R.id.roomDisplayBestRateDivider;
      View roomDisplayBestRateDivider = ViewBindings.findChildViewById(rootView, id);
      if (roomDisplayBestRateDivider == null) {
        break missingId;
      }

      id = R.id.roomDisplaySeeMoreRatesDivider;
      View roomDisplaySeeMoreRatesDivider = ViewBindings.findChildViewById(rootView, id);
      if (roomDisplaySeeMoreRatesDivider == null) {
        break missingId;
      }

      id = R.id.roomDisplaySeeMoreRatesShadow;
      View roomDisplaySeeMoreRatesShadow = ViewBindings.findChildViewById(rootView, id);
      if (roomDisplaySeeMoreRatesShadow == null) {
        break missingId;
      }

      id = R.id.roomNameTextView;
      TextView roomNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTextView == null) {
        break missingId;
      }

      id = R.id.roomPropertiesTextView;
      TextView roomPropertiesTextView = ViewBindings.findChildViewById(rootView, id);
      if (roomPropertiesTextView == null) {
        break missingId;
      }

      id = R.id.seeMoreRatesButton;
      CustomTextView seeMoreRatesButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreRatesButton == null) {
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

      // There is no lookup here because the root is this field. id still holds
      // R.id.viewRoomDetailsTextView, but it is reassigned before the next possible break, so the
      // reported id stays correct.
      ConstraintLayout wrapperChildRoomConstrainLayout = (ConstraintLayout) rootView;

      id = R.id.wrapperRatesLinearLayout;
      LinearLayout wrapperRatesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrapperRatesLinearLayout == null) {
        break missingId;
      }

      // The first argument and the second-to-last argument are the same rootView. A root that is
      // not a ConstraintLayout has already failed at the cast above with ClassCastException.
      return new ItemChildRoomDisplayBinding((ConstraintLayout) rootView, photoImageView,
          roomDetailsModalTouchArea, roomDisplayBestRateDivider, roomDisplaySeeMoreRatesDivider,
          roomDisplaySeeMoreRatesShadow, roomNameTextView, roomPropertiesTextView,
          seeMoreRatesButton, servicesGridLayout, viewRoomDetailsTextView,
          wrapperChildRoomConstrainLayout, wrapperRatesLinearLayout);
    }
    // getResourceName converts the id held at the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
