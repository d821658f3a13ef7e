/*
 * Shows and edits the attendee's license data: the DEA and NPI numbers in two text fields, and a
 * list of state licenses that can be added, updated or deleted. The states arrive as a fragment
 * argument, and the attendee comes from the host through EditProfileListener, so this tab relies
 * on EditProfileFragment having published a loaded attendee first. Each action shows a blocking
 * HUD in the shared hud field and sends a request with the stored token through the
 * activity-scoped LicensesViewModel. Each of the four LiveData observers then dismisses the HUD,
 * caches the returned profile, refills the license list in place, republishes the attendee and
 * refreshes the adapter. Adding and updating go through AddLicenseBottomSheetDialog, which calls
 * back onAddEvent or onUpdateEvent.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.appUtils.DataService;
import com.norrenia.arbo.oetracker.attendee.AddLicenseBottomSheetDialog;
import com.norrenia.arbo.oetracker.attendee.adapter.LicenseAdapter;
import com.norrenia.arbo.oetracker.attendee.fragment.profile.viewModels.LicensesViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentLicensesBinding;
import com.norrenia.arbo.oetracker.model.AccountInfo;
import com.norrenia.arbo.oetracker.model.Attendee;
import com.norrenia.arbo.oetracker.model.License;
import com.norrenia.arbo.oetracker.model.State;

import java.util.ArrayList;

public class LicensesFragment extends BaseFragment implements LicenseAdapter.EventListener,
    AddLicenseBottomSheetDialog.EventListener {
  
  FragmentLicensesBinding binding;
  
  /**
   * Bundle key under which newInstance stores the serialized state list.
   */
  private static final String ARG_STATES = "ARG_STATES";
  
  EditProfileFragment.EditProfileListener mListener;
  
  NavController navController;
  
  LicenseAdapter licenseAdapter;
  
  /**
   * A copy of the attendee's licenses, handed once to LicenseAdapter; the observers clear and
   * refill this same instance before calling notifyDataSetChanged.
   */
  ArrayList<License> mLicenses;
  
  /**
   * Taken from the host in onViewCreated and replaced by the attendee in each successful response.
   */
  Attendee mAttendee;
  
  /**
   * Read only by updateTextViewVal to prefill the DEA and NPI fields.
   */
  AccountInfo accountInfo;
  
  /**
   * Every state from the arguments; adding filters it down to the attendee's unused states, while
   * updating offers the whole list.
   */
  ArrayList<State> mStates;
  
  LicensesViewModel viewModel;
  
  /**
   * Kept empty because the system recreates fragments through a no-argument constructor; the
   * states travel in the arguments instead.
   */
  public LicensesFragment() {
  }
  
  /**
   * Stores the list as a Serializable argument, so it is still there when the system recreates the
   * fragment.
   */
  public static LicensesFragment newInstance(ArrayList<State> states) {
    LicensesFragment fragment = new LicensesFragment();
    Bundle args = new Bundle();
    args.putSerializable(ARG_STATES, states);
    fragment.setArguments(args);
    return fragment;
  }
  
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // An unchecked cast back from the Serializable stored by newInstance; mStates stays null
      // when no arguments were set.
      mStates = (ArrayList<State>) getArguments().getSerializable(ARG_STATES);
    }
    // Activity scope means the four response LiveData keep their last value across visits, which
    // is why each observer compares against replayed.
    viewModel = new ViewModelProvider(requireActivity()).get(LicensesViewModel.class);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentLicensesBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }
  
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    navController = Navigation.findNavController(view);
  
    // Reads the attendee that EditProfileFragment published before it built the pager.
    mAttendee = mListener.getMainAttendee();
    // Copied into a new list, so clearing mLicenses later leaves the attendee's own list
    // untouched.
    mLicenses = new ArrayList<>(mAttendee.getLicenses());
    accountInfo = mAttendee.getAccountInfo();
    
    // Runs before the observers are registered and creates licenseAdapter, which every observer
    // refreshes.
    updateTextViewVal();
  
    //observe the updating of license info (npi and dea numbers)
    viewModel.getAttendeeUpdateLicenseInfoResponseMutableLiveData()
      .observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeUpdateAccountInfoResponse>() {
        final Object replayed = replayOf(viewModel.getAttendeeUpdateLicenseInfoResponseMutableLiveData());
        @Override
        public void onChanged(AttendeeDataService.AttendeeUpdateAccountInfoResponse response) {
          // The ViewModel is activity-scoped, so its last response is redelivered when this
          // observer becomes active at STARTED. This check ignores that stale value.
          // The same rule applies to the three observers below.
          if (response != replayed && hud != null) {
            hud.dismiss();
            if (response.isSuccessful()) {
              mAttendee = response.getAttendee();
              updateUserJSONSharedPref(response.getProfileStr());
              mLicenses.clear();
              // A null or empty license list from the server leaves mLicenses empty, so the
              // adapter shows no rows.
              if (mAttendee.getLicenses() != null && mAttendee.getLicenses().size() > 0) {
                mLicenses.addAll(mAttendee.getLicenses());
              }
              // Republished so EditProfileFragment and the other tabs read the updated attendee.
              mListener.setMainAttendee(mAttendee);
              Toast.makeText(getActivity(), "Updated Successfully", Toast.LENGTH_SHORT).show();
              licenseAdapter.notifyDataSetChanged();
            } else {
              if (response.getErrorType()
                == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                tokenExpiredShowDialog();
              } else {
                showDialog("License Update Error", response.getErrorMessage(),
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      // For any error other than token expiry, dismissing the dialog takes the
                      // user off this screen.
                      navController.navigateUp();
                    }
                  });
              }
            }
          }
        }
      });
  
    // Handles the reply to onAddEvent; it follows the same steps as the license-info observer and
    // differs only in its messages.
    viewModel.getAttendeeAddNewLicenseResponseMutableLiveData()
      .observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeUpdateAccountInfoResponse>() {
        final Object replayed = replayOf(viewModel.getAttendeeAddNewLicenseResponseMutableLiveData());
        @Override
        public void onChanged(AttendeeDataService.AttendeeUpdateAccountInfoResponse response) {
          if (response != replayed && hud != null) {
            hud.dismiss();
            if (response.isSuccessful()) {
              mAttendee = response.getAttendee();
              updateUserJSONSharedPref(response.getProfileStr());
              mLicenses.clear();
              if (mAttendee.getLicenses() != null && mAttendee.getLicenses().size() > 0) {
                mLicenses.addAll(mAttendee.getLicenses());
              }
              mListener.setMainAttendee(mAttendee);
              Toast.makeText(getActivity(), "License Added Successfully", Toast.LENGTH_SHORT).show();
              licenseAdapter.notifyDataSetChanged();
            } else {
              if (response.getErrorType()
                == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                tokenExpiredShowDialog();
              } else {
                showDialog("License Add Error", response.getErrorMessage(),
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
      });
  
    // Handles the reply to deleteLicense.
    viewModel.getAttendeeDeleteLicenseResponseMutableLiveData()
      .observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeUpdateAccountInfoResponse>() {
        final Object replayed = replayOf(viewModel.getAttendeeDeleteLicenseResponseMutableLiveData());
        @Override
        public void onChanged(AttendeeDataService.AttendeeUpdateAccountInfoResponse response) {
          if (response != replayed && hud != null) {
            hud.dismiss();
            if (response.isSuccessful()) {
              mAttendee = response.getAttendee();
              updateUserJSONSharedPref(response.getProfileStr());
              mLicenses.clear();
              if (mAttendee.getLicenses() != null && mAttendee.getLicenses().size() > 0) {
                mLicenses.addAll(mAttendee.getLicenses());
              }
              mListener.setMainAttendee(mAttendee);
              Toast.makeText(getActivity(), "License Deleted Successfully", Toast.LENGTH_SHORT).show();
              licenseAdapter.notifyDataSetChanged();
            } else {
              if (response.getErrorType()
                == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                tokenExpiredShowDialog();
              } else {
                showDialog("License Delete Error", response.getErrorMessage(),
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
      });
  
    // Handles the reply to onUpdateEvent.
    viewModel.getAttendeeUpdateLicenseResponseMutableLiveData()
      .observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeUpdateAccountInfoResponse>() {
        final Object replayed = replayOf(viewModel.getAttendeeUpdateLicenseResponseMutableLiveData());
        @Override
        public void onChanged(AttendeeDataService.AttendeeUpdateAccountInfoResponse response) {
          if (response != replayed && hud != null) {
            hud.dismiss();
            if (response.isSuccessful()) {
              mAttendee = response.getAttendee();
              updateUserJSONSharedPref(response.getProfileStr());
              mLicenses.clear();
              if (mAttendee.getLicenses() != null && mAttendee.getLicenses().size() > 0) {
                mLicenses.addAll(mAttendee.getLicenses());
              }
              mListener.setMainAttendee(mAttendee);
              Toast.makeText(getActivity(), "License Updated Successfully", Toast.LENGTH_SHORT).show();
              licenseAdapter.notifyDataSetChanged();
            } else {
              if (response.getErrorType()
                == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                tokenExpiredShowDialog();
              } else {
                showDialog("License Update Error", response.getErrorMessage(),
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
      });
    
    
    binding.addLicenseButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //To prevent duplicate fragment
        AddLicenseBottomSheetDialog addLicenseBottomSheetDialog =
          (AddLicenseBottomSheetDialog) getParentFragmentManager().findFragmentByTag(
            "showBottomSheet");
        // The lookup searches the parent fragment manager, the same one the new sheet is shown on
        // under this tag.
        if (addLicenseBottomSheetDialog != null) {
          addLicenseBottomSheetDialog.dismiss();
        }
        //only shows the available states for adding license
        ArrayList<State> filteredStates = mAttendee.getUnusedStates(mStates);
        // The sheet reports a new license back through onAddEvent on this fragment.
        AddLicenseBottomSheetDialog dialog =
          new AddLicenseBottomSheetDialog(filteredStates, LicensesFragment.this);
        // The listener of a sheet that the system makes anew.
        dialog.setTargetFragment(LicensesFragment.this, 0);
        dialog.show(getParentFragmentManager(), "showBottomSheet");
      }
    });
    
    binding.updateLicenseInfoBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        updateLicenseInformation();
      }
    });
    
  }
  
  /**
   * Prefills each number only when it is non-null, non-empty and not the literal text "null"; for
   * example, a DEA number stored as "null" leaves that field blank. It then binds the adapter to
   * mLicenses.
   */
  private void updateTextViewVal() {
    if (accountInfo.getDea_number() != null && !accountInfo.getDea_number().equals("null") &&
      !accountInfo.getDea_number().isEmpty())
      binding.deaNumberEditText.setText(accountInfo.getDea_number());
  
    if (accountInfo.getNpi_number() != null && !accountInfo.getNpi_number().equals("null") &&
      !accountInfo.getNpi_number().isEmpty())
      binding.npiNumberEditText.setText(accountInfo.getNpi_number());
  
    // This fragment is passed as the adapter's listener, and row actions arrive in deleteLicense
    // and updateLicense.
    licenseAdapter = new LicenseAdapter(mLicenses, getContext(), LicensesFragment.this);
    binding.licensesRecyclerView.setAdapter(licenseAdapter);
    binding.licensesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
  }
  
  private String getInput(TextInputEditText input) {
    return input.getText().toString().trim();
  }
  
  /**
   * Sends the DEA and NPI text untrimmed, with an empty field sent as an empty string; the
   * license-info observer dismisses the HUD shown here.
   */
  private void updateLicenseInformation() {
    hud = KProgressHUD.create(getActivity())
      .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
      .setLabel("Updating Info..")
      .setCancellable(false);
    
    hud.show();
    
    SharedPreferences pref = getActivity().getSharedPreferences(
      getString(R.string.userLoginDetails),
      Context.MODE_PRIVATE);
    // A missing token falls back to an empty string, as in every request method here.
    String user_token = pref.getString(getString(R.string.userToken), "");
      String deaNumber = binding.deaNumberEditText.getText().toString();
      String npiNumber = binding.npiNumberEditText.getText().toString();
    viewModel.attendeeUpdateLicenseInfo(user_token, deaNumber, npiNumber);
  }
  
  /**
   * Callback for the add license event from the bottom sheet dialog
   */
  @Override
  public void onAddEvent(String state, String number) {
    // Replaces the shared hud, so the add-license observer, which acts only when hud is non-null,
    // dismisses this one.
    hud = KProgressHUD.create(getActivity())
      .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
      .setLabel("Adding License..")
      .setCancellable(false);
    hud.show();
  
    SharedPreferences pref = getActivity().getSharedPreferences(
      getString(R.string.userLoginDetails),
      Context.MODE_PRIVATE);
    String user_token = pref.getString(getString(R.string.userToken), "");
    viewModel.attendeeAddLicense(user_token, state, number);
  }
  
  
  /**
   * Callback for the update license event from the bottom sheet dialog
   */
  @Override
  public void onUpdateEvent(String state, String number) {
    // Follows the same steps as onAddEvent, but the update-license observer handles the reply.
    hud = KProgressHUD.create(getActivity())
      .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
      .setLabel("Updating License..")
      .setCancellable(false);
    hud.show();
  
    SharedPreferences pref = getActivity().getSharedPreferences(
      getString(R.string.userLoginDetails),
      Context.MODE_PRIVATE);
    String user_token = pref.getString(getString(R.string.userToken), "");
    viewModel.attendeeUpdateLicense(user_token, state, number);
  }
  
  //to delete a license from licence adapter
  @Override
  public void deleteLicense(License license) {
    hud = KProgressHUD.create(getActivity())
      .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
      .setLabel("Deleting License..")
      .setCancellable(false);
    hud.show();
  
    SharedPreferences pref = getActivity().getSharedPreferences(
      getString(R.string.userLoginDetails),
      Context.MODE_PRIVATE);
    String user_token = pref.getString(getString(R.string.userToken), "");
    // Only the license's state is sent to identify which license to delete.
    viewModel.attendeeDeleteLicense(user_token, license.getState());
  }
  
  
  //to open the bottomSheet for updating the license
  @Override
  public void updateLicense(License license) {
    //To prevent duplicate fragment
    AddLicenseBottomSheetDialog addLicenseBottomSheetDialog =
      (AddLicenseBottomSheetDialog) getParentFragmentManager().findFragmentByTag(
        "showBottomSheet");
    if (addLicenseBottomSheetDialog != null) {
      addLicenseBottomSheetDialog.dismiss();
    }
    // Unlike adding, this sheet offers every state and receives the license being edited; it calls
    // back onUpdateEvent.
    AddLicenseBottomSheetDialog dialog = new AddLicenseBottomSheetDialog(mStates, LicensesFragment.this, license);
    dialog.setTargetFragment(LicensesFragment.this, 0);
    dialog.show(getParentFragmentManager(), "showBottomSheet");
  }
  
  //update changes in shared pref
  private void updateUserJSONSharedPref(String profileStr) {
    // Writes under the key EditProfileFragment reads at creation; apply updates the in-memory
    // preferences at once and writes to disk in the background.
    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
      getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
  
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(getString(R.string.userDetails), profileStr);
    editor.apply();
  }
  
  
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    
    try {
      // Fails with a ClassCastException when the host activity does not implement
      // EditProfileListener; the rethrown exception carries the original's text.
      mListener = (EditProfileFragment.EditProfileListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(
        e.toString() + " must implemented interface");
    }
    
  }
  
}
