/*
 * Fetches the courses recorded for the attendee between two dates and publishes the reply through
 * a LiveData that the course-history screen observes. The screen subscribes through the getter
 * first, then calls attendeeGetCourses. Each new reply overwrites the one before.
 */
package com.norrenia.arbo.oetracker.attendee.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;

/**
 * Get course history of particular user with provided authentication token
 * <p>
 */
public class CourseHistoryViewModel extends AndroidViewModel {
    private final MutableLiveData<AttendeeDataService.AttendeeGetCoursesResponse> attendeeGetCoursesResponseMutableLiveData =
            new MutableLiveData<>();

    public MutableLiveData<AttendeeDataService.AttendeeGetCoursesResponse> getAttendeeGetCoursesResponseMutableLiveData() {
        return attendeeGetCoursesResponseMutableLiveData;
    }

    public CourseHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The URL is the base URL string followed by the attendee-courses path string; the token and
     * both date strings go to the data service as given, so their format is whatever that service
     * expects.
     */
    public void attendeeGetCourses(String authenticationToken, String startDate, String endDate) {
        AttendeeDataService.attendeeGetCourses(getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.getAttendeeCourses),
                authenticationToken, startDate, endDate, new AttendeeDataService.OnAttendeeGetCoursesResponse() {
                    @Override
                    public void onResponse(AttendeeDataService.AttendeeGetCoursesResponse response) {
                        // postValue may be called from any thread; replies that arrive close
                        // together can collapse, so that only the newest reaches observers.
                        attendeeGetCoursesResponseMutableLiveData.postValue(response);
                    }
                });
    }
}
