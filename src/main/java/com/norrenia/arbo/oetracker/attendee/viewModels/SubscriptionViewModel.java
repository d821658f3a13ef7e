/*
 * Fetches the attendee's current subscription from the server and republishes the reply on a
 * LiveData that the subscription screen observes. The screen subscribes through the getter first,
 * then calls attendeeGetSubscription, and each reply replaces the previous one.
 */
package com.norrenia.arbo.oetracker.attendee.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;

/**
 * Manage api calls for fetching attendee subscription
 * <p>
 */
public class SubscriptionViewModel extends AndroidViewModel {
    /**
     * Latest subscription reply, kept across configuration changes because it lives in the view
     * model.
     */
    private final MutableLiveData<AttendeeDataService.AttendeeGetSubscriptionResponse> attendeeGetSubscriptionResponseMutableLiveData =
            new MutableLiveData<>();

    public MutableLiveData<AttendeeDataService.AttendeeGetSubscriptionResponse> getAttendeeGetSubscriptionResponseMutableLiveData() {
        return attendeeGetSubscriptionResponseMutableLiveData;
    }

    public SubscriptionViewModel(@NonNull Application application) {
        super(application);
    }

    public void attendeeGetSubscription(String authenticationToken) {
        // The URL is the base URL string followed by the getSubscription path string, and the
        // token is the only input.
        AttendeeDataService.attendeeGetSubscription(getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.getSubscription),
                authenticationToken, new AttendeeDataService.OnAttendeeGetSubscriptionResponse() {
                    @Override
                    public void onResponse(AttendeeDataService.AttendeeGetSubscriptionResponse response) {
                        // postValue may be called from any thread and delivers on the main thread.
                        attendeeGetSubscriptionResponseMutableLiveData.postValue(response);
                    }
                });
    }
}
