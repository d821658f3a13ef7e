/*
 * Holds the results of three QR-code server calls so the scan screen can observe them. Each call
 * method builds an endpoint URL from two string resources and passes it to a static method of the
 * provider or attendee data service. The callback from that method posts the response into the one
 * LiveData that belongs to that call. Screens read those LiveData objects through the getters.
 * Because the fields live in the ViewModel, a response that arrives during a rotation is still
 * there for the recreated screen.
 */
package com.norrenia.arbo.oetracker.appUtils.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.ProviderDataService;

public class ScanQRCodeViewModel extends AndroidViewModel {

    /**
     * LiveData keeps its last value, so an observer that attaches after a post still receives the
     * most recent provider verification result.
     */
    private final MutableLiveData<ProviderDataService.ProviderVerifyQRCodeResponse> providerVerifyQRCodeResponseMutableLiveData =
            new MutableLiveData<>();

    private final MutableLiveData<AttendeeDataService.AttendeeVerifyQRCodeResponse> attendeeVerifyQRCodeResponseMutableLiveData =
            new MutableLiveData<>();

    private final MutableLiveData<AttendeeDataService.AttendeeSubmitQRCodeResponse> attendeeSubmitQRCodeResponseMutableLiveData =
            new MutableLiveData<>();

    public ScanQRCodeViewModel(@NonNull Application application){
        super(application);
    }

    /**
     * The getters return the mutable type, so observers can also set or clear values, not only
     * read them.
     */
    public MutableLiveData<AttendeeDataService.AttendeeSubmitQRCodeResponse> getAttendeeSubmitQRCodeResponseMutableLiveData() {
        return attendeeSubmitQRCodeResponseMutableLiveData;
    }

    public MutableLiveData<AttendeeDataService.AttendeeVerifyQRCodeResponse> getAttendeeVerifyQRCodeResponseMutableLiveData() {
        return attendeeVerifyQRCodeResponseMutableLiveData;
    }

    public MutableLiveData<ProviderDataService.ProviderVerifyQRCodeResponse> getProviderVerifyQRCodeResponseMutableLiveData() {
        return providerVerifyQRCodeResponseMutableLiveData;
    }

    public void providerVerifyQRCode(String token, String code){
        // The base URL and endpoint are joined with no separator, so whichever resource needs the
        // slash must carry it.
        String serverUrl = this.getApplication().getBaseContext().getString(R.string.baseURL) +
                this.getApplication().getBaseContext().getString(R.string.providerVerifyQRCode);

        ProviderDataService.providerVerifyQRCode(serverUrl, token, code,
                new ProviderDataService.OnProviderVerifyQRCodeResponse() {
                    @Override
                    public void onResponse(ProviderDataService.ProviderVerifyQRCodeResponse response) {
                        // postValue may be called from any thread and delivers on the main thread;
                        // if two posts land before that runs, observers see only the later one.
                        providerVerifyQRCodeResponseMutableLiveData.postValue(response);
                    }
                });
    }

    /**
     * Follows the same path as the provider call, but it uses the public verify endpoint and the
     * attendee data service, and it fills its own LiveData.
     */
    public void attendeeVerifyQRCode(String token, String code){
        String serverUrl = this.getApplication().getBaseContext().getString(R.string.baseURL) +
                this.getApplication().getBaseContext().getString(R.string.publicVerifyQRCode);

        AttendeeDataService.attendeeVerifyQRCode(serverUrl, token, code,
                new AttendeeDataService.OnAttendeeVerifyQRCodeResponse() {
                    @Override
                    public void onResponse(AttendeeDataService.AttendeeVerifyQRCodeResponse response) {
                        attendeeVerifyQRCodeResponseMutableLiveData.postValue(response);
                    }
                });
    }

    /**
     * Unlike the two verify calls, this one sends course, event and course-type identifiers rather
     * than a scanned code, and its result goes to the submit LiveData.
     */
    public void attendeeSubmitQRCode(String token, String courseId, String eventId, String courseType){
        String serverUrl = this.getApplication().getBaseContext().getString(R.string.baseURL) +
                this.getApplication().getBaseContext().getString(R.string.submitAttendeeQRCode);

        AttendeeDataService.attendeeSubmitQRCode(serverUrl, token, courseId, eventId, courseType,
                        new AttendeeDataService.OnAttendeeSubmitQRCodeResponse() {
                    @Override
                    public void onResponse(AttendeeDataService.AttendeeSubmitQRCodeResponse response) {
                        attendeeSubmitQRCodeResponseMutableLiveData.postValue(response);
                    }
                });
    }
}
