/*
 * Lets an attendee edit home address, city, state, zip, phones and the preferred-address flag, and
 * sends them through an activity-scoped view model. onViewCreated takes the attendee from the host
 * listener and registers the response observer. onResume reloads the attendee each time but fills
 * the fields only on the view's first resume. updateContactInfo shows the progress HUD and sends
 * the trimmed inputs. The observer then hides the HUD, stores the returned profile in shared
 * preferences and gives the attendee back to the host.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.norrenia.arbo.oetracker.attendee.fragment.profile.viewModels.ContactInfoViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentContactInfoBinding;
import com.norrenia.arbo.oetracker.model.Attendee;
import com.norrenia.arbo.oetracker.model.ContactInfo;
import com.norrenia.arbo.oetracker.model.State;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ContactInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ContactInfoFragment extends BaseFragment {
    private static final String ARG_STATES = "ARG_STATES";
    FragmentContactInfoBinding binding;
    EditProfileFragment.EditProfileListener mListener;
    /**
     * State picked in the dropdown or matched by abbreviation; when it is null, an empty
     * abbreviation is sent.
     */
    State selectedState = null;
    /**
     * States from the arguments; setupStatesSpinner needs this to be set.
     */
    ArrayList<State> mStates;
    NavController navController;
    ContactInfo contactInfo;
    Attendee mAttendee;
    ContactInfoViewModel viewModel;
    /**
     * Adapter over mStates, built once per view when the fields are filled.
     */
    ArrayAdapter<State> statesAdapter;

    /** Whether this view's fields were filled from the stored values yet. */
    private boolean filled;

    /**
     * Instantiate a new ContactInfoFragment instance.
     *
     * @param states states list to populate the state picker
     * @return A new instance of fragment ContactInfoFragment.
     */
    public static ContactInfoFragment newInstance(ArrayList<State> states) {
        ContactInfoFragment fragment = new ContactInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STATES, states);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the list stored by newInstance.
            mStates = (ArrayList<State>) getArguments().getSerializable(ARG_STATES);
        }
        // Activity scope keeps the view model and its last response across view recreation.
        viewModel = new ViewModelProvider(requireActivity()).get(ContactInfoViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentContactInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filled = false;

        // mListener comes from onAttach, which runs before this point.
        navController = Navigation.findNavController(view);
        mAttendee = mListener.getMainAttendee();
        contactInfo = mAttendee.getContactInfo();

        // The response type is the account-info response class, reused for the contact update.
        viewModel.getAttendeeUpdateContactInfoResponseMutableLiveData().observe(getViewLifecycleOwner(),
                new Observer<AttendeeDataService.AttendeeUpdateAccountInfoResponse>() {
                    // Captured when the observer is constructed, before it is registered, so it
                    // holds the live data value present at that moment.
                    final Object replayed = replayOf(viewModel.getAttendeeUpdateContactInfoResponseMutableLiveData());
                    @Override
                    public void onChanged(AttendeeDataService.AttendeeUpdateAccountInfoResponse
                                                  attendeeUpdateAccountInfoResponse) {

                        // Same check as the account screen. The activity-scoped view model replays
                        // its last response when this view is recreated, and that replay is
                        // skipped.
                        if (attendeeUpdateAccountInfoResponse != replayed && hud != null) {
                            // hud is set in this class only by updateContactInfo, so responses
                            // before any update from this instance are ignored.
                            hud.dismiss();
                            if (attendeeUpdateAccountInfoResponse.isSuccessful()) {
                                // Refreshes the local attendee and contact info from the server
                                // reply.
                                mAttendee = attendeeUpdateAccountInfoResponse.getAttendee();
                                contactInfo = mAttendee.getContactInfo();
                                updateUserJSONSharedPref(attendeeUpdateAccountInfoResponse.getProfileStr());
                                // Passes the updated attendee back to the host, which other
                                // profile screens read again.
                                mListener.setMainAttendee(mAttendee);
                                Toast.makeText(getActivity(), "Updated Successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                // An expired token gets its own dialog; any other failure shows
                                // the message and leaves the screen when dismissed.
                                if (attendeeUpdateAccountInfoResponse.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                                    tokenExpiredShowDialog();
                                } else {
                                    showDialog("Contact Info Update Error", attendeeUpdateAccountInfoResponse.getErrorMessage(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            navController.navigateUp();
                                        }
                                    });
                                }
                            }
                        }
                    }
                });

        // Each tap starts a request; there is no field validation first.
        binding.updateContactInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateContactInfo();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the attendee on every resume to hold a profile saved elsewhere through
        // setMainAttendee. The fields are filled on this view's first resume only, so text typed
        // here but not yet sent is kept.
        mAttendee = mListener.getMainAttendee();
        // Refreshed on every resume, but the fields below use it only on the first resume of this
        // view.
        contactInfo = mAttendee.getContactInfo();
        if (!filled) {
            filled = true;
            // States before text fields; both read contactInfo as loaded just above.
            setupStatesSpinner();
            updateTextViewVal();
        }
    }

    private String getStringValue(String val){
        // The literal text "null" is shown as an empty field.
        if(val != null && !val.equals("null")){
            return val.trim();
        }
        return "";
    }

    private void updateTextViewVal(){
        binding.homeAddressEditText.setText(getStringValue(contactInfo.getAddress()));
        binding.homeAddressLine2EditText.setText(getStringValue(contactInfo.getAddress_line_2()));
        binding.homeCityEditText.setText(getStringValue(contactInfo.getCity()));
        binding.homeZipEditText.setText(getStringValue(contactInfo.getZip()));
        binding.homePhoneEditText.setText(getStringValue(contactInfo.getPhone()));
        binding.cellPhoneEditText.setText(getStringValue(contactInfo.getCellphone()));
        // The switch reflects the stored preferred-address flag directly.
        binding.preferredAddressSwitch.setChecked(contactInfo.getIs_preferred_address());
    }

    private void setupStatesSpinner(){
        statesAdapter = new ArrayAdapter<State>(getContext(), android.R.layout.simple_dropdown_item_1line, mStates);
        binding.homeStateAutoCompleteTextView.setAdapter(statesAdapter);

        binding.homeStateAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Shows the choice as "AB - Name" with filtering off, so the full list stays
                // available.
                selectedState = (State) adapterView.getItemAtPosition(i);
                binding.homeStateAutoCompleteTextView.setText(selectedState.getAbb() + " - " + selectedState.getStatename(), false); //false: don't filter the dropdown list
            }
        });

        for (int i = 0; i < mStates.size(); i++) {
            State state = mStates.get(i);
            // Matches the stored state by abbreviation, e.g. "NY" selects the state whose getAbb()
            // is "NY"; if none matches, no state is selected.
            if(state.getAbb().equals(contactInfo.getState())){
                selectedState = state;
                binding.homeStateAutoCompleteTextView.setText(selectedState.getAbb() + " - " + selectedState.getStatename(), false); //false: don't filter the dropdown list
                break;
            }
        }
    }

    //Get the inputted value in a textInputEditText box
    private String getInput(TextInputEditText textInputEditText){
        // Whitespace-only input is sent as an empty string.
        return textInputEditText.getText().toString().trim();
    }

    private void updateContactInfo() {
        // Shown before the request, and the observer dismisses it once the response arrives.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Updating Info..")
                .setCancellable(false);
        hud.show();

        String addr = getInput(binding.homeAddressEditText);
        String addr2 = getInput(binding.homeAddressLine2EditText);
        String city = getInput(binding.homeCityEditText);
        String zip = getInput(binding.homeZipEditText);
        String homePhone = getInput(binding.homePhoneEditText);
        String cellPhone = getInput(binding.cellPhoneEditText);
        // The switch is sent as the text "Yes" or "No", not as a boolean.
        String preferredAddStr = binding.preferredAddressSwitch.isChecked() ? "Yes" : "No";
        String selectedStateAbb = selectedState != null ? selectedState.getAbb() : "";

        SharedPreferences sharedPref =
                getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
        // Missing token defaults to the empty string.
        String userToken = sharedPref.getString(getString(R.string.userToken), "");

        // The result arrives asynchronously through the live data observed in onViewCreated.
        viewModel.attendeeUpdateHomeInfo(userToken, addr, addr2, city, selectedStateAbb, zip, homePhone, cellPhone, preferredAddStr);
    }

    private void updateUserJSONSharedPref(String userProfileStr) {
        SharedPreferences sharedPref =
                getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.userDetails), userProfileStr);
        // apply() writes in the background; the new value can be read at once.
        editor.apply(); //Actually saves the value to the SharedPrefs
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Hosts must implement EditProfileListener, or attaching fails with a
            // ClassCastException.
            mListener = (EditProfileFragment.EditProfileListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString()
                    + " must implemented interface");
        }
    }
}
