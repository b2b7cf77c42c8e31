/*
 * Holds typed references to the service filter layout's views: an apply button, a RecyclerView, a
 * nested ToolbarBinding and the CoordinatorLayout root. inflate builds the tree from
 * R.layout.activity_service_filters and passes the root to bind. bind looks up each child in
 * alphabetical order of field name and throws NullPointerException naming the first missing id,
 * building no binding in that case.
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
import com.fenleren.hotels.common.view.components.CustomButton;

public final class ActivityServiceFiltersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomButton applyButton;

  /**
   * The same object as rootView, produced by a cast in bind, so it cannot be reported missing.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RecyclerView servicesRecyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityServiceFiltersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomButton applyButton, @NonNull CoordinatorLayout rootLayout,
      @NonNull RecyclerView servicesRecyclerView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.rootLayout = rootLayout;
    this.servicesRecyclerView = servicesRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout params. With attachToParent true the
    // root is added afterwards, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_service_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceFiltersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.applyButton;
      CustomButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // Casting after the applyButton lookup means a missing applyButton is reported first, even
      // when the root is not a CoordinatorLayout.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.servicesRecyclerView;
      RecyclerView servicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (servicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The raw toolbar view is passed to ToolbarBinding.bind, and only the resulting nested
      // binding is stored.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityServiceFiltersBinding((CoordinatorLayout) rootView, applyButton,
          rootLayout, servicesRecyclerView, binding_toolbar);
    }
    // id still holds the lookup that failed. If servicesRecyclerView is absent, the message ends
    // in "<package>:id/servicesRecyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
