/*
 * Binds the rna_phone_input_field layout, whose root is a CustomTextInputLayout holding a
 * TextInputEditText. bind reuses the root as rnaPhone, looks up rnaPhoneEt by ID, and throws a
 * NullPointerException naming that ID if it is absent.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextInputLayout;

public final class RnaPhoneInputFieldBinding implements ViewBinding {
  @NonNull
  private final CustomTextInputLayout rootView;

  /**
   * The same object as the root, so this field and getRoot are interchangeable.
   */
  @NonNull
  public final CustomTextInputLayout rnaPhone;

  @NonNull
  public final TextInputEditText rnaPhoneEt;

  private RnaPhoneInputFieldBinding(@NonNull CustomTextInputLayout rootView,
      @NonNull CustomTextInputLayout rnaPhone, @NonNull TextInputEditText rnaPhoneEt) {
    this.rootView = rootView;
    this.rnaPhone = rnaPhone;
    this.rnaPhoneEt = rnaPhoneEt;
  }

  @Override
  @NonNull
  public CustomTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RnaPhoneInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RnaPhoneInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rna_phone_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RnaPhoneInputFieldBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a CustomTextInputLayout throws
    // ClassCastException before rnaPhoneEt is searched for.
    CustomTextInputLayout rnaPhone = (CustomTextInputLayout) rootView;

    int id;
    missingId: {
      id = R.id.rnaPhoneEt;
      // The only lookup here. It searches the views below the root, so the edit text must sit
      // somewhere inside the layout rather than be the root.
      TextInputEditText rnaPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (rnaPhoneEt == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as rnaPhone.
      return new RnaPhoneInputFieldBinding((CustomTextInputLayout) rootView, rnaPhone, rnaPhoneEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
