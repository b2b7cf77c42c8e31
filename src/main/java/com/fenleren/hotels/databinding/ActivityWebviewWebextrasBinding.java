/*
 * Binds the activity_webview_webextras layout to typed fields: two fragment containers, a detail
 * layout, an included toolbar and a web view. inflate inflates the layout and hands its root to
 * bind. bind checks the required children in a fixed order, then either builds the binding through
 * the private constructor or throws a NullPointerException naming the first id it could not find.
 * The root must be a CoordinatorLayout, because bind casts it.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.RHGWebView;

public final class ActivityWebviewWebextrasBinding implements ViewBinding {
  /**
   * Same object as rootLayout; this is what getRoot returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView bookNowFragment;

  @NonNull
  public final FragmentContainerView openCalendarPrice;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ConstraintLayout rootServicesDetailLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RHGWebView webviewWebExtras;

  private ActivityWebviewWebextrasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView bookNowFragment,
      @NonNull FragmentContainerView openCalendarPrice, @NonNull CoordinatorLayout rootLayout,
      @NonNull ConstraintLayout rootServicesDetailLayout, @NonNull ToolbarBinding toolbar,
      @NonNull RHGWebView webviewWebExtras) {
    this.rootView = rootView;
    this.bookNowFragment = bookNowFragment;
    this.openCalendarPrice = openCalendarPrice;
    this.rootLayout = rootLayout;
    this.rootServicesDetailLayout = rootServicesDetailLayout;
    this.toolbar = toolbar;
    this.webviewWebExtras = webviewWebExtras;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewWebextrasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewWebextrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // explicit addView below then attaches it, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_webview_webextras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewWebextrasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id set to
    // the view that was not found. The code after the block turns that id into a resource name for
    // the exception.
    missingId: {
      id = R.id.bookNowFragment;
      FragmentContainerView bookNowFragment = ViewBindings.findChildViewById(rootView, id);
      if (bookNowFragment == null) {
        break missingId;
      }

      id = R.id.openCalendarPrice;
      FragmentContainerView openCalendarPrice = ViewBindings.findChildViewById(rootView, id);
      if (openCalendarPrice == null) {
        break missingId;
      }

      // This cast comes after the two fragment container lookups. If the root is of another type,
      // a missing container still fails first with the named-id exception; otherwise a
      // ClassCastException is thrown here.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.rootServicesDetailLayout;
      ConstraintLayout rootServicesDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootServicesDetailLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.webviewWebExtras;
      RHGWebView webviewWebExtras = ViewBindings.findChildViewById(rootView, id);
      if (webviewWebExtras == null) {
        break missingId;
      }

      return new ActivityWebviewWebextrasBinding((CoordinatorLayout) rootView, bookNowFragment,
          openCalendarPrice, rootLayout, rootServicesDetailLayout, binding_toolbar,
          webviewWebExtras);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
