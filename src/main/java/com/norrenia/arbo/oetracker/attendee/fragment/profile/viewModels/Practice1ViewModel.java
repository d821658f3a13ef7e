/*
 * Sends the first practice address to the server and relays the reply through LiveData.
 * attendeeUpdatePractice1 shares AttendeeDataService.attendeeUpdatePractice with the second
 * practice screen. Only the endpoint resource appended to the base URL tells the two requests
 * apart.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.profile.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;

/**
 * View model for Practice 1 Address
 */
public class Practice1ViewModel extends AndroidViewModel {

    private final MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> attendeeUpdatePractice1ResponseMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> getAttendeeUpdatePractice1ResponseMutableLiveData() {
        return attendeeUpdatePractice1ResponseMutableLiveData;
    }

    public Practice1ViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Calling the web method to update practice 1 info.
     */
    public void attendeeUpdatePractice1(String authToken, String name, String address, String addressLine2, String city, String state, String zip, String phone, String fax, String isPreferredAddress) {
        // Using updatePractice2 here would send this data to the other practice's endpoint, since
        // the call below is otherwise identical.
        String url = getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.updatePractice1);
        // All ten values after the URL are strings, so a swapped pair still compiles; keep the
        // order matched to the service signature.
        AttendeeDataService.attendeeUpdatePractice(url, authToken, name, address, addressLine2, city, state, zip, phone, fax, isPreferredAddress, new AttendeeDataService.OnAttendeeUpdateAccountInfoResponse() {
            @Override
            public void onResponse(AttendeeDataService.AttendeeUpdateAccountInfoResponse response) {
                attendeeUpdatePractice1ResponseMutableLiveData.postValue(response);
            }
        });
    }
}
