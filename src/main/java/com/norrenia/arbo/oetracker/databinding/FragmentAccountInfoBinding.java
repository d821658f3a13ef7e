/*
 * Binds the fragment_account_info layout, a ConstraintLayout with nineteen child views: six
 * TextInputEditTexts, eight TextInputLayouts, two AutoCompleteTextViews, a Button, a
 * MaterialButton and a TextView. inflate builds the tree and passes it to bind, which looks up
 * each child by id in a fixed order and throws at the first miss, naming that id. bind calls the
 * private constructor only when all nineteen are found, so every public field of a returned
 * binding refers to a view in that tree, and getRoot refers to its root.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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
 * Holds references only; it sets no text, listeners or state on any view.
 */
public final class FragmentAccountInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountInfoTitle;

  @NonNull
  public final Button dobCalendarButton;

  @NonNull
  public final TextInputEditText dobEditText;

  @NonNull
  public final TextInputLayout dobTextField;

  /**
   * By declared type, expirationDateLabel is a TextInputLayout and expirationDateTextView is a
   * TextInputEditText; code using them must go by these types.
   */
  @NonNull
  public final TextInputLayout expirationDateLabel;

  @NonNull
  public final TextInputEditText expirationDateTextView;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameTextField;

  /**
   * Both AutoCompleteTextView fields have the framework widget type, so only AutoCompleteTextView
   * methods are available without a cast.
   */
  @NonNull
  public final AutoCompleteTextView graduationYearAutoCompleteTextView;

  @NonNull
  public final TextInputLayout graduationYearTextField;

  @NonNull
  public final TextInputEditText initialEditText;

  @NonNull
  public final TextInputLayout initialTextField;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameTextField;

  @NonNull
  public final TextInputEditText otherSchoolEditText;

  @NonNull
  public final TextInputLayout otherSchoolTextField;

  @NonNull
  public final AutoCompleteTextView schoolAutoCompleteTextView;

  @NonNull
  public final TextInputLayout schoolTitleTextField;

  @NonNull
  public final MaterialButton updateAccountInfoBtn;

  /**
   * Arguments are positional and many share a type (six TextInputEditText, eight TextInputLayout).
   * Swapping two of the same type still compiles but binds each field to the other's view, so this
   * parameter order must match the call in bind.
   */
  private FragmentAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountInfoTitle, @NonNull Button dobCalendarButton,
      @NonNull TextInputEditText dobEditText, @NonNull TextInputLayout dobTextField,
      @NonNull TextInputLayout expirationDateLabel,
      @NonNull TextInputEditText expirationDateTextView,
      @NonNull TextInputEditText firstNameEditText,
      @NonNull TextInputLayout firstNameTextField,
      @NonNull AutoCompleteTextView graduationYearAutoCompleteTextView,
      @NonNull TextInputLayout graduationYearTextField, @NonNull TextInputEditText initialEditText,
      @NonNull TextInputLayout initialTextField, @NonNull TextInputEditText lastNameEditText,
      @NonNull TextInputLayout lastNameTextField, @NonNull TextInputEditText otherSchoolEditText,
      @NonNull TextInputLayout otherSchoolTextField,
      @NonNull AutoCompleteTextView schoolAutoCompleteTextView,
      @NonNull TextInputLayout schoolTitleTextField, @NonNull MaterialButton updateAccountInfoBtn) {
    this.rootView = rootView;
    this.accountInfoTitle = accountInfoTitle;
    this.dobCalendarButton = dobCalendarButton;
    this.dobEditText = dobEditText;
    this.dobTextField = dobTextField;
    this.expirationDateLabel = expirationDateLabel;
    this.expirationDateTextView = expirationDateTextView;
    this.firstNameEditText = firstNameEditText;
    this.firstNameTextField = firstNameTextField;
    this.graduationYearAutoCompleteTextView = graduationYearAutoCompleteTextView;
    this.graduationYearTextField = graduationYearTextField;
    this.initialEditText = initialEditText;
    this.initialTextField = initialTextField;
    this.lastNameEditText = lastNameEditText;
    this.lastNameTextField = lastNameTextField;
    this.otherSchoolEditText = otherSchoolEditText;
    this.otherSchoolTextField = otherSchoolTextField;
    this.schoolAutoCompleteTextView = schoolAutoCompleteTextView;
    this.schoolTitleTextField = schoolTitleTextField;
    this.updateAccountInfoBtn = updateAccountInfoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than parent; bind
    // needs that root to find the children and to cast.
    View root = inflater.inflate(R.layout.fragment_account_info, parent, false);
    // Needs a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountInfoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, which is alphabetical by id name. A
      // layout lacking both dobEditText and lastNameTextField reports dobEditText, the third
      // lookup, and nothing after it is checked.
      id = R.id.accountInfoTitle;
      TextView accountInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoTitle == null) {
        break missingId;
      }

      id = R.id.dobCalendarButton;
      Button dobCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (dobCalendarButton == null) {
        break missingId;
      }

      id = R.id.dobEditText;
      TextInputEditText dobEditText = ViewBindings.findChildViewById(rootView, id);
      if (dobEditText == null) {
        break missingId;
      }

      id = R.id.dobTextField;
      TextInputLayout dobTextField = ViewBindings.findChildViewById(rootView, id);
      if (dobTextField == null) {
        break missingId;
      }

      id = R.id.expirationDateLabel;
      TextInputLayout expirationDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateLabel == null) {
        break missingId;
      }

      id = R.id.expirationDateTextView;
      TextInputEditText expirationDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTextView == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.firstNameTextField;
      TextInputLayout firstNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextField == null) {
        break missingId;
      }

      id = R.id.graduationYearAutoCompleteTextView;
      // findChildViewById is generic, so the assignment casts to the declared type. A view with
      // this id but an unrelated class throws ClassCastException here, not the missing-view error.
      AutoCompleteTextView graduationYearAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (graduationYearAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.graduationYearTextField;
      TextInputLayout graduationYearTextField = ViewBindings.findChildViewById(rootView, id);
      if (graduationYearTextField == null) {
        break missingId;
      }

      id = R.id.initialEditText;
      TextInputEditText initialEditText = ViewBindings.findChildViewById(rootView, id);
      if (initialEditText == null) {
        break missingId;
      }

      id = R.id.initialTextField;
      TextInputLayout initialTextField = ViewBindings.findChildViewById(rootView, id);
      if (initialTextField == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.lastNameTextField;
      TextInputLayout lastNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextField == null) {
        break missingId;
      }

      id = R.id.otherSchoolEditText;
      TextInputEditText otherSchoolEditText = ViewBindings.findChildViewById(rootView, id);
      if (otherSchoolEditText == null) {
        break missingId;
      }

      id = R.id.otherSchoolTextField;
      TextInputLayout otherSchoolTextField = ViewBindings.findChildViewById(rootView, id);
      if (otherSchoolTextField == null) {
        break missingId;
      }

      id = R.id.schoolAutoCompleteTextView;
      AutoCompleteTextView schoolAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (schoolAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.schoolTitleTextField;
      TextInputLayout schoolTitleTextField = ViewBindings.findChildViewById(rootView, id);
      if (schoolTitleTextField == null) {
        break missingId;
      }

      id = R.id.updateAccountInfoBtn;
      // The last lookup; reaching it means all eighteen before it were found.
      MaterialButton updateAccountInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateAccountInfoBtn == null) {
        break missingId;
      }

      // The single place an instance is made. It casts rootView, so a root that is not a
      // ConstraintLayout throws ClassCastException even when every child exists.
      return new FragmentAccountInfoBinding((ConstraintLayout) rootView, accountInfoTitle,
          dobCalendarButton, dobEditText, dobTextField, expirationDateLabel, expirationDateTextView,
          firstNameEditText, firstNameTextField, graduationYearAutoCompleteTextView,
          graduationYearTextField, initialEditText, initialTextField, lastNameEditText,
          lastNameTextField, otherSchoolEditText, otherSchoolTextField, schoolAutoCompleteTextView,
          schoolTitleTextField, updateAccountInfoBtn);
    }
    // getResourceName gives the full form, such as
    // com.norrenia.arbo.oetracker:id/otherSchoolEditText. If only otherSchoolEditText and
    // updateAccountInfoBtn were absent, that is the id reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id holding the failed lookup; no binding object is
    // created on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
