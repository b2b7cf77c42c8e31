/*
 * Binds the clearable_edit_text layout: a text input plus an image view inside a ConstraintLayout
 * root. Both inflate overloads hand the inflated root to bind, which finds the two children by ID
 * in order. If either is absent, bind throws naming the first missing one.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenleren.hotels.R;

public final class ClearableEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearTextIv;

  @NonNull
  public final TextInputEditText inputText;

  /**
   * Private; only bind creates instances, after both lookups have succeeded.
   */
  private ClearableEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearTextIv, @NonNull TextInputEditText inputText) {
    this.rootView = rootView;
    this.clearTextIv = clearTextIv;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearableEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearableEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching happens below, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.clearable_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearableEditTextBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it names the child that was not found. If
    // both children are absent, clearTextIv is reported, because it is checked first.
    int id;
    missingId: {
      id = R.id.clearTextIv;
      ImageView clearTextIv = ViewBindings.findChildViewById(rootView, id);
      if (clearTextIv == null) {
        break missingId;
      }

      id = R.id.inputText;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new ClearableEditTextBinding((ConstraintLayout) rootView, clearTextIv, inputText);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
