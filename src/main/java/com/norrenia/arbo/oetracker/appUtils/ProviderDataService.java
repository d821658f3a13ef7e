/*
 * Sends login, forgot-username, reset-password, QR-code, OE-number and attendee-submission
 * requests through the shared OkHttpClient from DataService, and turns each reply into a typed
 * response object handed to a listener. Each request method builds its request, enqueues it and
 * returns at once; the reply comes later on an OkHttp background thread, so a listener that
 * touches views has to move to the main thread itself. Each callback sorts replies into the same
 * three cases: a transport failure or unparsable body becomes a fixed message, a non-2xx reply
 * passes on the server's "message" field, and a 2xx reply is parsed into the success fields.
 */
package com.norrenia.arbo.oetracker.appUtils;

import com.google.gson.Gson;
import com.norrenia.arbo.oetracker.model.Attendee;
import com.norrenia.arbo.oetracker.model.Course;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviderDataService {

    /**
     * Posts username and password as form fields. A 2xx reply such as
     * {"token":"t1","profile":{...}} yields a successful ProviderLoginResponse holding "t1" and
     * the profile as JSON text; a 4xx reply such as {"message":"Wrong password"} yields
     * LOGIN_ERROR with that message.
     */
    public static void performLogin(String url,
                          String username,
                          String password,
                          final ProviderDataService.OnProviderLoginResponse listener){

        RequestBody formBody = new FormBody.Builder()
                .add("username", username)
                .add("password", password)
                .build();

        Request request = new Request.Builder()
                .header("Content-Type", "application/json")
                .url(url)
                .post(formBody)
                .build();

        DataService.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure, such as no connection or a timeout, never reaches the
                // server's message, so a fixed text typed LOGIN_ERROR is sent instead.
                e.printStackTrace();
                ProviderDataService.ProviderLoginResponse response = new ProviderDataService.ProviderLoginResponse("Unable to complete request, please try again later!", DataService.ErrorType.LOGIN_ERROR );
                listener.onResponse(response);
            }

            @Override
            public void onResponse(Call call, Response response){
                try {
                    // string() reads the whole body and closes it, so it is read once here and
                    // only this copy is parsed.
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);

                    // Error replies are parsed as JSON too, so a non-2xx body that is not JSON or
                    // has no "message" key throws JSONException and ends in the catch below with
                    // the generic text.
                    if(!response.isSuccessful()){
                        String message = jsonObject.getString("message");
                        ProviderDataService.ProviderLoginResponse secondResponse = new ProviderDataService.ProviderLoginResponse(message, DataService.ErrorType.LOGIN_ERROR );
                        listener.onResponse(secondResponse);
                    }else {
                        String token = jsonObject.getString("token");
                        // The profile object is turned back into JSON text, so the response
                        // carries it as a string rather than a parsed object.
                        String profile = jsonObject.getJSONObject("profile").toString();

                        ProviderDataService.ProviderLoginResponse res = new ProviderDataService.ProviderLoginResponse(token, profile);

                        listener.onResponse(res);
                    }


                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ProviderDataService.ProviderLoginResponse errorResponse = new ProviderDataService.ProviderLoginResponse("Unable to complete request, please try again later!", DataService.ErrorType.LOGIN_ERROR );
                    listener.onResponse(errorResponse);
                }
            }
        });
    }

    public static void postForgotUsernameRequest(String url,
                                            String email,
                                            final ProviderDataService.OnProviderForgotUsernameResponse listener){

        RequestBody formBody = new FormBody.Builder()
                .add("email", email.toLowerCase().trim())
                .build();

        Request request = new Request.Builder()
                .header("Content-Type", "application/json")
                .url(url)
                .post(formBody)
                .build();

        DataService.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // The error type is INVALID_PARAMETERS for every failure of this request, network
                // or server.
                ProviderDataService.ProviderForgotUsernameResponse response = new ProviderDataService.ProviderForgotUsernameResponse("Unable to complete request, please try again later!", DataService.ErrorType.INVALID_PARAMETERS );
                listener.onResponse(response);
            }

            @Override
            public void onResponse(Call call, Response response){
                try {
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);

                    if(!response.isSuccessful()){
                        String message = jsonObject.getString("message");
                        ProviderDataService.ProviderForgotUsernameResponse secondResponse = new ProviderDataService.ProviderForgotUsernameResponse(message, DataService.ErrorType.INVALID_PARAMETERS );
                        listener.onResponse(secondResponse);
                    }else {
                        // A 2xx reply can still be a failure: only a "status" of exactly "success"
                        // counts. Any other status passes on the reply's "message", and a reply
                        // without "status" throws JSONException and gets the generic text.
                        if(jsonObject.getString("status").equals("success")){
                            // The success response carries the email the server returns, not the
                            // one sent.
                            String responseEmail = jsonObject.getString("email");

                            ProviderDataService.ProviderForgotUsernameResponse res = new ProviderDataService.ProviderForgotUsernameResponse(responseEmail);

                            listener.onResponse(res);
                        }else{
                            String message = jsonObject.getString("message");
                            ProviderDataService.ProviderForgotUsernameResponse errorResponse = new ProviderDataService.ProviderForgotUsernameResponse(message, DataService.ErrorType.INVALID_PARAMETERS);
                            listener.onResponse(errorResponse);
                        }
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ProviderDataService.ProviderForgotUsernameResponse errorResponse = new ProviderDataService.ProviderForgotUsernameResponse("Unable to complete request, please try again later!", DataService.ErrorType.INVALID_PARAMETERS);
                    listener.onResponse(errorResponse);
                }
            }
        });
    }

    /**
     * Works like postForgotUsernameRequest, but posts the username exactly as given, with no
     * trimming or case change.
     */
    public static void postResetPasswordRequest(String url,
                                         String username,
                                         final ProviderDataService.OnProviderResetPasswordResponse listener){

        RequestBody formBody = new FormBody.Builder()
                .add("username", username)
                .build();

        Request request = new Request.Builder()
                .header("Content-Type", "application/json")
                .url(url)
                .post(formBody)
                .build();

        DataService.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                ProviderDataService.ProviderResetPasswordResponse response = new ProviderDataService.ProviderResetPasswordResponse("Unable to complete request, please try again later!", DataService.ErrorType.INVALID_PARAMETERS );
                listener.onResponse(response);
            }

            @Override
            public void onResponse(Call call, Response response){
                try {
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);

                    if(!response.isSuccessful()){
                        String message = jsonObject.getString("message");
                        ProviderDataService.ProviderResetPasswordResponse secondResponse = new ProviderDataService.ProviderResetPasswordResponse(message, DataService.ErrorType.INVALID_PARAMETERS );
                        listener.onResponse(secondResponse);
                    }else {
                        // The same "status" rule holds here: 2xx plus "success" is required, and
                        // the returned "email" goes into the success response.
                        if(jsonObject.getString("status").equals("success")){
                            String responseEmail = jsonObject.getString("email");

                            ProviderDataService.ProviderResetPasswordResponse res = new ProviderDataService.ProviderResetPasswordResponse(responseEmail);

                            listener.onResponse(res);
                        }else{
                            String message = jsonObject.getString("message");
                            ProviderDataService.ProviderResetPasswordResponse errorResponse = new ProviderDataService.ProviderResetPasswordResponse(message, DataService.ErrorType.INVALID_PARAMETERS);
                            listener.onResponse(errorResponse);
                        }
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ProviderDataService.ProviderResetPasswordResponse errorResponse = new ProviderDataService.ProviderResetPasswordResponse("Unable to complete request, please try again later!", DataService.ErrorType.INVALID_PARAMETERS);
                    listener.onResponse(errorResponse);
                }
            }
        });
    }

    /**
     * Posts the scanned code with the token in the Authorization header. A 401 reply is typed
     * EXPIRED_INVALID_TOKEN and any other non-2xx reply INVALID_QR_CODE; for example 401 with
     * {"message":"Token expired"} gives EXPIRED_INVALID_TOKEN with "Token expired".
     */
    public static void providerVerifyQRCode(String url,
                                      String token,
                                      String code,
                                      final ProviderDataService.OnProviderVerifyQRCodeResponse listener){
        RequestBody formBody = new FormBody.Builder()
                .add("code", code)
                .build();

        Request request = new Request.Builder()
                .header("Authorization", "BEARER " + token)
                .url(url)
                .post(formBody)
                .build();

        DataService.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Unlike the other failures, no stack trace is printed here; only the fixed
                // message is sent.
                ProviderDataService.ProviderVerifyQRCodeResponse response = new ProviderDataService.ProviderVerifyQRCodeResponse("Unable to verify QR Code, please try again later!", DataService.ErrorType.INVALID_QR_CODE );
                listener.onResponse(response);
            }

            @Override
            public void onResponse(Call call, Response response){
                try {
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);

                    if(!response.isSuccessful()){
                        String message = jsonObject.getString("message");
                        ProviderDataService.ProviderVerifyQRCodeResponse secondResponse = new ProviderDataService.ProviderVerifyQRCodeResponse(message, DataService.ErrorType.INVALID_QR_CODE);
                        // The 401 check replaces the default response so a caller can tell an
                        // expired session from a bad code and send the user to log in again.
                        if(response.code() == 401){
                            secondResponse = new ProviderDataService.ProviderVerifyQRCodeResponse(message, DataService.ErrorType.EXPIRED_INVALID_TOKEN);
                        }
                        listener.onResponse(secondResponse);
                    }else {

                        // All five course keys (title, id, category, categoryAbv, type) are read
                        // with getString, so a reply missing any of them throws JSONException and
                        // the caller gets the generic QR-code error rather than a partial course.
                        JSONObject courseJson = jsonObject.getJSONObject("course");

                        Course course = new Course();
                        course.setCourseTitle(courseJson.getString("title"));
                        course.setId(courseJson.getString("id"));
                        course.setCourseCategory(courseJson.getString("category"));
                        course.setCourseCategoryCode(courseJson.getString("categoryAbv"));
                        course.setType(courseJson.getString("type"));

                        ProviderDataService.ProviderVerifyQRCodeResponse res = new ProviderDataService.ProviderVerifyQRCodeResponse(course);

                        listener.onResponse(res);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ProviderDataService.ProviderVerifyQRCodeResponse errorResponse = new ProviderDataService.ProviderVerifyQRCodeResponse("Unable to verify QR Code, please try again later!", DataService.ErrorType.INVALID_QR_CODE);
                    listener.onResponse(errorResponse);
                }
            }
        });
    }

    /**
     * Takes no number argument and sends a GET, the Request.Builder default when no body is set,
     * so whatever identifies the attendee has to be part of url.
     */
    public static void providerVerifyOENumber(String url,
                                           String token,
                                           final ProviderDataService.OnProviderVerifyOENumberResponse listener){

        Request request = new Request.Builder()
                .header("Authorization", "Bearer " + token)
                .header("Content-Type", "application/json")
                .url(url)
                .build();

        DataService.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure is reported with the same text and type as a rejected
                // number, so the caller cannot tell the two apart by error type.
                ProviderDataService.ProviderVerifyOENumberResponse response = new ProviderDataService.ProviderVerifyOENumberResponse("Please enter a valid OE TRACKER number!", DataService.ErrorType.INVALID_PARAMETERS );
                listener.onResponse(response);
            }

            @Override
            public void onResponse(Call call, Response response){
                try {
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);

                    if(!response.isSuccessful()){
                        String message = jsonObject.getString("message");
                        ProviderDataService.ProviderVerifyOENumberResponse secondResponse = new ProviderDataService.ProviderVerifyOENumberResponse(message, DataService.ErrorType.INVALID_PARAMETERS);
                        // As with the QR code check, a 401 reply becomes EXPIRED_INVALID_TOKEN;
                        // other non-2xx replies stay INVALID_PARAMETERS.
                        if(response.code() == 401){
                            secondResponse = new ProviderDataService.ProviderVerifyOENumberResponse(message, DataService.ErrorType.EXPIRED_INVALID_TOKEN);
                        }
                        listener.onResponse(secondResponse);
                    }else {

                        JSONObject profile = jsonObject.getJSONObject("profile");

                        // Gson maps each key of the profile object onto the Attendee field of the
                        // same name; keys with no matching field are skipped and fields with no
                        // key keep their defaults.
                        Attendee attendee = new Gson().fromJson(profile.toString(), Attendee.class);



                        ProviderDataService.ProviderVerifyOENumberResponse res = new ProviderDataService.ProviderVerifyOENumberResponse(attendee);

                        listener.onResponse(res);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    // An unparsable reply is typed like a network failure: INVALID_PARAMETERS.
                    ProviderDataService.ProviderVerifyOENumberResponse errorResponse = new ProviderDataService.ProviderVerifyOENumberResponse("Please enter a valid OE TRACKER number!", DataService.ErrorType.INVALID_PARAMETERS);
                    listener.onResponse(errorResponse);
                }
            }
        });
    }

    /**
     * Posts type, courseId, courseDate, eventId and the attendee's OE number as form fields. The
     * attendee given here is put in every response, success or error, so the listener can match a
     * reply to the attendee it sent.
     */
    public static void providerSubmitAttendee(String url,
                                         String token,
                                         final Attendee attendee,
                                            String courseId,
                                            String eventId,
                                            String courseDate,
                                            String type,
                                         final ProviderDataService.OnProviderSubmitAttendeeResponse listener){

        // String.valueOf turns the OE number into form text.
        RequestBody formBody = new FormBody.Builder()
                .add("type", type)
                .add("courseId", courseId)
                .add("courseDate", courseDate)
                .add("eventId", eventId)
                .add("oenumber", String.valueOf(attendee.getOenumber()))
                .build();

        Request request = new Request.Builder()
                .header("Authorization", "BEARER " + token)
                .url(url)
                .post(formBody)
                .build();

        DataService.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // The error response carries the attendee too, so a failed submission can be
                // retried or shown for that attendee.
                ProviderDataService.ProviderSubmitAttendeeResponse response = new ProviderDataService.ProviderSubmitAttendeeResponse("Unable to complete request at this time! Please try again later", DataService.ErrorType.INVALID_PARAMETERS, attendee );
                listener.onResponse(response);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);

                    if(!response.isSuccessful()){
                        String message = jsonObject.getString("message");
                        // A non-2xx reply means the server refused the attendee, typed
                        // ATTENDEE_NOT_ADDED unless the status is 401.
                        ProviderDataService.ProviderSubmitAttendeeResponse secondResponse = new ProviderDataService.ProviderSubmitAttendeeResponse(message, DataService.ErrorType.ATTENDEE_NOT_ADDED, attendee );
                        if(response.code() == 401){
                            secondResponse = new ProviderDataService.ProviderSubmitAttendeeResponse(message, DataService.ErrorType.EXPIRED_INVALID_TOKEN, attendee);
                        }
                        listener.onResponse(secondResponse);
                    }else {

                        // Success depends only on the 2xx status and a body that parses as JSON;
                        // no key of the reply is read. A 2xx reply whose body is not JSON still
                        // ends in the catch and is reported as a failure.
                        ProviderDataService.ProviderSubmitAttendeeResponse res = new ProviderDataService.ProviderSubmitAttendeeResponse(attendee);

                        listener.onResponse(res);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    // A read or parse failure is typed INVALID_PARAMETERS, so the caller can tell
                    // it from a refusal, which is ATTENDEE_NOT_ADDED.
                    ProviderDataService.ProviderSubmitAttendeeResponse errorResponse = new ProviderDataService.ProviderSubmitAttendeeResponse("Unable to complete request at this time! Please try again later", DataService.ErrorType.INVALID_PARAMETERS, attendee);
                    listener.onResponse(errorResponse);
                }
            }
        });

    }

    /**
     * Each listener below receives one response object per outcome of its request, on the OkHttp
     * callback thread rather than the main thread.
     */
    public interface OnProviderLoginResponse{
        void onResponse(ProviderDataService.ProviderLoginResponse response);
    }

    public interface OnProviderForgotUsernameResponse{
        void onResponse(ProviderDataService.ProviderForgotUsernameResponse response);
    }

    public interface OnProviderResetPasswordResponse{
        void onResponse(ProviderDataService.ProviderResetPasswordResponse response);
    }

    public interface OnProviderVerifyQRCodeResponse{
        void onResponse(ProviderDataService.ProviderVerifyQRCodeResponse response);
    }

    public interface OnProviderVerifyOENumberResponse{
        void onResponse(ProviderDataService.ProviderVerifyOENumberResponse response);
    }

    public interface OnProviderSubmitAttendeeResponse{
        void onResponse(ProviderDataService.ProviderSubmitAttendeeResponse response);
    }

    /************************* S E R V I C E S    R E S P O N S E ****************************/

    public static class ProviderLoginResponse extends DataService.ResponseWithErrorCodes{

        public String token;
        public String profile;

        /**
         * Success constructor: the implicit no-arg super call leaves the error fields null, then
         * the flag is set true.
         */
        public ProviderLoginResponse(String token, String profile){
            this.token = token;
            this.profile = profile;
            setSuccessful(true);
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        /**
         * Error constructor: token and profile stay null, and the base constructor leaves the flag
         * false.
         */
        public ProviderLoginResponse(String errorMessage, DataService.ErrorType errorType){
            super(errorMessage, errorType);
        }
    }

    public static class ProviderForgotUsernameResponse extends DataService.ResponseWithErrorCodes{

        public String email;

        /**
         * Success constructor; the error message and type stay null.
         */
        public ProviderForgotUsernameResponse(String email){
            this.email = email;
            setSuccessful(true);
        }

        public String getEmail(){
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * Error constructor; email stays null.
         */
        public ProviderForgotUsernameResponse(String errorMessage, DataService.ErrorType errorType){
            super(errorMessage, errorType);
        }
    }

    public static class ProviderResetPasswordResponse extends DataService.ResponseWithErrorCodes{

        public String email;

        /**
         * Success constructor; the email is the one the server returned.
         */
        public ProviderResetPasswordResponse(String email){
            this.email = email;
            setSuccessful(true);
        }

        public String getEmail(){
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * Error constructor; email stays null and the flag stays false.
         */
        public ProviderResetPasswordResponse(String errorMessage, DataService.ErrorType errorType){
            super(errorMessage, errorType);
        }
    }

    public static class ProviderVerifyQRCodeResponse extends DataService.ResponseWithErrorCodes{

        private Course course;

        /**
         * Goes through setCourse, which also sets the success flag.
         */
        public ProviderVerifyQRCodeResponse(Course course){
            setCourse(course);
        }

        public ProviderVerifyQRCodeResponse(String errorMessage, DataService.ErrorType errorType){
            super(errorMessage, errorType);
        }

        public Course getCourse() {
            return course;
        }

        /**
         * Setting a course always marks the response successful, even on an object built with an
         * error.
         */
        public void setCourse(Course course) {
            this.course = course;
            setSuccessful(true);
        }
    }

    public static class ProviderVerifyOENumberResponse extends DataService.ResponseWithErrorCodes{

        private Attendee attendee;

        /**
         * Goes through setAttendee, which also sets the success flag.
         */
        public ProviderVerifyOENumberResponse(Attendee attendee){
            setAttendee(attendee);
        }

        public ProviderVerifyOENumberResponse(String errorMessage, DataService.ErrorType errorType){
            super(errorMessage, errorType);
        }

        public Attendee getAttendee() {
            return attendee;
        }

        /**
         * Setting an attendee always marks the response successful, even on an object built with
         * an error.
         */
        public void setAttendee(Attendee attendee) {
            this.attendee = attendee;
            setSuccessful(true);
        }
    }

    public static class ProviderSubmitAttendeeResponse extends DataService.ResponseWithErrorCodes{

        private Attendee attendee;

        public ProviderSubmitAttendeeResponse(Attendee attendee){
            setAttendee(attendee);
        }

        /**
         * The attendee is assigned directly rather than through setAttendee, which would flip the
         * flag to true; setSuccessful(false) keeps the result failed.
         */
        public ProviderSubmitAttendeeResponse(String errorMessage, DataService.ErrorType errorType, Attendee attendee){
            super(errorMessage, errorType);
            this.attendee = attendee;
            setSuccessful(false);
        }

        public Attendee getAttendee() {
            return attendee;
        }

        /**
         * Setting an attendee always marks the response successful, whatever error it held.
         */
        public void setAttendee(Attendee attendee) {
            this.attendee = attendee;
            setSuccessful(true);
        }
    }

}
