/*
 * Lets an attendee edit name, initial, birth date, school and graduation year, and sends the
 * changes through an activity-scoped view model. The attendee comes from the host listener in
 * onViewCreated, and the fields are filled once per view in onResume. updateAccountInfo validates
 * the fields, shows the progress HUD and asks the view model to update. The observer registered in
 * onViewCreated then hides the HUD, stores the returned profile in shared preferences and hands
 * the new attendee back to the host. The selected school, year and birth date live in fields that
 * the pickers set and validateInputs reads.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.profile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.appUtils.DataService;
import com.norrenia.arbo.oetracker.attendee.fragment.profile.viewModels.AccountInfoViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentAccountInfoBinding;
import com.norrenia.arbo.oetracker.model.AccountInfo;
import com.norrenia.arbo.oetracker.model.Attendee;
import com.norrenia.arbo.oetracker.model.School;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AccountInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AccountInfoFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Bundle key under which newInstance stores the school list and onCreate reads it back.
     */
    private static final String ARG_SCHOOLS = "ARG_SCHOOLS";
    /**
     * Schools passed in through the arguments, without the extra "Other" entry;
     * setupSchoolsSpinner needs this to be set.
     */
    ArrayList<School> mSchools;
    private String[] graduationYearOptions;
    /**
     * School chosen in the dropdown or matched from the stored account info; it may be the
     * appended "Other" entry, and it stays null until one of these sets it.
     */
    School selectedSchool = null;
    /**
     * Year picked from the dropdown or matched from the stored graduation year; validation fails
     * while it is null.
     */
    String selectedGraduationYear = null;
    /**
     * Birth date in yyyy-MM-dd form, as sent to the view model; only updateDateTextView sets it.
     */
    private String selectedBirthDate = null;
    /**
     * Built in setupBirthDatePicker and shown by both date-field click listeners.
     */
    private DatePickerDialog datePickerDialog;

    FragmentAccountInfoBinding binding;
    /**
     * Host activity cast in onAttach; it supplies and receives the main attendee.
     */
    EditProfileFragment.EditProfileListener mListener;
    NavController navController;
    /**
     * Account section of mAttendee; the fill methods read it, and a successful response replaces
     * it.
     */
    AccountInfo accountInfo;

    Attendee mAttendee;
    AccountInfoViewModel viewModel;
    /**
     * Copy of mSchools with "Other" appended last, backing the school dropdown.
     */
    ArrayList<School> schoolsList;

    /** Whether this view's fields were filled from the stored values yet. */
    private boolean filled;

    /**
     * Instantiate a new AccountInfoFragment instance.
     *
     * @param schools schools list to populate spinners etc
     * @return AccountInfoFragment instance
     */
    public static AccountInfoFragment newInstance(ArrayList<School> schools) {
        AccountInfoFragment fragment = new AccountInfoFragment();
        Bundle args = new Bundle();
        // The list goes into the arguments bundle as a Serializable, so the fragment can read it
        // again in onCreate after being recreated.
        args.putSerializable(ARG_SCHOOLS, schools);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the list type stored by newInstance.
            mSchools = (ArrayList<School>) getArguments().getSerializable(ARG_SCHOOLS);
        }
        // Scoped to the activity, so the view model and its last response outlive this fragment's
        // view.
        viewModel = new ViewModelProvider(requireActivity()).get(AccountInfoViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAccountInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filled = false;

        // mListener is set in onAttach, which runs before the view is created, so the attendee is
        // available here.
        mAttendee = mListener.getMainAttendee();
        accountInfo = mAttendee.getAccountInfo();
        navController = Navigation.findNavController(view);

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again for a new view.
        viewModel.getAttendeeUpdateAccountInfoResponseMutableLiveData().observe(getViewLifecycleOwner(),
                new Observer<AttendeeDataService.AttendeeUpdateAccountInfoResponse>() {
                    // Field initializer runs while the observer is being constructed, before
                    // observe() registers it, so it captures whatever value the live data held at
                    // that moment.
                    final Object replayed = replayOf(viewModel.getAttendeeUpdateAccountInfoResponseMutableLiveData());
                    @Override
                    public void onChanged(AttendeeDataService.AttendeeUpdateAccountInfoResponse attendeeUpdateAccountInfoResponse) {
                        // LiveData delivers its last value as soon as an observer becomes started,
                        // and this view model is scoped to the activity. A recreated view
                        // therefore receives the previous response, and this check skips it, so
                        // the toast or dialog is not repeated from a stale result.
                        if (attendeeUpdateAccountInfoResponse != replayed && hud != null) {
                            // hud is assigned in this class only by updateAccountInfo, so a
                            // response arrives here only after this fragment instance has started
                            // an update.
                            hud.dismiss();
                            if(attendeeUpdateAccountInfoResponse.isSuccessful()){
                                // Takes the attendee from the response and re-derives accountInfo
                                // from it, so later reads see the saved values.
                                mAttendee = attendeeUpdateAccountInfoResponse.getAttendee();
                                accountInfo = mAttendee.getAccountInfo();
                                updateUserJSONSharedPref(attendeeUpdateAccountInfoResponse.getProfileStr());
                                // Gives the updated attendee to the host, where other profile
                                // screens such as the contact screen read it again on resume.
                                mListener.setMainAttendee(mAttendee);
                                Toast.makeText(getContext(), "Updated Successfully", Toast.LENGTH_SHORT).show();
                            }else{
                                // An expired or invalid token gets its own dialog; any other error
                                // shows the server message.
                                if(attendeeUpdateAccountInfoResponse.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN){
                                    tokenExpiredShowDialog();
                                }else{
                                    showDialog("Profile Update Error", attendeeUpdateAccountInfoResponse.getErrorMessage(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Closing the error dialog leaves this screen.
                                            navController.navigateUp();
                                        }
                                    });
                                }
                            }
                        }
                    }
                });

        binding.updateAccountInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation and the request both start from this click; updateAccountInfo does
                // nothing if validation fails.
                updateAccountInfo();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Filled on this view's first resume only: a later one, after a brief switch away, keeps
        // what the user typed.
        if (!filled) {
            // Set before filling, so the block below runs only once for this view.
            filled = true;
            // Text fields first, then the pickers; the text watchers are added last, so the
            // initial setText calls do not trigger them.
            updateTextViewVal();
            setupSchoolsSpinner();
            setupGraduationYearSpinner();
            setupBirthDatePicker();
            setupTextWatchers();
        }
    }

    private void setupTextWatchers() {
        binding.firstNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing into the field removes the "Enter First Name" error set by
                // checkIfInputIsValid.
                binding.firstNameTextField.setError(null);
            }
        });

        binding.lastNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.lastNameTextField.setError(null);
            }
        });
    }

    private void setupSchoolsSpinner(){
        // Copy, so appending "Other" leaves mSchools unchanged and the id search below never meets
        // the extra entry.
        schoolsList = new ArrayList<>(mSchools);
        //add other Option to list
        schoolsList.add(new School(0,"Other"));

        ArrayAdapter<School> schoolAdapter = new ArrayAdapter<School>(getContext(), android.R.layout.simple_dropdown_item_1line, schoolsList);
        binding.schoolAutoCompleteTextView.setAdapter(schoolAdapter);

        binding.schoolAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reference comparison with the last entry, which is always the appended "Other"
                // school; picking it shows the free-text school field.
                if(adapterView.getItemAtPosition(i) == schoolsList.get(schoolsList.size()-1)){ //"Other" is selected
                    binding.otherSchoolTextField.setVisibility(View.VISIBLE);
                }else{
                    binding.otherSchoolTextField.setVisibility(View.GONE);
                }
                selectedSchool = (School) adapterView.getItemAtPosition(i);
                binding.schoolTitleTextField.setError(null);
            }
        });

        // The stored school is a school id as text; the literal string "null" and the empty string
        // count as no school.
        if(accountInfo.getSchoolOfOptometry() != null && !accountInfo.getSchoolOfOptometry().equals("null") && !accountInfo.getSchoolOfOptometry().isEmpty()){
            for (int i = 0; i < mSchools.size(); i++) {
                School school = mSchools.get(i);
                // Matches by id, e.g. a stored "12" selects the school whose getId() is 12; if no
                // id matches, nothing is selected and the dropdown stays blank.
                if(accountInfo.getSchoolOfOptometry().equals(String.valueOf(school.getId()))){
                    selectedSchool = school;
                    binding.schoolAutoCompleteTextView.setText(selectedSchool.getName(), false); //false: don't filter the dropdown list
                    break;
                }
            }
            binding.otherSchoolTextField.setVisibility(View.GONE);
        }else if(accountInfo.getOther_school() != null && !accountInfo.getOther_school().equals("null") && !accountInfo.getOther_school().equals("")){
            binding.otherSchoolTextField.setVisibility(View.VISIBLE);
            binding.otherSchoolEditText.setText(accountInfo.getOther_school());
            // With only a free-text school stored, the dropdown shows "Other", the last entry of
            // schoolsList.
            selectedSchool = schoolsList.get(schoolsList.size()-1);
            binding.schoolAutoCompleteTextView.setText(selectedSchool.getName(), false);
        }else{
            // With neither value stored, the other-school field is hidden and emptied, and
            // selectedSchool stays as it was.
            binding.otherSchoolTextField.setVisibility(View.GONE);
            binding.otherSchoolEditText.setText("");
        }
    }

    private void setupGraduationYearSpinner(){
        // 100 options, newest first: for current year Y they run from Y down to Y-99.
        graduationYearOptions = new String[100];
        for (int i=0; i < graduationYearOptions.length; i++){
            final Calendar calendar = Calendar.getInstance();
            int currYr =  calendar.get(Calendar.YEAR);
            String currYrStr = String.valueOf(currYr - i);
            graduationYearOptions[i] = currYrStr;
            // A stored year outside that range leaves selectedGraduationYear unset, so validation
            // asks for a year.
            if(currYrStr.equals(accountInfo.getGraduationYear())){
                selectedGraduationYear = currYrStr;
            }
        }
        ArrayAdapter<String> gradYrAdapter =new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, graduationYearOptions);
        binding.graduationYearAutoCompleteTextView.setAdapter(gradYrAdapter);

        binding.graduationYearAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedGraduationYear = (String) adapterView.getItemAtPosition(i);
                // Sets the text with filtering off, so the dropdown keeps listing every year.
                binding.graduationYearAutoCompleteTextView.setText(selectedGraduationYear, false);
                binding.graduationYearTextField.setError(null);
            }
        });

        // Shows the stored year only when it matched one of the options.
        if(selectedGraduationYear != null){
            binding.graduationYearAutoCompleteTextView.setText(selectedGraduationYear, false);
        }
    }

    private void setupBirthDatePicker() {
        //latest selectable birth date: 20 years ago
        Calendar maxDateCal = Calendar.getInstance();
        maxDateCal.setTime(new Date());
        // Subtracting 20 years from today gives the latest selectable birth date, and the picker
        // opens on that date.
        maxDateCal.add(Calendar.YEAR, -20);
        int mYear = maxDateCal.get(Calendar.YEAR);
        int mMonth = maxDateCal.get(Calendar.MONTH);
        int mDay = maxDateCal.get(Calendar.DAY_OF_MONTH);

        //earliest selectable birth date: 150 years ago
        Calendar minDateCal = Calendar.getInstance();
        minDateCal.setTime(new Date());
        minDateCal.add(Calendar.YEAR, -150);

        // This fragment is the listener, so onDateSet receives the user's choice.
        datePickerDialog = new DatePickerDialog(getContext(), this, mYear, mMonth, mDay);
        // minDateCal holds the earliest allowed date and becomes the picker minimum, and
        // maxDateCal holds the latest allowed date and becomes the maximum.
        datePickerDialog.getDatePicker().setMinDate(minDateCal.getTime().getTime());
        datePickerDialog.getDatePicker().setMaxDate(maxDateCal.getTime().getTime());

        // The stored birth date is expected as MM/dd/yyyy; null or "null" leaves the picker at its
        // initial date and selectedBirthDate unset.
        if(accountInfo.getDateOfBirth() != null && !accountInfo.getDateOfBirth().equals("null")){
                SimpleDateFormat birthDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                try {
                    Date birthDate = birthDateFormat.parse(accountInfo.getDateOfBirth());
                    Calendar birthCal = Calendar.getInstance();
                    birthCal.setTime(birthDate);
                    datePickerDialog.getDatePicker().updateDate(birthCal.get(Calendar.YEAR), birthCal.get(Calendar.MONTH), birthCal.get(Calendar.DAY_OF_MONTH));
                    // Going through updateDateTextView also fills selectedBirthDate, so a stored
                    // date passes validation without being picked again.
                    updateDateTextView(binding.dobEditText, birthCal.get(Calendar.YEAR), birthCal.get(Calendar.MONTH), birthCal.get(Calendar
                            .DAY_OF_MONTH));
                } catch (ParseException e) {
                    // A date that fails to parse is only logged; the field stays empty and
                    // selectedBirthDate stays null until the user picks a date.
                    e.printStackTrace();
                }
        }

        //for input field pop up, calendar picker
        binding.dobCalendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.show();
            }
        });

        //for entire field allow whole textinput field click to activate
        binding.dobTextField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.show();
            }
        });
    }

    //Returns the trimmed value, or an empty string for null or "null"
    private String getStringValue(String val){
        // Treats the literal text "null" like a missing value.
        if(val != null && !val.equals("null")){
            return val.trim();
        }
        return "";
    }

    private void updateTextViewVal(){
        binding.firstNameEditText.setText(getStringValue(accountInfo.getFname()));
        binding.initialEditText.setText(getStringValue(accountInfo.getInitial()));
        binding.lastNameEditText.setText(getStringValue(accountInfo.getLname()));
        // Expiration date is only displayed; updateAccountInfo does not send it.
        binding.expirationDateTextView.setText(getStringValue(accountInfo.getExpiration_date()));
    }

    //Get the inputted value in a textInputEditText box
    private String getInput(TextInputEditText textInputEditText){
        // Whitespace-only input becomes empty after trimming.
        return textInputEditText.getText().toString().trim();
    }

    //Shows the warning on the layout if the input is empty
    public boolean checkIfInputIsValid(TextInputEditText textInputEditText, TextInputLayout tl, String warning){
        // Checks the trimmed text, so input of only spaces counts as empty.
        if(getInput(textInputEditText).isEmpty())
        {
            tl.setError(warning);
            return false;
        }
        tl.setError(null);
        return true;
    }

    private boolean validateInputs(){
        // The && short-circuits: if the first name is empty, the last name is not checked and
        // keeps its earlier error state.
        if(checkIfInputIsValid(binding.firstNameEditText, binding.firstNameTextField,"Enter First Name") && checkIfInputIsValid(binding.lastNameEditText, binding.lastNameTextField,"Enter Last Name")){
            // The remaining checks run in order, birth date, school, then year, and only the first
            // one missing gets an error message.
            if(selectedBirthDate != null){
                binding.dobTextField.setError(null);
                if(selectedSchool != null){
                    binding.schoolTitleTextField.setError(null);
                    if(selectedGraduationYear != null){
                        binding.graduationYearTextField.setError(null);
                        return true;
                    }
                    else
                    {
                        binding.graduationYearTextField.setError("Select Graduation Year");
                    }
                }
                else{
                    binding.schoolTitleTextField.setError("Select School of Optometry");
                }
            }
            else{
                binding.dobTextField.setError("Select date of birth");
            }
        }
        return false;
    }

    private void updateAccountInfo() {
        // Nothing is shown or sent when validation fails; the field errors tell the user what is
        // missing.
        if(validateInputs()){
        // This assignment is what lets the observer in onViewCreated act on the next response.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Updating Account..")
                .setCancellable(false);
        hud.show();

            String fname = getInput(binding.firstNameEditText);
            String initial = getInput(binding.initialEditText);
            String lname = getInput(binding.lastNameEditText);
            String gradYr = selectedGraduationYear;
            String dob = selectedBirthDate;
            String otherSchoolVal = getInput(binding.otherSchoolEditText);
            String schoolId = "";
            // A real school sends its id and clears the free text; "Other" sends an empty id plus
            // the typed school name.
            if(selectedSchool != null && !selectedSchool.getName().equals("Other")){
                schoolId = String.valueOf(selectedSchool.getId());
                otherSchoolVal = "";
            }

            SharedPreferences sharedPref =
                    getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
            // Missing token defaults to the empty string and is still sent.
            String userToken = sharedPref.getString(getString(R.string.userToken), "");

            // The result comes back asynchronously through the live data observed in
            // onViewCreated.
            viewModel.attendeeUpdateAccountInfo(userToken, fname, initial, lname, gradYr, dob, schoolId, otherSchoolVal);
        }
    }


    private void updateUserJSONSharedPref(String userProfileStr) {
        SharedPreferences sharedPref =
                getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.userDetails), userProfileStr);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply(); //Actually saves the value to the SharedPrefs
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Hosts must implement EditProfileListener; any other host gets a ClassCastException
            // here when attached.
            mListener = (EditProfileFragment.EditProfileListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString()
                    + " must implemented interface");
        }
    }

    //Date Picker for Date of Birth Field

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The DatePicker month is zero-based and is passed on as is, which is the form Calendar
        // expects.
        updateDateTextView(binding.dobEditText, year, month, day);
        binding.dobTextField.setError(null);
    }

    private void updateDateTextView(TextInputEditText dateTextView, int year, int month, int day){
        Calendar calendar = Calendar.getInstance();
        // The calendar keeps the current time of day; only year, month and day are replaced.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Year Y, month 0, day 5 displays as 01/05/Y and is stored as Y-01-05 on the next line.
        dateTextView.setText(DateFormat.format("MM/dd/yyyy", calendar));
        selectedBirthDate = DateFormat.format("yyyy-MM-dd", calendar).toString();
    }
}
