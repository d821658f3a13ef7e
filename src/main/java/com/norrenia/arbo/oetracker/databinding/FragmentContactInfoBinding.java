/*
 * Binds the fragment_contact_info layout to typed fields: a title, pairs of input fields for cell
 * phone, home phone and a home address, a switch and a button. inflate creates the view tree and
 * delegates to bind. bind looks up all seventeen child views by id and either builds the binding
 * or throws naming the first view it could not find. The caller then reads and writes the inputs
 * through these fields and uses getRoot as the screen's view. Field values never change after
 * construction.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrenia.arbo.oetracker.R;

/**
 * Implements ViewBinding so the root is reachable through the common getRoot contract.
 */
public final class FragmentContactInfoBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout of the layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most inputs are bound twice: the TextInputEditText that holds the typed text and the
   * TextInputLayout that wraps it. Text is read from the edit text, while hints and error messages
   * belong on the layout.
   */
  @NonNull
  public final TextInputEditText cellPhoneEditText;

  @NonNull
  public final TextInputLayout cellPhoneTextField;

  @NonNull
  public final TextView contactInfoTitle;

  @NonNull
  public final TextInputEditText homeAddressEditText;

  @NonNull
  public final TextInputEditText homeAddressLine2EditText;

  @NonNull
  public final TextInputLayout homeAddressLine2TextField;

  @NonNull
  public final TextInputLayout homeAddressTextField;

  @NonNull
  public final TextInputEditText homeCityEditText;

  @NonNull
  public final TextInputLayout homeCityTextField;

  @NonNull
  public final TextInputEditText homePhoneEditText;

  @NonNull
  public final TextInputLayout homePhoneTextField;

  /**
   * The state entry is an AutoCompleteTextView rather than a TextInputEditText, so its text and
   * any suggestion adapter are handled through that type; it still has its own TextInputLayout,
   * homeStateTextField.
   */
  @NonNull
  public final AutoCompleteTextView homeStateAutoCompleteTextView;

  @NonNull
  public final TextInputLayout homeStateTextField;

  @NonNull
  public final TextInputEditText homeZipEditText;

  @NonNull
  public final TextInputLayout homeZipTextField;

  /**
   * The platform android.widget.Switch, not a Material switch; its on or off state is read with
   * isChecked.
   */
  @NonNull
  public final Switch preferredAddressSwitch;

  /**
   * Bound like any other view; bind sets no click listener on it, so the caller must attach one.
   */
  @NonNull
  public final MaterialButton updateContactInfoBtn;

  /**
   * Only bind calls this, and only after every argument has been checked to be non-null.
   */
  private FragmentContactInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText cellPhoneEditText,
      @NonNull TextInputLayout cellPhoneTextField, @NonNull TextView contactInfoTitle,
      @NonNull TextInputEditText homeAddressEditText,
      @NonNull TextInputEditText homeAddressLine2EditText,
      @NonNull TextInputLayout homeAddressLine2TextField,
      @NonNull TextInputLayout homeAddressTextField, @NonNull TextInputEditText homeCityEditText,
      @NonNull TextInputLayout homeCityTextField, @NonNull TextInputEditText homePhoneEditText,
      @NonNull TextInputLayout homePhoneTextField,
      @NonNull AutoCompleteTextView homeStateAutoCompleteTextView,
      @NonNull TextInputLayout homeStateTextField, @NonNull TextInputEditText homeZipEditText,
      @NonNull TextInputLayout homeZipTextField, @NonNull Switch preferredAddressSwitch,
      @NonNull MaterialButton updateContactInfoBtn) {
    this.rootView = rootView;
    this.cellPhoneEditText = cellPhoneEditText;
    this.cellPhoneTextField = cellPhoneTextField;
    this.contactInfoTitle = contactInfoTitle;
    this.homeAddressEditText = homeAddressEditText;
    this.homeAddressLine2EditText = homeAddressLine2EditText;
    this.homeAddressLine2TextField = homeAddressLine2TextField;
    this.homeAddressTextField = homeAddressTextField;
    this.homeCityEditText = homeCityEditText;
    this.homeCityTextField = homeCityTextField;
    this.homePhoneEditText = homePhoneEditText;
    this.homePhoneTextField = homePhoneTextField;
    this.homeStateAutoCompleteTextView = homeStateAutoCompleteTextView;
    this.homeStateTextField = homeStateTextField;
    this.homeZipEditText = homeZipEditText;
    this.homeZipTextField = homeZipTextField;
    this.preferredAddressSwitch = preferredAddressSwitch;
    this.updateContactInfoBtn = updateContactInfoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so the parent only supplies layout params; the explicit
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Validates a view tree that already exists; the root must be a ConstraintLayout that contains
   * all seventeen ids.
   */
  @NonNull
  public static FragmentContactInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup overwrites id before searching, so when a check fails and breaks out, id names
    // exactly that view. Checks stop at the first miss: if homeCityEditText is absent,
    // homeCityTextField through updateContactInfoBtn are never searched.
    missingId: {
      id = R.id.cellPhoneEditText;
      TextInputEditText cellPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (cellPhoneEditText == null) {
        break missingId;
      }

      id = R.id.cellPhoneTextField;
      TextInputLayout cellPhoneTextField = ViewBindings.findChildViewById(rootView, id);
      if (cellPhoneTextField == null) {
        break missingId;
      }

      id = R.id.contactInfoTitle;
      TextView contactInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoTitle == null) {
        break missingId;
      }

      id = R.id.homeAddressEditText;
      TextInputEditText homeAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressEditText == null) {
        break missingId;
      }

      id = R.id.homeAddressLine2EditText;
      TextInputEditText homeAddressLine2EditText = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressLine2EditText == null) {
        break missingId;
      }

      id = R.id.homeAddressLine2TextField;
      TextInputLayout homeAddressLine2TextField = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressLine2TextField == null) {
        break missingId;
      }

      id = R.id.homeAddressTextField;
      TextInputLayout homeAddressTextField = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressTextField == null) {
        break missingId;
      }

      id = R.id.homeCityEditText;
      TextInputEditText homeCityEditText = ViewBindings.findChildViewById(rootView, id);
      if (homeCityEditText == null) {
        break missingId;
      }

      id = R.id.homeCityTextField;
      TextInputLayout homeCityTextField = ViewBindings.findChildViewById(rootView, id);
      if (homeCityTextField == null) {
        break missingId;
      }

      id = R.id.homePhoneEditText;
      TextInputEditText homePhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (homePhoneEditText == null) {
        break missingId;
      }

      id = R.id.homePhoneTextField;
      TextInputLayout homePhoneTextField = ViewBindings.findChildViewById(rootView, id);
      if (homePhoneTextField == null) {
        break missingId;
      }

      id = R.id.homeStateAutoCompleteTextView;
      AutoCompleteTextView homeStateAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeStateAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.homeStateTextField;
      TextInputLayout homeStateTextField = ViewBindings.findChildViewById(rootView, id);
      if (homeStateTextField == null) {
        break missingId;
      }

      id = R.id.homeZipEditText;
      TextInputEditText homeZipEditText = ViewBindings.findChildViewById(rootView, id);
      if (homeZipEditText == null) {
        break missingId;
      }

      id = R.id.homeZipTextField;
      TextInputLayout homeZipTextField = ViewBindings.findChildViewById(rootView, id);
      if (homeZipTextField == null) {
        break missingId;
      }

      id = R.id.preferredAddressSwitch;
      Switch preferredAddressSwitch = ViewBindings.findChildViewById(rootView, id);
      if (preferredAddressSwitch == null) {
        break missingId;
      }

      id = R.id.updateContactInfoBtn;
      MaterialButton updateContactInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateContactInfoBtn == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; the root cast fails with ClassCastException if
      // the layout's top view is some other type.
      return new FragmentContactInfoBinding((ConstraintLayout) rootView, cellPhoneEditText,
          cellPhoneTextField, contactInfoTitle, homeAddressEditText, homeAddressLine2EditText,
          homeAddressLine2TextField, homeAddressTextField, homeCityEditText, homeCityTextField,
          homePhoneEditText, homePhoneTextField, homeStateAutoCompleteTextView, homeStateTextField,
          homeZipEditText, homeZipTextField, preferredAddressSwitch, updateContactInfoBtn);
    }
    // Converts the failing id into its resource name so the exception says which view is missing;
    // getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
