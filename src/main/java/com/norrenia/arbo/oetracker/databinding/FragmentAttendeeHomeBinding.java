/*
 * Gives typed, non-null access to the fourteen required views of the fragment_attendee_home
 * layout, including a RecyclerView and three plain Views. The inflate overloads create the tree
 * from that layout and delegate to bind. bind checks each child in a fixed order, throws naming
 * the first one it cannot find, and otherwise builds the binding through the private constructor.
 * Nothing here sets text, listeners or adapters; the binding only holds references.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenia.arbo.oetracker.R;

public final class FragmentAttendeeHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind returns this list as found, with no adapter or layout manager set, so the caller must
   * attach both before any rows show.
   */
  @NonNull
  public final RecyclerView actionsRecyclerView;

  @NonNull
  public final TextView courseDateLabel;

  @NonNull
  public final ImageView editEUsernameBtn;

  @NonNull
  public final ImageView editEmailBtn;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView emailTextViewDesc;

  @NonNull
  public final TextView oetrackerTextView;

  @NonNull
  public final TextView textViewActions;

  @NonNull
  public final TextView textViewRole;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final TextView usernaemLabel;

  /**
   * view, view2 and view3 are typed only as View, so any view type with these ids satisfies bind.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Only bind calls this, after all fourteen children have been found, so every field is non-null.
   */
  private FragmentAttendeeHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView actionsRecyclerView, @NonNull TextView courseDateLabel,
      @NonNull ImageView editEUsernameBtn, @NonNull ImageView editEmailBtn,
      @NonNull TextView emailLabel, @NonNull TextView emailTextViewDesc,
      @NonNull TextView oetrackerTextView, @NonNull TextView textViewActions,
      @NonNull TextView textViewRole, @NonNull TextView userNameTextView,
      @NonNull TextView usernaemLabel, @NonNull View view, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.actionsRecyclerView = actionsRecyclerView;
    this.courseDateLabel = courseDateLabel;
    this.editEUsernameBtn = editEUsernameBtn;
    this.editEmailBtn = editEmailBtn;
    this.emailLabel = emailLabel;
    this.emailTextViewDesc = emailTextViewDesc;
    this.oetrackerTextView = oetrackerTextView;
    this.textViewActions = textViewActions;
    this.textViewRole = textViewRole;
    this.userNameTextView = userNameTextView;
    this.usernaemLabel = usernaemLabel;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument, the tree that holds every field
   * below.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and has
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendeeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root, not the parent. When attachToParent is
    // true, the root is added to parent in a separate step, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attendee_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the return throws ClassCastException after
   * all lookups have succeeded.
   */
  @NonNull
  public static FragmentAttendeeHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in the order below, and only the first missing id is reported. For example, if
    // both courseDateLabel and view3 are absent, only courseDateLabel appears in the message,
    // because the break happens before view3 is tried.
    missingId: {
      id = R.id.actionsRecyclerView;
      RecyclerView actionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.courseDateLabel;
      TextView courseDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (courseDateLabel == null) {
        break missingId;
      }

      id = R.id.editEUsernameBtn;
      ImageView editEUsernameBtn = ViewBindings.findChildViewById(rootView, id);
      if (editEUsernameBtn == null) {
        break missingId;
      }

      id = R.id.editEmailBtn;
      ImageView editEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (editEmailBtn == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.emailTextViewDesc;
      TextView emailTextViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (emailTextViewDesc == null) {
        break missingId;
      }

      id = R.id.oetrackerTextView;
      TextView oetrackerTextView = ViewBindings.findChildViewById(rootView, id);
      if (oetrackerTextView == null) {
        break missingId;
      }

      id = R.id.textViewActions;
      TextView textViewActions = ViewBindings.findChildViewById(rootView, id);
      if (textViewActions == null) {
        break missingId;
      }

      id = R.id.textViewRole;
      TextView textViewRole = ViewBindings.findChildViewById(rootView, id);
      if (textViewRole == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.usernaemLabel;
      TextView usernaemLabel = ViewBindings.findChildViewById(rootView, id);
      if (usernaemLabel == null) {
        break missingId;
      }

      id = R.id.view;
      // A plain View target means this lookup can only fail by absence, never by a type mismatch.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Many of them share the
      // TextView type, so a swap would still compile but bind the wrong views.
      return new FragmentAttendeeHomeBinding((ConstraintLayout) rootView, actionsRecyclerView,
          courseDateLabel, editEUsernameBtn, editEmailBtn, emailLabel, emailTextViewDesc,
          oetrackerTextView, textViewActions, textViewRole, userNameTextView, usernaemLabel, view,
          view2, view3);
    }
    // getResourceName gives the package:type/entry name for id, which the exception message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
