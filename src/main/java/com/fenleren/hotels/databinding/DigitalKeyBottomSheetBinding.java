/*
 * Binds the digital key bottom sheet layout, a LinearLayout root holding two ComposeView hosts,
 * one bound as header and one as contentHolder. bind requires both children, and the exception
 * thrown for a missing one names its resource.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class DigitalKeyBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the layout id content_holder; the field takes the camel-case form of that id.
   */
  @NonNull
  public final ComposeView contentHolder;

  @NonNull
  public final ComposeView header;

  private DigitalKeyBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView contentHolder, @NonNull ComposeView header) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalKeyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitalKeyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.digital_key_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalKeyBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // content_holder is searched first, so if both children are missing the message names
      // content_holder and not header.
      id = R.id.content_holder;
      ComposeView contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.header;
      ComposeView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. The ComposeView children are only located
      // here, and nothing in this class sets their content.
      return new DigitalKeyBottomSheetBinding((LinearLayout) rootView, contentHolder, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
