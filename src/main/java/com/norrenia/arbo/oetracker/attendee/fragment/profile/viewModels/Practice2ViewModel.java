/*
 * Sends the second practice address to the server and relays the reply through LiveData. It
 * mirrors the first-practice view model call for call and goes through the same
 * AttendeeDataService.attendeeUpdatePractice method. The updatePractice2 endpoint resource is the
 * only thing that separates the two requests.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.profile.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;

/**
 * View model class for Practice 2 Address
 */
public class Practice2ViewModel extends AndroidViewModel {

    /**
     * Kept separate from the practice 1 holder, so the two screens' replies never overwrite each
     * other; it stays empty until a reply arrives.
     */
    private final MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> attendeeUpdatePractice2ResponseMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> getAttendeeUpdatePractice2ResponseMutableLiveData() {
        return attendeeUpdatePractice2ResponseMutableLiveData;
    }

    public Practice2ViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * Calling the web method to update practice 2 info.
     */
    public void attendeeUpdatePractice2(String authToken, String name, String address, String addressLine2, String city, String state, String zip, String phone, String fax, String isPreferredAddress) {
        String url = getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.updatePractice2);
        AttendeeDataService.attendeeUpdatePractice(url, authToken, name, address, addressLine2, city, state, zip, phone, fax, isPreferredAddress, new AttendeeDataService.OnAttendeeUpdateAccountInfoResponse() {
            @Override
            public void onResponse(AttendeeDataService.AttendeeUpdateAccountInfoResponse response) {
                // postValue hands the reply to the main thread; several quick replies may reach
                // observers as only the last.
                attendeeUpdatePractice2ResponseMutableLiveData.postValue(response);
            }
        });
    }
}
