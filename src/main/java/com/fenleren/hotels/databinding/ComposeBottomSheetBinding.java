/*
 * Binds the compose_bottom_sheet layout, whose FrameLayout root contains a ComposeView and a
 * NestedScrollView. The inflate overloads hand the root to bind, which finds both children by ID
 * in order and throws, naming the first one missing, if either is absent.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ComposeBottomSheetBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to FrameLayout, so a root of another class
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView contentHolder;

  @NonNull
  public final NestedScrollView scroll;

  private ComposeBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView contentHolder, @NonNull NestedScrollView scroll) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params, false stops the inflater from attaching, and
    // addView then attaches on request. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.compose_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the error path after a break reports exactly the
    // child that was not found.
    int id;
    missingId: {
      // Checked first, so when both children are absent the exception names content_holder.
      id = R.id.content_holder;
      ComposeView contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new ComposeBottomSheetBinding((FrameLayout) rootView, contentHolder, scroll);
    }
    // Resolves the integer ID to its package:type/entry name so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
