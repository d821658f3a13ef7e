/*
 * Binds the payment form layout, R.layout.fragment_subscription_payment, to 33 typed view fields
 * plus its ConstraintLayout root. The fields cover address, card, contact and name inputs, two
 * radio buttons and their group, a submit button, labels and layout helpers. inflate creates the
 * tree and hands it to bind. bind looks up each child by id in the same alphabetical order as the
 * fields and stops at the first one missing, reporting it in a NullPointerException. Only when all
 * are found does it build the binding through the private constructor, so a binding instance never
 * holds a missing view.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrenia.arbo.oetracker.R;

/**
 * Instances come only from bind. Callers hold this object for the lifetime of the view and read
 * the public final fields directly.
 */
public final class FragmentSubscriptionPaymentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a ConstraintLayout, because bind casts the incoming root to
   * that class without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most inputs are held as two separate fields, a TextInputEditText named ...EditText and a
   * TextInputLayout named ...TextField. bind looks up each of the two independently, so the
   * absence of either one fails the whole bind.
   */
  @NonNull
  public final TextInputEditText addressEditText;

  @NonNull
  public final TextInputLayout addressTextField;

  @NonNull
  public final TextView billingInfoTitle;

  @NonNull
  public final TextInputEditText cardCvvEditText;

  @NonNull
  public final TextInputLayout cardCvvTextField;

  @NonNull
  public final TextInputEditText cardExpDateEditText;

  @NonNull
  public final TextInputLayout cardExpDateTextField;

  @NonNull
  public final TextView cardInfoTitle;

  @NonNull
  public final TextInputEditText cardNumberEditText;

  @NonNull
  public final TextInputLayout cardNumberTextField;

  @NonNull
  public final TextInputEditText cityEditText;

  @NonNull
  public final TextInputLayout cityTextField;

  @NonNull
  public final ImageView creditCardImageView;

  @NonNull
  public final TextInputEditText emailAddressEditText;

  @NonNull
  public final TextInputLayout emailAddressTextField;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameTextField;

  /**
   * A ConstraintLayout Guideline is held like any other view and must be present with this id for
   * bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameTextField;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputLayout phoneNumberTextField;

  /**
   * radioButtonYear1 and radioButtonYear3 are bound individually, and subscriptionRadioGroup is
   * bound as well, so callers can reach each button without going through the group.
   */
  @NonNull
  public final RadioButton radioButtonYear1;

  @NonNull
  public final RadioButton radioButtonYear3;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Unlike the other text inputs, this one is typed as AutoCompleteTextView. It sits alongside the
   * stateTitleTextField TextInputLayout rather than a TextInputEditText.
   */
  @NonNull
  public final AutoCompleteTextView stateAutoCompleteTextView;

  @NonNull
  public final TextInputLayout stateTitleTextField;

  @NonNull
  public final MaterialButton submitPaymentBtn;

  @NonNull
  public final TextView subscriptionLabel;

  @NonNull
  public final RadioGroup subscriptionRadioGroup;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View view8;

  @NonNull
  public final TextInputEditText zipEditText;

  @NonNull
  public final TextInputLayout zipTextField;

  /**
   * All 34 arguments are positional, and many share a type (TextInputEditText, TextInputLayout).
   * Swapping two of the same type in the call from bind would still compile but wire the wrong
   * views into the fields.
   */
  private FragmentSubscriptionPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText addressEditText, @NonNull TextInputLayout addressTextField,
      @NonNull TextView billingInfoTitle, @NonNull TextInputEditText cardCvvEditText,
      @NonNull TextInputLayout cardCvvTextField, @NonNull TextInputEditText cardExpDateEditText,
      @NonNull TextInputLayout cardExpDateTextField, @NonNull TextView cardInfoTitle,
      @NonNull TextInputEditText cardNumberEditText, @NonNull TextInputLayout cardNumberTextField,
      @NonNull TextInputEditText cityEditText, @NonNull TextInputLayout cityTextField,
      @NonNull ImageView creditCardImageView, @NonNull TextInputEditText emailAddressEditText,
      @NonNull TextInputLayout emailAddressTextField, @NonNull TextInputEditText firstNameEditText,
      @NonNull TextInputLayout firstNameTextField, @NonNull Guideline guideline,
      @NonNull TextInputEditText lastNameEditText, @NonNull TextInputLayout lastNameTextField,
      @NonNull TextInputEditText phoneNumberEditText,
      @NonNull TextInputLayout phoneNumberTextField, @NonNull RadioButton radioButtonYear1,
      @NonNull RadioButton radioButtonYear3, @NonNull ScrollView scrollView,
      @NonNull AutoCompleteTextView stateAutoCompleteTextView,
      @NonNull TextInputLayout stateTitleTextField, @NonNull MaterialButton submitPaymentBtn,
      @NonNull TextView subscriptionLabel, @NonNull RadioGroup subscriptionRadioGroup,
      @NonNull View view8, @NonNull TextInputEditText zipEditText,
      @NonNull TextInputLayout zipTextField) {
    this.rootView = rootView;
    this.addressEditText = addressEditText;
    this.addressTextField = addressTextField;
    this.billingInfoTitle = billingInfoTitle;
    this.cardCvvEditText = cardCvvEditText;
    this.cardCvvTextField = cardCvvTextField;
    this.cardExpDateEditText = cardExpDateEditText;
    this.cardExpDateTextField = cardExpDateTextField;
    this.cardInfoTitle = cardInfoTitle;
    this.cardNumberEditText = cardNumberEditText;
    this.cardNumberTextField = cardNumberTextField;
    this.cityEditText = cityEditText;
    this.cityTextField = cityTextField;
    this.creditCardImageView = creditCardImageView;
    this.emailAddressEditText = emailAddressEditText;
    this.emailAddressTextField = emailAddressTextField;
    this.firstNameEditText = firstNameEditText;
    this.firstNameTextField = firstNameTextField;
    this.guideline = guideline;
    this.lastNameEditText = lastNameEditText;
    this.lastNameTextField = lastNameTextField;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberTextField = phoneNumberTextField;
    this.radioButtonYear1 = radioButtonYear1;
    this.radioButtonYear3 = radioButtonYear3;
    this.scrollView = scrollView;
    this.stateAutoCompleteTextView = stateAutoCompleteTextView;
    this.stateTitleTextField = stateTitleTextField;
    this.submitPaymentBtn = submitPaymentBtn;
    this.subscriptionLabel = subscriptionLabel;
    this.subscriptionRadioGroup = subscriptionRadioGroup;
    this.view8 = view8;
    this.zipEditText = zipEditText;
    this.zipTextField = zipTextField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that creates a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the inflated root. That root
    // is what bind receives, even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_subscription_payment, parent, false);
    // attachToParent set to true requires a non-null parent; otherwise addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // The ids are checked alphabetically, so when several views are missing, only the
    // alphabetically first is reported. For example, if cityTextField and zipEditText are both
    // absent, id is left at R.id.cityTextField and the zip lookups never run.
    missingId: {
      id = R.id.addressEditText;
      TextInputEditText addressEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.addressTextField;
      TextInputLayout addressTextField = ViewBindings.findChildViewById(rootView, id);
      if (addressTextField == null) {
        break missingId;
      }

      id = R.id.billingInfoTitle;
      TextView billingInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingInfoTitle == null) {
        break missingId;
      }

      id = R.id.cardCvvEditText;
      TextInputEditText cardCvvEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvEditText == null) {
        break missingId;
      }

      id = R.id.cardCvvTextField;
      TextInputLayout cardCvvTextField = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvTextField == null) {
        break missingId;
      }

      id = R.id.cardExpDateEditText;
      TextInputEditText cardExpDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardExpDateEditText == null) {
        break missingId;
      }

      id = R.id.cardExpDateTextField;
      TextInputLayout cardExpDateTextField = ViewBindings.findChildViewById(rootView, id);
      if (cardExpDateTextField == null) {
        break missingId;
      }

      id = R.id.cardInfoTitle;
      TextView cardInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoTitle == null) {
        break missingId;
      }

      id = R.id.cardNumberEditText;
      TextInputEditText cardNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEditText == null) {
        break missingId;
      }

      id = R.id.cardNumberTextField;
      TextInputLayout cardNumberTextField = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextField == null) {
        break missingId;
      }

      id = R.id.cityEditText;
      TextInputEditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.cityTextField;
      TextInputLayout cityTextField = ViewBindings.findChildViewById(rootView, id);
      if (cityTextField == null) {
        break missingId;
      }

      id = R.id.creditCardImageView;
      ImageView creditCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardImageView == null) {
        break missingId;
      }

      id = R.id.emailAddressEditText;
      TextInputEditText emailAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEditText == null) {
        break missingId;
      }

      id = R.id.emailAddressTextField;
      TextInputLayout emailAddressTextField = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressTextField == null) {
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

      id = R.id.guideline;
      // findChildViewById is generic in its return type. If the view with this id is not a
      // Guideline, the assignment throws ClassCastException rather than reaching the
      // NullPointerException below.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.phoneNumberEditText;
      TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextField;
      TextInputLayout phoneNumberTextField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextField == null) {
        break missingId;
      }

      id = R.id.radioButtonYear1;
      RadioButton radioButtonYear1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonYear1 == null) {
        break missingId;
      }

      id = R.id.radioButtonYear3;
      RadioButton radioButtonYear3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonYear3 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stateAutoCompleteTextView;
      // The same type rule applies here. The view with this id has to be an AutoCompleteTextView
      // (or a subclass), or the assignment fails with ClassCastException.
      AutoCompleteTextView stateAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.stateTitleTextField;
      TextInputLayout stateTitleTextField = ViewBindings.findChildViewById(rootView, id);
      if (stateTitleTextField == null) {
        break missingId;
      }

      id = R.id.submitPaymentBtn;
      MaterialButton submitPaymentBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitPaymentBtn == null) {
        break missingId;
      }

      id = R.id.subscriptionLabel;
      TextView subscriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLabel == null) {
        break missingId;
      }

      id = R.id.subscriptionRadioGroup;
      RadioGroup subscriptionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRadioGroup == null) {
        break missingId;
      }

      id = R.id.view8;
      // Because the declared type is View, this check only confirms that some view with the id
      // exists. It places no requirement on its class.
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.zipEditText;
      TextInputEditText zipEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipEditText == null) {
        break missingId;
      }

      id = R.id.zipTextField;
      TextInputLayout zipTextField = ViewBindings.findChildViewById(rootView, id);
      if (zipTextField == null) {
        break missingId;
      }

      // Reached only after all 33 lookups return non-null views. The arguments follow the
      // constructor's parameter order exactly, and the root cast adds the ConstraintLayout
      // requirement.
      return new FragmentSubscriptionPaymentBinding((ConstraintLayout) rootView, addressEditText,
          addressTextField, billingInfoTitle, cardCvvEditText, cardCvvTextField, cardExpDateEditText,
          cardExpDateTextField, cardInfoTitle, cardNumberEditText, cardNumberTextField, cityEditText,
          cityTextField, creditCardImageView, emailAddressEditText, emailAddressTextField,
          firstNameEditText, firstNameTextField, guideline, lastNameEditText, lastNameTextField,
          phoneNumberEditText, phoneNumberTextField, radioButtonYear1, radioButtonYear3, scrollView,
          stateAutoCompleteTextView, stateTitleTextField, submitPaymentBtn, subscriptionLabel,
          subscriptionRadioGroup, view8, zipEditText, zipTextField);
    }
    // id still holds the id of the lookup that broke out of the block, so the message names
    // exactly that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
