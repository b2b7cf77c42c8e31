/*
 * Ties the popup_call_center layout to typed fields: a linear layout root, the recycler view
 * listing phones and a plain view with the pointer_call_center id. inflate builds the tree and
 * delegates to bind, which checks the recycler view first and the pointer second, and throws
 * naming whichever is missing first.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class PopupCallCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView phonesRecyclerView;

  /**
   * Held as a plain View, so no cast to a narrower widget type is made for it.
   */
  @NonNull
  public final View pointerCallCenter;

  private PopupCallCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView phonesRecyclerView, @NonNull View pointerCallCenter) {
    this.rootView = rootView;
    this.phonesRecyclerView = phonesRecyclerView;
    this.pointerCallCenter = pointerCallCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCallCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCallCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_call_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCallCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.phonesRecyclerView;
      RecyclerView phonesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (phonesRecyclerView == null) {
        break missingId;
      }

      // The lookup uses the snake_case resource name, so it is this id, not the field name, that
      // must match the layout.
      id = R.id.pointer_call_center;
      View pointerCallCenter = ViewBindings.findChildViewById(rootView, id);
      if (pointerCallCenter == null) {
        break missingId;
      }

      // Cast to LinearLayout only after both children are found; a root of another type throws
      // ClassCastException here.
      return new PopupCallCenterBinding((LinearLayout) rootView, phonesRecyclerView,
          pointerCallCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
