/*
 * Loads the list of states and runs member lookups through PublicDataService, publishing each
 * outcome on its own LiveData. Both requests report failures on one shared error LiveData, so an
 * observer of that stream cannot tell which request failed.
 */
package com.norrenia.arbo.oetracker.main.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.PublicDataService;
import com.norrenia.arbo.oetracker.model.LookupMember;
import com.norrenia.arbo.oetracker.model.State;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class LookupViewModel extends AndroidViewModel {

    private final MutableLiveData<ArrayList<State>> stateListObservable = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<LookupMember>> membersListObservable = new MutableLiveData<>();
    /**
     * Holds the exception message from the latest failed request of either kind; it can be null
     * when the exception carries no message.
     */
    private final MutableLiveData<String> requestErrorObservable = new MutableLiveData<>();

    public LookupViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ArrayList<State>> getStateListObservable() {
        return stateListObservable;
    }

    public MutableLiveData<ArrayList<LookupMember>> getMembersListObservable() {
        return membersListObservable;
    }

    public MutableLiveData<String> getRequestErrorObservable() {
        return requestErrorObservable;
    }

    public void getStates() {
        String url = getApplication().getBaseContext().getString(R.string.baseURL) +
            getApplication().getBaseContext().getString(R.string.getAllStates);

        PublicDataService.getAllStates(url, new PublicDataService.OnStateResponse() {
            @Override
            public void onResponse(ArrayList<State> stateList) {
                stateListObservable.postValue(stateList);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // A failed state request also sets the state list to null, so observers of that
                // list must handle null as well as a list.
                stateListObservable.postValue(null);
                requestErrorObservable.postValue(e.getMessage());
            }
        });

    }

    /**
     * jsonBody is forwarded exactly as the caller built it; this method adds only the URL.
     */
    public void getLookupResults(RequestBody jsonBody) {
        String url = getApplication().getBaseContext().getString(R.string.baseURL) +
            getApplication().getBaseContext().getString(R.string.oetrackerLookup);

        PublicDataService.getSearchLookupResults(url, jsonBody, new PublicDataService.OnSearchLookupResponse() {
            @Override
            public void onResponse(ArrayList<LookupMember> membersList) {
                membersListObservable.postValue(membersList);
            }

            @Override
            public void onFailure(Exception e) {
                // Unlike getStates, a failed lookup leaves membersListObservable at its previous
                // value, and only the error stream changes.
                requestErrorObservable.postValue(e.getMessage());
            }
        });
    }
}
