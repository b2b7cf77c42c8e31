/*
 * Binds the scan card overview layout, whose only required child is the title text. The inflate
 * methods build the tree and pass its root to bind. bind looks up the title by id and either
 * builds the binding or throws, naming the missing id.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ActivityScanCardOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView titleCardScan;

  private ActivityScanCardOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView titleCardScan) {
    this.rootView = rootView;
    this.titleCardScan = titleCardScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCardOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCardOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the inflated root, not the parent, is returned. Attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_card_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCardOverviewBinding bind(@NonNull View rootView) {
    // Leaving the block records the id of the required view that is missing.
    int id;
    missingId: {
      id = R.id.titleCardScan;
      CustomTextView titleCardScan = ViewBindings.findChildViewById(rootView, id);
      if (titleCardScan == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ActivityScanCardOverviewBinding((RelativeLayout) rootView, titleCardScan);
    }
    // id still holds R.id.titleCardScan here, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
