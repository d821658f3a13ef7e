/*
 * Requests the attendee's profile and subscription check from the server and hands each reply to
 * observers through one LiveData, tagged with where the caller asked to go next. A caller observes
 * the LiveData from the getter, then calls the request method. Each reply replaces the previous
 * value.
 */
package com.norrenia.arbo.oetracker.attendee.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;

/**
 * View model to fetch data from data service and inform fragment when data is received
 * <p>
 */
public class AttendeeHomeViewModel extends AndroidViewModel {
    /**
     * Holds the latest profile-and-subscription reply for as long as the view model lives, so an
     * observer that subscribes again is given the last reply.
     */
    private final MutableLiveData<AttendeeDataService.AttendeeProfileAndCheckSubscriptionResponse> attendeeProfileAndCheckSubscriptionResponseMutableLiveData =
            new MutableLiveData<>();

    public MutableLiveData<AttendeeDataService.AttendeeProfileAndCheckSubscriptionResponse> getAttendeeProfileAndCheckSubscriptionResponseMutableLiveData() {
        return attendeeProfileAndCheckSubscriptionResponseMutableLiveData;
    }

    public AttendeeHomeViewModel(@NonNull Application application) {
        super(application);
    }

    public void attendeeProfileAndCheckSubscriptionGotoCourseHistory(String authenticationToken, final RedirectTo redirectTo) {
        // The endpoint is the base URL string followed by the profile-details path string; the
        // token goes to the data service unchanged.
        AttendeeDataService.attendeeProfileAndCheckSubscription(getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.getProfileDetails),
                authenticationToken, new AttendeeDataService.OnAttendeeProfileAndCheckSubscriptionResponse() {
                    RedirectTo goingTo = redirectTo;

                    @Override
                    public void onResponse(AttendeeDataService.AttendeeProfileAndCheckSubscriptionResponse response) {
                        // Storing the caller's redirectTo on the reply lets one shared LiveData
                        // serve both the upload-certificates and course-history requests, since
                        // the observer reads the target from the response.
                        response.setRedirectTo(redirectTo);
                        // postValue may be called from any thread and delivers on the main thread;
                        // if two replies arrive before it runs, observers see only the later one.
                        attendeeProfileAndCheckSubscriptionResponseMutableLiveData.postValue(response);
                    }
                });
    }

    /**
     * Destination chosen by the caller and carried inside the response object.
     */
    public enum RedirectTo {GOTO_UPLOAD_CERTS, GOTO_COURSE_HISTORY}
}
