/*
 * Sends a provider reset-password request for a username and publishes the service's reply on a
 * LiveData. performForgotPassword starts the call, and observers of the getter receive the reply.
 */
package com.norrenia.arbo.oetracker.main.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.ProviderDataService;

public class ProviderForgotPasswordViewModel extends AndroidViewModel {

    private final MutableLiveData<ProviderDataService.ProviderResetPasswordResponse> providerResetPasswordResponseObservable = new MutableLiveData<>();

    public ProviderForgotPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ProviderDataService.ProviderResetPasswordResponse> getProviderResetPasswordResponseObservable() {
        return providerResetPasswordResponseObservable;
    }

    public void performForgotPassword(String username) {
        // Base URL and the provider reset path are concatenated as they stand, with no separator
        // inserted.
        String url = getApplication().getBaseContext().getString(R.string.baseURL) +
            getApplication().getBaseContext().getString(R.string.providerResetPassword);

        ProviderDataService.postResetPasswordRequest(url, username, new ProviderDataService.OnProviderResetPasswordResponse() {
            @Override
            public void onResponse(ProviderDataService.ProviderResetPasswordResponse providerResetPasswordResponse) {
                // postValue hands the reply to the main thread, where observers receive it; a
                // newer reply posted before delivery replaces this one.
                providerResetPasswordResponseObservable.postValue(providerResetPasswordResponse);
            }
        });
    }
}
