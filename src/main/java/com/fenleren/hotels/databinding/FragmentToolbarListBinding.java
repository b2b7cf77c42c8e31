/*
 * Binds a list screen whose LinearLayout root holds a menu RecyclerView and an included toolbar.
 * The toolbar is exposed as a nested ToolbarBinding rather than a raw view. bind finds the list,
 * then the toolbar view, wraps the toolbar in its own binding, and only then builds this object. A
 * missing id ends in a NullPointerException naming it.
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

public final class FragmentToolbarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView menuRecyclerView;

  /**
   * Nested binding over the included toolbar view; its children are reached through this object,
   * not through fields here.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentToolbarListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView menuRecyclerView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.menuRecyclerView = menuRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_toolbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.menuRecyclerView;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because its concrete type is left to the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens before this binding is constructed, so any exception from
      // ToolbarBinding.bind leaves the method directly, without reaching the missing-id message
      // below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Order matters: the root must be a LinearLayout for this cast, and the list is passed
      // before the toolbar, matching the constructor.
      return new FragmentToolbarListBinding((LinearLayout) rootView, menuRecyclerView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
