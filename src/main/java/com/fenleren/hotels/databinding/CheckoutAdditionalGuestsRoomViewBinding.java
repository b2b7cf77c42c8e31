/*
 * Binds a layout that holds a title, an add text, a SwitchCompat with a constraint Group and a
 * message, and a LinearLayout container. It exposes these six required views as public final
 * fields. inflate always ends in bind, which looks each view up by id and builds the instance only
 * if all six are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class CheckoutAdditionalGuestsRoomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView checkoutAdditionalGuestRoomAddItem;

  @NonNull
  public final CustomTextView checkoutAdditionalGuestRoomTitle;

  @NonNull
  public final SwitchCompat checkoutAdditionalGuestRoomToggle;

  /**
   * ConstraintLayout helper that applies its own visibility to the views it references; bind
   * requires it to be found like any other view.
   */
  @NonNull
  public final Group checkoutAdditionalGuestRoomToggleGroup;

  @NonNull
  public final CustomTextView checkoutAdditionalGuestRoomToggleMessage;

  /**
   * Empty-or-filled LinearLayout kept so callers can add child views into it at runtime; bind only
   * checks that it exists.
   */
  @NonNull
  public final LinearLayout guestsContainer;

  /**
   * Private; bind is the only caller, so the six references it receives are never null.
   */
  private CheckoutAdditionalGuestsRoomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView checkoutAdditionalGuestRoomAddItem,
      @NonNull CustomTextView checkoutAdditionalGuestRoomTitle,
      @NonNull SwitchCompat checkoutAdditionalGuestRoomToggle,
      @NonNull Group checkoutAdditionalGuestRoomToggleGroup,
      @NonNull CustomTextView checkoutAdditionalGuestRoomToggleMessage,
      @NonNull LinearLayout guestsContainer) {
    this.rootView = rootView;
    this.checkoutAdditionalGuestRoomAddItem = checkoutAdditionalGuestRoomAddItem;
    this.checkoutAdditionalGuestRoomTitle = checkoutAdditionalGuestRoomTitle;
    this.checkoutAdditionalGuestRoomToggle = checkoutAdditionalGuestRoomToggle;
    this.checkoutAdditionalGuestRoomToggleGroup = checkoutAdditionalGuestRoomToggleGroup;
    this.checkoutAdditionalGuestRoomToggleMessage = checkoutAdditionalGuestRoomToggleMessage;
    this.guestsContainer = guestsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutAdditionalGuestsRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutAdditionalGuestsRoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned root is the layout's own ConstraintLayout;
    // parent only supplies layout params, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.checkout_additional_guests_room_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutAdditionalGuestsRoomViewBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still holding that view's id; success returns from inside
    // the block.
    missingId: {
      id = R.id.checkoutAdditionalGuestRoomAddItem;
      CustomTextView checkoutAdditionalGuestRoomAddItem = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestRoomAddItem == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestRoomTitle;
      CustomTextView checkoutAdditionalGuestRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestRoomTitle == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestRoomToggle;
      SwitchCompat checkoutAdditionalGuestRoomToggle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestRoomToggle == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestRoomToggleGroup;
      // A view found under this id that is not a Group throws ClassCastException on assignment
      // rather than reaching the missing-id path.
      Group checkoutAdditionalGuestRoomToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestRoomToggleGroup == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestRoomToggleMessage;
      CustomTextView checkoutAdditionalGuestRoomToggleMessage = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestRoomToggleMessage == null) {
        break missingId;
      }

      id = R.id.guestsContainer;
      LinearLayout guestsContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestsContainer == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new CheckoutAdditionalGuestsRoomViewBinding((ConstraintLayout) rootView,
          checkoutAdditionalGuestRoomAddItem, checkoutAdditionalGuestRoomTitle,
          checkoutAdditionalGuestRoomToggle, checkoutAdditionalGuestRoomToggleGroup,
          checkoutAdditionalGuestRoomToggleMessage, guestsContainer);
    }
    // Resolves the first missing id to its resource name so the exception message names the view,
    // then throws rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
