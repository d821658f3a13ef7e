/*
 * Fetches the attendee's current profile from the server so the edit screen can show it.
 * attendeeGetProfile sends only the auth token to the profile endpoint, and the callback posts the
 * reply into the holder returned by the getter.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.profile.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;

/**
 * View model class for Edit profile
 */
public class EditProfileViewModel extends AndroidViewModel {

    /**
     * Empty until the first fetch returns; a repeat fetch replaces the held profile with the
     * newest reply.
     */
    private final MutableLiveData<AttendeeDataService.AttendeeProfileResponse> attendeeProfileResponseMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<AttendeeDataService.AttendeeProfileResponse> getAttendeeProfileResponseMutableLiveData() {
        return attendeeProfileResponseMutableLiveData;
    }

    public EditProfileViewModel(Application application) {
        super(application);

    }

    /**
     * Calling web method to get attendee details to display while edit mode is on.
     */
    public void attendeeGetProfile(String authToken) {
        String url = getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.getProfileDetails);
        AttendeeDataService.attendeeGetProfile(url, authToken, new AttendeeDataService.OnAttendeeProfileResponse() {
            @Override
            public void onResponse(AttendeeDataService.AttendeeProfileResponse response) {
                // postValue lets the callback run on any thread and delivers the value on the main
                // thread.
                attendeeProfileResponseMutableLiveData.postValue(response);
            }
        });
    }

}
