/*
 * Wraps the subscription screen layout so callers reach its six views through typed fields instead
 * of repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.fragment_subscription and pass it to bind. bind resolves each required child by id and
 * returns one immutable holder, or throws a NullPointerException naming the first id it could not
 * find. getRoot hands back the top ConstraintLayout, the view that a screen actually displays.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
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
 * The constructor is private and is called only from bind, so once a binding exists every public
 * field is set and non-null.
 */
public final class FragmentSubscriptionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it is given to ConstraintLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billingInfoTitle;

  @NonNull
  public final TextInputLayout expirationDateLabel;

  @NonNull
  public final TextInputEditText expirationDateTextView;

  @NonNull
  public final MaterialButton payAnnualSubscriptionBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewSubcriptionMemo;

  private FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView billingInfoTitle, @NonNull TextInputLayout expirationDateLabel,
      @NonNull TextInputEditText expirationDateTextView,
      @NonNull MaterialButton payAnnualSubscriptionBtn, @NonNull ScrollView scrollView,
      @NonNull TextView textViewSubcriptionMemo) {
    this.rootView = rootView;
    this.billingInfoTitle = billingInfoTitle;
    this.expirationDateLabel = expirationDateLabel;
    this.expirationDateTextView = expirationDateTextView;
    this.payAnnualSubscriptionBtn = payAnnualSubscriptionBtn;
    this.scrollView = scrollView;
    this.textViewSubcriptionMemo = textViewSubcriptionMemo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The view is added by hand below, so the returned
    // root is the inflated view itself and never parent. parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Lookups run in field order, and the first null jumps past this block with id still holding
    // that view's id. For example, if expirationDateLabel is absent, id stays
    // R.id.expirationDateLabel, the last four lookups are skipped, and the message names that id.
    missingId: {
      id = R.id.billingInfoTitle;
      TextView billingInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingInfoTitle == null) {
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

      id = R.id.payAnnualSubscriptionBtn;
      MaterialButton payAnnualSubscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (payAnnualSubscriptionBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewSubcriptionMemo;
      TextView textViewSubcriptionMemo = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubcriptionMemo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. If rootView is not a ConstraintLayout, this
      // cast throws ClassCastException instead.
      return new FragmentSubscriptionBinding((ConstraintLayout) rootView, billingInfoTitle,
          expirationDateLabel, expirationDateTextView, payAnnualSubscriptionBtn, scrollView,
          textViewSubcriptionMemo);
    }
    // Turns the numeric id into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
