/*
 * Binds the item_password_dialog layout, a LinearLayout root holding one required TextView,
 * bodyDetailTextView. inflate creates the view and passes it to bind, which finds that TextView or
 * throws with its resource name.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyDetailTextView;

  private ItemPasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyDetailTextView) {
    this.rootView = rootView;
    this.bodyDetailTextView = bodyDetailTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the LinearLayout itself; addView attaches it only when
    // asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPasswordDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bodyDetailTextView;
      TextView bodyDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyDetailTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ItemPasswordDialogBinding((LinearLayout) rootView, bodyDetailTextView);
    }
    // Reached only when bodyDetailTextView was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
