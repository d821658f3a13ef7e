/*
 * Fetches the events of a COPE course and publishes each response through one LiveData that the
 * events screen observes.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.course_credits.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.AttendeeGetEventsForCourseResponse;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.OnAttendeeGetEventsForCourseResponse;

public class CopeEventsViewModel extends AndroidViewModel {

    /**
     * Holds only the latest response and outlives the fragment's view, so a new observer receives
     * the last value first.
     */
    private final MutableLiveData<AttendeeGetEventsForCourseResponse> attendeeGetEventsForCourseResponseMutableLiveData = new MutableLiveData<>();

    public CopeEventsViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<AttendeeGetEventsForCourseResponse> getAttendeeGetEventsForCourseResponseMutableLiveData() {
        return attendeeGetEventsForCourseResponseMutableLiveData;
    }

    public void attendeeGetEventsForCourse(String token, String courseCode){
        // The URL is baseURL, then the getCopeEvents path, then courseCode appended as is, with no
        // separator or encoding added here.
        String url = getApplication().getBaseContext().getString(R.string.baseURL)  + getApplication().getBaseContext().getString(R.string.getCopeEvents) + courseCode;
        AttendeeDataService.attendeeGetEventsForCourse(url, token, new OnAttendeeGetEventsForCourseResponse() {
            @Override
            public void onResponse(AttendeeGetEventsForCourseResponse response) {
                // postValue hands the response to the main thread, so the callback may run on any
                // thread; if two posts land before dispatch, only the later one is delivered.
                attendeeGetEventsForCourseResponseMutableLiveData.postValue(response);
            }
        });
    }


}
