/*
 * Holds typed references to the views of one item_call_us_child row: the conditions, name and
 * number text views, a phone icon, and the root container. inflate builds the view tree and hands
 * it to bind. bind looks up each child once and throws on the first one it cannot find, so a
 * returned binding never has a null field. phoneContainer is not looked up; it is the root view
 * itself.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemCallUsChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conditions;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final ConstraintLayout phoneContainer;

  @NonNull
  public final ImageView phoneIcon;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private ItemCallUsChildBinding(@NonNull ConstraintLayout rootView, @NonNull TextView conditions,
      @NonNull TextView name, @NonNull TextView number,
      @NonNull ConstraintLayout phoneContainer, @NonNull ImageView phoneIcon) {
    this.rootView = rootView;
    this.conditions = conditions;
    this.name = name;
    this.number = number;
    this.phoneContainer = phoneContainer;
    this.phoneIcon = phoneIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallUsChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallUsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it only borrows layout params from parent. The addView
    // call below therefore needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_call_us_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallUsChildBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // Each step stores its ID in id before the lookup. A null result breaks out of the block, and
    // the code after it names that ID. For example, if conditions and name are found but number is
    // not, the message ends with id/number.
    missingId: {
      id = R.id.conditions;
      TextView conditions = ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, so this field and getRoot() are one object. If
      // the root is not a ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout phoneContainer = (ConstraintLayout) rootView;

      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      return new ItemCallUsChildBinding((ConstraintLayout) rootView, conditions, name, number,
          phoneContainer, phoneIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
