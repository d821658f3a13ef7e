/*
 * Binds the fragment_course_history layout to its start-date, end-date and filter MaterialButtons
 * and its RecyclerView under a ConstraintLayout root. inflate builds the view tree and passes the
 * root to bind, which finds the four views by id in a fixed order. It builds the binding only when
 * all four exist, and otherwise throws naming the first missing id. After construction the fields
 * are final and non-null.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrenia.arbo.oetracker.R;

/**
 * The date range buttons, the filter button and the list of the fragment_course_history layout.
 */
public final class FragmentCourseHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonEndDate;

  @NonNull
  public final MaterialButton buttonFilter;

  @NonNull
  public final MaterialButton buttonStartDate;

  @NonNull
  public final RecyclerView coursesRecyclerView;

  /**
   * Reached only from bind, once all four views have been found.
   */
  private FragmentCourseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonEndDate, @NonNull MaterialButton buttonFilter,
      @NonNull MaterialButton buttonStartDate, @NonNull RecyclerView coursesRecyclerView) {
    this.rootView = rootView;
    this.buttonEndDate = buttonEndDate;
    this.buttonFilter = buttonFilter;
    this.buttonStartDate = buttonStartDate;
    this.coursesRecyclerView = coursesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by hand below so that bind
    // receives the layout root, not the parent. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_course_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // The order is end date, filter, start date, then list. The first null breaks out with id
    // still set to that view's id, so later views are not checked.
    missingId: {
      id = R.id.buttonEndDate;
      MaterialButton buttonEndDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonEndDate == null) {
        break missingId;
      }

      id = R.id.buttonFilter;
      MaterialButton buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.buttonStartDate;
      MaterialButton buttonStartDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartDate == null) {
        break missingId;
      }

      id = R.id.coursesRecyclerView;
      RecyclerView coursesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (coursesRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentCourseHistoryBinding((ConstraintLayout) rootView, buttonEndDate,
      buttonFilter, buttonStartDate, coursesRecyclerView);
    }
    // Turns the failed id into its resource name for the exception message, e.g. the list's id
    // when only coursesRecyclerView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
