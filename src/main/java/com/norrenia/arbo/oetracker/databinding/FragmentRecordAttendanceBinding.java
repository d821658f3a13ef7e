/*
 * Holds typed references to the ten required views of the fragment_record_attendance layout under
 * a ConstraintLayout root. They are two TextViews, a Button, three MaterialButtons, an EditText, a
 * TextInputLayout with a TextInputEditText, and a RecyclerView. inflate loads the layout and calls
 * bind, which checks every id in a fixed order and passes the found views to the private
 * constructor. If any id is absent, bind throws, so no instance ever has a missing field. The
 * views are only referenced here; none is configured.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrenia.arbo.oetracker.R;

public final class FragmentRecordAttendanceBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named exactly as its id, capital A included, so it matches R.id.AttendeeTitleHeader.
   */
  @NonNull
  public final TextView AttendeeTitleHeader;

  /**
   * Declared as plain Button, so a MaterialButton in the layout also matches, since MaterialButton
   * extends Button.
   */
  @NonNull
  public final Button courseDateCalendarButton;

  @NonNull
  public final TextInputEditText courseDateEditText;

  @NonNull
  public final TextInputLayout courseDateTextField;

  @NonNull
  public final MaterialButton enterTrackerNumBtn;

  @NonNull
  public final EditText oeTrackerNumInput;

  /**
   * bind sets no adapter or layout manager on this view; that is left to whoever uses the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton scanAttendeeBarcodeBtn;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private; bind is the only caller and supplies all ten views non-null.
   */
  private FragmentRecordAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView AttendeeTitleHeader, @NonNull Button courseDateCalendarButton,
      @NonNull TextInputEditText courseDateEditText,
      @NonNull TextInputLayout courseDateTextField, @NonNull MaterialButton enterTrackerNumBtn,
      @NonNull EditText oeTrackerNumInput, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton scanAttendeeBarcodeBtn, @NonNull MaterialButton submitBtn,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.AttendeeTitleHeader = AttendeeTitleHeader;
    this.courseDateCalendarButton = courseDateCalendarButton;
    this.courseDateEditText = courseDateEditText;
    this.courseDateTextField = courseDateTextField;
    this.enterTrackerNumBtn = enterTrackerNumBtn;
    this.oeTrackerNumInput = oeTrackerNumInput;
    this.recyclerView = recyclerView;
    this.scanAttendeeBarcodeBtn = scanAttendeeBarcodeBtn;
    this.submitBtn = submitBtn;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the root is added by hand below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_record_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordAttendanceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Order matters for the report: with both AttendeeTitleHeader and submitBtn absent, only
      // AttendeeTitleHeader is named.
      id = R.id.AttendeeTitleHeader;
      TextView AttendeeTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (AttendeeTitleHeader == null) {
        break missingId;
      }

      id = R.id.courseDateCalendarButton;
      Button courseDateCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (courseDateCalendarButton == null) {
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

      id = R.id.enterTrackerNumBtn;
      MaterialButton enterTrackerNumBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterTrackerNumBtn == null) {
        break missingId;
      }

      id = R.id.oeTrackerNumInput;
      // Typed lookups throw ClassCastException if the child has another class, e.g. if this id sat
      // on a TextView that is not an EditText.
      EditText oeTrackerNumInput = ViewBindings.findChildViewById(rootView, id);
      if (oeTrackerNumInput == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scanAttendeeBarcodeBtn;
      MaterialButton scanAttendeeBarcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanAttendeeBarcodeBtn == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeeded.
      return new FragmentRecordAttendanceBinding((ConstraintLayout) rootView, AttendeeTitleHeader,
          courseDateCalendarButton, courseDateEditText, courseDateTextField, enterTrackerNumBtn,
          oeTrackerNumInput, recyclerView, scanAttendeeBarcodeBtn, submitBtn, textViewTitle);
    }
    // Example message: "Missing required view with ID:
    // com.norrenia.arbo.oetracker:id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
