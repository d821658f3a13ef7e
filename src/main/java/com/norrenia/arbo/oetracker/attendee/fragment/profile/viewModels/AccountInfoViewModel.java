/*
 * Sends an attendee's account details to the server and relays the reply through LiveData. The
 * update method builds the endpoint URL from string resources and passes every field to
 * AttendeeDataService with a callback, which posts the reply into the holder the getter returns
 * for a fragment to observe.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.profile.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;

/**
 * View model class for Account info
 */
public class AccountInfoViewModel extends AndroidViewModel {

    private final MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> attendeeUpdateAccountInfoResponseMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> getAttendeeUpdateAccountInfoResponseMutableLiveData() {
        return attendeeUpdateAccountInfoResponseMutableLiveData;
    }

    public AccountInfoViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * Calling web method to update Account Info
     */
    public void attendeeUpdateAccountInfo(String authToken, String firstName, String initial, String lastName, String graduationYear, String dateOfBirth, String schoolId, String otherSchool) {
        // The base URL and endpoint path are joined with no separator added, so any slash between
        // them must come from the resources.
        String url = getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.updateAccountInfo);
        AttendeeDataService.attendeeUpdateAccountInfo(url, authToken, firstName, initial, lastName, graduationYear, dateOfBirth, schoolId, otherSchool, new AttendeeDataService.OnAttendeeUpdateAccountInfoResponse() {
            @Override
            public void onResponse(AttendeeDataService.AttendeeUpdateAccountInfoResponse response) {
                // postValue may be called off the main thread; replies posted before the main
                // thread runs collapse to the last one.
                attendeeUpdateAccountInfoResponseMutableLiveData.postValue(response);
            }
        });
    }

}
