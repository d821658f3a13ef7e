/*
 * Binds the fragment_course_detail layout to typed references for its eight TextViews under a
 * ConstraintLayout root. inflate builds the view tree and hands its root to bind, which looks up
 * each view by id in a fixed order. bind either builds the binding or throws, naming the first id
 * it could not find. Once built, every field is final and non-null, so callers can set text
 * without null checks.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenia.arbo.oetracker.R;

/**
 * Shows one course of the history: its title, date, hours, course id, instructor,
      provider,
 * category and format.
 */
public final class FragmentCourseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView courseCategoryTextView;

  @NonNull
  public final TextView courseCourseIDTextView;

  @NonNull
  public final TextView courseDateTextView;

  @NonNull
  public final TextView courseFormatTextView;

  @NonNull
  public final TextView courseHoursTextView;

  @NonNull
  public final TextView courseInstructorTextView;

  @NonNull
  public final TextView courseProviderTextView;

  @NonNull
  public final TextView courseTitleTextView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentCourseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView courseCategoryTextView, @NonNull TextView courseCourseIDTextView,
      @NonNull TextView courseDateTextView, @NonNull TextView courseFormatTextView,
      @NonNull TextView courseHoursTextView, @NonNull TextView courseInstructorTextView,
      @NonNull TextView courseProviderTextView, @NonNull TextView courseTitleTextView) {
    this.rootView = rootView;
    this.courseCategoryTextView = courseCategoryTextView;
    this.courseCourseIDTextView = courseCourseIDTextView;
    this.courseDateTextView = courseDateTextView;
    this.courseFormatTextView = courseFormatTextView;
    this.courseHoursTextView = courseHoursTextView;
    this.courseInstructorTextView = courseInstructorTextView;
    this.courseProviderTextView = courseProviderTextView;
    this.courseTitleTextView = courseTitleTextView;
  }

  /**
   * This is the view a fragment returns from onCreateView; the text views hang under it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so no parent layout params
   * are applied to the root.
   */
  @NonNull
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off even when the caller asks to attach; parent only supplies layout
    // params. With attaching on, inflate would return the parent instead of the layout root, and
    // bind would search and cast the wrong view. If attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Any failed lookup uses break to jump straight past the return to the error path; reaching
    // the return means all eight views were found.
    missingId: {
      id = R.id.courseCategoryTextView;
      TextView courseCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (courseCategoryTextView == null) {
        break missingId;
      }

      id = R.id.courseCourseIDTextView;
      TextView courseCourseIDTextView = ViewBindings.findChildViewById(rootView, id);
      if (courseCourseIDTextView == null) {
        break missingId;
      }

      id = R.id.courseDateTextView;
      TextView courseDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (courseDateTextView == null) {
        break missingId;
      }

      id = R.id.courseFormatTextView;
      TextView courseFormatTextView = ViewBindings.findChildViewById(rootView, id);
      if (courseFormatTextView == null) {
        break missingId;
      }

      id = R.id.courseHoursTextView;
      TextView courseHoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (courseHoursTextView == null) {
        break missingId;
      }

      id = R.id.courseInstructorTextView;
      TextView courseInstructorTextView = ViewBindings.findChildViewById(rootView, id);
      if (courseInstructorTextView == null) {
        break missingId;
      }

      id = R.id.courseProviderTextView;
      TextView courseProviderTextView = ViewBindings.findChildViewById(rootView, id);
      if (courseProviderTextView == null) {
        break missingId;
      }

      id = R.id.courseTitleTextView;
      TextView courseTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (courseTitleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentCourseDetailBinding((ConstraintLayout) rootView, courseCategoryTextView,
      courseCourseIDTextView, courseDateTextView, courseFormatTextView, courseHoursTextView,
      courseInstructorTextView, courseProviderTextView, courseTitleTextView);
    }
    // id still holds the id of the lookup that failed. For example, if courseDateTextView is
    // absent, category and course id pass, and the message names courseDateTextView in its full
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
