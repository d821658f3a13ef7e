/*
 * Sends an attendee forgot-username request for an OE number and publishes the service's reply on
 * a LiveData. Calling performForgotUsername starts the request, and observers of the getter
 * receive the reply.
 */
package com.norrenia.arbo.oetracker.main.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;

public class AttendeeForgotUsernameViewModel extends AndroidViewModel {

    private final MutableLiveData<AttendeeDataService.AttendeeForgotUsernameResponse> attendeeForgotUsernameObservable = new MutableLiveData<>();


    public AttendeeForgotUsernameViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<AttendeeDataService.AttendeeForgotUsernameResponse> getAttendeeForgotUsernameObservable() {
        return attendeeForgotUsernameObservable;
    }

    public void performForgotUsername(String oeNumber) {
        // The endpoint path is appended directly to the base URL, with no slash added between
        // them.
        String url = getApplication().getBaseContext().getString(R.string.baseURL) +
            getApplication().getBaseContext().getString(R.string.attendeeForgotUsername);

        AttendeeDataService.postForgotUsernameRequest(url, oeNumber,new AttendeeDataService.OnAttendeeForgotUsernameResponse() {
            @Override
            public void onResponse(AttendeeDataService.AttendeeForgotUsernameResponse attendeeForgotUsernameResponse) {
                // Posting rather than setting lets the reply arrive from any thread; observers get
                // it on the main thread.
                attendeeForgotUsernameObservable.postValue(attendeeForgotUsernameResponse);
            }
        });
    }
}
