/*
 * Binds the text_link_view layout: a CardView root with three required children, one ImageView and
 * two CustomTextView instances. inflate creates the tree and delegates to bind, which resolves the
 * children by id in order and throws on the first one that is absent. The resulting holder exposes
 * the children as public final fields and the card through getRoot.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class TextLinkViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView infoIconIv;

  @NonNull
  public final CustomTextView linkTv;

  @NonNull
  public final CustomTextView messageTv;

  private TextLinkViewBinding(@NonNull CardView rootView, @NonNull ImageView infoIconIv,
      @NonNull CustomTextView linkTv, @NonNull CustomTextView messageTv) {
    this.rootView = rootView;
    this.infoIconIv = infoIconIv;
    this.linkTv = linkTv;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextLinkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the card root rather than the parent; the parent only supplies
    // layout params. Attaching, if asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.text_link_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextLinkViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: with both linkTv and
      // messageTv missing, the message names linkTv.
      ImageView infoIconIv = ViewBindings.findChildViewById(rootView, R.id.infoIconIv);
      if (infoIconIv == null) {
        id = R.id.infoIconIv;
        break missingId;
      }

      CustomTextView linkTv = ViewBindings.findChildViewById(rootView, R.id.linkTv);
      if (linkTv == null) {
        id = R.id.linkTv;
        break missingId;
      }

      CustomTextView messageTv = ViewBindings.findChildViewById(rootView, R.id.messageTv);
      if (messageTv == null) {
        id = R.id.messageTv;
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, and only after all three
      // lookups succeed.
      return new TextLinkViewBinding((CardView) rootView, infoIconIv, linkTv, messageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
