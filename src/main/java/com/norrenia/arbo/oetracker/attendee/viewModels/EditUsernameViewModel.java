/*
 * Sends a new username for the attendee to the server and republishes the answer on a LiveData
 * that the edit-username screen observes. The screen subscribes through the getter, then calls
 * attendeeUpdateUsername. Only the latest reply is held.
 */
package com.norrenia.arbo.oetracker.attendee.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;

/**
 * Manage api calls for updating attendee username
 * <p>
 */
public class EditUsernameViewModel extends AndroidViewModel {
    /**
     * Latest username-update reply; each new request's answer overwrites the previous one.
     */
    private final MutableLiveData<AttendeeDataService.AttendeeUpdateUsernameResponse> attendeeUpdateUsernameResponseMutableLiveData =
            new MutableLiveData<>();

    public MutableLiveData<AttendeeDataService.AttendeeUpdateUsernameResponse> getAttendeeUpdateUsernameResponseMutableLiveData() {
        return attendeeUpdateUsernameResponseMutableLiveData;
    }

    public EditUsernameViewModel(@NonNull Application application) {
        super(application);
    }

    public void attendeeUpdateUsername(String authenticationToken, String newUsername) {
        // The base URL string is joined with the update-username path string, and the token and
        // new name go to the data service as passed, with no checks on empty or duplicate names
        // here.
        AttendeeDataService.attendeeUpdateUsername(getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.updateAttendeeUsername),
                authenticationToken, newUsername, new AttendeeDataService.OnAttendeeUpdateUsernameResponse() {
                    @Override
                    public void onResponse(AttendeeDataService.AttendeeUpdateUsernameResponse response) {
                        // postValue can run on any thread and delivers on the main thread.
                        attendeeUpdateUsernameResponseMutableLiveData.postValue(response);
                    }
                });
    }


}
