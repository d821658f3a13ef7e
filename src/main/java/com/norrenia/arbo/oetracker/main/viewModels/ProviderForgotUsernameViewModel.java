/*
 * Sends a provider forgot-username request for an email address and publishes the service's reply
 * on a LiveData. performForgotUsername starts the call, and the getter lets a screen observe the
 * outcome.
 */
package com.norrenia.arbo.oetracker.main.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.ProviderDataService;

public class ProviderForgotUsernameViewModel extends AndroidViewModel {

    private final MutableLiveData<ProviderDataService.ProviderForgotUsernameResponse> providerForgotUsernameObservable = new MutableLiveData<>();

    public ProviderForgotUsernameViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ProviderDataService.ProviderForgotUsernameResponse> getProviderForgotUsernameObservable() {
        return providerForgotUsernameObservable;
    }

    public void performForgotUsername(String email) {
        // The address is the base URL string followed directly by the provider forgot-username
        // path.
        String url = getApplication().getBaseContext().getString(R.string.baseURL) +
            getApplication().getBaseContext().getString(R.string.providerForgotUsername);

        ProviderDataService.postForgotUsernameRequest(url, email, new ProviderDataService.OnProviderForgotUsernameResponse() {
            @Override
            public void onResponse(ProviderDataService.ProviderForgotUsernameResponse providerForgotUsernameResponse) {
                // Delivered through postValue, so this callback may run on any thread; observers
                // are notified on the main thread.
                providerForgotUsernameObservable.postValue(providerForgotUsernameResponse);
            }
        });
    }
}
