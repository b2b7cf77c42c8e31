/*
 * Wraps the activity_webview layout so its views are reached as typed fields instead of repeated
 * lookups. Callers get an instance in one of two ways: inflate inflates the layout and passes its
 * root to bind, or they call bind directly on a root that is already inflated. bind looks up each
 * required child by id, and the private constructor only stores what bind found. A missing child
 * stops bind with a NullPointerException naming that id.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.RHGWebView;

public final class ActivityWebviewBinding implements ViewBinding {
  /**
   * Backing field for getRoot; bind sets both this and rootLayout to the same CoordinatorLayout
   * object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final LinearLayout rootServicesDetailLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RHGWebView webview;

  private ActivityWebviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootLayout, @NonNull LinearLayout rootServicesDetailLayout,
      @NonNull ToolbarBinding toolbar, @NonNull RHGWebView webview) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rootServicesDetailLayout = rootServicesDetailLayout;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view. Attaching is done below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.rootServicesDetailLayout;
      LinearLayout rootServicesDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootServicesDetailLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its found root is wrapped in its own binding rather
      // than stored as a plain view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.webview;
      RHGWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((CoordinatorLayout) rootView, rootLayout,
          rootServicesDetailLayout, binding_toolbar, webview);
    }
    // The id left set by the last lookup names the view that was missing, so the first missing
    // view in lookup order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
