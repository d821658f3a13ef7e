/*
 * Runs a subscription purchase as three separate network calls, each publishing its reply on its
 * own LiveData. attendeeGetStatesAndAmounts loads states and amounts from the app server.
 * attendeeGetPaymentToken hands card data and merchant authentication (Accept SDK types) to the
 * data service. attendeeSubmitPayment posts a Subscription plus a payment nonce string to the app
 * server. The calls share no state inside the class, so the screen observing the three LiveData
 * objects decides their order and carries values from one step to the next.
 */
package com.norrenia.arbo.oetracker.attendee.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.model.Subscription;

import net.authorize.acceptsdk.datamodel.merchant.AbstractMerchantAuthentication;
import net.authorize.acceptsdk.datamodel.transaction.CardData;

/**
 * Manage api calls for fetching states and amounts, getting a payment token and submitting a subscription payment
 * <p>
 */
public class SubscriptionPaymentViewModel extends AndroidViewModel {
    /**
     * Reply of the states-and-amounts request, fetched from the getStates path.
     */
    private final MutableLiveData<AttendeeDataService.AttendeeGetStatesAndAmountsResponse> attendeeGetStatesAndAmountsResponseMutableLiveData =
            new MutableLiveData<>();
    /**
     * Reply of the token step; nothing in this class passes it into attendeeSubmitPayment, which
     * takes the nonce as a plain string from its caller.
     */
    private final MutableLiveData<AttendeeDataService.AttendeeGetPaymentTokenResponse> attendeeGetPaymentTokenResponseMutableLiveData =
            new MutableLiveData<>();
    /**
     * Reply of the final payment submission.
     */
    private final MutableLiveData<AttendeeDataService.AttendeeSubmitPaymentResponse> attendeeSubmitPaymentResponseMutableLiveData =
            new MutableLiveData<>();

    public MutableLiveData<AttendeeDataService.AttendeeGetStatesAndAmountsResponse> getAttendeeGetStatesAndAmountsResponseMutableLiveData() {
        return attendeeGetStatesAndAmountsResponseMutableLiveData;
    }

    public MutableLiveData<AttendeeDataService.AttendeeGetPaymentTokenResponse> getAttendeeGetPaymentTokenResponseMutableLiveData() {
        return attendeeGetPaymentTokenResponseMutableLiveData;
    }

    public MutableLiveData<AttendeeDataService.AttendeeSubmitPaymentResponse> getAttendeeSubmitPaymentResponseMutableLiveData() {
        return attendeeSubmitPaymentResponseMutableLiveData;
    }

    public SubscriptionPaymentViewModel(@NonNull Application application) {
        super(application);
    }

    public void attendeeGetStatesAndAmounts(String authenticationToken) {
        // The URL is the base URL string followed by the getStates path string; only the
        // authentication token is sent.
        AttendeeDataService.attendeeGetStatesAndAmounts(getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.getStates),
                authenticationToken, new AttendeeDataService.OnAttendeeGetStatesAndAmountsResponse() {
                    @Override
                    public void onResponse(AttendeeDataService.AttendeeGetStatesAndAmountsResponse response) {
                        attendeeGetStatesAndAmountsResponseMutableLiveData.postValue(response);
                    }
                });
    }

    /**
     * Unlike the other two calls, this builds no URL from the string resources: the data service
     * gets the application's base context along with the card data and merchant authentication.
     */
    public void attendeeGetPaymentToken(CardData cardData, AbstractMerchantAuthentication merchantAuthentication) {
        AttendeeDataService.attendeeGetPaymentToken(getApplication().getBaseContext(),
                cardData, merchantAuthentication, new AttendeeDataService.OnAttendeeGetPaymentTokenResponse() {
                    @Override
                    public void onResponse(AttendeeDataService.AttendeeGetPaymentTokenResponse response) {
                        // postValue may be called from any thread; if two token replies land
                        // before the main thread runs, observers see only the second.
                        attendeeGetPaymentTokenResponseMutableLiveData.postValue(response);
                    }
                });
    }

    public void attendeeSubmitPayment(String authenticationToken, Subscription subscription, String paymentNonce) {
        // The URL is the base URL string followed by the subscription-payment path string, and the
        // token, chosen Subscription and nonce are sent together in one request.
        AttendeeDataService.attendeeSubmitPayment(getApplication().getBaseContext().getString(R.string.baseURL) + getApplication().getBaseContext().getString(R.string.postAttendeePaymentSubscription),
                authenticationToken, subscription, paymentNonce, new AttendeeDataService.OnAttendeeSubmitPaymentResponse() {
                    @Override
                    public void onResponse(AttendeeDataService.AttendeeSubmitPaymentResponse response) {
                        // Publishes the outcome of the last step on its own LiveData, so an
                        // observer of the earlier steps is not triggered by it.
                        attendeeSubmitPaymentResponseMutableLiveData.postValue(response);
                    }
                });

    }
}
