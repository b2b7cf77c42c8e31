/*
 * Holds typed references to the send-email layout's views: a divider, a RecyclerView, a nested
 * ToolbarBinding and the CoordinatorLayout root. inflate builds the tree from
 * R.layout.activity_send_email and passes the root to bind. bind looks up each child in
 * alphabetical order and throws NullPointerException naming the first missing id, returning no
 * binding in that case.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ActivitySendEmailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View divider;

  /**
   * The same object as rootView, obtained by casting in bind rather than by a lookup, so it is
   * never reported missing.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RecyclerView sendEmailRecyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivitySendEmailBinding(@NonNull CoordinatorLayout rootView, @NonNull View divider,
      @NonNull CoordinatorLayout rootLayout, @NonNull RecyclerView sendEmailRecyclerView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.sendEmailRecyclerView = sendEmailRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens on the next
    // lines, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_send_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast comes after the divider lookup, so a missing divider is reported before a root of
      // the wrong type can raise ClassCastException.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.sendEmailRecyclerView;
      RecyclerView sendEmailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is kept only through the nested binding that ToolbarBinding.bind builds
      // from it.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivitySendEmailBinding((CoordinatorLayout) rootView, divider, rootLayout,
          sendEmailRecyclerView, binding_toolbar);
    }
    // Converts the last id tried into its resource name. If only the toolbar is absent, the
    // message ends in "<package>:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
