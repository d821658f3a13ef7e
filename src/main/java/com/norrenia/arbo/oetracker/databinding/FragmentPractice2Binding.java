/*
 * Binds the fragment_practice2 layout to typed fields with the same view ids and view types as
 * FragmentPractice1Binding, and bind here requires all nineteen of those ids in
 * fragment_practice2. Both inflate overloads inflate the layout, optionally add it to a parent and
 * pass its root to bind. bind checks the children one by one and builds the object through the
 * private constructor only when none is missing, otherwise it throws. The fields are final
 * references set once; the object keeps no other state.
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

public final class FragmentPractice2Binding implements ViewBinding {
  /**
   * Comes from bind's argument through a cast that runs after the nineteen lookups, so a root that
   * is not a ConstraintLayout fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text fields come in pairs of a TextInputEditText (suffix EditText), which carries the entered
   * text, and a TextInputLayout (suffix TextField), where Material displays hints and errors.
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
   * State uses an AutoCompleteTextView instead of a TextInputEditText and pairs with
   * officeStateTextField; nothing here gives it an adapter or suggestion list.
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
   * Only bind can call this, so every instance has passed the lookups. Arguments arrive by
   * position in alphabetical field order; several share a type, so a reordering mistake compiles
   * yet assigns a field the wrong view.
   */
  private FragmentPractice2Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentPractice2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a container leaves the root without layout parameters from a parent;
    // callers that know the container can use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPractice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends its layout parameters; attaching is left to the next step
    // so that root stays the layout's own root.
    View root = inflater.inflate(R.layout.fragment_practice2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException and bind is never reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPractice2Binding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so after break missingId the variable names the
    // first view that was not found; for example, if only officeZipTextField is absent, the loop
    // passes thirteen views and stops with id set to R.id.officeZipTextField.
    int id;
    missingId: {
      id = R.id.officeAddressEditText;
      // The result type is inferred from the variable, so a view that has the right id but another
      // class raises ClassCastException at this assignment; a null result means no view below
      // rootView has the id.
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

      // Only runs once every lookup has produced a view; the ConstraintLayout cast of rootView
      // happens here.
      return new FragmentPractice2Binding((ConstraintLayout) rootView, officeAddressEditText,
          officeAddressLine2EditText, officeAddressLine2TextField, officeAddressTextField,
          officeCityEditText, officeCityTextField, officeFaxEditText, officeFaxTextField,
          officePhoneEditText, officePhoneTextField, officeStateAutoCompleteTextView,
          officeStateTextField, officeZipEditText, officeZipTextField, practiceNameEditText,
          practiceNameTextField, practiceTitle, preferredAddressSwitch, updatePracticeBtn);
    }
    // The resource name includes package and type, for example
    // "com.norrenia.arbo.oetracker:id/practiceTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked, so nothing in the signatures of inflate or bind warns callers that
    // a layout lacking an id stops at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
