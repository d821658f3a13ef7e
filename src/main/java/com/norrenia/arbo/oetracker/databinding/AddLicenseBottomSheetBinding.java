/*
 * Wraps the views of the add_license_bottom_sheet layout. inflate builds the view tree from that
 * layout and hands it to bind, which looks up seven child views by id and stores them, with the
 * ConstraintLayout root, in public final fields. The constructor is private, so bind is the only
 * way an instance is made. bind returns one only after every lookup has found a view, and
 * otherwise throws before any object exists.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrenia.arbo.oetracker.R;

/**
 * Every public field holds a view that bind found, so none is null once an instance exists. The
 * instance keeps those same view objects and never queries the tree again.
 */
public final class AddLicenseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextInputEditText licenseNumberEditText;

  @NonNull
  public final TextInputLayout licenseNumberField;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView schoolLabel;

  @NonNull
  public final AppCompatSpinner stateSpinner;

  /**
   * Typed as a plain View, so bind only checks that something with R.id.view exists, whatever its
   * class.
   */
  @NonNull
  public final View view;

  private AddLicenseBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull TextInputEditText licenseNumberEditText,
      @NonNull TextInputLayout licenseNumberField, @NonNull Button saveButton,
      @NonNull TextView schoolLabel, @NonNull AppCompatSpinner stateSpinner, @NonNull View view) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.licenseNumberEditText = licenseNumberEditText;
    this.licenseNumberField = licenseNumberField;
    this.saveButton = saveButton;
    this.schoolLabel = schoolLabel;
    this.stateSpinner = stateSpinner;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was passed to bind and cast there.
    return rootView;
  }

  @NonNull
  public static AddLicenseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddLicenseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams that suit parent. attachToRoot stays
    // false so that the call returns the layout's own root, which bind needs; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.add_license_bottom_sheet, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddLicenseBottomSheetBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. If both cancelButton and stateSpinner are
      // missing, the lookup stops at cancelButton and only that id is named.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.licenseNumberEditText;
      TextInputEditText licenseNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (licenseNumberEditText == null) {
        break missingId;
      }

      id = R.id.licenseNumberField;
      TextInputLayout licenseNumberField = ViewBindings.findChildViewById(rootView, id);
      if (licenseNumberField == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.schoolLabel;
      TextView schoolLabel = ViewBindings.findChildViewById(rootView, id);
      if (schoolLabel == null) {
        break missingId;
      }

      id = R.id.stateSpinner;
      AppCompatSpinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root class
      // fails here with ClassCastException rather than with the missing-view error.
      return new AddLicenseBottomSheetBinding((ConstraintLayout) rootView, cancelButton,
          licenseNumberEditText, licenseNumberField, saveButton, schoolLabel, stateSpinner, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
