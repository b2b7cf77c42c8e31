package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

/**
 * @noinspection ALL
 */
public final class LayoutCustomMapSimpleInfoMarkerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView poiInfoTitle;

  private LayoutCustomMapSimpleInfoMarkerBinding(@NonNull CardView rootView,
      @NonNull TextView poiInfoTitle) {
    this.rootView = rootView;
    this.poiInfoTitle = poiInfoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomMapSimpleInfoMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. When attachToParent is true, the view
   * is added afterwards and parent must not be null.
   */
  @NonNull
  public static LayoutCustomMapSimpleInfoMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_map_simple_info_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomMapSimpleInfoMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, the only ID this block can report is poiInfoTitle.
    missingId: {
      id = R.id.poiInfoTitle;
      TextView poiInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (poiInfoTitle == null) {
        break missingId;
      }

      // The root is cast to CardView. A root of a different type throws a ClassCastException
      // rather than the missing-view message.
      return new LayoutCustomMapSimpleInfoMarkerBinding((CardView) rootView, poiInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
