/*
 * Gives typed access to the room preferences screen: its root ConstraintLayout, a RecyclerView of
 * rooms and a save CustomButton. Both inflate methods end in bind, and bind can also be called on
 * a view inflated elsewhere. bind looks up each required child by id and builds an instance only
 * once every lookup has succeeded, so an existing instance never holds a null child.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;

public final class FragmentRoomPreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView checkoutRoomPreferencesRooms;

  @NonNull
  public final CustomButton checkoutRoomPreferencesSave;

  /**
   * Private, so instances come only from bind, after all children have been found.
   */
  private FragmentRoomPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView checkoutRoomPreferencesRooms,
      @NonNull CustomButton checkoutRoomPreferencesSave) {
    this.rootView = rootView;
    this.checkoutRoomPreferencesRooms = checkoutRoomPreferencesRooms;
    this.checkoutRoomPreferencesSave = checkoutRoomPreferencesSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it; adding happens on the next lines only when asked for.
    View root = inflater.inflate(R.layout.fragment_room_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomPreferencesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are missing, the error names the rooms list
      // and the save button is never checked.
      id = R.id.checkoutRoomPreferencesRooms;
      RecyclerView checkoutRoomPreferencesRooms = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomPreferencesRooms == null) {
        break missingId;
      }

      id = R.id.checkoutRoomPreferencesSave;
      CustomButton checkoutRoomPreferencesSave = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomPreferencesSave == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, not with the missing-view error.
      return new FragmentRoomPreferencesBinding((ConstraintLayout) rootView,
          checkoutRoomPreferencesRooms, checkoutRoomPreferencesSave);
    }
    // Turns the numeric id into its resource name, of the form package:id/entryName, so the
    // message names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
