package com.norrenia.arbo.oetracker.attendee.fragment.profile.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;

/**
 * View model class for Licenses
 */
public class LicensesViewModel extends AndroidViewModel {

    /**
     * Each license operation has its own LiveData so an observer can tell which request a response
     * belongs to. All four share the account-info response type.
     */
    private final MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> attendeeUpdateLicenseInfoResponseMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> attendeeAddNewLicenseResponseMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> attendeeDeleteLicenseResponseMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> attendeeUpdateLicenseResponseMutableLiveData = new MutableLiveData<>();


    /**
     * The getters return the mutable holders themselves, so callers observe the same instances the
     * callbacks post to.
     */
    public MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> getAttendeeUpdateLicenseInfoResponseMutableLiveData() {
        return attendeeUpdateLicenseInfoResponseMutableLiveData;
    }

    public MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> getAttendeeAddNewLicenseResponseMutableLiveData() {
        return attendeeAddNewLicenseResponseMutableLiveData;
    }

    public MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> getAttendeeDeleteLicenseResponseMutableLiveData() {
        return attendeeDeleteLicenseResponseMutableLiveData;
    }

    public MutableLiveData<AttendeeDataService.AttendeeUpdateAccountInfoResponse> getAttendeeUpdateLicenseResponseMutableLiveData() {
        return attendeeUpdateLicenseResponseMutableLiveData;
    }

    public LicensesViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Calling the web method to update license info
     */
    public void attendeeUpdateLicenseInfo(String authToken, String deaNumber, String npiNumber) {
        // This uses the same base-plus-path concatenation as the other calls. Only the path
        // resource differs per operation.
        String url = getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.updateLicenses);
        AttendeeDataService.attendeeUpdateLicenseInfo(url, authToken, deaNumber, npiNumber, new AttendeeDataService.OnAttendeeUpdateAccountInfoResponse() {
            @Override
            public void onResponse(AttendeeDataService.AttendeeUpdateAccountInfoResponse response) {
                // postValue coalesces. If two updates finish before the main thread runs,
                // observers get only the second.
                attendeeUpdateLicenseInfoResponseMutableLiveData.postValue(response);
            }
        });
    }

    /**
     * Calling the web method to add new license
     */
    public void attendeeAddLicense(String authToken, String state, String licenseNumber) {
        String url = getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.addLicense);
        // Adding sends the state along with the number, as updating a license does.
        AttendeeDataService.attendeeAddLicense(url, authToken, state, licenseNumber, new AttendeeDataService.OnAttendeeUpdateAccountInfoResponse() {
            @Override
            public void onResponse(AttendeeDataService.AttendeeUpdateAccountInfoResponse response) {
                attendeeAddNewLicenseResponseMutableLiveData.postValue(response);
            }
        });
    }

    /**
     * Calling the web method to delete particular license
     */
    public void attendeeDeleteLicense(String authToken, String state) {
        String url = getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.deleteLicense);
        // A license is addressed by its state, and authToken is sent alongside it.
        AttendeeDataService.attendeeDeleteLicense(url, authToken, state, new AttendeeDataService.OnAttendeeUpdateAccountInfoResponse() {
            @Override
            public void onResponse(AttendeeDataService.AttendeeUpdateAccountInfoResponse response) {
                attendeeDeleteLicenseResponseMutableLiveData.postValue(response);
            }
        });
    }

    /**
     * Calling the web method to update particular license
     */
    public void attendeeUpdateLicense(String authToken, String state, String licenseNumber) {
        String url = getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.updateLicense);
        // state and licenseNumber are both strings, so swapping them still compiles. Keep this
        // order matched to the service signature.
        AttendeeDataService.attendeeUpdateLicense(url, authToken, state, licenseNumber, new AttendeeDataService.OnAttendeeUpdateAccountInfoResponse() {
            @Override
            public void onResponse(AttendeeDataService.AttendeeUpdateAccountInfoResponse response) {
                // This is separate from the license info holder above, so DEA/NPI updates and
                // single license edits never overwrite each other's result.
                attendeeUpdateLicenseResponseMutableLiveData.postValue(response);
            }
        });
    }
}
