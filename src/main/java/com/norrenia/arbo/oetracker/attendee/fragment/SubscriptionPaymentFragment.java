/*
 * Collects an attendee's billing details and card data, checks them on the device, and pays for a
 * subscription in two network steps through an activity-scoped view model. When the view is
 * created it asks for the list of states and subscription amounts with the stored user token, then
 * fills a state dropdown and a radio group of amounts. Pressing submit validates the fields in
 * screen order, shows a progress hud, builds the subscription and card objects, and requests a
 * payment token. The token observer hands a successful token to postPayment, and the submit
 * observer dismisses the hud and reports the outcome. The hud, selectedState,
 * selectedSubscriptionAmount, subscription and cardDetails are shared across these callbacks, so
 * their order of assignment matters.
 */
package com.norrenia.arbo.oetracker.attendee.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.appUtils.DataService;
import com.norrenia.arbo.oetracker.attendee.viewModels.SubscriptionPaymentViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentSubscriptionPaymentBinding;
import com.norrenia.arbo.oetracker.model.CardDetails;
import com.norrenia.arbo.oetracker.model.State;
import com.norrenia.arbo.oetracker.model.Subscription;
import com.norrenia.arbo.oetracker.model.SubscriptionAmount;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.authorize.acceptsdk.datamodel.merchant.ClientKeyBasedMerchantAuthentication;
import net.authorize.acceptsdk.datamodel.transaction.CardData;

/**
 * A screen fragment whose view-bound state lives in the binding, while network results arrive
 * through LiveData held by the view model.
 */
public class SubscriptionPaymentFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by every listener and validator, so it is only usable between
     * view creation and view destruction.
     */
    FragmentSubscriptionPaymentBinding binding;
    SubscriptionPaymentViewModel viewModel;
    NavController navController;

    /**
     * Stays null until the user picks an entry from the dropdown, because only the item click
     * listener assigns it. validateFields rejects null, and prepareSubscription relies on that
     * when it reads the abbreviation.
     */
    State selectedState = null;
    /**
     * Backs the dropdown adapter. It is cleared and refilled on each successful load, so a reload
     * replaces the entries instead of appending to them.
     */
    private ArrayList<State> statesArrayList = new ArrayList<>();
    /**
     * Holds the amounts in the same order as the radio buttons, whose ids are their indexes into
     * this list.
     */
    private  ArrayList<SubscriptionAmount> subscriptionAmountList = new ArrayList<>();
    /**
     * Defaults to the first amount when the radio group is built and changes when another button
     * is checked. prepareSubscription leaves amount_id unset if this is still null.
     */
    SubscriptionAmount selectedSubscriptionAmount;
    /**
     * Rebuilt on each submit by prepareSubscription and read later by postPayment when the token
     * arrives, so the submit path must fill it before the token request goes out.
     */
    Subscription subscription;
    /**
     * Filled by prepareSubscription and read right after by getAuthorizeToken to build the card
     * data.
     */
    CardDetails cardDetails;

    @Override
        public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so it and its LiveData outlive this fragment's
        // view and can still hold results from an earlier visit.
        viewModel = new ViewModelProvider(requireActivity()).get(SubscriptionPaymentViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        this.binding = FragmentSubscriptionPaymentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("OE TRACKER Subscription");
        // Kept in a field so the dialog callbacks can call navigateUp after the screen's work is
        // done.
        navController = Navigation.findNavController(view);

        //observe states and amounts response
        viewModel.getAttendeeGetStatesAndAmountsResponseMutableLiveData().observe(
                getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeGetStatesAndAmountsResponse>() {
                    // Field initialisers run when the anonymous observer is constructed, which
                    // happens before observe() registers it. The value taken from replayOf at that
                    // moment is later compared by reference with each delivery.
                    final Object replayed = replayOf(viewModel.getAttendeeGetStatesAndAmountsResponseMutableLiveData());
                    @Override
                    public void onChanged(AttendeeDataService.AttendeeGetStatesAndAmountsResponse attendeeGetStatesAndAmountsResponse) {
                        // The ViewModel is activity-scoped and keeps the last response, and
                        // LiveData replays it when a new view starts, so this check keeps an old
                        // result from dismissing the new hud or reopening a dialog.
                        if (attendeeGetStatesAndAmountsResponse != replayed && hud != null) {
                            hud.dismiss();
                            // On success both lists are replaced in full, and then updateSpinner
                            // rebuilds the dropdown adapter and the radio buttons from them.
                            if (attendeeGetStatesAndAmountsResponse.isSuccessful()) {
                                statesArrayList.clear();
                                statesArrayList.addAll(attendeeGetStatesAndAmountsResponse.getStates());

                                subscriptionAmountList.clear();
                                subscriptionAmountList.addAll(attendeeGetStatesAndAmountsResponse.getAmounts());
                                updateSpinner();
                            } else {
                                // An expired or invalid token goes to the shared token dialog. Any
                                // other failure shows the server message, and its button leaves
                                // the screen, because payment cannot continue without states and
                                // amounts.
                                if (attendeeGetStatesAndAmountsResponse.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                                    tokenExpiredShowDialog();
                                } else {
                                    showDialog("Subscription Error", attendeeGetStatesAndAmountsResponse.getErrorMessage(),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    navController.navigateUp();
                                                }
                                            });
                                }
                            }
                        }
                    }
                }
        );
        // Called after the observer above is registered. The loading hud it creates is the
        // non-null hud that lets the response through the observer's check.
        getStatesAndSubsAmounts();

        //observe attendee get payment token response
        viewModel.getAttendeeGetPaymentTokenResponseMutableLiveData().observe(
                getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeGetPaymentTokenResponse>() {
                    // Same replay guard as the states observer, applied to the payment token
                    // LiveData.
                    final Object replayed = replayOf(viewModel.getAttendeeGetPaymentTokenResponseMutableLiveData());
                    @Override
                    public void onChanged(AttendeeDataService.AttendeeGetPaymentTokenResponse attendeeGetPaymentTokenResponse) {
                        if (attendeeGetPaymentTokenResponse != replayed && hud != null) {
                            // On success the hud stays up, because the flow continues straight
                            // into postPayment and the submit observer is the one that dismisses
                            // it. On failure the hud is dismissed here, and the dialog's button
                            // only closes the dialog, so the user can correct the card and retry.
                            if (attendeeGetPaymentTokenResponse.isSuccessful()) {
                                postPayment(attendeeGetPaymentTokenResponse.getPaymentToken());
                            } else {
                                hud.dismiss();
                                showDialog("Payment Processing Error",attendeeGetPaymentTokenResponse.getErrorMessage(),
                                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                            }
                        }
                    }
                }
        );

        //observe attendee submit payment response
        viewModel.getAttendeeSubmitPaymentResponseMutableLiveData().observe(
                getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeSubmitPaymentResponse>() {
                    // Same replay guard, applied to the submit payment LiveData.
                    final Object replayed = replayOf(viewModel.getAttendeeSubmitPaymentResponseMutableLiveData());
                    @Override
                    public void onChanged(AttendeeDataService.AttendeeSubmitPaymentResponse attendeeSubmitPaymentResponse) {
                        if (attendeeSubmitPaymentResponse != replayed && hud != null) {
                            // Dismissed before branching, so every outcome of the final step ends
                            // the spinner that was started on submit.
                            hud.dismiss();
                            if (attendeeSubmitPaymentResponse.isSuccessful()) {
                                // A successful payment shows the server's success message and then
                                // returns to the previous screen once it is acknowledged.
                                showDialog("Payment Processed", attendeeSubmitPaymentResponse.getSuccessMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        navController.navigateUp();
                                    }
                                });
                            } else {
                                // Token expiry is handled the same way as on the initial load.
                                // Other errors leave the user on the form so they can try again.
                                if (attendeeSubmitPaymentResponse.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                                    tokenExpiredShowDialog();
                                } else {
                                    showDialog("Payment Error", attendeeSubmitPaymentResponse.getErrorMessage(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                }
                            }
                        }
                    }
                }
        );

        // Each field watcher below clears its field's error as soon as the text changes, so a
        // message from validateFields disappears once the user starts correcting the input.
        binding.firstNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.firstNameTextField.setError(null);
            }
        });

        binding.lastNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.lastNameTextField.setError(null);
            }
        });

        binding.addressEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.addressTextField.setError(null);
            }
        });

        binding.cityEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.cityTextField.setError(null);
            }
        });

        binding.zipEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.zipTextField.setError(null);
            }
        });

        binding.phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.phoneNumberTextField.setError(null);
            }
        });

        binding.emailAddressEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.emailAddressTextField.setError(null);
            }
        });

        binding.cardNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.cardNumberTextField.setError(null);
            }
        });

        binding.cardExpDateEditText.addTextChangedListener(new TextWatcher() {
            // Snapshot of the text before each edit, used to tell typing forward apart from
            // deleting the separator.
            String beforeTextChange = null;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextChange = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Insert the "/" separator once the month has been typed
                if (beforeTextChange != null) {
                    // Example: typing "0" then "1" gives before "0" and after "01" with length 2,
                    // so "/" is appended, giving "01/". That append fires the watcher again with
                    // before "01" and after "01/" of length 3, so nothing more is added.
                    // Backspacing from "01/" has a before text that contains "/", so no slash is
                    // re-added and the user can delete it.
                    if (!beforeTextChange.contains("/")) {
                        if (s.toString().length() == 2) {
                            s.append("/");
                        }
                    };
                }
                binding.cardExpDateTextField.setError(null);
            }
        });

        binding.cardCvvEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.cardCvvTextField.setError(null);
            }
        });

        // Nothing is sent unless every field passes validation. On failure only the first bad
        // field shows an error.
        binding.submitPaymentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (validateFields()) {

                    // Runs only for a submit that passed validation, before any payment request
                    // starts.
                    sendPaymentEvent("id-attendee-purchase-subscription","Subscription Purchase Screen");

                    hideSoftKeyBoard();
                    // Replaces the loading hud with a payment hud that cannot be cancelled, so the
                    // user cannot dismiss it mid-payment. The token and submit observers only act
                    // while hud is non-null.
                    hud = KProgressHUD.create(getActivity())
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("Processing Payment..")
                            .setCancellable(false);
                    hud.show();
                    // Must run before getAuthorizeToken, which reads the cardDetails built here,
                    // and before postPayment, which sends the subscription built here.
                    prepareSubscription();
                    getAuthorizeToken();
                }
            }
        });
    }

    private void fillTestData() {
        binding.firstNameEditText.setText("Bob");
        binding.lastNameEditText.setText("Smith");
        binding.addressEditText.setText("123 Main St");
        binding.cityEditText.setText("Charlotte");
        binding.zipEditText.setText("28277");
        binding.phoneNumberEditText.setText("1111112222");
        binding.emailAddressEditText.setText("test.user@mail.example");

        binding.cardNumberEditText.setText("4111111111111111");
        binding.cardExpDateEditText.setText("01/25");
        binding.cardCvvEditText.setText("123");
    }

    /**
     * Fields are checked in screen order, and the method returns at the first failure, marking
     * only that field. Example: with names and address filled and city blank, the first three
     * errors are cleared, city gets "Enter city", and the method returns false without touching
     * the state, zip, contact or card fields.
     */
    private boolean validateFields() {
        if (getInput(binding.firstNameEditText).equals("")) {
            binding.firstNameTextField.setError("Enter a first name");
            return false;
        } else {
            binding.firstNameTextField.setError(null);
        }
        if (getInput(binding.lastNameEditText).equals("")) {
            binding.lastNameTextField.setError("Enter a last name");
            return false;
        } else {
            binding.lastNameTextField.setError(null);
        }
        if (getInput(binding.addressEditText).equals("")) {
            binding.addressTextField.setError("Enter address");
            return false;
        } else {
            binding.addressTextField.setError(null);
        }
        if (getInput(binding.cityEditText).equals("")) {
            binding.cityTextField.setError("Enter city");
            return false;
        } else {
            binding.cityTextField.setError(null);
        }
        // The state is not checked from the typed text but from the picked item, so typing a state
        // name without choosing it from the list still fails here.
        if (selectedState == null) {
            binding.stateTitleTextField.setError("Select a state");
            return false;
        } else {
            binding.stateTitleTextField.setError(null);
        }
        if (getInput(binding.zipEditText).equals("")) {
            binding.zipTextField.setError("Enter a zipcode");
            return false;
        } else {
            binding.zipTextField.setError(null);
        }
        if (getInput(binding.phoneNumberEditText).equals("")) {
            binding.phoneNumberTextField.setError("Enter a phone number");
            return false;
        } else {
            binding.phoneNumberTextField.setError(null);
        }
        //validating email address
        String emailAddress = getInput(binding.emailAddressEditText);
        // Patterns.EMAIL_ADDRESS must match the whole trimmed string.
        if (emailAddress.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            binding.emailAddressTextField.setError("Enter a valid email address!");
            return false;
        } else {
            binding.emailAddressTextField.setError(null);
        }

        // The card checks run last, and each one sets or clears its own field error.
        if (!validateCardNumber()) {
            return false;
        }
        if (!validateCardExpDate()) {
            return false;
        }
        if (!validateCardCVV()) {
            return false;
        }
        return true;
    }

    private boolean validateInput(TextInputEditText editText, String errorMessage) {
        String value = editText.getText().toString().trim();
        if (value.equals("")) {
            editText.setError(errorMessage);
            return false;
        }
        return true;
    }

    /**
     * Requires exactly "MM/YY": five characters that split on "/" into two parts of two characters
     * each. Example: "01/25" passes; "1/25" fails on length; "13/25" fails on the month range;
     * "01/-1" has the right shape but parses to year -1 and is rejected; "ab/cd" throws
     * NumberFormatException and is rejected.
     */
    private boolean validateCardExpDate() {
        String cardExpDate = binding.cardExpDateEditText.getText().toString().trim();
        String[] cardExpDateParts = cardExpDate.split("/");

        if(cardExpDate.length()!=5 || cardExpDateParts.length!=2 || cardExpDateParts[0].length()!=2 || cardExpDateParts[1].length()!=2) {
            binding.cardExpDateTextField.setError("Enter valid date (MM/YY)");
            return false;
        } else {
            try {
                int month = Integer.parseInt(cardExpDateParts[0]);
                int year = Integer.parseInt(cardExpDateParts[1]);
                if (month <= 0 || month > 12 || year < 0) {
                    binding.cardExpDateTextField.setError("Enter valid date (MM/YY)");
                    return false;
                }
            } catch (NumberFormatException ex) {
                binding.cardExpDateTextField.setError("Enter valid date (MM/YY)");
                return false;
            }
        }


        binding.cardExpDateTextField.setError(null);
        return true;
    }

    /**
     * Only the trimmed length is checked. Example: 16 characters pass, while 12 or 17 characters
     * fail.
     */
    private boolean validateCardNumber() {
        String cardNumber = binding.cardNumberEditText.getText().toString().trim();

        if (cardNumber.length()<13 || cardNumber.length()>16) {
            binding.cardNumberTextField.setError("Card Number should be between 13-16 characters!");
            return false;
        }
        binding.cardNumberTextField.setError(null);
        return true;
    }

    /**
     * The trimmed value must be 3 or 4 characters long.
     */
    private boolean validateCardCVV() {
        String cardCvv = binding.cardCvvEditText.getText().toString().trim();

        if (cardCvv.length() < 3 || cardCvv.length() > 4) {
            binding.cardCvvTextField.setError("Card CVV should be between 3-4 characters!");
            return false;
        }
        binding.cardCvvTextField.setError(null);
        return true;
    }

    /**
     * Shows the loading hud that the states observer later dismisses, clears any old amount
     * buttons, and requests the data with the saved user token. If no token is stored, an empty
     * string is sent.
     */
    private void getStatesAndSubsAmounts() {

        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading..")
                .setCancellable(false);
        hud.show();

        // Clears old buttons right away, so a stale set of amounts is not shown while the reload
        // is pending.
        binding.subscriptionRadioGroup.removeAllViews();

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
        //Get user token from shared preference
        String userToken = sharedPreferences.getString(getString(R.string.userToken),"");

        viewModel.attendeeGetStatesAndAmounts(userToken);

    }

    /**
     * Builds a new dropdown adapter over statesArrayList on each call, and rebuilds the radio
     * group from subscriptionAmountList.
     */
    private void updateSpinner() {
        final ArrayAdapter statesArrayAdapter = new ArrayAdapter<State>(getContext(),
                android.R.layout.simple_dropdown_item_1line, statesArrayList);

        binding.stateAutoCompleteTextView.setAdapter(statesArrayAdapter);

        binding.stateAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The only place selectedState is assigned, which is why validateFields can use a
                // null check to mean nothing was picked.
                selectedState = (State) parent.getItemAtPosition(position);
                binding.stateTitleTextField.setError(null);
            }
        });

        // Removing the old buttons first keeps a second load from adding duplicate ids and
        // options.
        binding.subscriptionRadioGroup.removeAllViews();

        for (int i=0; i<subscriptionAmountList.size(); i++) {
            SubscriptionAmount subscriptionAmount = subscriptionAmountList.get(i);
            // Creating a new radio button
            RadioButton radioButton = new RadioButton(getActivity());

            // Button text is the amount's title followed by its amount with a dollar sign, for
            // example "Title - $amount".
            radioButton.setText(subscriptionAmount.getTitle() + " - $" + subscriptionAmount.getAmount());
            radioButton.setLayoutParams(
                    new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.MATCH_PARENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT));

            // The list index doubles as the id, so the checked listener can look up the amount
            radioButton.setId(i);

            // The first option is checked by default, and selectedSubscriptionAmount is set
            // directly here because the change listener is only attached after the loop and so
            // does not see this initial check.
            if ( i==0) {
                radioButton.setChecked(true);
                selectedSubscriptionAmount = subscriptionAmount;
            }

            binding.subscriptionRadioGroup.addView(radioButton);
        }
        // Because button ids equal list indexes, checkedId indexes the list directly. Example:
        // checking the second button gives checkedId 1 and selects subscriptionAmountList.get(1).
        // The size check skips the lookup when no amounts were loaded.
        binding.subscriptionRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (subscriptionAmountList.size() > 0) {
                    selectedSubscriptionAmount = subscriptionAmountList.get(checkedId);
                }
            }
        });
    }

    /**
     * Copies the trimmed form values into a new Subscription. It is only reached after
     * validateFields has passed, so selectedState is non-null and the expiry text already has the
     * two-digit MM/YY shape.
     */
    private void prepareSubscription() {

        subscription = new Subscription();

        subscription.setFname(getInput(binding.firstNameEditText));
        subscription.setLname(getInput(binding.lastNameEditText));
        subscription.setAddress(getInput(binding.addressEditText));
        subscription.setCity(getInput(binding.cityEditText));
        subscription.setState(selectedState.getAbb());
        subscription.setZip(getInput(binding.zipEditText));
        subscription.setPhone(getInput(binding.phoneNumberEditText));
        subscription.setEmail(getInput(binding.emailAddressEditText));

        if (selectedSubscriptionAmount != null)
            subscription.setAmount_id(selectedSubscriptionAmount.getAmount_id());

        //Extract expiration month and year to send as part of the card details object
        SimpleDateFormat inFormat = new SimpleDateFormat("MM/yy");
        // Example: "01/25" is parsed with MM/yy, where SimpleDateFormat resolves the two-digit
        // year to a four-digit one relative to the current date, and is then formatted as yyyy-MM,
        // for example "2025-01". Splitting on "-" then gives the year "2025" and the month "01".
        SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM");

        //Extract expiration date and convert it to yyyy-MM format
        String goal = null;
        Date date = null;
        try {
            date = inFormat.parse(getInput(binding.cardExpDateEditText));
            goal = outFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The card holder name is first and last name joined by a single space, and the zip code
        // is reused from the billing address field.
        cardDetails = new CardDetails();

        cardDetails.setCARD_NUMBER(getInput(binding.cardNumberEditText));
        cardDetails.setEXPIRATION_YEAR(goal.split("-")[0]);
        cardDetails.setEXPIRATION_MONTH(goal.split("-")[1]);
        cardDetails.setCARD_CVV(getInput(binding.cardCvvEditText));
        cardDetails.setZIP_CODE(getInput(binding.zipEditText));
        cardDetails.setCARD_HOLDER_NAME(getInput(binding.firstNameEditText) + " " +
                getInput(binding.lastNameEditText));

    }

    /**
     * Builds the gateway's CardData from cardDetails and requests a payment token, using merchant
     * credentials from string resources. The result arrives on the payment token LiveData, not as
     * a return value.
     */
    private void getAuthorizeToken() {

        CardData cardData = new CardData.Builder(cardDetails.getCARD_NUMBER(),
                cardDetails.getEXPIRATION_MONTH(), cardDetails.getEXPIRATION_YEAR())
                .cvvCode(cardDetails.getCARD_CVV())
                .zipCode(cardDetails.getZIP_CODE())
                .cardHolderName(cardDetails.getCARD_HOLDER_NAME())
                .build();

        viewModel.attendeeGetPaymentToken(cardData,
                ClientKeyBasedMerchantAuthentication.createMerchantAuthentication(
                        getString(R.string.API_LOGIN_ID), getString(R.string.CLIENT_KEY)));

    }

    /**
     * Every required-field check compares this trimmed value with "", so input that is only
     * whitespace counts as empty.
     */
    private String getInput(TextInputEditText editText){
        return editText.getText().toString().trim();
    }

    /**
     * Called by the token observer once tokenization succeeds. It sends the saved user token, the
     * subscription built on submit and the payment token, and the outcome arrives at the submit
     * payment observer, which dismisses the hud.
     */
    public void postPayment(String paymentToken) {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                "userLoginDetails", Context.MODE_PRIVATE);

        //Get user token from shared preference
        String userToken = sharedPreferences.getString(getString(R.string.userToken),"");
        viewModel.attendeeSubmitPayment(userToken, subscription, paymentToken);

    }



}
