/*
 * Binds R.layout.license_item to four typed fields, two AppCompatImageView icons, a plain View and
 * a TextView, under a ConstraintLayout root. Inflate builds the tree and hands it to bind. Bind
 * resolves each child by id in a fixed order and breaks to a NullPointerException naming the first
 * one missing. Otherwise it passes all four to the private constructor, so a constructed instance
 * never holds a null field.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenia.arbo.oetracker.R;

public final class LicenseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteButtonImageView;

  /**
   * Typed only as View, so bind accepts any view class placed under R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView editButtonImageView;

  @NonNull
  public final TextView licenseTV;

  private LicenseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteButtonImageView, @NonNull View divider,
      @NonNull AppCompatImageView editButtonImageView, @NonNull TextView licenseTV) {
    this.rootView = rootView;
    this.deleteButtonImageView = deleteButtonImageView;
    this.divider = divider;
    this.editButtonImageView = editButtonImageView;
    this.licenseTV = licenseTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the item's own top view; parent only supplies
    // LayoutParams, and a true attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.license_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // id always holds the id being tried, so after a break the error names it; e.g. if only
      // licenseTV were absent, the first three lookups pass and the message names R.id.licenseTV.
      id = R.id.deleteButtonImageView;
      AppCompatImageView deleteButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonImageView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editButtonImageView;
      AppCompatImageView editButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (editButtonImageView == null) {
        break missingId;
      }

      id = R.id.licenseTV;
      TextView licenseTV = ViewBindings.findChildViewById(rootView, id);
      if (licenseTV == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, or ClassCastException is thrown instead
      // of a missing-view error.
      return new LicenseItemBinding((ConstraintLayout) rootView, deleteButtonImageView, divider,
          editButtonImageView, licenseTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
