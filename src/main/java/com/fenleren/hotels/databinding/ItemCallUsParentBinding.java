/*
 * Holds typed references to one item_call_us_parent view: country and flag text views, a
 * LinearLayout for phone rows, and the root container. The root is exposed both through getRoot
 * and as countryContainer. inflate creates the tree and delegates to bind, which checks each child
 * in order and throws naming the first missing ID.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemCallUsParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView country;

  @NonNull
  public final ConstraintLayout countryContainer;

  @NonNull
  public final TextView flag;

  @NonNull
  public final LinearLayout phonesList;

  /**
   * Private; only bind constructs an instance, after each lookup has returned a view.
   */
  private ItemCallUsParentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView country,
      @NonNull ConstraintLayout countryContainer, @NonNull TextView flag,
      @NonNull LinearLayout phonesList) {
    this.rootView = rootView;
    this.country = country;
    this.countryContainer = countryContainer;
    this.flag = flag;
    this.phonesList = phonesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallUsParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallUsParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater only uses parent for layout params. The manual addView
    // below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_call_us_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallUsParentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // The last ID written to id before a break is the one reported. If country is present and flag
    // is absent, the exception names flag, even when phonesList is missing too.
    missingId: {
      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup. It never breaks the block, but it throws
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout countryContainer = (ConstraintLayout) rootView;

      id = R.id.flag;
      TextView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.phonesList;
      LinearLayout phonesList = ViewBindings.findChildViewById(rootView, id);
      if (phonesList == null) {
        break missingId;
      }

      return new ItemCallUsParentBinding((ConstraintLayout) rootView, country, countryContainer,
          flag, phonesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
