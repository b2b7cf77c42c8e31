/*
 * Holds typed references to the children of the view_custom_edit_text layout: a RelativeLayout
 * root with two EditText fields, a clear icon, a divider, two TextViews and an inner
 * RelativeLayout. Both inflate overloads end in bind, and callers can also pass an already
 * inflated root to bind directly. bind resolves all seven children once, so the public fields stay
 * fixed for the binding's life, and getRoot returns the same root each time.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ViewCustomEditTextBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, while the child fields are public and final.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearTextIv;

  @NonNull
  public final EditText customEditText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final EditText invisibleEditText;

  @NonNull
  public final RelativeLayout wrapperEditText;

  private ViewCustomEditTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clearTextIv, @NonNull EditText customEditText,
      @NonNull View dividerView, @NonNull TextView errorTextView, @NonNull TextView hintTextView,
      @NonNull EditText invisibleEditText, @NonNull RelativeLayout wrapperEditText) {
    this.rootView = rootView;
    this.clearTextIv = clearTextIv;
    this.customEditText = customEditText;
    this.dividerView = dividerView;
    this.errorTextView = errorTextView;
    this.hintTextView = hintTextView;
    this.invisibleEditText = invisibleEditText;
    this.wrapperEditText = wrapperEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no layout parameters from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters from
    // that parent without adding the view yet. A null parent leaves them unset.
    View root = inflater.inflate(R.layout.view_custom_edit_text, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // add happens before bind, so if bind throws, the view is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomEditTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.clearTextIv;
      ImageView clearTextIv = ViewBindings.findChildViewById(rootView, id);
      if (clearTextIv == null) {
        break missingId;
      }

      id = R.id.customEditText;
      EditText customEditText = ViewBindings.findChildViewById(rootView, id);
      if (customEditText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.invisibleEditText;
      EditText invisibleEditText = ViewBindings.findChildViewById(rootView, id);
      if (invisibleEditText == null) {
        break missingId;
      }

      id = R.id.wrapperEditText;
      RelativeLayout wrapperEditText = ViewBindings.findChildViewById(rootView, id);
      if (wrapperEditText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root is cast to RelativeLayout, so a root
      // of any other type throws ClassCastException here.
      return new ViewCustomEditTextBinding((RelativeLayout) rootView, clearTextIv, customEditText,
          dividerView, errorTextView, hintTextView, invisibleEditText, wrapperEditText);
    }
    // Runs only after a break, with id still holding the first missing child's id. For example, if
    // clearTextIv and dividerView are both absent, the message names only clearTextIv, as a full
    // resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
