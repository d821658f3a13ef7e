package com.norrenia.arbo.oetracker.attendee.fragment.profile.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;

/**
 * View model class for Contact info
 */
public class ContactInfoViewModel extends AndroidViewModel {

    /**
     * Uses the account-info response type, and observers read the home info update result from
     * here.
     */
    private final MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> attendeeUpdateContactInfoResponseMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> getAttendeeUpdateContactInfoResponseMutableLiveData() {
        return attendeeUpdateContactInfoResponseMutableLiveData;
    }

    public ContactInfoViewModel(Application application) {
        super(application);

    }

    /**
     * Calling web method to update home info.
     */
    public void attendeeUpdateHomeInfo(String attendeeId, String address, String town, String state, String postCode, String country, String email, String homePhone, String mobile) {
        // The base and path resources are concatenated directly, with no separator added.
        String url = getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.updateContactInfo);
        AttendeeDataService.attendeeUpdateHomeInfo(url, attendeeId, address, town, state, postCode, country, email, homePhone, mobile, new AttendeeDataService.OnAttendeeUpdateAccountInfoResponse() {
            @Override
            public void onResponse(AttendeeDataService.AttendeeUpdateAccountInfoResponse response) {
                // postValue hands the response to the main thread, whichever thread the callback
                // runs on.
                attendeeUpdateContactInfoResponseMutableLiveData.postValue(response);
            }
        });
    }

}
