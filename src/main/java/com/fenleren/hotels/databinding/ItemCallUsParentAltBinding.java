/*
 * Holds typed references to one item_call_us_parent_alt view: an icon, a title, a LinearLayout for
 * phone rows, and the root. The root also serves as countryContainer. inflate builds the tree and
 * passes it to bind. bind resolves each child once, in order, and throws naming the first ID it
 * cannot find, so every field of a returned binding is set.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemCallUsParentAltBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout countryContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout phonesList;

  @NonNull
  public final TextView title;

  /**
   * Private; bind calls it only after icon, phonesList and title have all been found.
   */
  private ItemCallUsParentAltBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout countryContainer, @NonNull ImageView icon,
      @NonNull LinearLayout phonesList, @NonNull TextView title) {
    this.rootView = rootView;
    this.countryContainer = countryContainer;
    this.icon = icon;
    this.phonesList = phonesList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallUsParentAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallUsParentAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // is done by hand on the next line, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_call_us_parent_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallUsParentAltBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // countryContainer is a cast of the root and cannot break the block. The icon, phonesList and
    // title checks then run in that order, so if both icon and title are missing, only icon is
    // reported.
    missingId: {
      ConstraintLayout countryContainer = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.phonesList;
      LinearLayout phonesList = ViewBindings.findChildViewById(rootView, id);
      if (phonesList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCallUsParentAltBinding((ConstraintLayout) rootView, countryContainer, icon,
          phonesList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
