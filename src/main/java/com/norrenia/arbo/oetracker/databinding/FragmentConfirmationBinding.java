/*
 * Holds typed references to the views of the fragment_confirmation layout, so callers look each
 * view up once instead of on every use. Either inflate overload inflates the layout and passes its
 * root to bind. bind finds sixteen child views by id and passes them to the private constructor.
 * getRoot then hands back the root ConstraintLayout, for example to serve as a fragment's content
 * view. All fields are final and set only in the constructor, so an instance exists only if every
 * view was found.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenia.arbo.oetracker.R;

/**
 * Implementing ViewBinding lets code that accepts any binding reach the root through getRoot
 * without knowing this type.
 */
public final class FragmentConfirmationBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView courseDateLabel;

  @NonNull
  public final TextView courseDateTextView;

  @NonNull
  public final TextView courseIdLabel;

  @NonNull
  public final TextView courseIdTextView;

  @NonNull
  public final TextView courseTitleLabel;

  @NonNull
  public final TextView courseTitleTextView;

  /**
   * failedRecyclerView and successRecyclerView are separate lists; bind attaches no adapter or
   * layout manager to either, so the caller must set both before items show.
   */
  @NonNull
  public final RecyclerView failedRecyclerView;

  @NonNull
  public final TextView nonRecordedAttendeesLabel;

  @NonNull
  public final TextView nonRecordedAttendeesTextView;

  @NonNull
  public final TextView recordedAttendeesLabel;

  @NonNull
  public final TextView recordedAttendeesTextView;

  @NonNull
  public final RecyclerView successRecyclerView;

  @NonNull
  public final TextView textViewRole;

  /**
   * view, view10 and view9 are bound as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view10;

  @NonNull
  public final View view9;

  /**
   * Private so that instances come only from bind, which passes a view to each parameter only
   * after checking it is not null.
   */
  private FragmentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView courseDateLabel, @NonNull TextView courseDateTextView,
      @NonNull TextView courseIdLabel, @NonNull TextView courseIdTextView,
      @NonNull TextView courseTitleLabel, @NonNull TextView courseTitleTextView,
      @NonNull RecyclerView failedRecyclerView, @NonNull TextView nonRecordedAttendeesLabel,
      @NonNull TextView nonRecordedAttendeesTextView, @NonNull TextView recordedAttendeesLabel,
      @NonNull TextView recordedAttendeesTextView, @NonNull RecyclerView successRecyclerView,
      @NonNull TextView textViewRole, @NonNull View view, @NonNull View view10,
      @NonNull View view9) {
    this.rootView = rootView;
    this.courseDateLabel = courseDateLabel;
    this.courseDateTextView = courseDateTextView;
    this.courseIdLabel = courseIdLabel;
    this.courseIdTextView = courseIdTextView;
    this.courseTitleLabel = courseTitleLabel;
    this.courseTitleTextView = courseTitleTextView;
    this.failedRecyclerView = failedRecyclerView;
    this.nonRecordedAttendeesLabel = nonRecordedAttendeesLabel;
    this.nonRecordedAttendeesTextView = nonRecordedAttendeesTextView;
    this.recordedAttendeesLabel = recordedAttendeesLabel;
    this.recordedAttendeesTextView = recordedAttendeesTextView;
    this.successRecyclerView = successRecyclerView;
    this.textViewRole = textViewRole;
    this.view = view;
    this.view10 = view10;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent is still
    // used to build the root's layout params; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a hierarchy that was inflated elsewhere, as long as its root is a
   * ConstraintLayout and it contains every required id.
   */
  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The lookups run in a fixed order and stop at the first null, so only one missing view is
    // reported even when several are absent. For example, if courseIdLabel is missing, id stays
    // R.id.courseIdLabel and the block is left, so courseIdTextView and the views after it are
    // never looked up.
    missingId: {
      id = R.id.courseDateLabel;
      TextView courseDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (courseDateLabel == null) {
        break missingId;
      }

      id = R.id.courseDateTextView;
      TextView courseDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (courseDateTextView == null) {
        break missingId;
      }

      id = R.id.courseIdLabel;
      TextView courseIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (courseIdLabel == null) {
        break missingId;
      }

      id = R.id.courseIdTextView;
      TextView courseIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (courseIdTextView == null) {
        break missingId;
      }

      id = R.id.courseTitleLabel;
      TextView courseTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (courseTitleLabel == null) {
        break missingId;
      }

      id = R.id.courseTitleTextView;
      TextView courseTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (courseTitleTextView == null) {
        break missingId;
      }

      id = R.id.failedRecyclerView;
      RecyclerView failedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (failedRecyclerView == null) {
        break missingId;
      }

      id = R.id.nonRecordedAttendeesLabel;
      TextView nonRecordedAttendeesLabel = ViewBindings.findChildViewById(rootView, id);
      if (nonRecordedAttendeesLabel == null) {
        break missingId;
      }

      id = R.id.nonRecordedAttendeesTextView;
      TextView nonRecordedAttendeesTextView = ViewBindings.findChildViewById(rootView, id);
      if (nonRecordedAttendeesTextView == null) {
        break missingId;
      }

      id = R.id.recordedAttendeesLabel;
      TextView recordedAttendeesLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordedAttendeesLabel == null) {
        break missingId;
      }

      id = R.id.recordedAttendeesTextView;
      TextView recordedAttendeesTextView = ViewBindings.findChildViewById(rootView, id);
      if (recordedAttendeesTextView == null) {
        break missingId;
      }

      id = R.id.successRecyclerView;
      RecyclerView successRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (successRecyclerView == null) {
        break missingId;
      }

      id = R.id.textViewRole;
      TextView textViewRole = ViewBindings.findChildViewById(rootView, id);
      if (textViewRole == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentConfirmationBinding((ConstraintLayout) rootView, courseDateLabel,
          courseDateTextView, courseIdLabel, courseIdTextView, courseTitleLabel, courseTitleTextView,
          failedRecyclerView, nonRecordedAttendeesLabel, nonRecordedAttendeesTextView,
          recordedAttendeesLabel, recordedAttendeesTextView, successRecyclerView, textViewRole,
          view, view10, view9);
    }
    // id still holds the id of the lookup that failed. getResourceName turns it into a readable
    // resource name for the message, and throws Resources.NotFoundException if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
