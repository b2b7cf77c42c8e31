/*
 * Holds typed references to the views of the fragment_cancel_booking layout, including a nested
 * binding for its included toolbar. Both inflate methods hand the root to bind. bind looks up each
 * required view by ID in a fixed order, wraps the toolbar view in a ToolbarBinding, and only then
 * calls the private constructor. The first view that cannot be found ends binding with a
 * NullPointerException naming that ID. The layout root must be a LinearLayout, because bind casts
 * it.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class FragmentCancelBookingBinding implements ViewBinding {
  /**
   * Returned through getRoot; bind stores it after a cast to LinearLayout, not after a lookup by
   * ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView areYouSureTextView;

  @NonNull
  public final ImageView bellImageView;

  @NonNull
  public final CustomTextView cancellationPoliciesLabel;

  @NonNull
  public final TextView cancellationPoliciesTextView;

  @NonNull
  public final CustomTextView checkConditionLabel;

  @NonNull
  public final CustomButton confirmCancelButton;

  @NonNull
  public final CustomButton goBackButton;

  @NonNull
  public final CustomTextView messageDetailTextView;

  @NonNull
  public final CustomTextView messageTextView;

  @NonNull
  public final LinearLayout redAlertContainer;

  @NonNull
  public final CustomTextView reservationLabelTextView;

  @NonNull
  public final TextView reservationNumberTextView;

  @NonNull
  public final CustomTextView titleTextView;

  /**
   * Holds a binding object instead of a raw view: bind finds the toolbar view by ID and passes it
   * to ToolbarBinding.bind, so its children are reached through this field.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, after all fourteen child lookups have returned
   * non-null views.
   */
  private FragmentCancelBookingBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView areYouSureTextView, @NonNull ImageView bellImageView,
      @NonNull CustomTextView cancellationPoliciesLabel,
      @NonNull TextView cancellationPoliciesTextView, @NonNull CustomTextView checkConditionLabel,
      @NonNull CustomButton confirmCancelButton, @NonNull CustomButton goBackButton,
      @NonNull CustomTextView messageDetailTextView, @NonNull CustomTextView messageTextView,
      @NonNull LinearLayout redAlertContainer, @NonNull CustomTextView reservationLabelTextView,
      @NonNull TextView reservationNumberTextView, @NonNull CustomTextView titleTextView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.areYouSureTextView = areYouSureTextView;
    this.bellImageView = bellImageView;
    this.cancellationPoliciesLabel = cancellationPoliciesLabel;
    this.cancellationPoliciesTextView = cancellationPoliciesTextView;
    this.checkConditionLabel = checkConditionLabel;
    this.confirmCancelButton = confirmCancelButton;
    this.goBackButton = goBackButton;
    this.messageDetailTextView = messageDetailTextView;
    this.messageTextView = messageTextView;
    this.redAlertContainer = redAlertContainer;
    this.reservationLabelTextView = reservationLabelTextView;
    this.reservationNumberTextView = reservationNumberTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to resolve layout params; attaching is left to the
    // explicit addView below, so the view is never added twice.
    View root = inflater.inflate(R.layout.fragment_cancel_booking, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelBookingBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so after a failed lookup it names the missing view.
    int id;
    // A break jumps past the return to the throw below; only a full pass through every lookup
    // returns a binding.
    missingId: {
      id = R.id.areYouSureTextView;
      CustomTextView areYouSureTextView = ViewBindings.findChildViewById(rootView, id);
      if (areYouSureTextView == null) {
        break missingId;
      }

      id = R.id.bellImageView;
      ImageView bellImageView = ViewBindings.findChildViewById(rootView, id);
      if (bellImageView == null) {
        break missingId;
      }

      id = R.id.cancellationPoliciesLabel;
      CustomTextView cancellationPoliciesLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPoliciesLabel == null) {
        break missingId;
      }

      id = R.id.cancellationPoliciesTextView;
      TextView cancellationPoliciesTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPoliciesTextView == null) {
        break missingId;
      }

      id = R.id.checkConditionLabel;
      CustomTextView checkConditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkConditionLabel == null) {
        break missingId;
      }

      id = R.id.confirmCancelButton;
      CustomButton confirmCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmCancelButton == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      CustomButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.messageDetailTextView;
      CustomTextView messageDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailTextView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      CustomTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        // With the earlier views all present and messageTextView absent, id stays
        // R.id.messageTextView and the exception names that view alone.
        break missingId;
      }

      id = R.id.redAlertContainer;
      LinearLayout redAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (redAlertContainer == null) {
        break missingId;
      }

      id = R.id.reservationLabelTextView;
      CustomTextView reservationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (reservationLabelTextView == null) {
        break missingId;
      }

      id = R.id.reservationNumberTextView;
      TextView reservationNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (reservationNumberTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      CustomTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because it is not stored directly; its null check comes before
      // ToolbarBinding.bind, so that method never receives null from here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, even
      // after every lookup has succeeded.
      return new FragmentCancelBookingBinding((LinearLayout) rootView, areYouSureTextView,
          bellImageView, cancellationPoliciesLabel, cancellationPoliciesTextView, checkConditionLabel,
          confirmCancelButton, goBackButton, messageDetailTextView, messageTextView,
          redAlertContainer, reservationLabelTextView, reservationNumberTextView, titleTextView,
          binding_toolbar);
    }
    // Converts the numeric ID into its full resource name, of the form package:type/entry, so the
    // message can be traced back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
