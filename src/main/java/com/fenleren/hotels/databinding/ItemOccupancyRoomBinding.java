/*
 * Holds typed references to the buttons, text views, ComposeView and root ConstraintLayout of the
 * item_occupancy_room layout, so later code reads fields instead of searching the view tree.
 * Instances come only from inflate or bind, and both inflate overloads end in bind. bind resolves
 * each required child by id in a fixed order and throws on the first one that is absent. The root
 * ConstraintLayout is stored twice, as rootView and as wrapperGroupRoomConstrainLayout, so both
 * fields hold the same view.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * Every field is final and set only by the private constructor, which only bind calls, so a held
 * instance never changes which views it refers to.
 */
public final class ItemOccupancyRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as wrapperGroupRoomConstrainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addAdultsButton;

  @NonNull
  public final TextView addAdultsTexView;

  @NonNull
  public final AppCompatButton addChildrenButton;

  @NonNull
  public final TextView addChildrenTexView;

  @NonNull
  public final ComposeView childrenAgeContainer;

  @NonNull
  public final CustomTextView numberAdultsTextView;

  @NonNull
  public final CustomTextView numberChildrenTextView;

  @NonNull
  public final AppCompatButton removeAdultsButton;

  @NonNull
  public final AppCompatButton removeChildrenButton;

  @NonNull
  public final TextView roomTitleTextView;

  @NonNull
  public final ConstraintLayout wrapperGroupRoomConstrainLayout;

  /**
   * Private, so an instance exists only after bind has found every argument and none of the fields
   * can be null.
   */
  private ItemOccupancyRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addAdultsButton, @NonNull TextView addAdultsTexView,
      @NonNull AppCompatButton addChildrenButton, @NonNull TextView addChildrenTexView,
      @NonNull ComposeView childrenAgeContainer, @NonNull CustomTextView numberAdultsTextView,
      @NonNull CustomTextView numberChildrenTextView, @NonNull AppCompatButton removeAdultsButton,
      @NonNull AppCompatButton removeChildrenButton, @NonNull TextView roomTitleTextView,
      @NonNull ConstraintLayout wrapperGroupRoomConstrainLayout) {
    this.rootView = rootView;
    this.addAdultsButton = addAdultsButton;
    this.addAdultsTexView = addAdultsTexView;
    this.addChildrenButton = addChildrenButton;
    this.addChildrenTexView = addChildrenTexView;
    this.childrenAgeContainer = childrenAgeContainer;
    this.numberAdultsTextView = numberAdultsTextView;
    this.numberChildrenTextView = numberChildrenTextView;
    this.removeAdultsButton = removeAdultsButton;
    this.removeChildrenButton = removeChildrenButton;
    this.roomTitleTextView = roomTitleTextView;
    this.wrapperGroupRoomConstrainLayout = wrapperGroupRoomConstrainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout params from any container
   * and stays unattached.
   */
  @NonNull
  public static ItemOccupancyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOccupancyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot is
    // false so that inflate returns the item's own root rather than the parent, and addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.item_occupancy_room, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOccupancyRoomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each search, so after a break it still names the view that was not
    // found. For example, if addAdultsButton and addAdultsTexView are found but addChildrenButton
    // is null, id is left at R.id.addChildrenButton.
    missingId: {
      id = R.id.addAdultsButton;
      // findChildViewById searches the views under rootView and returns null when no view there
      // has this id.
      AppCompatButton addAdultsButton = ViewBindings.findChildViewById(rootView, id);
      if (addAdultsButton == null) {
        break missingId;
      }

      id = R.id.addAdultsTexView;
      TextView addAdultsTexView = ViewBindings.findChildViewById(rootView, id);
      if (addAdultsTexView == null) {
        break missingId;
      }

      id = R.id.addChildrenButton;
      AppCompatButton addChildrenButton = ViewBindings.findChildViewById(rootView, id);
      if (addChildrenButton == null) {
        break missingId;
      }

      id = R.id.addChildrenTexView;
      TextView addChildrenTexView = ViewBindings.findChildViewById(rootView, id);
      if (addChildrenTexView == null) {
        break missingId;
      }

      id = R.id.childrenAgeContainer;
      ComposeView childrenAgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (childrenAgeContainer == null) {
        break missingId;
      }

      id = R.id.numberAdultsTextView;
      CustomTextView numberAdultsTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberAdultsTextView == null) {
        break missingId;
      }

      id = R.id.numberChildrenTextView;
      CustomTextView numberChildrenTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberChildrenTextView == null) {
        break missingId;
      }

      id = R.id.removeAdultsButton;
      AppCompatButton removeAdultsButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAdultsButton == null) {
        break missingId;
      }

      id = R.id.removeChildrenButton;
      AppCompatButton removeChildrenButton = ViewBindings.findChildViewById(rootView, id);
      if (removeChildrenButton == null) {
        break missingId;
      }

      id = R.id.roomTitleTextView;
      TextView roomTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleTextView == null) {
        break missingId;
      }

      // No lookup is done for the wrapper: it is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, after all ten lookups have succeeded.
      ConstraintLayout wrapperGroupRoomConstrainLayout = (ConstraintLayout) rootView;

      return new ItemOccupancyRoomBinding((ConstraintLayout) rootView, addAdultsButton,
          addAdultsTexView, addChildrenButton, addChildrenTexView, childrenAgeContainer,
          numberAdultsTextView, numberChildrenTextView, removeAdultsButton, removeChildrenButton,
          roomTitleTextView, wrapperGroupRoomConstrainLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and the method throws instead of returning a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
