/*
 * Holds typed references to one item_checkout_room_preferences_room view under a LinearLayout
 * root: title and expand texts, an arrow image, a divider, a RecyclerView, a
 * CheckoutRoomPreferencesOption view, a constraint Group and a ComposeView. inflate creates the
 * tree and delegates to bind. bind resolves all eight children in a fixed order and throws naming
 * the first missing ID. No field aliases the root, so the LinearLayout is reachable only through
 * getRoot.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.checkout.room_preferences.custom.CheckoutRoomPreferencesOption;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * Fields are final and assigned once, so each instance stays tied to the one view tree passed to
 * bind.
 */
public final class ItemCheckoutRoomPreferencesRoomBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view binding field for the 'checkoutRoomOptionItemHeaderGroup' view extracted from the
   * binding.
   */
  @NonNull
  public final Group checkoutRoomOptionItemHeaderGroup;

  /**
   * A view binding field for the 'checkoutRoomPreferencesOptionsRecycler' view extracted from the
   * binding.
   */
  @NonNull
  public final RecyclerView checkoutRoomPreferencesOptionsRecycler;

  /**
   * A view binding field for the 'checkoutRoomPreferencesOptionsSelected' view extracted from the
   * binding.
   */
  @NonNull
  public final CheckoutRoomPreferencesOption checkoutRoomPreferencesOptionsSelected;

  /**
   * A view binding field for the 'checkoutRoomPreferencesRoomArrow' view extracted from the
   * binding.
   */
  @NonNull
  public final AppCompatImageView checkoutRoomPreferencesRoomArrow;

  /**
   * A view binding field for the 'checkoutRoomPreferencesRoomDivider' view extracted from the
   * binding.
   */
  @NonNull
  public final View checkoutRoomPreferencesRoomDivider;

  /**
   * A view binding field for the 'checkoutRoomPreferencesRoomExpandText' view extracted from the
   * binding.
   */
  @NonNull
  public final CustomTextView checkoutRoomPreferencesRoomExpandText;

  /**
   * A view binding field for the 'checkoutRoomPreferencesRoomTitle' view extracted from the
   * binding.
   */
  @NonNull
  public final CustomTextView checkoutRoomPreferencesRoomTitle;

  /**
   * A view binding field for the 'composeGreenHousekeeping' view extracted from the binding.
   */
  @NonNull
  public final ComposeView composeGreenHousekeeping;

  private ItemCheckoutRoomPreferencesRoomBinding(@NonNull LinearLayout rootView,
      @NonNull Group checkoutRoomOptionItemHeaderGroup,
      @NonNull RecyclerView checkoutRoomPreferencesOptionsRecycler,
      @NonNull CheckoutRoomPreferencesOption checkoutRoomPreferencesOptionsSelected,
      @NonNull AppCompatImageView checkoutRoomPreferencesRoomArrow,
      @NonNull View checkoutRoomPreferencesRoomDivider,
      @NonNull CustomTextView checkoutRoomPreferencesRoomExpandText,
      @NonNull CustomTextView checkoutRoomPreferencesRoomTitle,
      @NonNull ComposeView composeGreenHousekeeping) {
    this.rootView = rootView;
    this.checkoutRoomOptionItemHeaderGroup = checkoutRoomOptionItemHeaderGroup;
    this.checkoutRoomPreferencesOptionsRecycler = checkoutRoomPreferencesOptionsRecycler;
    this.checkoutRoomPreferencesOptionsSelected = checkoutRoomPreferencesOptionsSelected;
    this.checkoutRoomPreferencesRoomArrow = checkoutRoomPreferencesRoomArrow;
    this.checkoutRoomPreferencesRoomDivider = checkoutRoomPreferencesRoomDivider;
    this.checkoutRoomPreferencesRoomExpandText = checkoutRoomPreferencesRoomExpandText;
    this.checkoutRoomPreferencesRoomTitle = checkoutRoomPreferencesRoomTitle;
    this.composeGreenHousekeeping = composeGreenHousekeeping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout because bind casts the root to that type; a root of any other class
    // fails there with ClassCastException.
    return rootView;
  }

  @NonNull
  public static ItemCheckoutRoomPreferencesRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the new root is detached and has no parent-derived layout
    // params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutRoomPreferencesRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The manual addView below does it instead and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_checkout_room_preferences_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutRoomPreferencesRoomBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // A null lookup breaks out with id holding that lookup's ID. For example, with the header
    // group, recycler and CheckoutRoomPreferencesOption present but the arrow absent, id is
    // R.id.checkoutRoomPreferencesRoomArrow at the break, and the divider, text and compose checks
    // never run.
    missingId: {
      id = R.id.checkoutRoomOptionItemHeaderGroup;
      // Group extends View and carries an ID, so the same child lookup finds it like any other
      // view below the root.
      Group checkoutRoomOptionItemHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomOptionItemHeaderGroup == null) {
        break missingId;
      }

      id = R.id.checkoutRoomPreferencesOptionsRecycler;
      RecyclerView checkoutRoomPreferencesOptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomPreferencesOptionsRecycler == null) {
        break missingId;
      }

      id = R.id.checkoutRoomPreferencesOptionsSelected;
      // The generic lookup casts to CheckoutRoomPreferencesOption at this assignment. A view of
      // another class under this ID throws ClassCastException rather than reaching the missing-ID
      // message.
      CheckoutRoomPreferencesOption checkoutRoomPreferencesOptionsSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomPreferencesOptionsSelected == null) {
        break missingId;
      }

      id = R.id.checkoutRoomPreferencesRoomArrow;
      AppCompatImageView checkoutRoomPreferencesRoomArrow = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomPreferencesRoomArrow == null) {
        break missingId;
      }

      id = R.id.checkoutRoomPreferencesRoomDivider;
      // Declared as plain View, so a view of any class under this ID passes; only a missing view
      // breaks the block.
      View checkoutRoomPreferencesRoomDivider = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomPreferencesRoomDivider == null) {
        break missingId;
      }

      id = R.id.checkoutRoomPreferencesRoomExpandText;
      CustomTextView checkoutRoomPreferencesRoomExpandText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomPreferencesRoomExpandText == null) {
        break missingId;
      }

      id = R.id.checkoutRoomPreferencesRoomTitle;
      CustomTextView checkoutRoomPreferencesRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomPreferencesRoomTitle == null) {
        break missingId;
      }

      id = R.id.composeGreenHousekeeping;
      // Found like any other child; bind sets no content on it, so it shows nothing until a caller
      // does.
      ComposeView composeGreenHousekeeping = ViewBindings.findChildViewById(rootView, id);
      if (composeGreenHousekeeping == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after every child lookup. A wrong root type therefore
      // shows up as ClassCastException, not as a missing-ID message.
      return new ItemCheckoutRoomPreferencesRoomBinding((LinearLayout) rootView,
          checkoutRoomOptionItemHeaderGroup, checkoutRoomPreferencesOptionsRecycler,
          checkoutRoomPreferencesOptionsSelected, checkoutRoomPreferencesRoomArrow,
          checkoutRoomPreferencesRoomDivider, checkoutRoomPreferencesRoomExpandText,
          checkoutRoomPreferencesRoomTitle, composeGreenHousekeeping);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
