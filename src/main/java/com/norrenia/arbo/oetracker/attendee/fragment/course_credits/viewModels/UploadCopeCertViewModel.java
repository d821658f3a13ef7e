/*
 * Wraps the calls behind uploading a COPE certificate: getting file upload authorization for a
 * file name, uploading a request body, and submitting the certificate details with a file URL.
 * Each call builds its URL from string resources, hands off to AttendeeDataService, and posts the
 * callback's response to its own LiveData, so a fragment observes three separate streams. The view
 * model does not chain the calls; the caller decides when each one runs.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.course_credits.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.AttendeeGetAWSAuthResponse;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.AttendeeSubmitCOPECertificateResponse;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.AttendeeUploadFileToAWSResponse;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.OnAttendeeGetAWSAuthResponse;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.OnAttendeeSubmitCOPECertificateResponse;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.OnAttendeeUploadFileToAWSResponse;

import okhttp3.RequestBody;

public class UploadCopeCertViewModel extends AndroidViewModel {

    /**
     * Each LiveData keeps only its latest response and hands it to any newly attached observer, so
     * a later screen can receive a result from an earlier upload.
     */
    private final MutableLiveData<AttendeeGetAWSAuthResponse> attendeeGetAWSAuthResponseMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<AttendeeUploadFileToAWSResponse> attendeeUploadFileToAWSResponseMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<AttendeeSubmitCOPECertificateResponse> attendeeSubmitCOPECertificateResponseMutableLiveData = new MutableLiveData<>();

    public UploadCopeCertViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returned as MutableLiveData, so callers can set values on it as well as observe it.
     */
    public MutableLiveData<AttendeeGetAWSAuthResponse> getAttendeeGetAWSAuthResponseMutableLiveData() {
        return attendeeGetAWSAuthResponseMutableLiveData;
    }

    public MutableLiveData<AttendeeUploadFileToAWSResponse> getAttendeeUploadFileToAWSResponseMutableLiveData() {
        return attendeeUploadFileToAWSResponseMutableLiveData;
    }

    public MutableLiveData<AttendeeSubmitCOPECertificateResponse> getAttendeeSubmitCOPECertificateResponseMutableLiveData() {
        return attendeeSubmitCOPECertificateResponseMutableLiveData;
    }

    public void attendeeGetAWSAuth(String token, String fileName){
        // Prefixed with baseURL, unlike the upload URL below.
        String url = getApplication().getBaseContext().getString(R.string.baseURL)  + getApplication().getBaseContext().getString(R.string.getAWSFileAuth);
        // fileName is passed through unchanged; its format is up to the caller.
        AttendeeDataService.attendeeGetAWSAuth(url, token, fileName, new OnAttendeeGetAWSAuthResponse() {
            @Override
            public void onResponse(AttendeeGetAWSAuthResponse response) {
                // postValue delivers on the main thread whatever thread the callback runs on;
                // posts made before dispatch collapse to the last one.
                attendeeGetAWSAuthResponseMutableLiveData.postValue(response);
            }
        });
    }

    public void attendeeUploadFileToAWS(RequestBody postData){
        // Taken whole from the uploadFileToAWS resource with no baseURL prefix, and no token is
        // passed to this call.
        String url = getApplication().getBaseContext().getString(R.string.uploadFileToAWS);
        AttendeeDataService.attendeeUploadFileToAWS(url, postData, new OnAttendeeUploadFileToAWSResponse() {
            @Override
            public void onResponse(AttendeeUploadFileToAWSResponse response) {
                attendeeUploadFileToAWSResponseMutableLiveData.postValue(response);
            }
        });
    }

    /**
     * Every field is a String passed in this order. Swapped arguments still compile, so call sites
     * must match the order course id, event id, then the rest.
     */
    public void attendeeSubmitCOPECertificate(String token, String copeCourseId ,String eventId, String ontarioCat,
                String courseDate, String comments, String fileUrl){
        // Built from baseURL plus the submitCopeEvent path; the token is passed as its own
        // argument, not put in the URL.
        String url = getApplication().getBaseContext().getString(R.string.baseURL)  + getApplication().getBaseContext().getString(R.string.submitCopeEvent);
        // The field arguments go to AttendeeDataService in the same order as this method's
        // parameters.
        AttendeeDataService.attendeeSubmitCOPECertificate(url, token, copeCourseId, eventId, ontarioCat, courseDate, comments, fileUrl, new OnAttendeeSubmitCOPECertificateResponse() {
            @Override
            public void onResponse(AttendeeSubmitCOPECertificateResponse response) {
                attendeeSubmitCOPECertificateResponseMutableLiveData.postValue(response);
            }
        });
    }
}
