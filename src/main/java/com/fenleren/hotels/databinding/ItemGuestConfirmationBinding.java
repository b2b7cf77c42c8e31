/*
 * Binds the item_guest_confirmation layout, pairing three CustomTextView labels with three
 * TextView values for guest name, surname and rewards number under a ConstraintLayout root.
 * inflate builds the tree from the layout resource and passes it to bind, and bind can also wrap
 * an existing tree. bind looks up the six children in label-then-value order and builds the
 * instance only when all of them are present. Otherwise it throws with the name of the first
 * missing ID.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ItemGuestConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView guestNameLabelTextView;

  @NonNull
  public final TextView guestNameTextView;

  @NonNull
  public final CustomTextView guestSurnameLabelTextView;

  @NonNull
  public final TextView guestSurnameTextView;

  @NonNull
  public final CustomTextView rewardsNumberLabelTextView;

  @NonNull
  public final TextView rewardsNumberTextView;

  /**
   * The constructor is private, so instances come only from bind, which ensures every argument is
   * non-null.
   */
  private ItemGuestConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView guestNameLabelTextView, @NonNull TextView guestNameTextView,
      @NonNull CustomTextView guestSurnameLabelTextView, @NonNull TextView guestSurnameTextView,
      @NonNull CustomTextView rewardsNumberLabelTextView,
      @NonNull TextView rewardsNumberTextView) {
    this.rootView = rootView;
    this.guestNameLabelTextView = guestNameLabelTextView;
    this.guestNameTextView = guestNameTextView;
    this.guestSurnameLabelTextView = guestSurnameLabelTextView;
    this.guestSurnameTextView = guestSurnameTextView;
    this.rewardsNumberLabelTextView = rewardsNumberLabelTextView;
    this.rewardsNumberTextView = rewardsNumberTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuestConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false, so the result gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuestConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent is, so the parent only contributes
    // layout params. Attaching is the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guest_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuestConfirmationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets every failed lookup share one error path. A break skips the return
    // and falls through to the throw with id set to the failing ID.
    missingId: {
      id = R.id.guestNameLabelTextView;
      CustomTextView guestNameLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (guestNameLabelTextView == null) {
        break missingId;
      }

      id = R.id.guestNameTextView;
      TextView guestNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (guestNameTextView == null) {
        break missingId;
      }

      id = R.id.guestSurnameLabelTextView;
      CustomTextView guestSurnameLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (guestSurnameLabelTextView == null) {
        break missingId;
      }

      id = R.id.guestSurnameTextView;
      TextView guestSurnameTextView = ViewBindings.findChildViewById(rootView, id);
      if (guestSurnameTextView == null) {
        break missingId;
      }

      id = R.id.rewardsNumberLabelTextView;
      CustomTextView rewardsNumberLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsNumberLabelTextView == null) {
        break missingId;
      }

      id = R.id.rewardsNumberTextView;
      TextView rewardsNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsNumberTextView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException even though every child was found.
      return new ItemGuestConfirmationBinding((ConstraintLayout) rootView, guestNameLabelTextView,
          guestNameTextView, guestSurnameLabelTextView, guestSurnameTextView,
          rewardsNumberLabelTextView, rewardsNumberTextView);
    }
    // For example, with the rewards label absent, the first four lookups succeed, id equals
    // R.id.rewardsNumberLabelTextView, and rewardsNumberTextView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
