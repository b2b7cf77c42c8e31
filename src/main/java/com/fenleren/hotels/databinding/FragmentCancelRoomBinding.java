/*
 * Holds typed references to the views of the fragment_cancel_room layout, including a nested
 * binding for its included toolbar. Its fields match FragmentCancelBookingBinding, plus
 * cancelAllRoomsButton, and here messageDetailTextView is typed as a plain TextView. Both inflate
 * methods hand the root to bind. bind finds every required view by ID before calling the private
 * constructor and throws a NullPointerException naming the first ID it cannot find. The layout
 * root must be a LinearLayout.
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

public final class FragmentCancelRoomBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind fills it by casting the root to LinearLayout, not by a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView areYouSureTextView;

  @NonNull
  public final ImageView bellImageView;

  /**
   * Declared as a CustomTextView, so the view with this ID in the layout must be a CustomTextView
   * or a subclass of it.
   */
  @NonNull
  public final CustomTextView cancelAllRoomsButton;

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
  public final TextView messageDetailTextView;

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
   * Holds a ToolbarBinding rather than a view: bind finds the toolbar by ID and passes it to
   * ToolbarBinding.bind, so the toolbar's own views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so bind is the only caller, and every argument has passed a null check there.
   */
  private FragmentCancelRoomBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView areYouSureTextView, @NonNull ImageView bellImageView,
      @NonNull CustomTextView cancelAllRoomsButton,
      @NonNull CustomTextView cancellationPoliciesLabel,
      @NonNull TextView cancellationPoliciesTextView, @NonNull CustomTextView checkConditionLabel,
      @NonNull CustomButton confirmCancelButton, @NonNull CustomButton goBackButton,
      @NonNull TextView messageDetailTextView, @NonNull CustomTextView messageTextView,
      @NonNull LinearLayout redAlertContainer, @NonNull CustomTextView reservationLabelTextView,
      @NonNull TextView reservationNumberTextView, @NonNull CustomTextView titleTextView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.areYouSureTextView = areYouSureTextView;
    this.bellImageView = bellImageView;
    this.cancelAllRoomsButton = cancelAllRoomsButton;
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
  public static FragmentCancelRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root has no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params be resolved, while the false flag keeps attaching to the
    // single addView below.
    View root = inflater.inflate(R.layout.fragment_cancel_room, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelRoomBinding bind(@NonNull View rootView) {
    // Set before each lookup and left unchanged by a break, so after a failure it holds exactly
    // the ID that was not found.
    int id;
    // Each failed lookup breaks out here and skips the return, so control reaches the throw only
    // on a missing view.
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

      id = R.id.cancelAllRoomsButton;
      CustomTextView cancelAllRoomsButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelAllRoomsButton == null) {
        // If areYouSureTextView and bellImageView are found but this view is not, id equals
        // R.id.cancelAllRoomsButton and binding stops with that name, without trying the later
        // IDs.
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
      // The lookup's result is cast to the variable's type, so a view with this ID that is not a
      // TextView throws ClassCastException here, not a NullPointerException.
      TextView messageDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailTextView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      CustomTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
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
      // Taken as a plain View and checked for null before ToolbarBinding.bind is called, so that
      // method never gets null from here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, even
      // when all fifteen child lookups succeeded.
      return new FragmentCancelRoomBinding((LinearLayout) rootView, areYouSureTextView, bellImageView,
          cancelAllRoomsButton, cancellationPoliciesLabel, cancellationPoliciesTextView,
          checkConditionLabel, confirmCancelButton, goBackButton, messageDetailTextView,
          messageTextView, redAlertContainer, reservationLabelTextView, reservationNumberTextView,
          titleTextView, binding_toolbar);
    }
    // getResourceName gives the full package:type/entry name for the numeric ID, so the message
    // names the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
