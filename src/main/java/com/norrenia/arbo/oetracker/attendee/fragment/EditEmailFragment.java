/*
 * Lets the signed-in attendee change their email address. The stored attendee is read from
 * SharedPreferences when the fragment is created and fills the field. Tapping update validates the
 * trimmed text, shows a progress HUD and sends the token and email through an activity-scoped view
 * model. The observer on that view model's LiveData dismisses the HUD. On success it saves the
 * returned profile and navigates up after the confirmation dialog; on failure it shows an error or
 * expired-token dialog.
 */
package com.norrenia.arbo.oetracker.attendee.fragment;

import android.app.Activity;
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
import com.norrenia.arbo.oetracker.attendee.viewModels.EditEmailViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentEditEmailBinding;
import com.norrenia.arbo.oetracker.model.Attendee;

import org.json.JSONException;

public class EditEmailFragment extends BaseFragment {
    NavController navController;
    EditEmailViewModel viewModel;
    FragmentEditEmailBinding binding;
    /**
     * Null when no stored profile can be read, in which case the screen backs out.
     */
    private Attendee attendee;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getUserFromSharedPref returns null both for a missing profile and for one that cannot be
        // parsed.
        if(getUserFromSharedPref() != null)
            attendee = getUserFromSharedPref();
        else
            if(getActivity() != null)
                // Posted: a back press while this screen is still being added throws.
                getActivity().getWindow().getDecorView().post(getActivity()::onBackPressed);

        // Activity-scoped, so the update response survives view recreation; the observer below
        // filters out the replayed one.
        viewModel = new ViewModelProvider(requireActivity()).get(EditEmailViewModel.class);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentEditEmailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Edit Email");

        viewModel.getAttendeeUpdateEmailResponseMutableLiveData().observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeUpdateEmailResponse>() {
            final Object replayed = replayOf(viewModel.getAttendeeUpdateEmailResponseMutableLiveData());
            @Override
            public void onChanged(AttendeeDataService.AttendeeUpdateEmailResponse attendeeUpdateEmailResponse) {
                // Skips the response replayed from the activity-scoped ViewModel, so an earlier
                // result does not show a dialog again.
                if (attendeeUpdateEmailResponse != replayed && hud != null) {
                    hud.dismiss();

                    if(attendeeUpdateEmailResponse.isSuccessful()) {
                        // Stores the server's profile string, so later reads of the stored
                        // attendee see the new email.
                        updateUserJSONSharedPref(attendeeUpdateEmailResponse.getProfileStr());
                        showDialog("Email Update", "Email address successfully updated", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The screen is left only after the user dismisses the success
                                // dialog.
                                navController.navigateUp();
                            }
                        });
                    } else {
                        if(attendeeUpdateEmailResponse.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                            tokenExpiredShowDialog();
                        } else {
                            showDialog("Email Update Error", attendeeUpdateEmailResponse.getErrorMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    //do nothing
                                }
                            });
                        }
                    }
                }
            }
        });

        // Without a stored attendee the screen is already backing out (see onCreate).
        if(attendee != null)
            binding.emailEditText.setText(attendee.getEmail());
        binding.emailEditText.requestFocus();

        // Shows the keyboard whenever the field gains focus after this listener is set.
        binding.emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) {
                    showSoftKeyboard();
                }
            }
        });

        binding.emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any validation error is cleared as soon as the text changes.
                binding.emailTextField.setError(null);
            }
        });

        binding.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postUpdateEmail();
            }
        });

    }

    private void postUpdateEmail() {
        // Returns early when the fragment is not added, because requireActivity would throw.
        if(!isAdded()) return;

        Activity activity = requireActivity();

        // validateInput shows the field error itself when the text is rejected.
        if (!validateInput() || activity == null)
            return;

        // Not cancellable; the observer dismisses it once a response arrives.
        hud = KProgressHUD
                .create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Updating email..")
                .setCancellable(false);
        hud.show();

        hideSoftKeyBoard();

        SharedPreferences prefs = activity.getSharedPreferences("userLoginDetails", Context.MODE_PRIVATE);
        String authToken = prefs.getString(getString(R.string.userToken), "");
        // Trimmed the same way validateInput trims it, so the value sent is the one that was
        // checked.
        String email = getInput(binding.emailEditText);

        viewModel.attendeeUpdateEmail(authToken, email);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the keyboard from staying open after the user leaves this screen.
        hideSoftKeyBoard();
    }

    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private String getInput(EditText editText) {
        return editText.getText().toString().trim();
    }

    public void updateUserJSONSharedPref(String JSONAttendeeStr) {
        // The key and file name must match those read in getUserFromSharedPref.
        SharedPreferences pref = getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(getString(R.string.userDetails), JSONAttendeeStr);
        // apply changes the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    private boolean validateInput() {
        String input = binding.emailEditText.getText().toString().trim();
        // Rejects empty text and anything android.util.Patterns.EMAIL_ADDRESS does not match, such
        // as text with no @ part.
        if(input.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
            binding.emailTextField.setError("Enter a valid email address!");
            return false;
        }
        else {
            binding.emailTextField.setError(null);
            return true;
        }
    }


    /**
     * Reads the attendee JSON stored under the userDetails key, as written by
     * updateUserJSONSharedPref. Returns null when the key is absent or the JSON cannot be parsed
     * into an Attendee.
     */
    @Nullable
    private Attendee getUserFromSharedPref() {
        SharedPreferences pref = getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
        String sharedUserJSONString = pref.getString(getString(R.string.userDetails), null);
        if(sharedUserJSONString != null) {
            try {
                return new Attendee(sharedUserJSONString);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }

    }
}
