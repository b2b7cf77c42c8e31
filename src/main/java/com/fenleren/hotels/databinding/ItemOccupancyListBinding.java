/*
 * Binds an occupancy list row: a ConstraintLayout root holding an AppCompatImageView and a
 * TextView. inflate creates the row, and bind resolves both children, throwing with the resource
 * name of the first one it cannot find.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemOccupancyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView occupancyCheckedImageView;

  @NonNull
  public final TextView occupancyTextView;

  private ItemOccupancyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView occupancyCheckedImageView,
      @NonNull TextView occupancyTextView) {
    this.rootView = rootView;
    this.occupancyCheckedImageView = occupancyCheckedImageView;
    this.occupancyTextView = occupancyTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOccupancyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOccupancyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches when asked, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_occupancy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOccupancyListBinding bind(@NonNull View rootView) {
    int id;
    // occupancyCheckedImageView is checked first, so if both children are absent, the exception
    // names that id.
    missingId: {
      id = R.id.occupancyCheckedImageView;
      // Searches the root's descendants only. A plain ImageView under this id throws
      // ClassCastException on assignment, not the missing-view error.
      AppCompatImageView occupancyCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (occupancyCheckedImageView == null) {
        break missingId;
      }

      id = R.id.occupancyTextView;
      TextView occupancyTextView = ViewBindings.findChildViewById(rootView, id);
      if (occupancyTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new ItemOccupancyListBinding((ConstraintLayout) rootView, occupancyCheckedImageView,
          occupancyTextView);
    }
    // getResourceName converts the int id held at the break into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
