package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.RHGWebView;

/**
 * @noinspection ALL
 */
public final class MapViewWebviewBinding implements ViewBinding {
  @NonNull
  private final RHGWebView rootView;

  @NonNull
  public final RHGWebView bingWebview;

  private MapViewWebviewBinding(@NonNull RHGWebView rootView, @NonNull RHGWebView bingWebview) {
    this.rootView = rootView;
    this.bingWebview = bingWebview;
  }

  @Override
  @NonNull
  public RHGWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent only when attachToParent is true, and in that case parent must be
   * non-null.
   */
  @NonNull
  public static MapViewWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_view_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapViewWebviewBinding bind(@NonNull View rootView) {
    // There are no child lookups that would fail on a null view, so this explicit check is what
    // rejects a null argument, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the view is not an RHGWebView.
    RHGWebView bingWebview = (RHGWebView) rootView;
    return new MapViewWebviewBinding(bingWebview, bingWebview);
  }
}
