package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

/**
 * @noinspection ALL
 */
public final class ItemTransportInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ComposeView slot inside the row, which lets Compose content be placed alongside the classic
   * image and text views.
   */
  @NonNull
  public final ComposeView transportComposeContainer;

  @NonNull
  public final ImageView transportImageView;

  @NonNull
  public final TextView transportSubtitleTextView;

  @NonNull
  public final TextView transportTitleTextView;

  private ItemTransportInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView transportComposeContainer, @NonNull ImageView transportImageView,
      @NonNull TextView transportSubtitleTextView, @NonNull TextView transportTitleTextView) {
    this.rootView = rootView;
    this.transportComposeContainer = transportComposeContainer;
    this.transportImageView = transportImageView;
    this.transportSubtitleTextView = transportSubtitleTextView;
    this.transportTitleTextView = transportTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout parameters only. The view is added to it afterwards when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ItemTransportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transport_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransportInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order: compose container, image, subtitle, then title. For example, if
    // the image and the title are both missing, the image lookup breaks out first, so the message
    // names transportImageView.
    missingId: {
      id = R.id.transportComposeContainer;
      ComposeView transportComposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (transportComposeContainer == null) {
        break missingId;
      }

      id = R.id.transportImageView;
      ImageView transportImageView = ViewBindings.findChildViewById(rootView, id);
      if (transportImageView == null) {
        break missingId;
      }

      id = R.id.transportSubtitleTextView;
      TextView transportSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (transportSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.transportTitleTextView;
      TextView transportTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (transportTitleTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A root of another type throws a ClassCastException
      // even when all four children were found.
      return new ItemTransportInfoBinding((LinearLayout) rootView, transportComposeContainer,
          transportImageView, transportSubtitleTextView, transportTitleTextView);
    }
    // id holds the last ID assigned before the break, which is always the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
