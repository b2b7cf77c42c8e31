/*
 * Binds the our-brands screen: a scrolling area with a title, a description, an image and a
 * RecyclerView of brands, under a toolbar that is wrapped as a nested binding. Callers inflate it
 * through inflate, which delegates to bind. bind resolves each view by id in a fixed order and
 * passes the views to the private constructor. A missing id ends the lookup early and surfaces as
 * a NullPointerException that names the resource, so removing any of these ids from the layout
 * makes binding throw.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ActivityOurBrandsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Only the view is held here. Its adapter and layout manager have to be set by the code that
   * uses this binding.
   */
  @NonNull
  public final RecyclerView brandsRecyclerView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView radissonBrandImageView;

  /**
   * Same object as rootView, taken from the root cast in bind and not from a child lookup.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityOurBrandsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView brandsRecyclerView, @NonNull TextView descriptionTextView,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView radissonBrandImageView,
      @NonNull CoordinatorLayout rootLayout, @NonNull TextView titleTextView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.brandsRecyclerView = brandsRecyclerView;
    this.descriptionTextView = descriptionTextView;
    this.nestedScrollView = nestedScrollView;
    this.radissonBrandImageView = radissonBrandImageView;
    this.rootLayout = rootLayout;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root, which is the view to pass to setContentView or to add to
    // a container.
    return rootView;
  }

  @NonNull
  public static ActivityOurBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means nothing is attached and the root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOurBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root can be added by hand afterwards. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_our_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOurBrandsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.brandsRecyclerView;
      RecyclerView brandsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (brandsRecyclerView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.radissonBrandImageView;
      ImageView radissonBrandImageView = ViewBindings.findChildViewById(rootView, id);
      if (radissonBrandImageView == null) {
        break missingId;
      }

      // The cast runs before titleTextView is looked up, so a root of the wrong type throws
      // ClassCastException even if later ids are also missing.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar last means a child missing inside it is reported only after every view
      // on this screen has been found.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      return new ActivityOurBrandsBinding((CoordinatorLayout) rootView, brandsRecyclerView,
          descriptionTextView, nestedScrollView, radissonBrandImageView, rootLayout, titleTextView,
          toolbarBinding);
    }
    // id is the last value set before the break. For example, with titleTextView absent it holds
    // R.id.titleTextView, and getResourceName expands it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
