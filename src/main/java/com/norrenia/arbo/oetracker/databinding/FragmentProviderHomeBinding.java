/*
 * Holds typed references to the views of the fragment_provider_home layout: five TextViews, one
 * MaterialButton and two plain Views, all under a ConstraintLayout root. Each inflate call goes
 * through bind, which checks the eight children in a fixed order and builds the instance only once
 * all are found. Otherwise it throws with the resource name of the first one missing. The fields
 * are final, so an instance always points at the views it was bound to.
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

import com.google.android.material.button.MaterialButton;
import com.norrenia.arbo.oetracker.R;

public final class FragmentProviderHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView courseDateLabel;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView emailTextViewDesc;

  @NonNull
  public final TextView providerNameTextView;

  @NonNull
  public final MaterialButton scanQRcodeButton;

  @NonNull
  public final TextView textViewRole;

  /**
   * Typed only as View, so just View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private; bind is the only caller and supplies every view non-null.
   */
  private FragmentProviderHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView courseDateLabel, @NonNull TextView emailLabel,
      @NonNull TextView emailTextViewDesc, @NonNull TextView providerNameTextView,
      @NonNull MaterialButton scanQRcodeButton, @NonNull TextView textViewRole, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.courseDateLabel = courseDateLabel;
    this.emailLabel = emailLabel;
    this.emailTextViewDesc = emailTextViewDesc;
    this.providerNameTextView = providerNameTextView;
    this.scanQRcodeButton = scanQRcodeButton;
    this.textViewRole = textViewRole;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProviderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProviderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below. That step
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_provider_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProviderHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // If several ids are missing, the one checked first is reported, e.g. courseDateLabel ahead
      // of view2.
      id = R.id.courseDateLabel;
      TextView courseDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (courseDateLabel == null) {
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

      id = R.id.providerNameTextView;
      TextView providerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (providerNameTextView == null) {
        break missingId;
      }

      id = R.id.scanQRcodeButton;
      MaterialButton scanQRcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQRcodeButton == null) {
        break missingId;
      }

      id = R.id.textViewRole;
      TextView textViewRole = ViewBindings.findChildViewById(rootView, id);
      if (textViewRole == null) {
        break missingId;
      }

      id = R.id.view;
      // The typed lookups above fail with ClassCastException if the child has another class; view
      // and view2 accept any View, so they fail only when absent.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded.
      return new FragmentProviderHomeBinding((ConstraintLayout) rootView, courseDateLabel,
          emailLabel, emailTextViewDesc, providerNameTextView, scanQRcodeButton, textViewRole, view,
          view2);
    }
    // Reached only via break. The message ends with the full resource name, e.g.
    // com.norrenia.arbo.oetracker:id/view2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
