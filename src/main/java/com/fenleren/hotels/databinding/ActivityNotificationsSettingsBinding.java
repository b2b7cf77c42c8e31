/*
 * Gives typed access to the activity_notifications_settings layout: a ComposeView, four
 * CustomToggleWithTitle views, a top spacer and the included toolbar as a nested ToolbarBinding.
 * inflate builds the hierarchy and passes its root to bind, which finds each child in a fixed
 * order and constructs the instance only after all of them are found. The root must be a
 * LinearLayout and is reachable only through getRoot, with no separate field for it.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomToggleWithTitle;

public final class ActivityNotificationsSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView alertNotification;

  /**
   * The four toggle fields share one type, so only their ids in bind tell them apart; two swapped
   * ids would bind each field to the other's view with no error.
   */
  @NonNull
  public final CustomToggleWithTitle notificationSettingGlobalPush;

  @NonNull
  public final CustomToggleWithTitle notificationSettingHomePoints;

  @NonNull
  public final CustomToggleWithTitle notificationSettingOffersAbandonment;

  @NonNull
  public final CustomToggleWithTitle notificationSettingSearchAbandonment;

  /**
   * Kept as a plain View, so bind checks only that this id exists.
   */
  @NonNull
  public final View spacerTop;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private; bind calls it only after every lookup returned non-null.
   */
  private ActivityNotificationsSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView alertNotification,
      @NonNull CustomToggleWithTitle notificationSettingGlobalPush,
      @NonNull CustomToggleWithTitle notificationSettingHomePoints,
      @NonNull CustomToggleWithTitle notificationSettingOffersAbandonment,
      @NonNull CustomToggleWithTitle notificationSettingSearchAbandonment,
      @NonNull View spacerTop, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.alertNotification = alertNotification;
    this.notificationSettingGlobalPush = notificationSettingGlobalPush;
    this.notificationSettingHomePoints = notificationSettingHomePoints;
    this.notificationSettingOffersAbandonment = notificationSettingOffersAbandonment;
    this.notificationSettingSearchAbandonment = notificationSettingSearchAbandonment;
    this.spacerTop = spacerTop;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; parent only lends layout params,
    // and attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_notifications_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The first null lookup ends the block, so views later in this order are not searched at
      // all.
      id = R.id.alertNotification;
      ComposeView alertNotification = ViewBindings.findChildViewById(rootView, id);
      if (alertNotification == null) {
        break missingId;
      }

      id = R.id.notificationSettingGlobalPush;
      // findChildViewById casts to the declared type, so a view of another class under this id
      // throws ClassCastException rather than the missing-id error.
      CustomToggleWithTitle notificationSettingGlobalPush = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingGlobalPush == null) {
        break missingId;
      }

      id = R.id.notificationSettingHomePoints;
      CustomToggleWithTitle notificationSettingHomePoints = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingHomePoints == null) {
        break missingId;
      }

      id = R.id.notificationSettingOffersAbandonment;
      CustomToggleWithTitle notificationSettingOffersAbandonment = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingOffersAbandonment == null) {
        break missingId;
      }

      id = R.id.notificationSettingSearchAbandonment;
      CustomToggleWithTitle notificationSettingSearchAbandonment = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingSearchAbandonment == null) {
        break missingId;
      }

      id = R.id.spacerTop;
      View spacerTop = ViewBindings.findChildViewById(rootView, id);
      if (spacerTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding before the instance is built.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast only at this point, so a root that is not a LinearLayout fails after all
      // lookups have already passed.
      return new ActivityNotificationsSettingsBinding((LinearLayout) rootView, alertNotification,
          notificationSettingGlobalPush, notificationSettingHomePoints,
          notificationSettingOffersAbandonment, notificationSettingSearchAbandonment, spacerTop,
          binding_toolbar);
    }
    // id names the lookup that failed, for example a message ending in id/spacerTop when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
