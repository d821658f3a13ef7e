/*
 * Sends a provider login request and publishes the service's reply on a LiveData observed by
 * ProviderLoginFragment. performLogin starts the call, and the getter exposes the result.
 */
package com.norrenia.arbo.oetracker.main.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.ProviderDataService;

public class ProviderLoginViewModel extends AndroidViewModel {

    private final MutableLiveData<ProviderDataService.ProviderLoginResponse> providerLoginResponseObservable = new MutableLiveData<>();

    public ProviderLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ProviderDataService.ProviderLoginResponse> getProviderLoginResponseObservable() {
        return providerLoginResponseObservable;
    }

    public void performLogin(String username, String psw) {
        // Joins the base URL and the provider login path without a separator, rebuilding the URL
        // on each call.
        String url = getApplication().getBaseContext().getString(R.string.baseURL) +
            getApplication().getBaseContext().getString(R.string.logInProvider);

        ProviderDataService.performLogin(url, username, psw, new ProviderDataService.OnProviderLoginResponse() {
            @Override
            public void onResponse(ProviderDataService.ProviderLoginResponse providerLoginResponse) {
                // The LiveData keeps this reply as its value, so an observer that attaches later
                // receives it at once; ProviderLoginFragment guards against that replay.
                providerLoginResponseObservable.postValue(providerLoginResponse);
            }
        });
    }

}
