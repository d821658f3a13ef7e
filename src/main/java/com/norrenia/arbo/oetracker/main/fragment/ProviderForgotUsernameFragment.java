/*
 * Lets a provider request their username by email. The submit button hides the keyboard and
 * validates the trimmed email; only valid input leads to a blocking HUD and a call to the
 * activity-scoped view model. The response observer dismisses the HUD and shows a success dialog
 * that navigates back, or an error dialog that keeps the user here. Invalid input is reported as
 * an error on the field itself rather than in a dialog.
 */
package com.norrenia.arbo.oetracker.main.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.appUtils.ProviderDataService;
import com.norrenia.arbo.oetracker.databinding.FragmentProviderForgotUsernameBinding;
import com.norrenia.arbo.oetracker.main.viewModels.ProviderForgotUsernameViewModel;

public class ProviderForgotUsernameFragment extends BaseFragment {

    ProviderForgotUsernameViewModel viewModel;
    FragmentProviderForgotUsernameBinding binding;
    private NavController navController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ProviderForgotUsernameViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = FragmentProviderForgotUsernameBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Forgot Username");

        navController = Navigation.findNavController(view);

        viewModel.getProviderForgotUsernameObservable().observe(getViewLifecycleOwner(), new Observer<ProviderDataService.ProviderForgotUsernameResponse>() {
            // Captured once as the observer is built, before observe attaches it; the check below
            // is a reference comparison against it.
            final Object replayed = replayOf(viewModel.getProviderForgotUsernameObservable());
            @Override
            public void onChanged(@Nullable ProviderDataService.ProviderForgotUsernameResponse response) {
                // A response redelivered from the activity-scoped view model on re-entry is
                // ignored.
                if (response != replayed && hud != null) {
                    hud.dismiss();
                    // Only a successful response leads away from the screen, through the dialog
                    // button; an error leaves the form as it was so the user can correct the
                    // email.
                    if(response.isSuccessful()) {
                        // The address in the message is read from the response object.
                        String message = "Your username information was sent to your email address " + response.getEmail() + ". If you do not receive the email within a few moments, please check your spam folder.";
                        showDialog("Forgot Username", message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                navController.navigateUp();
                            }
                        });
                    } else {
                        showDialog("Request Error", response.getErrorMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                }
            }
        });


        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                // On invalid input nothing else happens here, because validateInput has already
                // put an error on the field.
                if(validateInput()) {
                    String email = getInput(binding.textInputEditTextEmail);
                    postForgotUsernameRequest(email);
                }
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                navController.navigateUp();
            }
        });

    }

    /**
     * hud is assigned before the request starts, so the observer, which ignores results while hud
     * is null, can dismiss it when the response arrives; setCancellable(false) keeps it shown
     * until then.
     */
    private void postForgotUsernameRequest(String email) {
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Submitting Request.")
                .setCancellable(false);
        hud.show();
        viewModel.performForgotUsername(email);
    }

    private String getInput(TextInputEditText inputEditText) {
        return inputEditText.getText().toString().trim();
    }

    private boolean validateInput() {
        // The text is checked trimmed, as getInput sends it.
        String email = getInput(binding.textInputEditTextEmail);

        // Empty text and text that does not match the platform's EMAIL_ADDRESS pattern are both
        // rejected; for example "ann" fails the pattern and no request is sent.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.textInputEditTextEmail.setError("Enter valid email address");
            return false;
        }

        return true;
    }

}
