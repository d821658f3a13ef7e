/*
 * Loads the signed-in attendee's profile from the server and shows it in a tabbed pager of edit
 * sections. On creation it restores the cached attendee from shared preferences and gets the
 * activity-scoped EditProfileViewModel. Once the view exists it registers an observer, then
 * requests the profile with the stored token behind a blocking progress HUD. A successful response
 * refreshes the cached JSON, the state and school lists and the host's main attendee, and only
 * then builds the pager, so the tabs can read an up-to-date attendee through EditProfileListener.
 * A failure ends in a token-expiry dialog or in an error dialog that navigates up.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.appUtils.DataService;
import com.norrenia.arbo.oetracker.attendee.adapter.SectionPagerAdapter;
import com.norrenia.arbo.oetracker.attendee.fragment.profile.viewModels.EditProfileViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentEditProfileBinding;
import com.norrenia.arbo.oetracker.model.Attendee;
import com.norrenia.arbo.oetracker.model.School;
import com.norrenia.arbo.oetracker.model.State;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class EditProfileFragment extends BaseFragment
{
  
  FragmentEditProfileBinding binding;
  
  NavController navController;
  
  /**
   * Parsed from the cached JSON in onCreate, then replaced by the server's copy after a successful
   * load.
   */
  private Attendee mAttendee;
  
  /**
   * Cleared and refilled from each successful response rather than reassigned, so the pager
   * adapter receives these same list objects.
   */
  ArrayList<State> states = new ArrayList<>();
  
  HashMap<Integer, String> schoolsMap = new HashMap<>();
  
  ArrayList<School> schools = new ArrayList<>();
  
  /**
   * The host activity, cast in onAttach; this screen and its tabs read and publish the current
   * attendee through it.
   */
  EditProfileListener mListener;
  
  EditProfileViewModel viewModel;
  
  /**
   * Implemented by the host activity so sibling fragments, such as the license tab, can read the
   * attendee this screen stored.
   */
  public interface EditProfileListener {
    Attendee getMainAttendee();
  
    void setMainAttendee(Attendee attendee);
  }
  
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mAttendee = getUserFromSharedPref();
    // Without a cached user there is no profile to edit, so the screen backs out.
    if (mAttendee == null) {
      FragmentActivity fragmentActivity = getActivity();
      if (fragmentActivity != null) {
        // Posted: a back press while this screen is still being added throws.
        fragmentActivity.getWindow().getDecorView().post(fragmentActivity::onBackPressed);
      }
    }
    // Scoped to the activity, so the ViewModel and its LiveData outlive this fragment between
    // visits.
    viewModel = new ViewModelProvider(requireActivity()).get(EditProfileViewModel.class);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentEditProfileBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }
  
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Edit Profile");
    // Kept for the error dialog, whose button navigates up from this screen.
    navController = Navigation.findNavController(view);
    
    viewModel.getAttendeeProfileResponseMutableLiveData().observe(getViewLifecycleOwner(),
        new Observer<AttendeeDataService.AttendeeProfileResponse>() {
          final Object replayed = replayOf(viewModel.getAttendeeProfileResponseMutableLiveData());
          @Override
          public void onChanged(AttendeeDataService.AttendeeProfileResponse response) {
            // The ViewModel belongs to the activity, so its LiveData still holds the last response
            // from an earlier visit and redelivers it when this observer becomes active at
            // STARTED. This check skips that cached value and acts on the response to the request
            // made below.
            if (response != replayed && hud != null) {
              hud.dismiss();
              if (response.isSuccessful()) {
                mAttendee = response.getAttendee();
                updateUserJSONSharedPref(response.getProfileStr());
                // The three collections are refilled in place, so the references held by this
                // fragment stay the same.
                states.clear();
                states.addAll(response.getStates());
                schools.clear();
                schools.addAll(response.getSchools());
                schoolsMap.clear();
                schoolsMap.putAll(response.getSchoolsMap());
                // Published before the pager is built, so the tabs created by setUpViewPager read
                // this attendee from the listener.
                mListener.setMainAttendee(mAttendee);
                setUpViewPager(binding.viewPager);
                binding.tabLayout.setupWithViewPager(binding.viewPager);
                binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
              } else {
                if (response.getErrorType()
                    == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                  tokenExpiredShowDialog();
                } else {
                  showDialog("Profile Update Error", response.getErrorMessage(),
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
    
    // Runs after the observer is registered; it also assigns hud, which the observer needs to be
    // non-null before it acts.
    getProfileDetails();
  }
  
  /**
   * Builds a fresh adapter from the current state and school lists on the child fragment manager,
   * so the tab fragments belong to this fragment.
   */
  private void setUpViewPager(ViewPager viewPager) {
    SectionPagerAdapter adapter = new SectionPagerAdapter(getChildFragmentManager(),
        states, schools);
    viewPager.setAdapter(adapter);
  }
  
  /**
   * Returns null when no user JSON is stored or when the JSON fails to parse as an Attendee; the
   * parse error is only printed.
   */
  private Attendee getUserFromSharedPref() {
    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
        getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
    String userJSONStr = sharedPreferences.getString(getString(R.string.userDetails), null);
    Attendee attendee = null;
    if (userJSONStr != null) {
      try {
        attendee = new Attendee(userJSONStr);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return attendee;
  }
  
  /**
   * Shows a non-cancellable HUD that the observer dismisses, then asks the ViewModel for the
   * profile; a missing token is sent as an empty string.
   */
  private void getProfileDetails() {
    hud = KProgressHUD.create(getActivity())
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setLabel("Loading Profile..")
        .setCancellable(false);
    
    hud.show();
    SharedPreferences pref = getActivity().getSharedPreferences(
        getString(R.string.userLoginDetails),
        Context.MODE_PRIVATE);
    String user_token = pref.getString(getString(R.string.userToken), "");
    viewModel.attendeeGetProfile(user_token);
  }
  
  //update changes in shared pref
  private void updateUserJSONSharedPref(String profileStr) {
    // Writes under the same key that getUserFromSharedPref reads, so the next visit starts from
    // this profile; commit writes synchronously on the calling thread.
    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
        getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
    
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(getString(R.string.userDetails), profileStr);
    editor.commit();
  }
  
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    try {
      // The cast fails when the host does not implement EditProfileListener; the rethrown
      // exception carries the original exception's text.
      mListener = (EditProfileListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(
          e.toString() + " must implemented interface");
    }
  }
}
