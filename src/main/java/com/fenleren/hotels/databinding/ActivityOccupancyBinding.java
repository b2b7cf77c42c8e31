/*
 * Gives typed, non-null access to the views of the activity_occupancy layout, rooted at a
 * CoordinatorLayout: buttons, labels, two RecyclerViews, several layout containers and the
 * included toolbar. Callers get an instance from inflate, which inflates the layout and hands its
 * root to bind, or from bind on a root they already have. bind resolves the children one by one,
 * reuses the root itself as rootLayout and wraps the toolbar view in a ToolbarBinding. The first
 * absent id aborts with a NullPointerException naming it, so every view field of a returned
 * instance refers to a view inside the single hierarchy that getRoot returns.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ActivityOccupancyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Shares the AppCompatButton type with removeRoomsButton, so only their ids in bind tell the two
   * apart.
   */
  @NonNull
  public final AppCompatButton addRoomsButton;

  @NonNull
  public final CustomTextView addRoomsLabel;

  @NonNull
  public final TextView addRoomsTexView;

  @NonNull
  public final CustomButton applyButton;

  @NonNull
  public final LinearLayout occupancyContainer;

  /**
   * One of two RecyclerViews bound by separate ids; exchanging the ids in the layout would swap
   * the fields without any error.
   */
  @NonNull
  public final RecyclerView occupancyMoreOptionsRecyclerView;

  @NonNull
  public final LinearLayout occupancyMoreOptionsWrapper;

  @NonNull
  public final RecyclerView occupancyRecyclerView;

  @NonNull
  public final ConstraintLayout occupancyRoomContainer;

  @NonNull
  public final AppCompatButton removeRoomsButton;

  /**
   * Same object as rootView; bind takes it by casting the root, not by a child lookup.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private; reached only from bind after all lookups have passed.
   */
  private ActivityOccupancyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton addRoomsButton, @NonNull CustomTextView addRoomsLabel,
      @NonNull TextView addRoomsTexView, @NonNull CustomButton applyButton,
      @NonNull LinearLayout occupancyContainer,
      @NonNull RecyclerView occupancyMoreOptionsRecyclerView,
      @NonNull LinearLayout occupancyMoreOptionsWrapper,
      @NonNull RecyclerView occupancyRecyclerView,
      @NonNull ConstraintLayout occupancyRoomContainer, @NonNull AppCompatButton removeRoomsButton,
      @NonNull CoordinatorLayout rootLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addRoomsButton = addRoomsButton;
    this.addRoomsLabel = addRoomsLabel;
    this.addRoomsTexView = addRoomsTexView;
    this.applyButton = applyButton;
    this.occupancyContainer = occupancyContainer;
    this.occupancyMoreOptionsRecyclerView = occupancyMoreOptionsRecyclerView;
    this.occupancyMoreOptionsWrapper = occupancyMoreOptionsWrapper;
    this.occupancyRecyclerView = occupancyRecyclerView;
    this.occupancyRoomContainer = occupancyRoomContainer;
    this.removeRoomsButton = removeRoomsButton;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOccupancyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOccupancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_occupancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOccupancyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in field order; if several ids are absent, the first one reached here is the
      // one reported.
      id = R.id.addRoomsButton;
      AppCompatButton addRoomsButton = ViewBindings.findChildViewById(rootView, id);
      if (addRoomsButton == null) {
        break missingId;
      }

      id = R.id.addRoomsLabel;
      CustomTextView addRoomsLabel = ViewBindings.findChildViewById(rootView, id);
      if (addRoomsLabel == null) {
        break missingId;
      }

      id = R.id.addRoomsTexView;
      TextView addRoomsTexView = ViewBindings.findChildViewById(rootView, id);
      if (addRoomsTexView == null) {
        break missingId;
      }

      id = R.id.applyButton;
      CustomButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.occupancyContainer;
      // The result is cast to LinearLayout on assignment, so a view of another class under this id
      // throws ClassCastException, not the missing-id error.
      LinearLayout occupancyContainer = ViewBindings.findChildViewById(rootView, id);
      if (occupancyContainer == null) {
        break missingId;
      }

      id = R.id.occupancyMoreOptionsRecyclerView;
      RecyclerView occupancyMoreOptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (occupancyMoreOptionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.occupancyMoreOptionsWrapper;
      LinearLayout occupancyMoreOptionsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (occupancyMoreOptionsWrapper == null) {
        break missingId;
      }

      id = R.id.occupancyRecyclerView;
      RecyclerView occupancyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (occupancyRecyclerView == null) {
        break missingId;
      }

      id = R.id.occupancyRoomContainer;
      ConstraintLayout occupancyRoomContainer = ViewBindings.findChildViewById(rootView, id);
      if (occupancyRoomContainer == null) {
        break missingId;
      }

      id = R.id.removeRoomsButton;
      AppCompatButton removeRoomsButton = ViewBindings.findChildViewById(rootView, id);
      if (removeRoomsButton == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot hit the missing-id path; a non-CoordinatorLayout root
      // throws ClassCastException here.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the toolbar view so the field holds a nested binding instead of a raw View.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityOccupancyBinding((CoordinatorLayout) rootView, addRoomsButton, addRoomsLabel,
          addRoomsTexView, applyButton, occupancyContainer, occupancyMoreOptionsRecyclerView,
          occupancyMoreOptionsWrapper, occupancyRecyclerView, occupancyRoomContainer, removeRoomsButton,
          rootLayout, binding_toolbar);
    }
    // Turns the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
