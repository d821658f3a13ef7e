/*
 * Sends an attendee reset-password request and republishes the service's reply on a LiveData that
 * a screen can observe. performForgotPassword starts the request and the getter exposes the
 * result.
 */
package com.norrenia.arbo.oetracker.main.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;

public class AttendeeForgotPasswordViewModel extends AndroidViewModel {

    private final MutableLiveData<AttendeeDataService.AttendeeResetPasswordResponse> attendeeResetPasswordResponseObservable = new MutableLiveData<>();

    public AttendeeForgotPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<AttendeeDataService.AttendeeResetPasswordResponse> getAttendeeResetPasswordResponseObservable() {
        return attendeeResetPasswordResponseObservable;
    }

    public void performForgotPassword(String oeNumber, String username) {
        // Base URL and endpoint path are joined with no separator, so the two string resources
        // together must form the whole address.
        String url = getApplication().getBaseContext().getString(R.string.baseURL) +
            getApplication().getBaseContext().getString(R.string.attendeeResetPassword);

        // oeNumber and username are passed through unchanged; this class does not check them.
        AttendeeDataService.postResetPasswordRequest(url, oeNumber, username,new AttendeeDataService.OnAttendeeResetPasswordResponse() {
            @Override
            public void onResponse(AttendeeDataService.AttendeeResetPasswordResponse attendeeResetPasswordResponse) {
                // postValue may be called from any thread and delivers on the main thread; if two
                // replies are posted before delivery, observers see only the latest.
                attendeeResetPasswordResponseObservable.postValue(attendeeResetPasswordResponse);
            }
        });
    }
}
