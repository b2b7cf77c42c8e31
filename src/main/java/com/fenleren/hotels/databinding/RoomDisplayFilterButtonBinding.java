/*
 * Binds the filter button layout. inflate builds the tree from its resource and hands the root to
 * bind. bind finds the title text and the dot image by id and pairs them with the root
 * ConstraintLayout. Lookups run in field order, and the first one that returns null ends bind with
 * a NullPointerException naming its id.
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

public final class RoomDisplayFilterButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView rdFilterButtonTitle;

  @NonNull
  public final AppCompatImageView rdFilterDot;

  private RoomDisplayFilterButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView rdFilterButtonTitle, @NonNull AppCompatImageView rdFilterDot) {
    this.rootView = rootView;
    this.rdFilterButtonTitle = rdFilterButtonTitle;
    this.rdFilterDot = rdFilterDot;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDisplayFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDisplayFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand afterwards, so both the attached
    // and detached cases go through the same bind path.
    View root = inflater.inflate(R.layout.room_display_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDisplayFilterButtonBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, the break skips the constructor while id still names the missing
    // view.
    missingId: {
      id = R.id.rdFilterButtonTitle;
      CustomTextView rdFilterButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (rdFilterButtonTitle == null) {
        break missingId;
      }

      id = R.id.rdFilterDot;
      AppCompatImageView rdFilterDot = ViewBindings.findChildViewById(rootView, id);
      if (rdFilterDot == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; a root of any
      // other type throws ClassCastException here.
      return new RoomDisplayFilterButtonBinding((ConstraintLayout) rootView, rdFilterButtonTitle,
          rdFilterDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
