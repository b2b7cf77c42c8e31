/*
 * Binds the loading spinner item layout, a ConstraintLayout root with one required ImageView.
 * inflate creates the view, and bind finds the spinner image, throwing with the resource name when
 * it is absent.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemLoadSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView spinnerImageView;

  private ItemLoadSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView spinnerImageView) {
    this.rootView = rootView;
    this.spinnerImageView = spinnerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches when asked, so parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_load_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so reaching the code after this block always means
    // spinnerImageView was absent.
    missingId: {
      id = R.id.spinnerImageView;
      // Searches the root's descendants only; a non-ImageView under this id throws
      // ClassCastException on assignment.
      ImageView spinnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ItemLoadSpinnerBinding((ConstraintLayout) rootView, spinnerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
