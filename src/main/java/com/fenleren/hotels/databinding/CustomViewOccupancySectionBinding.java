/*
 * Holds typed references to the views of the occupancy section layout, and an instance is built by
 * inflate or bind. inflate creates the layout from its resource and passes the new root to bind.
 * bind resolves six child IDs in order and then reuses the root itself as wrapperOccupancy. A
 * missing child stops binding with a NullPointerException naming the first absent ID, so every
 * field of a returned instance is non-null.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class CustomViewOccupancySectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerOccupancyBody;

  /**
   * Typed as a plain View, so any view class placed under this ID satisfies the lookup.
   */
  @NonNull
  public final View dividerOccupancyView;

  @NonNull
  public final AppCompatImageView iconOccupancyImageView;

  @NonNull
  public final LinearLayoutCompat occupancyContainer;

  @NonNull
  public final CustomTextView titleOccupancyLabel;

  @NonNull
  public final TextView titleOccupancyTextView;

  /**
   * Not a separate child: bind fills this field with the root, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout wrapperOccupancy;

  private CustomViewOccupancySectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerOccupancyBody, @NonNull View dividerOccupancyView,
      @NonNull AppCompatImageView iconOccupancyImageView,
      @NonNull LinearLayoutCompat occupancyContainer, @NonNull CustomTextView titleOccupancyLabel,
      @NonNull TextView titleOccupancyTextView, @NonNull ConstraintLayout wrapperOccupancy) {
    this.rootView = rootView;
    this.containerOccupancyBody = containerOccupancyBody;
    this.dividerOccupancyView = dividerOccupancyView;
    this.iconOccupancyImageView = iconOccupancyImageView;
    this.occupancyContainer = occupancyContainer;
    this.titleOccupancyLabel = titleOccupancyLabel;
    this.titleOccupancyTextView = titleOccupancyTextView;
    this.wrapperOccupancy = wrapperOccupancy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewOccupancySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewOccupancySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater so that bind gets the layout's root and not the parent;
    // the parent only provides layout params.
    View root = inflater.inflate(R.layout.custom_view_occupancy_section, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewOccupancySectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block with id set to the ID that just failed, which the code after the
    // block reports.
    missingId: {
      id = R.id.containerOccupancyBody;
      LinearLayout containerOccupancyBody = ViewBindings.findChildViewById(rootView, id);
      if (containerOccupancyBody == null) {
        break missingId;
      }

      // Example: if containerOccupancyBody is present but dividerOccupancyView is absent, id is
      // R.id.dividerOccupancyView at the break and the error names it.
      id = R.id.dividerOccupancyView;
      View dividerOccupancyView = ViewBindings.findChildViewById(rootView, id);
      if (dividerOccupancyView == null) {
        break missingId;
      }

      id = R.id.iconOccupancyImageView;
      AppCompatImageView iconOccupancyImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconOccupancyImageView == null) {
        break missingId;
      }

      id = R.id.occupancyContainer;
      LinearLayoutCompat occupancyContainer = ViewBindings.findChildViewById(rootView, id);
      if (occupancyContainer == null) {
        break missingId;
      }

      id = R.id.titleOccupancyLabel;
      CustomTextView titleOccupancyLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleOccupancyLabel == null) {
        break missingId;
      }

      id = R.id.titleOccupancyTextView;
      TextView titleOccupancyTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleOccupancyTextView == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so it is cast directly. A root that is not
      // a ConstraintLayout throws ClassCastException here, and only after all six lookups have
      // succeeded.
      ConstraintLayout wrapperOccupancy = (ConstraintLayout) rootView;

      return new CustomViewOccupancySectionBinding((ConstraintLayout) rootView,
          containerOccupancyBody, dividerOccupancyView, iconOccupancyImageView, occupancyContainer,
          titleOccupancyLabel, titleOccupancyTextView, wrapperOccupancy);
    }
    // Resolves the failing numeric ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
