/*
 * Binds the warning_list_message_view layout, whose views are added straight into a parent
 * supplied by the caller, so that parent becomes the binding's root. inflate therefore requires a
 * parent and binds against it. bind on its own works on any view that contains a description
 * TextView, an icon ImageView and a title TextView.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class WarningListMessageViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent or view the caller supplies, not a
   * fixed layout container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView warningListMessageDescription;

  @NonNull
  public final ImageView warningListMessageIcon;

  @NonNull
  public final TextView warningListMessageTitle;

  private WarningListMessageViewBinding(@NonNull View rootView,
      @NonNull TextView warningListMessageDescription, @NonNull ImageView warningListMessageIcon,
      @NonNull TextView warningListMessageTitle) {
    this.rootView = rootView;
    this.warningListMessageDescription = warningListMessageDescription;
    this.warningListMessageIcon = warningListMessageIcon;
    this.warningListMessageTitle = warningListMessageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningListMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since the layout's views have nowhere to go without
    // one. The exception message is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    } 
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // ignored because the binding is built over parent itself.
    inflater.inflate(R.layout.warning_list_message_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WarningListMessageViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.warningListMessageDescription;
      TextView warningListMessageDescription = ViewBindings.findChildViewById(rootView, id);
      if (warningListMessageDescription == null) {
        break missingId;
      }

      id = R.id.warningListMessageIcon;
      ImageView warningListMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningListMessageIcon == null) {
        break missingId;
      }

      id = R.id.warningListMessageTitle;
      TextView warningListMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningListMessageTitle == null) {
        break missingId;
      }

      // The other bindings cast their root, but no cast is applied here, so bind accepts any root
      // type that holds the three children.
      return new WarningListMessageViewBinding(rootView, warningListMessageDescription,
          warningListMessageIcon, warningListMessageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
