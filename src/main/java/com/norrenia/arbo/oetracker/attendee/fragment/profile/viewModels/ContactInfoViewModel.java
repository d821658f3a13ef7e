/*
 * Sends an attendee's home address and phone numbers to the server and relays the reply through
 * LiveData. attendeeUpdateHomeInfo joins the base URL with the contact endpoint and passes the
 * fields to AttendeeDataService; its callback posts the reply into the holder returned by the
 * getter.
 */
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
     * Typed with the account-info reply class to match the callback the service takes; it holds no
     * value until the first reply.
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
    public void attendeeUpdateHomeInfo(String authToken, String address, String addressLine2, String city, String state, String zip, String homePhone, String cellPhone, String isPreferredAddress) {
        String url = getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.updateContactInfo);
        // isPreferredAddress travels as a string, and every argument here is a string, so a
        // reordering still compiles; keep the order matched to the service signature.
        AttendeeDataService.attendeeUpdateHomeInfo(url, authToken, address, addressLine2, city, state, zip, homePhone, cellPhone, isPreferredAddress, new AttendeeDataService.OnAttendeeUpdateAccountInfoResponse() {
            @Override
            public void onResponse(AttendeeDataService.AttendeeUpdateAccountInfoResponse response) {
                attendeeUpdateContactInfoResponseMutableLiveData.postValue(response);
            }
        });
    }

}
