/*
 * Binds the activity_social_menu layout, a CoordinatorLayout root holding a RecyclerView and a
 * toolbar, to typed fields. inflate inflates the layout and hands the root to bind. bind finds
 * each required view in order and either returns the binding or throws an exception naming the
 * first missing ID.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ActivitySocialMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same instance as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RecyclerView socialMenuRecyclerView;

  /**
   * Nested ToolbarBinding created from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivitySocialMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootLayout, @NonNull RecyclerView socialMenuRecyclerView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.socialMenuRecyclerView = socialMenuRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's root and not parent, which
    // bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_social_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before any ID is checked.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.socialMenuRecyclerView;
      RecyclerView socialMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (socialMenuRecyclerView == null) {
        break missingId;
      }

      // If the RecyclerView was found but this lookup fails, the exception names R.id.toolbar,
      // because id was reassigned just above.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivitySocialMenuBinding((CoordinatorLayout) rootView, rootLayout,
          socialMenuRecyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, with id naming the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
