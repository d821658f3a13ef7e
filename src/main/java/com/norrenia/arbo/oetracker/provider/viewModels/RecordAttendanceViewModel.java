package com.norrenia.arbo.oetracker.provider.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.ProviderDataService;
import com.norrenia.arbo.oetracker.appUtils.ProviderDataService.ProviderSubmitAttendeeResponse;
import com.norrenia.arbo.oetracker.appUtils.ProviderDataService.ProviderVerifyOENumberResponse;
import com.norrenia.arbo.oetracker.model.Attendee;

/**
 * A view model as part of android architecture components. This class will help to update the data
 * whenever user gets new set of data according to network connection and the life-cycle of the user interface component
 */
public class RecordAttendanceViewModel extends AndroidViewModel {
    //------- Variables --------
    private final MutableLiveData<ProviderVerifyOENumberResponse> providerVerifyOENumberResponseMutableLiveData = new MutableLiveData<>();
    /**
     * Verify and submit results are kept in separate LiveData, so an observer of one never
     * receives the other's response.
     */
    private final MutableLiveData<ProviderSubmitAttendeeResponse> providerSubmitAttendeeResponseMutableLiveData = new MutableLiveData<>();

    public RecordAttendanceViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<ProviderVerifyOENumberResponse> getProviderVerifyOENumberResponseMutableLiveData() {
        return providerVerifyOENumberResponseMutableLiveData;
    }

    public MutableLiveData<ProviderSubmitAttendeeResponse> getProviderSubmitAttendeeResponseMutableLiveData() {
        return providerSubmitAttendeeResponseMutableLiveData;
    }

    /**
     * This method will help to call the provider's verifying oe number endpoint
     *
     * @param token    The token assigned to the provider
     * @param oeNumber The oe number which has to be validated.
     */
    public void providerVerifyOENumber(String token, String oeNumber) {
        // The URL is baseURL, then getOeInfo, then the oe number exactly as passed in; the token
        // travels separately.
        ProviderDataService.providerVerifyOENumber(getApplication().getBaseContext().getString(R.string.baseURL) +
                        getApplication().getBaseContext().getString(R.string.getOeInfo) +
                        oeNumber, token,
                new ProviderDataService.OnProviderVerifyOENumberResponse() {
                    @Override
                    public void onResponse(ProviderVerifyOENumberResponse resp) {
                        // postValue may be called from any thread and delivers on the main thread;
                        // if several responses arrive before delivery, observers see only the
                        // last.
                        providerVerifyOENumberResponseMutableLiveData.postValue(resp);
                    }
                });
    }

    /**
     * This method will help to call the provider's submit attendee endpoint
     *
     * @param token          The token assigned to the provider
     * @param attendee       The {@link Attendee} object.
     * @param courseId       The course id
     * @param eventId        The event id
     * @param courseDate     The course date
     * @param type           The course type
     */
    public void providerSubmitAttendee(String token, Attendee attendee, String courseId, String eventId, String courseDate, String type) {
        // The oe number is not part of this URL; it goes with the attendee, and the course, event,
        // date and type are separate arguments.
        ProviderDataService.providerSubmitAttendee(getApplication().getBaseContext().getString(R.string.baseURL) +
                        getApplication().getBaseContext().getString(R.string.submitAProviderQRCode), token,
                attendee, courseId, eventId, courseDate, type,
                new ProviderDataService.OnProviderSubmitAttendeeResponse() {
                    @Override
                    public void onResponse(ProviderSubmitAttendeeResponse resp) {
                        // As with verification, only the latest pending response reaches
                        // observers.
                        providerSubmitAttendeeResponseMutableLiveData.postValue(resp);
                    }
                });
    }
}
