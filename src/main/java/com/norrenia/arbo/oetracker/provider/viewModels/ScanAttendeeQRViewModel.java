package com.norrenia.arbo.oetracker.provider.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.ProviderDataService;
import com.norrenia.arbo.oetracker.appUtils.ProviderDataService.ProviderVerifyOENumberResponse;

/**
 * A view model as part of android architecture components. This class will help to update the data
 * whenever user gets new set of data according to network connection and the life-cycle of the user interface component
 */
public class ScanAttendeeQRViewModel  extends AndroidViewModel {

    //------- Variables --------
    private final MutableLiveData<ProviderVerifyOENumberResponse> providerVerifyOENumberResponseMutableLiveData = new MutableLiveData<>();

    public ScanAttendeeQRViewModel(Application application) {
        super(application);
    }

    /**
     * This LiveData belongs to this view model alone, so its results are not shared with
     * RecordAttendanceViewModel's verification.
     */
    public MutableLiveData<ProviderVerifyOENumberResponse> getProviderVerifyOENumberResponseMutableLiveData() {
        return providerVerifyOENumberResponseMutableLiveData;
    }

    /**
     * This method will help to call the provider's verifying oe number endpoint
     *
     * @param token    The token assigned to the provider
     * @param oeNumber The oe number which has to be validated.
     */
    public void providerVerifyOENumber(String token, String oeNumber) {
        // The URL is baseURL, then getOeInfo, then the oe number exactly as passed in.
        ProviderDataService.providerVerifyOENumber(getApplication().getBaseContext().getString(R.string.baseURL) +
                        getApplication().getBaseContext().getString(R.string.getOeInfo) +
                        oeNumber, token,
                new ProviderDataService.OnProviderVerifyOENumberResponse() {
                    @Override
                    public void onResponse(ProviderVerifyOENumberResponse resp) {
                        // postValue works from any thread; responses posted before delivery
                        // collapse to the last one.
                        providerVerifyOENumberResponseMutableLiveData.postValue(resp);
                    }
                });
    }
}
