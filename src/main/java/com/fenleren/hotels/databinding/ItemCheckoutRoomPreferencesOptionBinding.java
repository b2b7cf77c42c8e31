/*
 * Holds typed references to one item_checkout_room_preferences_option view: a title, a checkbox
 * image and four more icons (bed, accessible, smocking, info), all inside a ConstraintLayout root.
 * The root is also exposed as checkoutRoomOptionItemContainer. inflate creates the tree and
 * delegates to bind, which resolves the six children in a fixed order and throws on the first
 * missing one. A returned binding therefore never has a null field, and getRoot and the container
 * field are the same object.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * Fields are final and set once in the constructor, so a binding always reflects the single view
 * tree it was built from; a new tree needs a new bind call.
 */
public final class ItemCheckoutRoomPreferencesOptionBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view binding field for the 'checkoutRoomOptionItemAccessibleIcon' view extracted from the
   * binding.
   */
  @NonNull
  public final AppCompatImageView checkoutRoomOptionItemAccessibleIcon;

  /**
   * A view binding field for the 'checkoutRoomOptionItemBed' view extracted from the binding.
   */
  @NonNull
  public final AppCompatImageView checkoutRoomOptionItemBed;

  /**
   * A view binding field for the 'checkoutRoomOptionItemCheckBox' view extracted from the binding.
   */
  @NonNull
  public final AppCompatImageView checkoutRoomOptionItemCheckBox;

  /**
   * A view binding field for the 'checkoutRoomOptionItemContainer' view extracted from the binding.
   */
  @NonNull
  public final ConstraintLayout checkoutRoomOptionItemContainer;

  /**
   * A view binding field for the 'checkoutRoomOptionItemInfoIcon' view extracted from the binding.
   */
  @NonNull
  public final AppCompatImageView checkoutRoomOptionItemInfoIcon;

  /**
   * A view binding field for the 'checkoutRoomOptionItemSmockingIcon' view extracted from the
   * binding.
   */
  @NonNull
  public final AppCompatImageView checkoutRoomOptionItemSmockingIcon;

  /**
   * A view binding field for the 'checkoutRoomOptionItemTitle' view extracted from the binding.
   */
  @NonNull
  public final CustomTextView checkoutRoomOptionItemTitle;

  /**
   * Private; bind is the sole caller. It passes rootView twice: once as the root and once as
   * checkoutRoomOptionItemContainer.
   */
  private ItemCheckoutRoomPreferencesOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkoutRoomOptionItemAccessibleIcon,
      @NonNull AppCompatImageView checkoutRoomOptionItemBed,
      @NonNull AppCompatImageView checkoutRoomOptionItemCheckBox,
      @NonNull ConstraintLayout checkoutRoomOptionItemContainer,
      @NonNull AppCompatImageView checkoutRoomOptionItemInfoIcon,
      @NonNull AppCompatImageView checkoutRoomOptionItemSmockingIcon,
      @NonNull CustomTextView checkoutRoomOptionItemTitle) {
    this.rootView = rootView;
    this.checkoutRoomOptionItemAccessibleIcon = checkoutRoomOptionItemAccessibleIcon;
    this.checkoutRoomOptionItemBed = checkoutRoomOptionItemBed;
    this.checkoutRoomOptionItemCheckBox = checkoutRoomOptionItemCheckBox;
    this.checkoutRoomOptionItemContainer = checkoutRoomOptionItemContainer;
    this.checkoutRoomOptionItemInfoIcon = checkoutRoomOptionItemInfoIcon;
    this.checkoutRoomOptionItemSmockingIcon = checkoutRoomOptionItemSmockingIcon;
    this.checkoutRoomOptionItemTitle = checkoutRoomOptionItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as checkoutRoomOptionItemContainer, since bind passes the root for both.
    return rootView;
  }

  @NonNull
  public static ItemCheckoutRoomPreferencesOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout attributes get no parent to resolve
    // against. Whoever adds the view later must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutRoomPreferencesOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view. The addView on the next line does the attaching and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_checkout_room_preferences_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutRoomPreferencesOptionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // Each lookup writes its ID to id before searching, and a null result jumps past the return.
    // For example, if the accessible icon and bed resolve but the checkbox does not, id stays at
    // R.id.checkoutRoomOptionItemCheckBox, the exception names it, and the later IDs are never
    // checked.
    missingId: {
      id = R.id.checkoutRoomOptionItemAccessibleIcon;
      // findChildViewById is generic, so its result is cast to AppCompatImageView at this
      // assignment. A view with this ID but of another class throws ClassCastException instead of
      // taking the missing-ID path.
      AppCompatImageView checkoutRoomOptionItemAccessibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomOptionItemAccessibleIcon == null) {
        break missingId;
      }

      id = R.id.checkoutRoomOptionItemBed;
      AppCompatImageView checkoutRoomOptionItemBed = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomOptionItemBed == null) {
        break missingId;
      }

      id = R.id.checkoutRoomOptionItemCheckBox;
      AppCompatImageView checkoutRoomOptionItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomOptionItemCheckBox == null) {
        break missingId;
      }

      // Not looked up: the root itself is used, so this can never trigger a break. It fails only
      // with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout checkoutRoomOptionItemContainer = (ConstraintLayout) rootView;

      id = R.id.checkoutRoomOptionItemInfoIcon;
      AppCompatImageView checkoutRoomOptionItemInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomOptionItemInfoIcon == null) {
        break missingId;
      }

      id = R.id.checkoutRoomOptionItemSmockingIcon;
      AppCompatImageView checkoutRoomOptionItemSmockingIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomOptionItemSmockingIcon == null) {
        break missingId;
      }

      id = R.id.checkoutRoomOptionItemTitle;
      CustomTextView checkoutRoomOptionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomOptionItemTitle == null) {
        break missingId;
      }

      return new ItemCheckoutRoomPreferencesOptionBinding((ConstraintLayout) rootView,
          checkoutRoomOptionItemAccessibleIcon, checkoutRoomOptionItemBed,
          checkoutRoomOptionItemCheckBox, checkoutRoomOptionItemContainer,
          checkoutRoomOptionItemInfoIcon, checkoutRoomOptionItemSmockingIcon,
          checkoutRoomOptionItemTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
