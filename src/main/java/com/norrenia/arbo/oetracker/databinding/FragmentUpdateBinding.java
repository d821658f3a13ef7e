/*
 * Gives typed access to the six views of R.layout.fragment_update: three ImageViews, two TextViews
 * and a MaterialButton. inflate builds the tree and passes it to bind. bind resolves each id in
 * turn and either returns a binding holding them all or throws a NullPointerException naming the
 * first id it could not find.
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

/**
 * Fields are final and filled only through bind, so a held binding never lacks a view.
 */
public final class FragmentUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView logo2ImageView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewRole;

  @NonNull
  public final MaterialButton updateButton;

  /**
   * The three ImageView parameters share a type, so swapping their order in the call from bind
   * would compile yet bind the wrong views.
   */
  private FragmentUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull ImageView logo2ImageView,
      @NonNull ImageView logoImageView, @NonNull TextView textViewInfo,
      @NonNull TextView textViewRole, @NonNull MaterialButton updateButton) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.logo2ImageView = logo2ImageView;
    this.logoImageView = logoImageView;
    this.textViewInfo = textViewInfo;
    this.textViewRole = textViewRole;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_update, parent, false);
    // parent must be non-null here. The inflated root, not parent, is what gets passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // If imageView3 is present but logo2ImageView is absent, id ends as R.id.logo2ImageView and
    // the last four lookups never run.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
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

      id = R.id.updateButton;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new FragmentUpdateBinding((ConstraintLayout) rootView, imageView3, logo2ImageView,
          logoImageView, textViewInfo, textViewRole, updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
