/*
 * Binds a web content screen whose LinearLayout root holds an included toolbar and an RHGWebView.
 * The root is exposed twice, through getRoot and through rootServicesDetailLayout. bind sets that
 * field by cast, then finds the toolbar and wraps it in a ToolbarBinding, then finds the web view.
 * It builds an instance only when both lookups succeed, and otherwise throws with the missing id's
 * resource name.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.RHGWebView;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, reached under its own layout name.
   */
  @NonNull
  public final LinearLayout rootServicesDetailLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RHGWebView webview;

  private FragmentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootServicesDetailLayout, @NonNull ToolbarBinding toolbar,
      @NonNull RHGWebView webview) {
    this.rootView = rootView;
    this.rootServicesDetailLayout = rootServicesDetailLayout;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Needs no lookup and cannot be missing, because the root itself fills this field; a root
      // that is not a LinearLayout throws ClassCastException here, before any id is checked.
      LinearLayout rootServicesDetailLayout = (LinearLayout) rootView;
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the web view lookup, so an exception from it leaves the method
      // before the web view is checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.webview;
      // Checked last; if it is absent after a valid toolbar, the error names the web view.
      RHGWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside rootServicesDetailLayout, so getRoot and that
      // field return the same view.
      return new FragmentWebviewBinding((LinearLayout) rootView, rootServicesDetailLayout,
          binding_toolbar, webview);
    }
    // id holds whichever lookup failed, toolbar or web view, because each lookup assigns it just
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
