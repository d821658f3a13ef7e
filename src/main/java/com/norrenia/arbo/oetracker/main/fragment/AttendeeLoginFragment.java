/*
 * Signs an attendee in with a username and password, and also offers routes to the
 * forgot-username, forgot-password and OE TRACKER lookup screens. A login tap validates both
 * fields, shows a blocking HUD and calls the activity-scoped view model, whose response arrives on
 * its LiveData. On success, the token, an attendee flag and the profile JSON go into one private
 * SharedPreferences file, then AttendeeActivity starts in a fresh task and this activity finishes.
 * On failure, the error is shown as a toast. The inherited hud field must be set by
 * postLoginRequest before the observer acts on any response.
 */
package com.norrenia.arbo.oetracker.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.attendee.activity.AttendeeActivity;
import com.norrenia.arbo.oetracker.databinding.FragmentAttendeeLoginBinding;
import com.norrenia.arbo.oetracker.main.viewModels.AttendeeLoginViewModel;

/**
 * This area of the app allows the user to directly login or pick other options with regards to what they want to do.
 */

public class AttendeeLoginFragment extends BaseFragment {

    AttendeeLoginViewModel viewModel;
    private NavController navController;
    FragmentAttendeeLoginBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope keeps the last login response across visits to this fragment, hence the
        // replay check in the observer.
        viewModel = new ViewModelProvider(requireActivity()).get(AttendeeLoginViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAttendeeLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up from the view because the navigation host holds the controller; the button
        // handlers below use it.
        navController = Navigation.findNavController(view);

        ActionBar toolbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        toolbar.setTitle("Optometrist Log In");

        viewModel.getAttendeeLoginResponseObservable().observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeLoginResponse>() {
            // Recorded before the first delivery so that a response left from an earlier visit can
            // be recognised by reference.
            final Object replayed = replayOf(viewModel.getAttendeeLoginResponseObservable());
            @Override
            public void onChanged(AttendeeDataService.AttendeeLoginResponse attendeeLoginResponse) {

                // Skips a replayed response, and also acts only once this screen has created a HUD
                // by sending a login request.
                if (attendeeLoginResponse != replayed && hud != null) {
                    hud.dismiss();
                    if (attendeeLoginResponse.isSuccessful()) {
                        // Both writes happen before the next activity starts; apply() commits to
                        // disk asynchronously, but the in-memory values are visible at once to
                        // readers of the same preferences file in this process.
                        updateUserTokenSharedPref(attendeeLoginResponse.getToken());
                        updateUserJSONSharedPref(attendeeLoginResponse.getProfile());
                        Intent intent = new Intent(getActivity(), AttendeeActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the current
                        // task, so pressing back from AttendeeActivity cannot return to login.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        // A failed login keeps the user on this screen with the fields intact, so
                        // they can correct them and retry.
                        Toast.makeText(getActivity(), attendeeLoginResponse.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyBoard();

                if (validateInput()) {
                    // The password is trimmed as well, so leading or trailing spaces typed into it
                    // are not sent.
                    String username = binding.textInputEditTextUsername.getText().toString().trim();
                    String password = binding.textInputEditTextPassword.getText().toString().trim();
                    postLoginRequest(username, password);
                }

            }
        });

        binding.forgotUsernameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyBoard();
                // Each route uses an action id from the navigation graph, which must be defined
                // from this fragment's destination or navigate throws.
                navController.navigate(R.id.action_attendeeLoginFragment_to_attendeeForgotUsernameFragment);
            }
        });

        binding.forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyBoard();
                navController.navigate(R.id.action_attendeeLoginFragment_to_attendeeForgotPasswordFragment);
            }
        });

        binding.oetrackerLookupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyBoard();
                navController.navigate(R.id.action_attendeeLoginFragment_to_lookupActivity);
            }
        });
    }

    /**
     * Method to submit login request
     *
     * @param username entered username
     * @param password entered password
     */
    private void postLoginRequest(String username, String password) {
        // Not cancellable, so the user waits for the observer's dismiss(); assigning hud here
        // enables the observer's check.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Logging In..")
                .setCancellable(false);
        hud.show();

        // The outcome arrives asynchronously on the observed LiveData rather than as a return
        // value.
        viewModel.performLogin(username, password);
    }

    /**
     * After successful login response, we will update shared preferences with token
     *
     * @param token token from the login response
     */
    private void updateUserTokenSharedPref(String token) {
        // Opens the same private file named by R.string.userLoginDetails as
        // updateUserJSONSharedPref, so the token, flag and profile are stored together, each
        // through its own editor and apply().
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.userLoginDetails),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefEditor = sharedPreferences.edit();
        sharedPrefEditor.putString(getString(R.string.userToken), token);
        // Stores true under the isAttendee key alongside the token, recording that this session
        // came from the attendee login.
        sharedPrefEditor.putBoolean(getString(R.string.isAttendee),true);
        sharedPrefEditor.apply();
    }

    /**
     * After successful login response, we will update shared preferences with the following profile JSON
     *
     * @param profileJSON profile from the login response
     */
    private void updateUserJSONSharedPref(String profileJSON) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.userLoginDetails),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefEditor = sharedPreferences.edit();
        // The profile is stored as the raw JSON string from the response, without parsing.
        sharedPrefEditor.putString(getString(R.string.userDetails), profileJSON);
        sharedPrefEditor.apply();
    }

    /**
     * Simple input validation - if username or password is empty
     *
     * @return boolean
     */
    private boolean validateInput() {

        // The username is checked first, so if both fields are blank only the username field shows
        // an error; with username "a" and a password of one space, the second check fails.
        if (binding.textInputEditTextUsername.getText().toString().trim().equals("")) {
            binding.textInputEditTextUsername.setError("Invalid Input");
            return false;
        }

        if (binding.textInputEditTextPassword.getText().toString().trim().equals("")) {
            binding.textInputEditTextPassword.setError("Invalid Input");
            return false;
        }

        return true;
    }

}
