/*
 * Binds the upload form layout R.layout.fragment_upload_non_cope_cert to typed fields, one per
 * required child view, so callers reach each input, dropdown, button, chip and progress bar
 * without repeated id lookups. Instances come only from inflate or bind. Inflate builds the view
 * tree and hands it to bind, which resolves every child by id, fails fast on the first one
 * missing, and passes them all to the private constructor. The finished object holds only final
 * references, and getRoot returns the ConstraintLayout that owns the whole tree.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrenia.arbo.oetracker.R;

/**
 * Every field is final and assigned once in the constructor, and none is null, because bind
 * refuses to build an instance while any required view is missing.
 */
public final class FragmentUploadNonCopeCertBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and returned through getRoot so the ViewBinding
   * contract yields a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each TextInputEditText here is paired with the TextInputLayout declared right after it: the
   * typed text is read from the edit text, while hint and error display belong to the surrounding
   * layout field.
   */
  @NonNull
  public final TextInputEditText approvalNumEditText;

  @NonNull
  public final TextInputLayout approvalNumTextField;

  /**
   * Typed as Button, as is cameraImageView, so whatever view the layout places under this id must
   * be a Button or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button calendarImageView;

  @NonNull
  public final Button cameraImageView;

  /**
   * First of three AutoCompleteTextView fields, each next to its TextInputLayout; this class
   * attaches no adapter or listener, so any dropdown choices must be supplied by the code that
   * uses the binding.
   */
  @NonNull
  public final AutoCompleteTextView categoryAutoCompleteTextView;

  @NonNull
  public final TextInputLayout categoryTitleTextField;

  @NonNull
  public final TextInputEditText certificateEditText;

  @NonNull
  public final TextInputLayout certificateTextField;

  @NonNull
  public final TextInputEditText commentsEditText;

  @NonNull
  public final TextInputLayout commentsTextField;

  @NonNull
  public final TextInputEditText courseDateEditText;

  @NonNull
  public final TextInputLayout courseDateTextField;

  @NonNull
  public final TextInputEditText courseTitleEditText;

  @NonNull
  public final TextInputLayout courseTitleTextField;

  /**
   * Bound like the inputs; its text, visibility and click handling are left entirely to the
   * caller.
   */
  @NonNull
  public final Chip fileChip;

  @NonNull
  public final AutoCompleteTextView formatAutoCompleteTextView;

  @NonNull
  public final TextInputLayout formatTitleTextField;

  @NonNull
  public final ProgressBar imageUploadProgressBar;

  @NonNull
  public final TextInputEditText instructorNameEditText;

  @NonNull
  public final TextInputLayout instructorNameTextField;

  @NonNull
  public final TextInputEditText locationCityEditText;

  @NonNull
  public final TextInputLayout locationCityTextField;

  @NonNull
  public final TextInputEditText locationCountryEditText;

  @NonNull
  public final TextInputLayout locationCountryTextField;

  @NonNull
  public final TextInputEditText providerNameEditText;

  @NonNull
  public final TextInputLayout providerNameTextField;

  @NonNull
  public final AutoCompleteTextView stateAutoCompleteTextView;

  @NonNull
  public final TextInputLayout stateTitleTextField;

  /**
   * Typed MaterialButton, unlike the two fields typed Button, so Material-specific methods are
   * available on it without a cast.
   */
  @NonNull
  public final MaterialButton submitNonCopeCertBtn;

  @NonNull
  public final TextInputEditText totalHoursEditText;

  @NonNull
  public final TextInputLayout totalHoursTextField;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The parameter order mirrors the argument list in bind, and many neighbours share a type:
   * ten are TextInputEditText and thirteen are TextInputLayout. Swapping two of them would still
   * compile and would silently bind the wrong views.
   */
  private FragmentUploadNonCopeCertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText approvalNumEditText, @NonNull TextInputLayout approvalNumTextField,
      @NonNull Button calendarImageView, @NonNull Button cameraImageView,
      @NonNull AutoCompleteTextView categoryAutoCompleteTextView,
      @NonNull TextInputLayout categoryTitleTextField,
      @NonNull TextInputEditText certificateEditText,
      @NonNull TextInputLayout certificateTextField, @NonNull TextInputEditText commentsEditText,
      @NonNull TextInputLayout commentsTextField, @NonNull TextInputEditText courseDateEditText,
      @NonNull TextInputLayout courseDateTextField, @NonNull TextInputEditText courseTitleEditText,
      @NonNull TextInputLayout courseTitleTextField, @NonNull Chip fileChip,
      @NonNull AutoCompleteTextView formatAutoCompleteTextView,
      @NonNull TextInputLayout formatTitleTextField, @NonNull ProgressBar imageUploadProgressBar,
      @NonNull TextInputEditText instructorNameEditText,
      @NonNull TextInputLayout instructorNameTextField,
      @NonNull TextInputEditText locationCityEditText,
      @NonNull TextInputLayout locationCityTextField,
      @NonNull TextInputEditText locationCountryEditText,
      @NonNull TextInputLayout locationCountryTextField,
      @NonNull TextInputEditText providerNameEditText,
      @NonNull TextInputLayout providerNameTextField,
      @NonNull AutoCompleteTextView stateAutoCompleteTextView,
      @NonNull TextInputLayout stateTitleTextField,
      @NonNull MaterialButton submitNonCopeCertBtn, @NonNull TextInputEditText totalHoursEditText,
      @NonNull TextInputLayout totalHoursTextField) {
    this.rootView = rootView;
    this.approvalNumEditText = approvalNumEditText;
    this.approvalNumTextField = approvalNumTextField;
    this.calendarImageView = calendarImageView;
    this.cameraImageView = cameraImageView;
    this.categoryAutoCompleteTextView = categoryAutoCompleteTextView;
    this.categoryTitleTextField = categoryTitleTextField;
    this.certificateEditText = certificateEditText;
    this.certificateTextField = certificateTextField;
    this.commentsEditText = commentsEditText;
    this.commentsTextField = commentsTextField;
    this.courseDateEditText = courseDateEditText;
    this.courseDateTextField = courseDateTextField;
    this.courseTitleEditText = courseTitleEditText;
    this.courseTitleTextField = courseTitleTextField;
    this.fileChip = fileChip;
    this.formatAutoCompleteTextView = formatAutoCompleteTextView;
    this.formatTitleTextField = formatTitleTextField;
    this.imageUploadProgressBar = imageUploadProgressBar;
    this.instructorNameEditText = instructorNameEditText;
    this.instructorNameTextField = instructorNameTextField;
    this.locationCityEditText = locationCityEditText;
    this.locationCityTextField = locationCityTextField;
    this.locationCountryEditText = locationCountryEditText;
    this.locationCountryTextField = locationCountryTextField;
    this.providerNameEditText = providerNameEditText;
    this.providerNameTextField = providerNameTextField;
    this.stateAutoCompleteTextView = stateAutoCompleteTextView;
    this.stateTitleTextField = stateTitleTextField;
    this.submitNonCopeCertBtn = submitNonCopeCertBtn;
    this.totalHoursEditText = totalHoursEditText;
    this.totalHoursTextField = totalHoursTextField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadNonCopeCertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is not attached to anything and the caller adds it
    // wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadNonCopeCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. Passing parent still lets
    // the inflater build LayoutParams for the root, while the manual attach below keeps root as
    // the layout's own top view instead of the parent that attachToRoot true would return.
    View root = inflater.inflate(R.layout.fragment_upload_non_cope_cert, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; the root is
    // added before bind runs, so a failing bind leaves the view already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks happen in bind, so both inflate overloads fail the same way on a layout
    // missing a view.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not just one from inflate, as long as its root is a
   * ConstraintLayout holding every id looked up below.
   */
  @NonNull
  public static FragmentUploadNonCopeCertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // Each failed lookup leaves this labelled block with break, skipping the return at its end, so
    // control falls through to the exception; the block can only finish normally by returning the
    // new binding.
    missingId: {
      // id is stored before each lookup so that after a break it still names the view that failed;
      // e.g. if the layout lacked courseDateEditText, the ten earlier lookups succeed, id is left
      // at R.id.courseDateEditText and the message names that resource.
      id = R.id.approvalNumEditText;
      TextInputEditText approvalNumEditText = ViewBindings.findChildViewById(rootView, id);
      if (approvalNumEditText == null) {
        break missingId;
      }

      id = R.id.approvalNumTextField;
      TextInputLayout approvalNumTextField = ViewBindings.findChildViewById(rootView, id);
      if (approvalNumTextField == null) {
        break missingId;
      }

      id = R.id.calendarImageView;
      Button calendarImageView = ViewBindings.findChildViewById(rootView, id);
      if (calendarImageView == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, so when several views are absent only the
      // first one in this order is reported.
      id = R.id.cameraImageView;
      Button cameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraImageView == null) {
        break missingId;
      }

      id = R.id.categoryAutoCompleteTextView;
      AutoCompleteTextView categoryAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.categoryTitleTextField;
      TextInputLayout categoryTitleTextField = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleTextField == null) {
        break missingId;
      }

      id = R.id.certificateEditText;
      TextInputEditText certificateEditText = ViewBindings.findChildViewById(rootView, id);
      if (certificateEditText == null) {
        break missingId;
      }

      id = R.id.certificateTextField;
      TextInputLayout certificateTextField = ViewBindings.findChildViewById(rootView, id);
      if (certificateTextField == null) {
        break missingId;
      }

      id = R.id.commentsEditText;
      TextInputEditText commentsEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditText == null) {
        break missingId;
      }

      id = R.id.commentsTextField;
      TextInputLayout commentsTextField = ViewBindings.findChildViewById(rootView, id);
      if (commentsTextField == null) {
        break missingId;
      }

      id = R.id.courseDateEditText;
      TextInputEditText courseDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (courseDateEditText == null) {
        break missingId;
      }

      id = R.id.courseDateTextField;
      TextInputLayout courseDateTextField = ViewBindings.findChildViewById(rootView, id);
      if (courseDateTextField == null) {
        break missingId;
      }

      id = R.id.courseTitleEditText;
      TextInputEditText courseTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (courseTitleEditText == null) {
        break missingId;
      }

      id = R.id.courseTitleTextField;
      TextInputLayout courseTitleTextField = ViewBindings.findChildViewById(rootView, id);
      if (courseTitleTextField == null) {
        break missingId;
      }

      id = R.id.fileChip;
      Chip fileChip = ViewBindings.findChildViewById(rootView, id);
      if (fileChip == null) {
        break missingId;
      }

      id = R.id.formatAutoCompleteTextView;
      AutoCompleteTextView formatAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (formatAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.formatTitleTextField;
      TextInputLayout formatTitleTextField = ViewBindings.findChildViewById(rootView, id);
      if (formatTitleTextField == null) {
        break missingId;
      }

      id = R.id.imageUploadProgressBar;
      ProgressBar imageUploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadProgressBar == null) {
        break missingId;
      }

      id = R.id.instructorNameEditText;
      TextInputEditText instructorNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (instructorNameEditText == null) {
        break missingId;
      }

      id = R.id.instructorNameTextField;
      TextInputLayout instructorNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (instructorNameTextField == null) {
        break missingId;
      }

      id = R.id.locationCityEditText;
      TextInputEditText locationCityEditText = ViewBindings.findChildViewById(rootView, id);
      if (locationCityEditText == null) {
        break missingId;
      }

      id = R.id.locationCityTextField;
      TextInputLayout locationCityTextField = ViewBindings.findChildViewById(rootView, id);
      if (locationCityTextField == null) {
        break missingId;
      }

      id = R.id.locationCountryEditText;
      TextInputEditText locationCountryEditText = ViewBindings.findChildViewById(rootView, id);
      if (locationCountryEditText == null) {
        break missingId;
      }

      id = R.id.locationCountryTextField;
      TextInputLayout locationCountryTextField = ViewBindings.findChildViewById(rootView, id);
      if (locationCountryTextField == null) {
        break missingId;
      }

      id = R.id.providerNameEditText;
      TextInputEditText providerNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (providerNameEditText == null) {
        break missingId;
      }

      id = R.id.providerNameTextField;
      TextInputLayout providerNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (providerNameTextField == null) {
        break missingId;
      }

      id = R.id.stateAutoCompleteTextView;
      AutoCompleteTextView stateAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.stateTitleTextField;
      TextInputLayout stateTitleTextField = ViewBindings.findChildViewById(rootView, id);
      if (stateTitleTextField == null) {
        break missingId;
      }

      // Only null is checked here; a view of the wrong class under an id fails at this assignment
      // with ClassCastException, not through the missingId path.
      id = R.id.submitNonCopeCertBtn;
      MaterialButton submitNonCopeCertBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitNonCopeCertBtn == null) {
        break missingId;
      }

      id = R.id.totalHoursEditText;
      TextInputEditText totalHoursEditText = ViewBindings.findChildViewById(rootView, id);
      if (totalHoursEditText == null) {
        break missingId;
      }

      id = R.id.totalHoursTextField;
      TextInputLayout totalHoursTextField = ViewBindings.findChildViewById(rootView, id);
      if (totalHoursTextField == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout, otherwise ClassCastException is thrown here instead of the missing-view
      // error.
      return new FragmentUploadNonCopeCertBinding((ConstraintLayout) rootView, approvalNumEditText,
          approvalNumTextField, calendarImageView, cameraImageView, categoryAutoCompleteTextView,
          categoryTitleTextField, certificateEditText, certificateTextField, commentsEditText,
          commentsTextField, courseDateEditText, courseDateTextField, courseTitleEditText,
          courseTitleTextField, fileChip, formatAutoCompleteTextView, formatTitleTextField,
          imageUploadProgressBar, instructorNameEditText, instructorNameTextField,
          locationCityEditText, locationCityTextField, locationCountryEditText,
          locationCountryTextField, providerNameEditText, providerNameTextField,
          stateAutoCompleteTextView, stateTitleTextField, submitNonCopeCertBtn,
          totalHoursEditText, totalHoursTextField);
    }
    // Runs only after a break, when id holds the last id tried, and turns it into its full
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException carrying the resource name of the first absent view, so the
    // failure shows up at bind time and not as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
