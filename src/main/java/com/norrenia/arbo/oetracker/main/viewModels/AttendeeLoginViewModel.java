/*
 * Sends an attendee login request and publishes the service's reply on a LiveData. performLogin
 * starts the call, and observers of the getter receive the result.
 */
package com.norrenia.arbo.oetracker.main.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;

public class AttendeeLoginViewModel extends AndroidViewModel {


    private final MutableLiveData<AttendeeDataService.AttendeeLoginResponse> attendeeLoginResponseObservable = new MutableLiveData<>();

    public AttendeeLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<AttendeeDataService.AttendeeLoginResponse> getAttendeeLoginResponseObservable() {
        return attendeeLoginResponseObservable;
    }

    public void performLogin(String username, String psw) {
        // The full URL is rebuilt from two string resources on each call, with no separator added
        // between them.
        String url = getApplication().getBaseContext().getString(R.string.baseURL) +
            getApplication().getBaseContext().getString(R.string.logInAttendee);

        AttendeeDataService.performLogin(url, username, psw, new AttendeeDataService.OnAttendeeLoginResponse() {
            @Override
            public void onResponse(AttendeeDataService.AttendeeLoginResponse attendeeLoginResponse) {
                // The LiveData keeps this reply as its value, so any observer that attaches later
                // receives it at once.
                attendeeLoginResponseObservable.postValue(attendeeLoginResponse);
            }
        });

    }


}
