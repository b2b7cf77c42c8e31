/*
 * Binds the expandable rooms layout to typed references: an arrow image, a label, a RecyclerView,
 * a container and two plain views. inflate builds the tree from
 * R.layout.confirmation_rooms_expandable and passes its root to bind. bind looks up six children
 * by ID in order and throws, naming the first one that is missing.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * The constructor is private, so bind is the only way to create an instance and every field comes
 * from one tree.
 */
public final class ConfirmationRoomsExpandableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowRoomsImageView;

  @NonNull
  public final RecyclerView roomRecyclerView;

  @NonNull
  public final ConstraintLayout roomsContainer;

  @NonNull
  public final CustomTextView roomsLabelTextView;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root, since
   * findChildViewById only searches below the root.
   */
  @NonNull
  public final ConstraintLayout rootRoomsExpandable;

  /**
   * Declared as a plain View, so any view class carrying this ID is accepted; the same holds for
   * the field view.
   */
  @NonNull
  public final View splitBarView;

  @NonNull
  public final View view;

  private ConfirmationRoomsExpandableBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowRoomsImageView,
      @NonNull RecyclerView roomRecyclerView, @NonNull ConstraintLayout roomsContainer,
      @NonNull CustomTextView roomsLabelTextView,
      @NonNull ConstraintLayout rootRoomsExpandable, @NonNull View splitBarView,
      @NonNull View view) {
    this.rootView = rootView;
    this.arrowRoomsImageView = arrowRoomsImageView;
    this.roomRecyclerView = roomRecyclerView;
    this.roomsContainer = roomsContainer;
    this.roomsLabelTextView = roomsLabelTextView;
    this.rootRoomsExpandable = rootRoomsExpandable;
    this.splitBarView = splitBarView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationRoomsExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationRoomsExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root rather than parent, which is
    // what bind needs. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.confirmation_rooms_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationRoomsExpandableBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrowRoomsImageView;
      AppCompatImageView arrowRoomsImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowRoomsImageView == null) {
        break missingId;
      }

      id = R.id.roomRecyclerView;
      RecyclerView roomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (roomRecyclerView == null) {
        break missingId;
      }

      id = R.id.roomsContainer;
      ConstraintLayout roomsContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomsContainer == null) {
        break missingId;
      }

      id = R.id.roomsLabelTextView;
      CustomTextView roomsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (roomsLabelTextView == null) {
        break missingId;
      }

      // Needs no lookup or null check. The cast throws ClassCastException if the root is not a
      // ConstraintLayout, before splitBarView and view are searched.
      ConstraintLayout rootRoomsExpandable = (ConstraintLayout) rootView;

      id = R.id.splitBarView;
      View splitBarView = ViewBindings.findChildViewById(rootView, id);
      if (splitBarView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The same object is passed as rootView and as rootRoomsExpandable, so getRoot() and that
      // field can be used interchangeably.
      return new ConfirmationRoomsExpandableBinding((ConstraintLayout) rootView,
          arrowRoomsImageView, roomRecyclerView, roomsContainer, roomsLabelTextView,
          rootRoomsExpandable, splitBarView, view);
    }
    // id holds the last ID assigned before the break. For example, it is R.id.splitBarView when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
