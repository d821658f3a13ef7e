/*
 * Sends a new email address for the attendee to the server and republishes the server's answer on
 * a LiveData that the edit-email screen observes. The screen subscribes through the getter first
 * and then calls attendeeUpdateEmail.
 */
package com.norrenia.arbo.oetracker.attendee.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;

// Manage network calls for to update user's email id and informs fragment when data is received
public class EditEmailViewModel extends AndroidViewModel {
    /**
     * Keeps only the most recent update reply; a second update request overwrites the first one's
     * result.
     */
    private final MutableLiveData<AttendeeDataService.AttendeeUpdateEmailResponse> attendeeUpdateEmailResponseMutableLiveData =
            new MutableLiveData<>();


    public EditEmailViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<AttendeeDataService.AttendeeUpdateEmailResponse> getAttendeeUpdateEmailResponseMutableLiveData() {
        return attendeeUpdateEmailResponseMutableLiveData;
    }

    public void attendeeUpdateEmail(String authenticationToken, String newEmail) {
        // The base URL string is joined with the update-email path string, and the token and new
        // address are forwarded without any check here for empty or malformed input.
        AttendeeDataService.attendeeUpdateEmail(getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.updateAttendeeEmail),
                authenticationToken, newEmail, new AttendeeDataService.OnAttendeeUpdateEmailResponse() {
                    @Override
                    public void onResponse(AttendeeDataService.AttendeeUpdateEmailResponse response) {
                        // postValue can be called from any thread and hands the value to observers
                        // on the main thread.
                        attendeeUpdateEmailResponseMutableLiveData.postValue(response);
                    }
                });
    }
}
