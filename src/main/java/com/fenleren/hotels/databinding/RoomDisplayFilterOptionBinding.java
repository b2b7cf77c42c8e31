/*
 * Binds the filter option layout, which is inflated straight into a caller's container rather than
 * built as a standalone tree. inflate adds the label and switch to parent, and bind then searches
 * parent for them. As a result, the binding's root is the container the caller passed in, not a
 * view created by the layout.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenleren.hotels.R;

public final class RoomDisplayFilterOptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView rdFilterOptionLabel;

  @NonNull
  public final SwitchMaterial rdFilterOptionSwitch;

  private RoomDisplayFilterOptionBinding(@NonNull View rootView,
      @NonNull AppCompatTextView rdFilterOptionLabel, @NonNull SwitchMaterial rdFilterOptionSwitch) {
    this.rootView = rootView;
    this.rdFilterOptionLabel = rdFilterOptionLabel;
    this.rdFilterOptionSwitch = rdFilterOptionSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload, because the layout's views need an existing container to be
   * added to.
   */
  @NonNull
  public static RoomDisplayFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check is done by hand because @NonNull is only an annotation and does not stop a
    // null argument at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null root and no attach flag, LayoutInflater adds the inflated views to parent
    // immediately. The returned view is not needed, since bind searches parent.
    inflater.inflate(R.layout.room_display_filter_option, parent);
    return bind(parent);
  }

  @NonNull
  public static RoomDisplayFilterOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rdFilterOptionLabel;
      AppCompatTextView rdFilterOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (rdFilterOptionLabel == null) {
        break missingId;
      }

      id = R.id.rdFilterOptionSwitch;
      SwitchMaterial rdFilterOptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rdFilterOptionSwitch == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so a container of any type can serve as
      // the root.
      return new RoomDisplayFilterOptionBinding(rootView, rdFilterOptionLabel,
          rdFilterOptionSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
