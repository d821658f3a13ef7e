/*
 * Signs a provider in. The login button validates both text fields, shows a spinner that cannot be
 * cancelled, and passes the trimmed username and password to an activity-scoped
 * ProviderLoginViewModel, which reports back through a LiveData. The observer set up in
 * onViewCreated dismisses the spinner. It then either saves the token and profile to private
 * shared preferences and replaces this activity with ProviderActivity, or toasts the error. The
 * hud field, assigned in postLoginRequest, links the click path to the observer, which ignores
 * responses while hud is null.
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.appUtils.ProviderDataService;
import com.norrenia.arbo.oetracker.databinding.FragmentProviderLoginBinding;
import com.norrenia.arbo.oetracker.main.viewModels.ProviderLoginViewModel;
import com.norrenia.arbo.oetracker.provider.activity.ProviderActivity;

/**
 * A simple {@link androidx.fragment.app.Fragment} used for provider login.
 */
public class ProviderLoginFragment extends BaseFragment {

    private static final String TAG = "demo";
    ProviderLoginViewModel viewModel;
    private NavController navController;
    FragmentProviderLoginBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity rather than the fragment, so the ViewModel and its last posted
        // response outlive this view; that is why a rebuilt view can receive an old response
        // again.
        viewModel = new ViewModelProvider(requireActivity()).get(ProviderLoginViewModel.class);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = FragmentProviderLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up from the created view, so it is only available from here on; the two
        // forgot-button listeners below depend on it.
        navController = Navigation.findNavController(view);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Provider Log In");
        // Bound to the view lifecycle owner, so the observer is removed when the view is destroyed
        // and a rebuilt view does not add a second observer to the same LiveData.
        viewModel.getProviderLoginResponseObservable().observe(getViewLifecycleOwner(), new Observer<ProviderDataService.ProviderLoginResponse>() {
            // Evaluated once, when this observer object is built; onChanged compares each value
            // with it by reference, not with equals.
            final Object replayed = replayOf(viewModel.getProviderLoginResponseObservable());
            @Override
            public void onChanged(ProviderDataService.ProviderLoginResponse providerLoginResponse) {
                // A replayed value arrives when the view reaches STARTED; this check keeps an old
                // response from relaunching ProviderActivity or showing its toast again.
                if (providerLoginResponse != replayed && hud != null) {
                    hud.dismiss();
                    if (providerLoginResponse.isSuccessful()) {
                        // Both preferences are written before ProviderActivity starts; apply()
                        // updates memory at once and writes to disk in the background.
                        updateUserTokenSharedPref(providerLoginResponse.getToken());
                        updateUserJSONSharedPref(providerLoginResponse.getProfile());
                        Intent i = new Intent(getActivity(), ProviderActivity.class);
                        // Together with finish() below, this removes the login activity, so Back
                        // from ProviderActivity does not return here.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), providerLoginResponse.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                // Stops at the first empty field, so when both are empty only the username shows
                // an error.
                if (validateInput()) {
                    // getInput trims as validateInput does, so surrounding spaces are removed from
                    // the password as well as the username.
                    String username = getInput(binding.textInputEditTextUsername);
                    String psw = getInput(binding.textInputEditTextPassword);
                    postLoginRequest(username, psw);
                }
            }
        });
        binding.forgotUsernameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                navController.navigate(R.id.action_providerLoginFragment_to_providerForgotUsernameFragment);
            }
        });
        binding.forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                navController.navigate(R.id.action_providerLoginFragment_to_providerForgotPasswordFragment);
            }
        });
    }

    private void postLoginRequest(String username, String psw) {
        // Not cancellable, so the spinner stays up until onChanged dismisses it when a response
        // arrives.
        hud = KProgressHUD.create(getActivity())
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel("Logging In..")
            .setCancellable(false);
        hud.show();
        // Returns at once; the result arrives later through the observer set up in onViewCreated.
        viewModel.performLogin(username, psw);
    }


    private void updateUserTokenSharedPref(String token) {
        // Uses the same preferences file as updateUserJSONSharedPref; isAttendee is always written
        // as false here.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE).edit();
        editor.putString(getString(R.string.userToken), token);
        editor.putBoolean(getString(R.string.isAttendee), false);
        editor.apply();
    }

    private void updateUserJSONSharedPref(String profile) {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE).edit();
        editor.putString(getString(R.string.userDetails), profile);
        editor.apply();
    }

    private String getInput(TextInputEditText inputEditText) {
        return inputEditText.getText().toString().trim();
    }

    private boolean validateInput() {

        // Trims before comparing, so a username of three spaces becomes "" and fails, and the
        // password is checked only after the username passes.
        if (binding.textInputEditTextUsername.getText().toString().trim().equals("")) {
            binding.textInputEditTextUsername.setError("Enter a valid username");
            return false;
        } else if (binding.textInputEditTextPassword.getText().toString().trim().equals("")) {
            binding.textInputEditTextPassword.setError("Enter valid password");
            return false;
        }
        return true;
    }
}
