/*
 * Holds typed references to the views of the licenses layout, so callers can reach them without
 * repeated lookups. Both inflate overloads build the layout and pass its root to bind. Callers can
 * also hand bind a tree that was inflated elsewhere. bind finds each required child by ID and only
 * then calls the private constructor, so every public field is set once and is never null. If any
 * required child is absent, bind throws instead of returning a partial object. getRoot returns the
 * top-level CoordinatorLayout so the caller can place it in a view hierarchy.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrenia.arbo.oetracker.R;

public final class FragmentLicensesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for a child with this name.
   */
  @NonNull
  public final CoordinatorLayout LicensesFragment;

  @NonNull
  public final MaterialButton addLicenseButton;

  @NonNull
  public final TextInputEditText deaNumberEditText;

  @NonNull
  public final TextInputLayout deaNumberTextField;

  @NonNull
  public final TextView licensesLabel;

  @NonNull
  public final RecyclerView licensesRecyclerView;

  @NonNull
  public final TextView licensesTitle;

  @NonNull
  public final TextInputEditText npiNumberEditText;

  @NonNull
  public final TextInputLayout officeAddressTextField;

  @NonNull
  public final MaterialButton updateLicenseInfoBtn;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private FragmentLicensesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout LicensesFragment, @NonNull MaterialButton addLicenseButton,
      @NonNull TextInputEditText deaNumberEditText,
      @NonNull TextInputLayout deaNumberTextField, @NonNull TextView licensesLabel,
      @NonNull RecyclerView licensesRecyclerView, @NonNull TextView licensesTitle,
      @NonNull TextInputEditText npiNumberEditText,
      @NonNull TextInputLayout officeAddressTextField,
      @NonNull MaterialButton updateLicenseInfoBtn) {
    this.rootView = rootView;
    this.LicensesFragment = LicensesFragment;
    this.addLicenseButton = addLicenseButton;
    this.deaNumberEditText = deaNumberEditText;
    this.deaNumberTextField = deaNumberTextField;
    this.licensesLabel = licensesLabel;
    this.licensesRecyclerView = licensesRecyclerView;
    this.licensesTitle = licensesTitle;
    this.npiNumberEditText = npiNumberEditText;
    this.officeAddressTextField = officeAddressTextField;
    this.updateLicenseInfoBtn = updateLicenseInfoBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout's root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching means the inflater only uses parent to build layout
    // parameters and returns the layout's own root. That root is what bind expects, not parent.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a CoordinatorLayout and which contains all nine required
   * children. The ID checks run in the order below, and the first absent one ends the search.
   */
  @NonNull
  public static FragmentLicensesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path, so
    // only a complete set of views reaches the constructor.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // ahead of any missing-ID message.
      CoordinatorLayout LicensesFragment = (CoordinatorLayout) rootView;

      id = R.id.addLicenseButton;
      // The result is assigned to MaterialButton, so a view with this ID of an unrelated class
      // throws ClassCastException here rather than being reported as missing.
      MaterialButton addLicenseButton = ViewBindings.findChildViewById(rootView, id);
      if (addLicenseButton == null) {
        break missingId;
      }

      id = R.id.deaNumberEditText;
      TextInputEditText deaNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (deaNumberEditText == null) {
        break missingId;
      }

      id = R.id.deaNumberTextField;
      TextInputLayout deaNumberTextField = ViewBindings.findChildViewById(rootView, id);
      if (deaNumberTextField == null) {
        break missingId;
      }

      id = R.id.licensesLabel;
      TextView licensesLabel = ViewBindings.findChildViewById(rootView, id);
      if (licensesLabel == null) {
        break missingId;
      }

      id = R.id.licensesRecyclerView;
      RecyclerView licensesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (licensesRecyclerView == null) {
        break missingId;
      }

      id = R.id.licensesTitle;
      TextView licensesTitle = ViewBindings.findChildViewById(rootView, id);
      if (licensesTitle == null) {
        break missingId;
      }

      id = R.id.npiNumberEditText;
      TextInputEditText npiNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (npiNumberEditText == null) {
        break missingId;
      }

      id = R.id.officeAddressTextField;
      TextInputLayout officeAddressTextField = ViewBindings.findChildViewById(rootView, id);
      if (officeAddressTextField == null) {
        break missingId;
      }

      id = R.id.updateLicenseInfoBtn;
      MaterialButton updateLicenseInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateLicenseInfoBtn == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView for getRoot and once as LicensesFragment.
      return new FragmentLicensesBinding((CoordinatorLayout) rootView, LicensesFragment,
          addLicenseButton, deaNumberEditText, deaNumberTextField, licensesLabel,
          licensesRecyclerView, licensesTitle, npiNumberEditText, officeAddressTextField,
          updateLicenseInfoBtn);
    }
    // Each step sets id just before its search, so after a break id names the view that was
    // absent. getResourceName gives the package:type/name form, for example
    // "com.norrenia.arbo.oetracker:id/addLicenseButton".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with updateLicenseInfoBtn absent and all others present, the message ends in
    // id/updateLicenseInfoBtn. If two views are missing, only the earlier one in search order is
    // named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
