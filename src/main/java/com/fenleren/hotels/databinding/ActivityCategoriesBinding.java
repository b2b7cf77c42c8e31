/*
 * Wraps the categories screen. inflate or bind locates the toolbar include, the categories
 * RecyclerView and the apply button beneath a LinearLayout root. bind gives up with an exception
 * that names the first of these it cannot find. The toolbar comes back as its own ToolbarBinding,
 * so its inner views are reached through that nested object.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.databinding.ToolbarBinding;

/**
 * Binds R.layout.activity_categories. All fields are non-null once bind returns.
 */
public final class ActivityCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included toolbar, built after its root view is found.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final CustomButton applyCategoriesButton;

  private ActivityCategoriesBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull RecyclerView categoriesRecyclerView, @NonNull CustomButton applyCategoriesButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.applyCategoriesButton = applyCategoriesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; the explicit addView below is what attaches the root.
    View root = inflater.inflate(R.layout.activity_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out of this block with id naming that
    // view.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include's root view is handed to ToolbarBinding, which binds that layout's own
      // children.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.applyCategoriesButton;
      CustomButton applyCategoriesButton = ViewBindings.findChildViewById(rootView, id);
      if (applyCategoriesButton == null) {
        break missingId;
      }

      // Casting the root fails if the layout's top view is not a LinearLayout.
      return new ActivityCategoriesBinding((LinearLayout) rootView, binding_toolbar, categoriesRecyclerView, applyCategoriesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the readable name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
