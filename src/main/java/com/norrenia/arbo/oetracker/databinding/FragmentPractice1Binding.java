/*
 * Gives typed, non-null access to the views of the fragment_practice1 layout: practice name and
 * title, office address, city, state, zip, phone and fax entries, a preferred-address switch and
 * an update button. Either inflate overload ends in bind, which looks up each required child by id
 * and only then calls the private constructor, so no instance exists with a view missing. Every
 * field is final and set once. The object holds references only, leaving listeners, text and
 * validation to its caller.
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

public final class FragmentPractice1Binding implements ViewBinding {
  /**
   * Set from the view passed to bind and cast to ConstraintLayout only after every child lookup
   * succeeds, so a layout with another root type gets past the lookups and then fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each text entry appears as two fields, a TextInputLayout ending in TextField and a
   * TextInputEditText ending in EditText; text is read and written on the EditText, while Material
   * shows hints and errors on the TextInputLayout.
   */
  @NonNull
  public final TextInputEditText officeAddressEditText;

  @NonNull
  public final TextInputEditText officeAddressLine2EditText;

  @NonNull
  public final TextInputLayout officeAddressLine2TextField;

  @NonNull
  public final TextInputLayout officeAddressTextField;

  @NonNull
  public final TextInputEditText officeCityEditText;

  @NonNull
  public final TextInputLayout officeCityTextField;

  @NonNull
  public final TextInputEditText officeFaxEditText;

  @NonNull
  public final TextInputLayout officeFaxTextField;

  @NonNull
  public final TextInputEditText officePhoneEditText;

  @NonNull
  public final TextInputLayout officePhoneTextField;

  /**
   * The state entry is an AutoCompleteTextView rather than a TextInputEditText, paired with
   * officeStateTextField; this binding attaches no adapter or suggestions to it.
   */
  @NonNull
  public final AutoCompleteTextView officeStateAutoCompleteTextView;

  @NonNull
  public final TextInputLayout officeStateTextField;

  @NonNull
  public final TextInputEditText officeZipEditText;

  @NonNull
  public final TextInputLayout officeZipTextField;

  @NonNull
  public final TextInputEditText practiceNameEditText;

  @NonNull
  public final TextInputLayout practiceNameTextField;

  @NonNull
  public final TextView practiceTitle;

  @NonNull
  public final Switch preferredAddressSwitch;

  @NonNull
  public final MaterialButton updatePracticeBtn;

  /**
   * Private, so bind is the only way to build an instance. bind passes the arguments by position
   * in the fields' alphabetical order, and many share a type, so swapping two TextInputEditText or
   * TextInputLayout arguments would still compile yet wire a field to the wrong view.
   */
  private FragmentPractice1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText officeAddressEditText,
      @NonNull TextInputEditText officeAddressLine2EditText,
      @NonNull TextInputLayout officeAddressLine2TextField,
      @NonNull TextInputLayout officeAddressTextField,
      @NonNull TextInputEditText officeCityEditText,
      @NonNull TextInputLayout officeCityTextField,
      @NonNull TextInputEditText officeFaxEditText,
      @NonNull TextInputLayout officeFaxTextField,
      @NonNull TextInputEditText officePhoneEditText,
      @NonNull TextInputLayout officePhoneTextField,
      @NonNull AutoCompleteTextView officeStateAutoCompleteTextView,
      @NonNull TextInputLayout officeStateTextField,
      @NonNull TextInputEditText officeZipEditText,
      @NonNull TextInputLayout officeZipTextField,
      @NonNull TextInputEditText practiceNameEditText,
      @NonNull TextInputLayout practiceNameTextField, @NonNull TextView practiceTitle,
      @NonNull Switch preferredAddressSwitch, @NonNull MaterialButton updatePracticeBtn) {
    this.rootView = rootView;
    this.officeAddressEditText = officeAddressEditText;
    this.officeAddressLine2EditText = officeAddressLine2EditText;
    this.officeAddressLine2TextField = officeAddressLine2TextField;
    this.officeAddressTextField = officeAddressTextField;
    this.officeCityEditText = officeCityEditText;
    this.officeCityTextField = officeCityTextField;
    this.officeFaxEditText = officeFaxEditText;
    this.officeFaxTextField = officeFaxTextField;
    this.officePhoneEditText = officePhoneEditText;
    this.officePhoneTextField = officePhoneTextField;
    this.officeStateAutoCompleteTextView = officeStateAutoCompleteTextView;
    this.officeStateTextField = officeStateTextField;
    this.officeZipEditText = officeZipEditText;
    this.officeZipTextField = officeZipTextField;
    this.practiceNameEditText = practiceNameEditText;
    this.practiceNameTextField = practiceNameTextField;
    this.practiceTitle = practiceTitle;
    this.preferredAddressSwitch = preferredAddressSwitch;
    this.updatePracticeBtn = updatePracticeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPractice1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no container the inflater cannot build layout parameters for the root, so the
    // three-argument form suits callers that know the eventual parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPractice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout
    // parameters, and the inflater then returns the layout root, which is the view bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_practice1, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes addView throw NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPractice1Binding bind(@NonNull View rootView) {
    // id holds the id most recently looked up, so a break out of the labeled block leaves it
    // naming the absent view. Lookups run in field order and stop at the first failure: if
    // officeCityEditText and officeCityTextField are both missing, only officeCityEditText is
    // reported.
    int id;
    missingId: {
      id = R.id.officeAddressEditText;
      // findChildViewById returns null when no view below rootView has the id; its type is
      // inferred from the variable, so a view that has the id but another class throws
      // ClassCastException here instead of taking the missing-id path.
      TextInputEditText officeAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (officeAddressEditText == null) {
        break missingId;
      }

      id = R.id.officeAddressLine2EditText;
      TextInputEditText officeAddressLine2EditText = ViewBindings.findChildViewById(rootView, id);
      if (officeAddressLine2EditText == null) {
        break missingId;
      }

      id = R.id.officeAddressLine2TextField;
      TextInputLayout officeAddressLine2TextField = ViewBindings.findChildViewById(rootView, id);
      if (officeAddressLine2TextField == null) {
        break missingId;
      }

      id = R.id.officeAddressTextField;
      TextInputLayout officeAddressTextField = ViewBindings.findChildViewById(rootView, id);
      if (officeAddressTextField == null) {
        break missingId;
      }

      id = R.id.officeCityEditText;
      TextInputEditText officeCityEditText = ViewBindings.findChildViewById(rootView, id);
      if (officeCityEditText == null) {
        break missingId;
      }

      id = R.id.officeCityTextField;
      TextInputLayout officeCityTextField = ViewBindings.findChildViewById(rootView, id);
      if (officeCityTextField == null) {
        break missingId;
      }

      id = R.id.officeFaxEditText;
      TextInputEditText officeFaxEditText = ViewBindings.findChildViewById(rootView, id);
      if (officeFaxEditText == null) {
        break missingId;
      }

      id = R.id.officeFaxTextField;
      TextInputLayout officeFaxTextField = ViewBindings.findChildViewById(rootView, id);
      if (officeFaxTextField == null) {
        break missingId;
      }

      id = R.id.officePhoneEditText;
      TextInputEditText officePhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (officePhoneEditText == null) {
        break missingId;
      }

      id = R.id.officePhoneTextField;
      TextInputLayout officePhoneTextField = ViewBindings.findChildViewById(rootView, id);
      if (officePhoneTextField == null) {
        break missingId;
      }

      id = R.id.officeStateAutoCompleteTextView;
      AutoCompleteTextView officeStateAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (officeStateAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.officeStateTextField;
      TextInputLayout officeStateTextField = ViewBindings.findChildViewById(rootView, id);
      if (officeStateTextField == null) {
        break missingId;
      }

      id = R.id.officeZipEditText;
      TextInputEditText officeZipEditText = ViewBindings.findChildViewById(rootView, id);
      if (officeZipEditText == null) {
        break missingId;
      }

      id = R.id.officeZipTextField;
      TextInputLayout officeZipTextField = ViewBindings.findChildViewById(rootView, id);
      if (officeZipTextField == null) {
        break missingId;
      }

      id = R.id.practiceNameEditText;
      TextInputEditText practiceNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (practiceNameEditText == null) {
        break missingId;
      }

      id = R.id.practiceNameTextField;
      TextInputLayout practiceNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (practiceNameTextField == null) {
        break missingId;
      }

      id = R.id.practiceTitle;
      TextView practiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (practiceTitle == null) {
        break missingId;
      }

      id = R.id.preferredAddressSwitch;
      Switch preferredAddressSwitch = ViewBindings.findChildViewById(rootView, id);
      if (preferredAddressSwitch == null) {
        break missingId;
      }

      id = R.id.updatePracticeBtn;
      MaterialButton updatePracticeBtn = ViewBindings.findChildViewById(rootView, id);
      if (updatePracticeBtn == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views.
      return new FragmentPractice1Binding((ConstraintLayout) rootView, officeAddressEditText,
          officeAddressLine2EditText, officeAddressLine2TextField, officeAddressTextField,
          officeCityEditText, officeCityTextField, officeFaxEditText, officeFaxTextField,
          officePhoneEditText, officePhoneTextField, officeStateAutoCompleteTextView,
          officeStateTextField, officeZipEditText, officeZipTextField, practiceNameEditText,
          practiceNameTextField, practiceTitle, preferredAddressSwitch, updatePracticeBtn);
    }
    // getResourceName returns the full name, for example
    // "com.norrenia.arbo.oetracker:id/officeZipEditText".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so neither inflate nor bind
    // declares that a layout change can make it fail at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
