/*
 * Keeps one process-wide DataService, created lazily on first use, that owns a shared OkHttpClient
 * and a lazily built Accept SDK client, and defines the result base type and error kinds that
 * request helpers fill in. Callers go through getInstance and then ask it for the client they
 * need.
 */
package com.norrenia.arbo.oetracker.appUtils;

import android.content.Context;

import net.authorize.acceptsdk.AcceptSDKApiClient;

import okhttp3.OkHttpClient;

public class DataService {

    /**
     * One client serves every request made through this instance, so calls share its connection
     * pool and dispatcher threads.
     */
    private OkHttpClient client = new OkHttpClient();
    private static DataService instance;
    //Instantiate Accept SDK API client object
    private AcceptSDKApiClient acceptSDKApiClient;

    public static DataService getInstance(){
        if(instance == null) instance = new DataService();
        return instance;
    }

    public OkHttpClient getClient(){
        return client;
    }

    /**
     * Built once, from the first context passed in; later calls return that same client and ignore
     * their context argument.
     */
    public AcceptSDKApiClient getAcceptSDKApiClient(Context context) {
        if (acceptSDKApiClient == null)
            acceptSDKApiClient = new AcceptSDKApiClient.Builder(context, AcceptSDKApiClient.Environment.PRODUCTION)
                    .connectionTimeout(5000) // timeout in milliseconds
                    .build();

        return acceptSDKApiClient;
    }

    /************************* S E R V I C E S    R E S P O N S E ****************************/

    public static class ResponseWithErrorCodes{
        /**
         * Starts false, so a result reads as failed until a subclass success path calls
         * setSuccessful(true).
         */
        private boolean successful = false;
        private String errorMessage;
        private ErrorType errorType;

        /**
         * Subclass success constructors call this one implicitly; without it they would not
         * compile.
         */
        public ResponseWithErrorCodes(){

        }

        public ResponseWithErrorCodes(String errorMessage, ErrorType errorType){
            setError(errorMessage, errorType);
        }

        public void setSuccessful(boolean successful) {
            this.successful = successful;
        }

        public boolean isSuccessful() {
            return successful;
        }

        /**
         * Always clears the success flag, so any result given an error reads as failed.
         */
        public void setError(String errorMessage, ErrorType errorType){
            this.errorMessage = errorMessage;
            this.errorType = errorType;
            this.successful = false;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public ErrorType getErrorType() {
            return errorType;
        }

    }

    public enum ErrorType{
        INVALID_PARAMETERS,
        EXPIRED_INVALID_TOKEN,
        INVALID_QR_CODE,
        REQUEST_ERROR,
        UNKNOWN_ERROR,
        ATTENDEE_NOT_ADDED,
        PAYMENT_ERROR,
        LOGIN_ERROR,
        LOGIN_ERROR_INVALID_CREDENTIALS

    }
}
