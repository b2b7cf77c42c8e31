/*
 * Binds the room special request screen: a ConstraintLayout root holding a RecyclerView of
 * requests and a save CustomButton. The inflate overloads inflate the layout and pass the result
 * to bind. bind looks up each child under the root by id, in a fixed order, and returns a binding
 * only when all of them exist. Otherwise it stops at the first missing id and throws
 * NullPointerException carrying that id's resource name.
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

public final class FragmentRoomSpecialRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView checkoutRoomSpecialRequestRecycler;

  @NonNull
  public final CustomButton checkoutRoomSpecialRequestSave;

  /**
   * Private, so every instance passes bind's checks first; the fields are final and stay fixed for
   * the binding's lifetime.
   */
  private FragmentRoomSpecialRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView checkoutRoomSpecialRequestRecycler,
      @NonNull CustomButton checkoutRoomSpecialRequestSave) {
    this.rootView = rootView;
    this.checkoutRoomSpecialRequestRecycler = checkoutRoomSpecialRequestRecycler;
    this.checkoutRoomSpecialRequestSave = checkoutRoomSpecialRequestSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomSpecialRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container and
    // nothing is attached; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomSpecialRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_special_request, parent, false);
    // Only when attachToParent is true is the root added, and only after inflation, so the parent
    // passed in here must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomSpecialRequestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The recycler is checked first; if it is absent, the save button is never looked up and the
      // error names the recycler.
      id = R.id.checkoutRoomSpecialRequestRecycler;
      RecyclerView checkoutRoomSpecialRequestRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomSpecialRequestRecycler == null) {
        break missingId;
      }

      id = R.id.checkoutRoomSpecialRequestSave;
      CustomButton checkoutRoomSpecialRequestSave = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomSpecialRequestSave == null) {
        break missingId;
      }

      // The root view is cast, not searched for: it must itself be a ConstraintLayout, or this
      // line throws ClassCastException.
      return new FragmentRoomSpecialRequestBinding((ConstraintLayout) rootView,
          checkoutRoomSpecialRequestRecycler, checkoutRoomSpecialRequestSave);
    }
    // getResourceName resolves id through the root's resources, so the message shows the entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
