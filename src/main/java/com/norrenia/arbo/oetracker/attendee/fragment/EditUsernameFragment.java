package com.norrenia.arbo.oetracker.attendee.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.appUtils.DataService;
import com.norrenia.arbo.oetracker.attendee.viewModels.EditUsernameViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentEditUsernameBinding;
import com.norrenia.arbo.oetracker.model.Attendee;

import org.json.JSONException;

/**
 * Lets the signed-in attendee change their username. The current name comes from the profile JSON
 * in SharedPreferences, and the stored copy is replaced with the server's reply after a successful
 * update.
 */
public class EditUsernameFragment extends BaseFragment {

    FragmentEditUsernameBinding binding;
    EditUsernameViewModel editUsernameViewModel;
    NavController navController;
    private Attendee attendee;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the stored profile. When it is absent or its JSON fails to parse, the screen goes
        // back instead of loading a user.
        if (getUserFromSharedPref() != null) {
            attendee = getUserFromSharedPref();
        } else {
            if (getActivity() != null) {
                // Posted: a back press while this screen is still being added throws.
                getActivity().getWindow().getDecorView().post(getActivity()::onBackPressed);
            }
        }
        //Delegate creation of ViewModel to Activity
        editUsernameViewModel = new ViewModelProvider(requireActivity()).get(EditUsernameViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEditUsernameBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        //Set the title of the toolbar to desired title
        ((AppCompatActivity) (getActivity())).getSupportActionBar().setTitle("Edit Username");
        // Pre-fills the field with the username from the stored profile; without one the screen
        // is already backing out (see onCreate).
        if (attendee != null)
            binding.usernameEditText.setText(attendee.getUsername());
        //Set username edit text to focused
        binding.usernameEditText.requestFocus();

        // This listener is added after requestFocus above, so the initial focus does not open the
        // keyboard through it. Only later focus gains do.
        binding.usernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSoftKeyboard();
                }
            }
        });


        //Listen to text changes in username edittext
        binding.usernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Clears the validation error as soon as the user edits the field, so a stale message
            // does not stay beside corrected text.
            @Override
            public void afterTextChanged(Editable s) {
                //Reset error message to null
                binding.usernameTextField.setError(null);
            }
        });

        // The ViewModel belongs to the activity, so its LiveData keeps the last response. LiveData
        // replays that value when the view reaches STARTED; the observer drops that result from an
        // earlier visit.
        editUsernameViewModel.getAttendeeUpdateUsernameResponseMutableLiveData().observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeUpdateUsernameResponse>() {
            final Object replayed = replayOf(editUsernameViewModel.getAttendeeUpdateUsernameResponseMutableLiveData());
            @Override
            public void onChanged(AttendeeDataService.AttendeeUpdateUsernameResponse response) {
                if (response != replayed && hud != null) {
                    hud.dismiss();
                    if (response.isSuccessful()) {
                        // Stores the server's profile JSON so later reads of the stored profile
                        // show the new username.
                        updateUserJSONSharedPref(response.getProfileStr());
                        showDialog("Username Update", "Username successfully updated", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Leaves the screen only when the user acknowledges the success
                                // dialog.
                                navController.navigateUp();
                            }
                        });
                    } else if (response.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                        tokenExpiredShowDialog();
                    } else {
                        // The dialog's listener does nothing, so the user stays on the screen to
                        // retry.
                        showDialog("Username Update Error", response.getErrorMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }
                }
            }
        });

        binding.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postUpdateUsername();
            }
        });
    }

    /**
     * Sends nothing when validation fails. Otherwise it shows a blocking progress HUD that only
     * the response observer dismisses.
     */
    private void postUpdateUsername() {
        if (validateInput()) {
            // Not cancellable, so the user cannot interact until a response arrives.
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Updating Username..")
                    .setCancellable(false);
            hud.show();
            //hide soft keyboard when attempting the update for favourable UI
            hideSoftKeyBoard();
            //Get user login details from SharedPreferences
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userLoginDetails", Context.MODE_PRIVATE);
            String userToken = sharedPreferences.getString(getString(R.string.userToken), "");
            // The value sent is trimmed the same way validateInput checks it. For example, "  bob
            // " is sent as "bob".
            String username = getInput(binding.usernameEditText);
            editUsernameViewModel.attendeeUpdateUsername(userToken, username);
        }
    }

    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which onPause and
        // postUpdateUsername do.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }


    /**
     * Given an edittext, return the trimmed string
     */
    private String getInput(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Update user JSON In shared preferences
     *
     * @param profileJSON the profile JSON to store
     */
    public void updateUserJSONSharedPref(String profileJSON) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(getString(R.string.userDetails), profileJSON);
        // apply() writes to disk in the background. Readers of this preferences instance see the
        // new value at once.
        editor.apply();
    }

    @Override
    public void onPause() {
        super.onPause();
        //hide soft keyboard
        hideSoftKeyBoard();
    }


    /**
     * Validate user input.
     * Return true if inputs are valid, false otherwise
     */
    private boolean validateInput() {
        // Trims before checking, so input of only spaces counts as empty and is rejected.
        String username = binding.usernameEditText.getText().toString().trim();
        /*
        Check if username is empty,
        */
        if (username.equals("")) {
            //Show error on the text field
            binding.usernameTextField.setError("Enter a valid username");
            return false;
        } else {
            binding.usernameTextField.setError(null);
            return true;
        }
    }

    /**
     * Retrieve attendee from SharedPreferences if present
     *
     * @return Attendee, null if not present in SharedPreferences
     */
    private Attendee getUserFromSharedPref() {
        // Returns null both when no profile is stored and when the stored JSON fails to parse.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
        String profileJSON = sharedPreferences.getString(getString(R.string.userDetails), null);
        if (profileJSON != null) {
            try {
                return new Attendee(profileJSON);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
