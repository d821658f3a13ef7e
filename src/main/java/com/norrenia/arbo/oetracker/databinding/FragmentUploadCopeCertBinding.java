/*
 * Turns one inflated layout into an object that holds typed references to its root and its named
 * child views. Callers usually start with inflate, which inflates the layout and may attach it to
 * a parent. inflate then hands the root to bind, which looks up each required child by id and
 * passes them all to the private constructor. Every field is final and set once, so a binding
 * reflects the view tree as it was when bind ran. If any required child is absent, bind throws
 * instead of returning a partial binding.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Implements ViewBinding so generic code can reach the top view through getRoot without knowing
 * the concrete layout type.
 */
public final class FragmentUploadCopeCertBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the supplied root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button calendarImageView;

  @NonNull
  public final Button cameraImageView;

  /**
   * Typed as plain View, so callers get no widget-specific methods; bind only checks that a view
   * with this id exists.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final TextInputEditText certificateEditText;

  /**
   * Each TextInputLayout field is the container paired with the TextInputEditText of the same
   * prefix; the edit text holds the entered value, while the layout is the outer Material
   * text-field view.
   */
  @NonNull
  public final TextInputLayout certificateTextField;

  @NonNull
  public final TextInputEditText commentsEditText;

  @NonNull
  public final TextInputLayout commentsTextField;

  @NonNull
  public final TextInputEditText copeCourseNumberEditText;

  @NonNull
  public final TextInputLayout copeCourseNumberTextField;

  @NonNull
  public final TextInputEditText courseDateEditText;

  @NonNull
  public final TextInputLayout courseDateTextField;

  @NonNull
  public final TextInputEditText eventEndDateEditText;

  @NonNull
  public final TextInputLayout eventEndDateTextField;

  @NonNull
  public final TextInputEditText eventIdEditText;

  @NonNull
  public final TextInputLayout eventIdTextField;

  @NonNull
  public final TextInputEditText eventLocationEditText;

  @NonNull
  public final TextInputLayout eventLocationTextField;

  @NonNull
  public final TextInputEditText eventStartDateEditText;

  @NonNull
  public final TextInputLayout eventStartDateTextField;

  /**
   * Like every public field here, it is non-null after construction because bind refuses to build
   * a binding when any lookup returns null.
   */
  @NonNull
  public final Chip fileChip;

  @NonNull
  public final ProgressBar imageUploadProgressBar;

  @NonNull
  public final Button searchImageView;

  @NonNull
  public final MaterialButton submitCopeCertBtn;

  /**
   * Private, so bind is the only way to create a binding, and it supplies each argument only after
   * a null check.
   */
  private FragmentUploadCopeCertBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button calendarImageView, @NonNull Button cameraImageView, @NonNull View centerView,
      @NonNull TextInputEditText certificateEditText,
      @NonNull TextInputLayout certificateTextField, @NonNull TextInputEditText commentsEditText,
      @NonNull TextInputLayout commentsTextField,
      @NonNull TextInputEditText copeCourseNumberEditText,
      @NonNull TextInputLayout copeCourseNumberTextField,
      @NonNull TextInputEditText courseDateEditText, @NonNull TextInputLayout courseDateTextField,
      @NonNull TextInputEditText eventEndDateEditText,
      @NonNull TextInputLayout eventEndDateTextField, @NonNull TextInputEditText eventIdEditText,
      @NonNull TextInputLayout eventIdTextField, @NonNull TextInputEditText eventLocationEditText,
      @NonNull TextInputLayout eventLocationTextField,
      @NonNull TextInputEditText eventStartDateEditText,
      @NonNull TextInputLayout eventStartDateTextField, @NonNull Chip fileChip,
      @NonNull ProgressBar imageUploadProgressBar, @NonNull Button searchImageView,
      @NonNull MaterialButton submitCopeCertBtn) {
    // References are stored as passed; the binding holds the same view objects that live in the
    // inflated tree.
    this.rootView = rootView;
    this.calendarImageView = calendarImageView;
    this.cameraImageView = cameraImageView;
    this.centerView = centerView;
    this.certificateEditText = certificateEditText;
    this.certificateTextField = certificateTextField;
    this.commentsEditText = commentsEditText;
    this.commentsTextField = commentsTextField;
    this.copeCourseNumberEditText = copeCourseNumberEditText;
    this.copeCourseNumberTextField = copeCourseNumberTextField;
    this.courseDateEditText = courseDateEditText;
    this.courseDateTextField = courseDateTextField;
    this.eventEndDateEditText = eventEndDateEditText;
    this.eventEndDateTextField = eventEndDateTextField;
    this.eventIdEditText = eventIdEditText;
    this.eventIdTextField = eventIdTextField;
    this.eventLocationEditText = eventLocationEditText;
    this.eventLocationTextField = eventLocationTextField;
    this.eventStartDateEditText = eventStartDateEditText;
    this.eventStartDateTextField = eventStartDateTextField;
    this.fileChip = fileChip;
    this.imageUploadProgressBar = imageUploadProgressBar;
    this.searchImageView = searchImageView;
    this.submitCopeCertBtn = submitCopeCertBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call; this is the view a fragment or activity would
    // use as its content.
    return rootView;
  }

  @NonNull
  public static FragmentUploadCopeCertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout attributes have no parent to resolve
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadCopeCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate with attachToRoot true returns the parent
    // rather than the layout's root, and bind needs the root; the parent is still passed so its
    // layout params can be generated.
    View root = inflater.inflate(R.layout.fragment_upload_cope_cert, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so the returned object refers to views that are already in
    // the parent's hierarchy.
    return bind(root);
  }

  @NonNull
  public static FragmentUploadCopeCertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below with id still holding the
    // failing id, and only a full run of successful lookups reaches the return inside.
    missingId: {
      id = R.id.calendarImageView;
      // findChildViewById searches the descendants of rootView; its generic result is cast by the
      // assignment, so a view of a different class under this id fails with ClassCastException
      // rather than yielding null.
      Button calendarImageView = ViewBindings.findChildViewById(rootView, id);
      if (calendarImageView == null) {
        break missingId;
      }

      // The lookup order decides which id is reported: if calendarImageView and cameraImageView
      // are both absent, the message names only calendarImageView, because the first miss exits
      // the block.
      id = R.id.cameraImageView;
      Button cameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraImageView == null) {
        break missingId;
      }

      id = R.id.centerView;
      // Any view class satisfies this lookup, since the declared type is View.
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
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

      id = R.id.copeCourseNumberEditText;
      TextInputEditText copeCourseNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (copeCourseNumberEditText == null) {
        break missingId;
      }

      id = R.id.copeCourseNumberTextField;
      TextInputLayout copeCourseNumberTextField = ViewBindings.findChildViewById(rootView, id);
      if (copeCourseNumberTextField == null) {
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

      id = R.id.eventEndDateEditText;
      TextInputEditText eventEndDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (eventEndDateEditText == null) {
        break missingId;
      }

      id = R.id.eventEndDateTextField;
      TextInputLayout eventEndDateTextField = ViewBindings.findChildViewById(rootView, id);
      if (eventEndDateTextField == null) {
        break missingId;
      }

      id = R.id.eventIdEditText;
      TextInputEditText eventIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (eventIdEditText == null) {
        break missingId;
      }

      id = R.id.eventIdTextField;
      TextInputLayout eventIdTextField = ViewBindings.findChildViewById(rootView, id);
      if (eventIdTextField == null) {
        break missingId;
      }

      id = R.id.eventLocationEditText;
      TextInputEditText eventLocationEditText = ViewBindings.findChildViewById(rootView, id);
      if (eventLocationEditText == null) {
        break missingId;
      }

      id = R.id.eventLocationTextField;
      TextInputLayout eventLocationTextField = ViewBindings.findChildViewById(rootView, id);
      if (eventLocationTextField == null) {
        break missingId;
      }

      id = R.id.eventStartDateEditText;
      TextInputEditText eventStartDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (eventStartDateEditText == null) {
        break missingId;
      }

      id = R.id.eventStartDateTextField;
      TextInputLayout eventStartDateTextField = ViewBindings.findChildViewById(rootView, id);
      if (eventStartDateTextField == null) {
        break missingId;
      }

      id = R.id.fileChip;
      // A Chip lookup still needs the exact class or a subclass under this id; for example, a
      // plain Button carrying the id would fail the cast.
      Chip fileChip = ViewBindings.findChildViewById(rootView, id);
      if (fileChip == null) {
        break missingId;
      }

      id = R.id.imageUploadProgressBar;
      ProgressBar imageUploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadProgressBar == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      Button searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.submitCopeCertBtn;
      // This is the last lookup, so reaching the return below means all required ids were found.
      MaterialButton submitCopeCertBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitCopeCertBtn == null) {
        break missingId;
      }

      // The root itself is cast here, after every child lookup has succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new FragmentUploadCopeCertBinding((ConstraintLayout) rootView, calendarImageView,
          cameraImageView, centerView, certificateEditText, certificateTextField, commentsEditText,
          commentsTextField, copeCourseNumberEditText, copeCourseNumberTextField,
          courseDateEditText, courseDateTextField, eventEndDateEditText, eventEndDateTextField,
          eventIdEditText, eventIdTextField, eventLocationEditText, eventLocationTextField,
          eventStartDateEditText, eventStartDateTextField, fileChip, imageUploadProgressBar,
          searchImageView, submitCopeCertBtn);
    }
    // Reached only via break, with id set to the first missing view; getResourceName turns the
    // integer into its package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces the missing view as a NullPointerException carrying the resolved resource name,
    // rather than returning null, matching the NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
