/*
 * Binds the poi_position_label layout, whose root is itself a text view, so bind has no children
 * to look up and no missing-id path.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleren.hotels.R;

public final class PoiPositionLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView poiPositionTextView;

  private PoiPositionLabelBinding(@NonNull TextView rootView,
      @NonNull TextView poiPositionTextView) {
    this.rootView = rootView;
    this.poiPositionTextView = poiPositionTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiPositionLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiPositionLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-bind path as the other layouts; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.poi_position_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiPositionLabelBinding bind(@NonNull View rootView) {
    // A null rootView would pass both casts unchanged, so this check is what keeps the fields from
    // being null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the label: both fields refer to the same TextView object, and a root of
    // another type throws ClassCastException here.
    TextView poiPositionTextView = (TextView) rootView;

    return new PoiPositionLabelBinding((TextView) rootView, poiPositionTextView);
  }
}
