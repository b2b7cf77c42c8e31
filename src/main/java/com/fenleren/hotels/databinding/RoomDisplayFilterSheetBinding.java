/*
 * Binds the filter sheet layout: a title, a close cross, a drag handle, a divider, three filter
 * option rows and a call-to-action button, all under one ConstraintLayout root. inflate builds the
 * tree from its resource and passes the root to bind. bind finds the eight children by id in a
 * fixed order. The first one not found ends bind with a NullPointerException naming its id, so
 * callers can read every field of a returned binding without null checks.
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
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.roomdisplay.root.presentation.view.filters.RoomDisplayFilterOption;

public final class RoomDisplayFilterSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton rdFilterCTA;

  @NonNull
  public final RoomDisplayFilterOption rdFilterOptionAccessible;

  @NonNull
  public final RoomDisplayFilterOption rdFilterOptionBreakfast;

  @NonNull
  public final RoomDisplayFilterOption rdFilterOptionFreeCancellation;

  @NonNull
  public final AppCompatImageView rdFilterSheetCross;

  /**
   * Typed as a plain View, so a view of any class carrying this id matches.
   */
  @NonNull
  public final View rdFilterSheetDrag;

  @NonNull
  public final CustomTextView rdFilterSheetTitle;

  @NonNull
  public final View rdfDivider;

  private RoomDisplayFilterSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton rdFilterCTA,
      @NonNull RoomDisplayFilterOption rdFilterOptionAccessible,
      @NonNull RoomDisplayFilterOption rdFilterOptionBreakfast,
      @NonNull RoomDisplayFilterOption rdFilterOptionFreeCancellation,
      @NonNull AppCompatImageView rdFilterSheetCross, @NonNull View rdFilterSheetDrag,
      @NonNull CustomTextView rdFilterSheetTitle, @NonNull View rdfDivider) {
    this.rootView = rootView;
    this.rdFilterCTA = rdFilterCTA;
    this.rdFilterOptionAccessible = rdFilterOptionAccessible;
    this.rdFilterOptionBreakfast = rdFilterOptionBreakfast;
    this.rdFilterOptionFreeCancellation = rdFilterOptionFreeCancellation;
    this.rdFilterSheetCross = rdFilterSheetCross;
    this.rdFilterSheetDrag = rdFilterSheetDrag;
    this.rdFilterSheetTitle = rdFilterSheetTitle;
    this.rdfDivider = rdfDivider;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDisplayFilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the sheet's root is created without a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDisplayFilterSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here because the addView call below does the attaching. A
    // true flag combined with a null parent fails at that call with a NullPointerException.
    View root = inflater.inflate(R.layout.room_display_filter_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDisplayFilterSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break id names exactly the view that
    // was missing. For example, a layout lacking both the cross and the divider reports the cross,
    // because its lookup comes first.
    missingId: {
      id = R.id.rdFilterCTA;
      CustomButton rdFilterCTA = ViewBindings.findChildViewById(rootView, id);
      if (rdFilterCTA == null) {
        break missingId;
      }

      id = R.id.rdFilterOptionAccessible;
      // findChildViewById returns a generic type. A view with this id that is not a
      // RoomDisplayFilterOption therefore fails with ClassCastException at this assignment rather
      // than yielding null.
      RoomDisplayFilterOption rdFilterOptionAccessible = ViewBindings.findChildViewById(rootView, id);
      if (rdFilterOptionAccessible == null) {
        break missingId;
      }

      id = R.id.rdFilterOptionBreakfast;
      RoomDisplayFilterOption rdFilterOptionBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (rdFilterOptionBreakfast == null) {
        break missingId;
      }

      id = R.id.rdFilterOptionFreeCancellation;
      RoomDisplayFilterOption rdFilterOptionFreeCancellation = ViewBindings.findChildViewById(rootView, id);
      if (rdFilterOptionFreeCancellation == null) {
        break missingId;
      }

      id = R.id.rdFilterSheetCross;
      AppCompatImageView rdFilterSheetCross = ViewBindings.findChildViewById(rootView, id);
      if (rdFilterSheetCross == null) {
        break missingId;
      }

      id = R.id.rdFilterSheetDrag;
      View rdFilterSheetDrag = ViewBindings.findChildViewById(rootView, id);
      if (rdFilterSheetDrag == null) {
        break missingId;
      }

      id = R.id.rdFilterSheetTitle;
      CustomTextView rdFilterSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (rdFilterSheetTitle == null) {
        break missingId;
      }

      id = R.id.rdfDivider;
      View rdfDivider = ViewBindings.findChildViewById(rootView, id);
      if (rdfDivider == null) {
        break missingId;
      }

      return new RoomDisplayFilterSheetBinding((ConstraintLayout) rootView, rdFilterCTA,
          rdFilterOptionAccessible, rdFilterOptionBreakfast, rdFilterOptionFreeCancellation,
          rdFilterSheetCross, rdFilterSheetDrag, rdFilterSheetTitle, rdfDivider);
    }
    // Reached only through a break. getResourceName converts id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
