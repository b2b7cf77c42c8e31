/*
 * Binds the check-price layout's views to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up the button, icon and title by id and
 * wraps them together with the root. A missing child stops bind with a NullPointerException naming
 * that id, so a returned binding has every field set. roomDisplayCheckPriceView and the private
 * rootView hold the same LinearLayout.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class RoomDisplayCheckPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton rdCheckPriceBtn;

  @NonNull
  public final AppCompatImageView rdCheckPriceIcon;

  @NonNull
  public final CustomTextView rdCheckPriceTitle;

  @NonNull
  public final LinearLayout roomDisplayCheckPriceView;

  private RoomDisplayCheckPriceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton rdCheckPriceBtn, @NonNull AppCompatImageView rdCheckPriceIcon,
      @NonNull CustomTextView rdCheckPriceTitle, @NonNull LinearLayout roomDisplayCheckPriceView) {
    this.rootView = rootView;
    this.rdCheckPriceBtn = rdCheckPriceBtn;
    this.rdCheckPriceIcon = rdCheckPriceIcon;
    this.rdCheckPriceTitle = rdCheckPriceTitle;
    this.roomDisplayCheckPriceView = roomDisplayCheckPriceView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDisplayCheckPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDisplayCheckPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root picks up layout parameters from it. Attaching is left
    // to the addView call below, so passing attachToParent as true also requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.room_display_check_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDisplayCheckPriceBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress. A break out of this labeled block therefore leaves it set
    // to the first child not found, and the code after the block reports that id.
    missingId: {
      id = R.id.rdCheckPriceBtn;
      CustomButton rdCheckPriceBtn = ViewBindings.findChildViewById(rootView, id);
      if (rdCheckPriceBtn == null) {
        break missingId;
      }

      id = R.id.rdCheckPriceIcon;
      AppCompatImageView rdCheckPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (rdCheckPriceIcon == null) {
        break missingId;
      }

      id = R.id.rdCheckPriceTitle;
      CustomTextView rdCheckPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (rdCheckPriceTitle == null) {
        break missingId;
      }

      // No lookup is needed here because this field is the root itself. A root that is not a
      // LinearLayout fails at this cast with a ClassCastException.
      LinearLayout roomDisplayCheckPriceView = (LinearLayout) rootView;

      return new RoomDisplayCheckPriceBinding((LinearLayout) rootView, rdCheckPriceBtn,
          rdCheckPriceIcon, rdCheckPriceTitle, roomDisplayCheckPriceView);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
