/*
 * Wraps the calls behind uploading a non-COPE certificate: fetching non-COPE details, getting file
 * upload authorization, uploading a request body, and submitting the certificate fields with a
 * file URL. Every call follows one pattern: build a URL from string resources, call
 * AttendeeDataService with a callback, and post the response to the LiveData for that call, so a
 * fragment observes four independent streams. Nothing here orders or chains the calls; the caller
 * starts each one.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.course_credits.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.AttendeeGetAWSAuthResponse;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.AttendeeGetNONCOPEDetailsResponse;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.AttendeeSubmitNONCOPECertificateResponse;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.AttendeeUploadFileToAWSResponse;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.OnAttendeeGetAWSAuthResponse;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.OnAttendeeGetNONCOPEDetailsResponse;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.OnAttendeeSubmitNONCOPECertificateResponse;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService.OnAttendeeUploadFileToAWSResponse;

import okhttp3.RequestBody;

public class UploadNonCopeCertViewModel extends AndroidViewModel {

    /**
     * One LiveData per call; each keeps only its latest response and replays it to observers added
     * later, for example after the fragment's view is recreated.
     */
    private final MutableLiveData<AttendeeGetNONCOPEDetailsResponse> attendeeGetNONCOPEDetailsResponseMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<AttendeeGetAWSAuthResponse> attendeeGetAWSAuthResponseMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<AttendeeUploadFileToAWSResponse> attendeeUploadFileToAWSResponseMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<AttendeeSubmitNONCOPECertificateResponse> attendeeSubmitNONCOPECertificateResponseMutableLiveData = new MutableLiveData<>();

    public UploadNonCopeCertViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Getters hand out the MutableLiveData itself, so any holder can also post into it.
     */
    public MutableLiveData<AttendeeGetAWSAuthResponse> getAttendeeGetAWSAuthResponseMutableLiveData() {
        return attendeeGetAWSAuthResponseMutableLiveData;
    }

    public MutableLiveData<AttendeeUploadFileToAWSResponse> getAttendeeUploadFileToAWSResponseMutableLiveData() {
        return attendeeUploadFileToAWSResponseMutableLiveData;
    }

    public MutableLiveData<AttendeeGetNONCOPEDetailsResponse> getAttendeeGetNONCOPEDetailsResponseMutableLiveData() {
        return attendeeGetNONCOPEDetailsResponseMutableLiveData;
    }

    public MutableLiveData<AttendeeSubmitNONCOPECertificateResponse> getAttendeeSubmitNONCOPECertificateResponseMutableLiveData() {
        return attendeeSubmitNONCOPECertificateResponseMutableLiveData;
    }

    public void attendeeGetNONCOPEDetails(String token){
        // The URL is baseURL plus the getNonCopeDetails path with nothing appended; the token is
        // the only other input.
        String url = getApplication().getBaseContext().getString(R.string.baseURL)  + getApplication().getBaseContext().getString(R.string.getNonCopeDetails);
        AttendeeDataService.attendeeGetNONCOPEDetails(url, token, new OnAttendeeGetNONCOPEDetailsResponse() {
            @Override
            public void onResponse(AttendeeGetNONCOPEDetailsResponse response) {
                // postValue moves delivery to the main thread; two posts before dispatch leave
                // only the second visible to observers.
                attendeeGetNONCOPEDetailsResponseMutableLiveData.postValue(response);
            }
        });
    }

    public void attendeeGetAWSAuth(String token, String fileName){
        // Same URL and flow as attendeeGetAWSAuth in UploadCopeCertViewModel, but results land in
        // this class's own LiveData, so the two screens do not see each other's replies.
        String url = getApplication().getBaseContext().getString(R.string.baseURL)  + getApplication().getBaseContext().getString(R.string.getAWSFileAuth);
        AttendeeDataService.attendeeGetAWSAuth(url, token, fileName, new OnAttendeeGetAWSAuthResponse() {
            @Override
            public void onResponse(AttendeeGetAWSAuthResponse response) {
                attendeeGetAWSAuthResponseMutableLiveData.postValue(response);
            }
        });
    }

    public void attendeeUploadFileToAWS(RequestBody postData){
        // The upload URL is the uploadFileToAWS resource alone, without baseURL, and the call
        // takes no token.
        String url = getApplication().getBaseContext().getString(R.string.uploadFileToAWS);
        AttendeeDataService.attendeeUploadFileToAWS(url, postData, new OnAttendeeUploadFileToAWSResponse() {
            @Override
            public void onResponse(AttendeeUploadFileToAWSResponse response) {
                attendeeUploadFileToAWSResponseMutableLiveData.postValue(response);
            }
        });
    }

    /**
     * Fifteen String fields are passed in this exact order, and a swap would still compile.
     */
    public void attendeeSubmitNONCOPECertificate(String token, String title, String boardApprovalNo, String providerName, String locationCity, String locationState,
                String locationCountry, String instructorName, String totalHours, String category, String presentation, String ontarioCat, String date, String comments, String fileUrl){
        // Built from baseURL plus the submitNonCopeEvent path.
        String url = getApplication().getBaseContext().getString(R.string.baseURL)  + getApplication().getBaseContext().getString(R.string.submitNonCopeEvent);
        // Arguments are forwarded positionally, token first and fileUrl last, matching the
        // parameter list one to one; renaming or reordering parameters here must be mirrored in
        // AttendeeDataService.
        AttendeeDataService.attendeeSubmitNONCOPECertificate(url, token, title, boardApprovalNo, providerName, locationCity, locationState, locationCountry, instructorName, totalHours,
                category, presentation, ontarioCat, date, comments, fileUrl,  new OnAttendeeSubmitNONCOPECertificateResponse() {
            @Override
            public void onResponse(AttendeeSubmitNONCOPECertificateResponse response) {
                // The result is stored even if no observer is active, so a screen that observes
                // later still gets it.
                attendeeSubmitNONCOPECertificateResponseMutableLiveData.postValue(response);
            }
        });
    }

}
