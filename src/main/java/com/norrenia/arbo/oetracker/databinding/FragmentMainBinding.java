/*
 * Binds the seven required children of the fragment_main layout to public final fields: two
 * buttons, two images, two text views and a nested ConstraintLayout. Callers use inflate to create
 * the tree, or bind to attach to an existing one. Both paths end in bind, which searches by ID in
 * a fixed order and constructs the object only when every view is present. A missing view makes
 * bind throw NullPointerException naming that view's resource ID, so callers never receive a
 * half-filled binding.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrenia.arbo.oetracker.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton attendeeButton;

  /**
   * A ConstraintLayout child found by ID, held separately from rootView even though both have the
   * same type.
   */
  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final ImageView logo2ImageView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final MaterialButton providerButton;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewRole;

  /**
   * Private, so only bind, after checking each argument, can build an instance.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton attendeeButton, @NonNull ConstraintLayout buttons,
      @NonNull ImageView logo2ImageView, @NonNull ImageView logoImageView,
      @NonNull MaterialButton providerButton, @NonNull TextView textViewInfo,
      @NonNull TextView textViewRole) {
    this.rootView = rootView;
    this.attendeeButton = attendeeButton;
    this.buttons = buttons;
    this.logo2ImageView = logo2ImageView;
    this.logoImageView = logoImageView;
    this.providerButton = providerButton;
    this.textViewInfo = textViewInfo;
    this.textViewRole = textViewRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The view is attached afterwards through
    // addView, so bind gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks here, skipping the constructor call and leaving id at the
    // failed lookup.
    missingId: {
      id = R.id.attendeeButton;
      MaterialButton attendeeButton = ViewBindings.findChildViewById(rootView, id);
      if (attendeeButton == null) {
        break missingId;
      }

      id = R.id.buttons;
      // The assignment casts the found view, so a view with this ID that is not a ConstraintLayout
      // throws ClassCastException rather than a missing-ID error.
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.logo2ImageView;
      ImageView logo2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (logo2ImageView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.providerButton;
      MaterialButton providerButton = ViewBindings.findChildViewById(rootView, id);
      if (providerButton == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewRole;
      TextView textViewRole = ViewBindings.findChildViewById(rootView, id);
      if (textViewRole == null) {
        break missingId;
      }

      // logo2ImageView and logoImageView share a type. Swapping them here would compile but bind
      // each field to the other image.
      return new FragmentMainBinding((ConstraintLayout) rootView, attendeeButton, buttons,
          logo2ImageView, logoImageView, providerButton, textViewInfo, textViewRole);
    }
    // For example, if textViewInfo is missing, id was last set at its lookup and textViewRole is
    // never searched, so the message names textViewInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
