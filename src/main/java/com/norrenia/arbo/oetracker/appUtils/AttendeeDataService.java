/*
 * Sends attendee account, course, payment and certificate requests to a server and hands each
 * outcome to a caller-supplied listener as a typed result. Each OkHttp-based method builds a
 * request, enqueues it on the shared client from DataService.getInstance() and returns at once;
 * its listener is then called from OkHttp's background callback thread. In those callbacks a
 * transport failure, or a JSONException or IOException while reading, yields a fixed message; a
 * non-2xx status mostly yields the server's "message" field, marked EXPIRED_INVALID_TOKEN on 401;
 * a 2xx reply is parsed into model objects. Nested response classes extend
 * DataService.ResponseWithErrorCodes: success constructors call setSuccessful(true), error
 * constructors pass message and error type to super.
 */
package com.norrenia.arbo.oetracker.appUtils;

import android.content.Context;
import android.text.format.DateFormat;

import com.google.gson.Gson;
import com.norrenia.arbo.oetracker.attendee.viewModels.AttendeeHomeViewModel;
import com.norrenia.arbo.oetracker.model.AWSFileUploadToken;
import com.norrenia.arbo.oetracker.model.Attendee;
import com.norrenia.arbo.oetracker.model.Category;
import com.norrenia.arbo.oetracker.model.Course;
import com.norrenia.arbo.oetracker.model.Event;
import com.norrenia.arbo.oetracker.model.PresentationFormat;
import com.norrenia.arbo.oetracker.model.School;
import com.norrenia.arbo.oetracker.model.State;
import com.norrenia.arbo.oetracker.model.Subscription;
import com.norrenia.arbo.oetracker.model.SubscriptionAmount;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import net.authorize.acceptsdk.datamodel.common.Message;
import net.authorize.acceptsdk.datamodel.merchant.AbstractMerchantAuthentication;
import net.authorize.acceptsdk.datamodel.transaction.CardData;
import net.authorize.acceptsdk.datamodel.transaction.EncryptTransactionObject;
import net.authorize.acceptsdk.datamodel.transaction.TransactionObject;
import net.authorize.acceptsdk.datamodel.transaction.TransactionType;
import net.authorize.acceptsdk.datamodel.transaction.callbacks.EncryptTransactionCallback;
import net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse;
import net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains the REST calls for attendee functionality
 */
public class AttendeeDataService {

  /**
   * Posts the username and password as form fields and reports the login outcome. No Authorization
   * header is sent, since this call is what obtains the bearer token the other methods need. Every
   * error path, including a 401, uses LOGIN_ERROR, so the caller sees one error type whether the
   * network failed or the credentials were refused; only the message text differs.
   */
  public static void performLogin(String url, String username, String password,
                                  final OnAttendeeLoginResponse listener) {
    // FormBody URL-encodes both values. Neither may be null, because FormBody.Builder.add throws
    // on a null value, and that would happen in the caller's thread before any request is queued.
    final RequestBody formBody = new FormBody.Builder()
            .add("username", username)
            .add("password", password)
            .build();

    Request request = new Request.Builder()
            .header("Content-Type", "application/json")
            .url(url)
            .post(formBody)
            .build();

    // Every method here takes the same client from the DataService singleton, so whatever
    // timeouts, interceptors and connection pool it was built with apply to all attendee calls.
    OkHttpClient client = DataService.getInstance().getClient();
    // enqueue returns at once, so performLogin returns before any reply. The callbacks below run
    // on an OkHttp worker thread, so a listener that updates views has to post back to the main
    // thread itself.
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // onFailure means no HTTP response arrived at all, for example a timeout, a DNS failure or
        // a cancelled call. The trace goes to standard error and the user gets a fixed retry
        // message.
        e.printStackTrace();
        AttendeeLoginResponse response =
                new AttendeeLoginResponse("Unable to complete request, please try again later!",
                        DataService.ErrorType.LOGIN_ERROR);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          // string() reads the entire body into memory and closes it. The body is parsed before
          // the status is looked at, so any reply that is not a JSON object, even with an error
          // status, throws here and ends in the catch with the fixed message.
          String body = response.body().string();
          JSONObject responseJSON = new JSONObject(body);

          if (!response.isSuccessful()) {
            // For a non-2xx status the server's "message" text is passed through unchanged; if the
            // key is absent, getString throws and the catch substitutes the fixed text.
            String errorMessage = responseJSON.getString("message");
            AttendeeLoginResponse result =
                    new AttendeeLoginResponse(errorMessage, DataService.ErrorType.LOGIN_ERROR);
            listener.onResponse(result);
          } else {
            // A 2xx reply must contain both "token" and an object under "profile". If either is
            // missing, JSONException sends the result through the catch, so the caller sees a
            // login failure despite the 2xx status.
            String token = responseJSON.getString("token");
            // The profile is not turned into a model here; it is handed on as compact JSON text of
            // that one object.
            String profile = responseJSON.getJSONObject("profile").toString();

            // The (String, String) constructor is the success form, token first and then profile.
            // The (String, ErrorType) constructor is the error form, so the type of the second
            // argument alone picks the meaning.
            AttendeeLoginResponse result = new AttendeeLoginResponse(token, profile);
            listener.onResponse(result);
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeLoginResponse result =
                  new AttendeeLoginResponse("Unable to complete request, please try again later!",
                          DataService.ErrorType.LOGIN_ERROR);
          listener.onResponse(result);
        }
      }
    });

  }

  /**
   * Posts the value from the OE TRACKER field under "oetracker" and, on success, reports the email
   * address the server returns. Unlike most calls here, a 401 gets no special error type; every
   * failure is INVALID_PARAMETERS.
   */
  public static void postForgotUsernameRequest(String url, String oetrackerField,
                                               final OnAttendeeForgotUsernameResponse listener) {

    final RequestBody formBody = new FormBody.Builder()
            .add("oetracker", oetrackerField)
            .build();

    Request request = new Request.Builder()
            .header("Content-Type", "application/json")
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeForgotUsernameResponse response =
                new AttendeeForgotUsernameResponse(
                        "Unable to complete request, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseStr = response.body().string();
          // As in performLogin, the body is parsed before the status is checked, so a non-JSON
          // reply of any status is reported with the fixed text.
          JSONObject responseJSON = new JSONObject(responseStr);

          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeForgotUsernameResponse result =
                    new AttendeeForgotUsernameResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);
            listener.onResponse(result);
          } else {
            // A 2xx status is not enough: the body's "status" must be exactly "success". equals is
            // case-sensitive, so "Success" is treated as an error. Example: HTTP 200 with
            // {"status":"failed","message":"No match"} gives an error result whose text is "No
            // match".
            String status = responseJSON.getString("status");
            if (status.equals("success")) {
              // Only the email string is kept. A success body without "email" throws and is
              // reported with the fixed message instead.
              String email = responseJSON.getString("email");
              AttendeeForgotUsernameResponse result = new AttendeeForgotUsernameResponse(email);
              listener.onResponse(result);
            } else {
              String message = responseJSON.getString("message");
              AttendeeForgotUsernameResponse result =
                      new AttendeeForgotUsernameResponse(message,
                              DataService.ErrorType.INVALID_PARAMETERS);
              listener.onResponse(result);
            }
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeForgotUsernameResponse result =
                  new AttendeeForgotUsernameResponse(
                          "Unable to complete request, please try again later!",
                          DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);
        }
      }
    });
  }

  /**
   * Sends exactly one identifier: the OE TRACKER number if it is not blank, otherwise the
   * username. If both are blank after trimming, an empty form is posted and the server's reply
   * decides the outcome. oetrackerField must not be null. usernameField must not be null when
   * oetrackerField is blank, because trim() is called on it.
   */
  public static void postResetPasswordRequest(String url, String oetrackerField, String usernameField,
                                              final OnAttendeeResetPasswordResponse listener) {
    final RequestBody formBody;
    FormBody.Builder builder = new FormBody.Builder();
    if (!oetrackerField.trim().equals("")) {
      // The number goes under the same "oetracker" key that the forgot-username request uses. It is
      // sent untrimmed; trimming is used only for the blank test.
      builder.add("oetracker", oetrackerField);
    } else if (!usernameField.trim().equals("")) {
      builder.add("username", usernameField);
    }

    formBody = builder.build();
    Request request = new Request.Builder()
            .header("Content-Type", "application/json")
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // Reset failures use a different fixed text from the forgot-username call, but they carry
        // the same INVALID_PARAMETERS type on all error paths.
        e.printStackTrace();
        AttendeeResetPasswordResponse response =
                new AttendeeResetPasswordResponse("Unable to reset password, please try again!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseStr = response.body().string();
          JSONObject responseJSON = new JSONObject(responseStr);

          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeResetPasswordResponse result =
                    new AttendeeResetPasswordResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);
            listener.onResponse(result);
          } else {
            // Uses the same two-level test as the forgot-username call: the HTTP status first,
            // then the "status" field, where only the exact string "success" returns the email.
            String status = responseJSON.getString("status");
            if (status.equals("success")) {
              // The returned email is the only success data. Which key was sent, "oetracker" or
              // "username", does not change how the reply is read.
              String email = responseJSON.getString("email");
              AttendeeResetPasswordResponse result = new AttendeeResetPasswordResponse(email);
              listener.onResponse(result);
            } else {
              String message = responseJSON.getString("message");
              AttendeeResetPasswordResponse result =
                      new AttendeeResetPasswordResponse(message,
                              DataService.ErrorType.INVALID_PARAMETERS);
              listener.onResponse(result);
            }
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeResetPasswordResponse result =
                  new AttendeeResetPasswordResponse("Unable to reset password, please try again!",
                          DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);
        }
      }
    });
  }

  /**
   * Posts the scanned QR code text under "code" and, if the server accepts it, returns the course
   * and event it resolves to. No date or QR code type is sent here; attendeeSubmitQRCode sends
   * those.
   */
  public static void attendeeVerifyQRCode(String url, String authToken, String QRCode,
                                          OnAttendeeVerifyQRCodeResponse listener) {
    RequestBody formBody = new FormBody.Builder()
            .add("code", QRCode)
            .build();
    // The header value is "BEARER " plus the token as given. A null token is concatenated into the
    // text "BEARER null" rather than causing an exception here.
    Request request = new Request.Builder()
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // Network failures and refused codes both use INVALID_QR_CODE and differ only in message
        // text. This callback does not print the stack trace.
        AttendeeVerifyQRCodeResponse response = new AttendeeVerifyQRCodeResponse(
                "Unable to verify QR Code, please try again later!",
                DataService.ErrorType.INVALID_QR_CODE);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseStr = response.body().string();
          JSONObject responseJSON = new JSONObject(responseStr);

          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeVerifyQRCodeResponse result =
                    new AttendeeVerifyQRCodeResponse(message,
                            DataService.ErrorType.INVALID_QR_CODE);

            // Status 401 swaps in EXPIRED_INVALID_TOKEN so the caller can tell a bad session from
            // a bad code, while keeping the server's text. Example: 401 with {"message":"Token
            // expired"} gives EXPIRED_INVALID_TOKEN, whereas 400 with {"message":"Unknown code"}
            // gives INVALID_QR_CODE.
            if (response.code() == 401) {
              result = new AttendeeVerifyQRCodeResponse(message, DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);
          } else {
            // All five course keys and both event keys are required; one missing key fails the
            // whole verification through the catch. getString also returns the text form of
            // numbers, so a numeric id arrives as a string such as "42".
            JSONObject courseJSON = responseJSON.getJSONObject("course");
            Course course = new Course();
            course.setCourseTitle(courseJSON.getString("title"));
            course.setId(courseJSON.getString("id"));
            course.setCourseCategory(courseJSON.getString("category"));
            course.setCourseCategoryCode(courseJSON.getString("categoryAbv"));
            course.setType(courseJSON.getString("type"));

            JSONObject eventJSON = responseJSON.getJSONObject("event");
            Event event = new Event();
            event.setEventId(eventJSON.getString("id"));
            event.setEventTitle(eventJSON.getString("title"));

            // This constructor marks the result successful through setCourse and setEvent rather
            // than by calling setSuccessful directly.
            AttendeeVerifyQRCodeResponse result = new AttendeeVerifyQRCodeResponse(course, event);
            listener.onResponse(result);
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeVerifyQRCodeResponse result =
                  new AttendeeVerifyQRCodeResponse(
                          "Unable to verify QR Code, please try again later!",
                          DataService.ErrorType.INVALID_QR_CODE);
          listener.onResponse(result);
        }

      }
    });
  }

  /**
   * Posts the QR code type, course id and event id together with today's date. courseDate is
   * computed on the device at call time, not taken from the server or from the earlier
   * verification, so two calls on either side of local midnight send different dates.
   */
  public static void attendeeSubmitQRCode(String url, String authToken, String courseId, String eventId,
                                          String QRCodeType, OnAttendeeSubmitQRCodeResponse listener) {
    // android.text.format.DateFormat formats in the device's default time zone. The pattern
    // yyyy-MM-dd always yields a zero-padded ten-character string.
    String dateStr = DateFormat.format("yyyy-MM-dd", new Date()).toString();
    RequestBody formBody = new FormBody.Builder()
            .add("type", QRCodeType)
            .add("courseId", courseId)
            .add("courseDate", dateStr)
            .add("eventId", eventId)
            .build();
    Request request = new Request.Builder()
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        AttendeeSubmitQRCodeResponse response = new AttendeeSubmitQRCodeResponse(
                "Unable to add course at this time! Please try again later",
                DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseStr = response.body().string();
          JSONObject responseJSON = new JSONObject(responseStr);
          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeSubmitQRCodeResponse result = new AttendeeSubmitQRCodeResponse(message,
                    DataService.ErrorType.INVALID_PARAMETERS);

            // The 401 check sits inside the non-2xx branch, so it only changes the error type; the
            // message is still the server's.
            if (response.code() == 401) {
              result = new AttendeeSubmitQRCodeResponse(message, DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);
          } else {
            // Only title, id and category are copied from the returned course, fewer fields than
            // in verification, and no event is read. The result holds the course alone.
            JSONObject courseJSON = responseJSON.getJSONObject("course");
            Course course = new Course();
            course.setCourseTitle(courseJSON.getString("title"));
            course.setId(courseJSON.getString("id"));
            course.setCourseCategory(courseJSON.getString("category"));
            AttendeeSubmitQRCodeResponse result = new AttendeeSubmitQRCodeResponse(course);
            listener.onResponse(result);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeSubmitQRCodeResponse result = new AttendeeSubmitQRCodeResponse(
                  "Unable to add course at this time! Please try again later",
                  DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);
        }
      }
    });
  }

  /**
   * Posts the new email address under "email". On success the reply's updated "profile" object is
   * returned as JSON text, not as an Attendee.
   */
  public static void attendeeUpdateEmail(String url, String authToken, String email,
                                         OnAttendeeUpdateEmailResponse listener) {
    RequestBody formBody = new FormBody.Builder()
            .add("email", email)
            .build();

    Request request = new Request.Builder()
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeUpdateEmailResponse response = new AttendeeUpdateEmailResponse(
                "Email update failed, please try again later.",
                DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseStr = response.body().string();
          JSONObject responseJSON = new JSONObject(responseStr);
          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeUpdateEmailResponse result =
                    new AttendeeUpdateEmailResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);
            // Status handling is the same as in the other authenticated calls: the server's
            // message with INVALID_PARAMETERS, changed to EXPIRED_INVALID_TOKEN only for status
            // 401.
            if (response.code() == 401) {
              result = new AttendeeUpdateEmailResponse(message, DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }
            listener.onResponse(result);
          } else {
            // A 2xx body without a "profile" object throws and is reported with the fixed failure
            // text, even though the status was 2xx.
            JSONObject profileJSON = responseJSON.getJSONObject("profile");
            AttendeeUpdateEmailResponse result = new AttendeeUpdateEmailResponse(profileJSON.toString());
            listener.onResponse(result);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeUpdateEmailResponse result = new AttendeeUpdateEmailResponse(
                  "Email update failed, please try again later.",
                  DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);
        }
      }
    });
  }

  /**
   * Mirrors attendeeUpdateEmail for the username. It posts one "username" field with the bearer
   * token and returns the refreshed profile as JSON text.
   */
  public static void attendeeUpdateUsername(String url, String authToken, String username,
                                            OnAttendeeUpdateUsernameResponse listener) {
    RequestBody formBody = new FormBody.Builder()
            .add("username", username)
            .build();

    Request request = new Request.Builder()
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeUpdateUsernameResponse response = new AttendeeUpdateUsernameResponse(
                "Unable to update username, please try again later.",
                DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseStr = response.body().string();
          JSONObject responseJSON = new JSONObject(responseStr);
          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeUpdateUsernameResponse result =
                    new AttendeeUpdateUsernameResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeUpdateUsernameResponse(message, DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);
          } else {
            // The profile text is the only success data; the new username is not echoed
            // separately.
            JSONObject profileJSON = responseJSON.getJSONObject("profile");
            AttendeeUpdateUsernameResponse result = new AttendeeUpdateUsernameResponse(profileJSON.toString());
            listener.onResponse(result);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeUpdateUsernameResponse result = new AttendeeUpdateUsernameResponse(
                  "Unable to update username, please try again later.",
                  DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);
        }
      }
    });
  }

  /**
   * Requests the attendee's courses, optionally for a date range, and returns them along with the
   * range the server reports back. The dates are sent as the strings given; this method does not
   * check their format or order.
   */
  public static void attendeeGetCourses(String url, String authToken, String startDate,
                                        String endDate, OnAttendeeGetCoursesResponse listener) {
    RequestBody formBody;
    // Both dates must be non-null for a range to be sent. Example: a startDate with a null endDate
    // produces an empty form, exactly as if neither were given. The check also keeps null out of
    // FormBody.Builder.add, which does not accept it.
    if (startDate == null || endDate == null) {
      // An empty FormBody still makes the request a POST, only without fields.
      formBody = new FormBody.Builder()
              .build();
    } else {
      formBody = new FormBody.Builder()
              .add("startDate", startDate)
              .add("endDate", endDate)
              .build();
    }

    Request request = new Request.Builder()
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeGetCoursesResponse response = new AttendeeGetCoursesResponse(
                "Unable to load course history, please try again later!",
                DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          // Unlike the other calls, the body is not read on an error status, only closed. A
          // non-JSON error page still gets the fixed message, and a 401 is still recognised. The
          // server's own error text is never shown for this call.
          if (!response.isSuccessful()) {
            response.close();
            AttendeeGetCoursesResponse result = new AttendeeGetCoursesResponse(
                    "Unable to load course history, please try again later!",
                    DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeGetCoursesResponse("Unable to load course history, please try again later!",
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);
          } else {
            // The body is read only on success; the error branch above never reads it.
            String responseStr = response.body().string();
            JSONObject responseJSON = new JSONObject(responseStr);
            // Both range keys are required on success; if either is missing, the courses are
            // discarded and the fixed error is reported. The dates are passed on as raw strings,
            // unparsed.
            String serverStartDate = responseJSON.getString("startDate");
            String serverEndDate = responseJSON.getString("endDate");
            JSONArray coursesArray = responseJSON.getJSONArray("courses");
            ArrayList<Course> courses = new ArrayList<>();
            // Each element must be a JSON object, which Course(JSONObject) converts. List order
            // follows the server's array, and an empty array gives an empty list in a successful
            // result.
            for (int i = 0; i < coursesArray.length(); i++) {
              JSONObject ithCourse = coursesArray.getJSONObject(i);
              courses.add(new Course(ithCourse));
            }

            AttendeeGetCoursesResponse result = new AttendeeGetCoursesResponse(courses,
                    serverStartDate, serverEndDate);
            listener.onResponse(result);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeGetCoursesResponse result = new AttendeeGetCoursesResponse(
                  "Unable to load course history, please try again later!",
                  DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);
        }

      }
    });

  }

  /**
   * Sends a GET, since the builder gets no post() call; only the bearer header is added. On
   * success it returns the "paid" and "expiration-date" values of the "subscription" object as
   * strings.
   */
  public static void attendeeGetSubscription(String url, String authToken, OnAttendeeGetSubscriptionResponse listener) {
    Request request = new Request.Builder()
            .url(url)
            .header("Authorization", "BEARER " + authToken)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();

    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseString = response.body().string();
          JSONObject responseJSON = new JSONObject(responseString);
          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeGetSubscriptionResponse result = new AttendeeGetSubscriptionResponse(message,
                    DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeGetSubscriptionResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);
          } else {
            JSONObject subscriptionJSON = responseJSON.getJSONObject("subscription");
            // getString returns the text form of a boolean or number, so "paid" arrives as, for
            // example, "true" or "1" depending on its JSON type. The result only ever holds it as
            // a String.
            String paidStr = subscriptionJSON.getString("paid");
            String expireDateStr = subscriptionJSON.getString("expiration-date");
            AttendeeGetSubscriptionResponse result = new AttendeeGetSubscriptionResponse(paidStr, expireDateStr);
            listener.onResponse(result);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeGetSubscriptionResponse result = new AttendeeGetSubscriptionResponse(
                  "Unable to load subscription details, please try again later!",
                  DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);
        }

      }

      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeGetSubscriptionResponse response = new AttendeeGetSubscriptionResponse(
                "Unable to load subscription details, please try again later!",
                DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

    });

  }

  /**
   * Loads the list of states and the subscription amounts in one GET and returns both together. If
   * either array is missing, the whole reply is reported as a failure.
   */
  public static void attendeeGetStatesAndAmounts(String url, String authToken,
                                                 OnAttendeeGetStatesAndAmountsResponse listener) {
    Request request = new Request.Builder()
            .url(url)
            .header("Authorization", "BEARER " + authToken)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();

    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeGetStatesAndAmountsResponse response = new AttendeeGetStatesAndAmountsResponse(
                "Error retrieving subscription data, please try again later!",
                DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseStr = response.body().string();
          JSONObject responseJSON = new JSONObject(responseStr);
          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeGetStatesAndAmountsResponse result =
                    new AttendeeGetStatesAndAmountsResponse(message, DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeGetStatesAndAmountsResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);
          } else {
            ArrayList<State> states = new ArrayList<>();
            JSONArray statesJSON = responseJSON.getJSONArray("states");
            for (int i = 0; i < statesJSON.length(); i++) {
              JSONObject stateJSON = statesJSON.getJSONObject(i);
              // States are built by the State(JSONObject) constructor and kept in server order.
              State state = new State(stateJSON);
              states.add(state);
            }

            ArrayList<SubscriptionAmount> amounts = new ArrayList<>();
            JSONArray amountsJSONArray = responseJSON.getJSONArray("amounts");
            for (int i = 0; i < amountsJSONArray.length(); i++) {
              // Amounts are mapped with Gson instead. Each element's JSON text is bound to
              // SubscriptionAmount fields by name, so unknown keys are ignored and absent keys
              // leave the field at its default value. A new Gson instance is created for each
              // element.
              Gson gson = new Gson();
              SubscriptionAmount amount = gson.fromJson(amountsJSONArray.get(i).toString(), SubscriptionAmount.class);
              amounts.add(amount);
            }

            AttendeeGetStatesAndAmountsResponse result =
                    new AttendeeGetStatesAndAmountsResponse(states, amounts);
            listener.onResponse(result);

          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeGetStatesAndAmountsResponse result = new AttendeeGetStatesAndAmountsResponse(
                  "Error retrieving subscription data, please try again later!",
                  DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);
        }
      }
    });
  }

  /**
   * Builds an encryption transaction from the card data and merchant authentication and asks the
   * Accept SDK client from DataService for a token. No OkHttp call is made here and there is no
   * 401 handling; any SDK error becomes PAYMENT_ERROR.
   */
  public static void attendeeGetPaymentToken(Context context, CardData cardData,
                                             AbstractMerchantAuthentication merchantAuthentication,
                                             OnAttendeeGetPaymentTokenResponse listener) {
    // The transaction object bundles the card data and merchant authentication for the SDK's
    // encryption request; getTokenWithRequest below sends it.
    final EncryptTransactionObject transactionObject = TransactionObject
            .createTransactionObject(TransactionType.SDK_TRANSACTION_ENCRYPTION)
            .cardData(cardData)
            .merchantAuthentication(merchantAuthentication)
            .build();

    // The SDK client is obtained with the caller's context. The listener is called from the two
    // SDK callbacks below rather than from OkHttp.
    DataService.getInstance().getAcceptSDKApiClient(context).getTokenWithRequest(transactionObject, new EncryptTransactionCallback() {
      @Override
      public void onErrorReceived(ErrorTransactionResponse errorResponse) {
        // getFirstErrorMessage may be null, in which case the fixed "Payment Processing Error!"
        // text is used. Any further error messages are not passed on.
        Message message = errorResponse.getFirstErrorMessage();
        String messageTxt = message != null ? message.getMessageText() : "Payment Processing Error!";
        AttendeeGetPaymentTokenResponse result =
                new AttendeeGetPaymentTokenResponse(messageTxt,
                DataService.ErrorType.PAYMENT_ERROR);

        listener.onResponse(result);
      }

      @Override
      public void onEncryptionFinished(EncryptTransactionResponse transactionResponse) {
        // getDataValue is the token string. It is stored as the result's paymentToken without
        // inspection.
        AttendeeGetPaymentTokenResponse result =
                new AttendeeGetPaymentTokenResponse(transactionResponse.getDataValue());

        listener.onResponse(result);
      }

    });

  }

  /**
   * Posts the payment token under "payment-nonce", with the billing details and chosen amount id
   * taken from the Subscription getters. Each value must be non-null: FormBody.Builder.add throws
   * on null in the caller's thread before enqueue, and the listener is then never called.
   */
  public static void attendeeSubmitPayment(String url, String authToken,
                                           Subscription subscription, String paymentNonce,
                                           OnAttendeeSubmitPaymentResponse listener) {
    RequestBody formBody = new FormBody.Builder()
            .add("payment-nonce", paymentNonce)
            .add("fname", subscription.getFname())
            .add("lname", subscription.getLname())
            .add("address", subscription.getAddress())
            .add("city", subscription.getCity())
            .add("state", subscription.getState())
            .add("zip", subscription.getZip())
            .add("phone", subscription.getPhone())
            .add("email", subscription.getEmail())
            .add("amount_id", subscription.getAmount_id())
            .build();

    Request request = new Request.Builder()
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseStr = response.body().string();
          JSONObject responseJSON = new JSONObject(responseStr);
          // A 401 marks the token as expired; every other non-2xx status is INVALID_PARAMETERS
          // with the server's message.
          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeSubmitPaymentResponse result =
                    new AttendeeSubmitPaymentResponse(message, DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeSubmitPaymentResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);
          } else {
            // Success also requires a "message" string, kept as successMessage. If it is missing,
            // getString throws and the catch reports "Error Submitting Payment!" despite the 2xx
            // status.
            String message = responseJSON.getString("message");
            AttendeeSubmitPaymentResponse result =
                    new AttendeeSubmitPaymentResponse(message);

            listener.onResponse(result);
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeSubmitPaymentResponse result =
                  new AttendeeSubmitPaymentResponse("Error Submitting Payment!",
                          DataService.ErrorType.INVALID_PARAMETERS);

          listener.onResponse(result);
        }
      }

      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeSubmitPaymentResponse response =
                new AttendeeSubmitPaymentResponse("Error Submitting Payment!",
                        DataService.ErrorType.INVALID_PARAMETERS);

        listener.onResponse(response);
      }

    });

  }

  /**
   * GETs the attendee profile together with a states list and a schools list. It returns the
   * parsed Attendee, the profile's JSON text, both lists and a map from school id to name.
   */
  public static void attendeeGetProfile(String url, String authToken,
                                        OnAttendeeProfileResponse listener) {
    Request request = new Request.Builder()
            .url(url)
            .header("Authorization", "BEARER " + authToken)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeProfileResponse response =
                new AttendeeProfileResponse("Error loading your profile, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseString = response.body().string();
          JSONObject responseJSON = new JSONObject(responseString);

          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeProfileResponse result =
                    new AttendeeProfileResponse(message, DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeProfileResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);
          } else {
            JSONObject profileJSON = responseJSON.getJSONObject("profile");
            // Attendee(JSONObject) parses the profile. The same object is also kept as text below,
            // so the result carries both forms.
            Attendee attendee = new Attendee(profileJSON);

            // States Array
            JSONArray statesJSON = responseJSON.getJSONArray("states");
            ArrayList<State> states = new ArrayList<>();
            for (int i = 0; i < statesJSON.length(); i++) {
              JSONObject stateJSON = statesJSON.getJSONObject(i);
              State state = new State(stateJSON);
              states.add(state);
            }

            // Schools Array
            JSONArray schoolsJSON = responseJSON.getJSONArray("schools");
            ArrayList<School> schools = new ArrayList<>();
            // The map is filled in the same pass as the list, so a school name can later be looked
            // up by id. getInt accepts a number or a numeric string; a non-numeric id throws and
            // fails the whole load. With duplicate ids, the list keeps every entry but the map
            // keeps the last name.
            HashMap<Integer, String> schoolsMap = new HashMap<>();
            for (int i = 0; i < schoolsJSON.length(); i++) {
              JSONObject schoolJSON = schoolsJSON.getJSONObject(i);
              School school = new School(schoolJSON);
              schools.add(school);
              schoolsMap.put(schoolJSON.getInt("id"), schoolJSON.getString("name"));
            }

            // profileJSON.toString() gives the text of the profile object only, not of the whole
            // reply.
            AttendeeProfileResponse result = new AttendeeProfileResponse(attendee,
                    profileJSON.toString(), states, schools, schoolsMap);
            listener.onResponse(result);
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeProfileResponse result =
                  new AttendeeProfileResponse("Error loading your profile, please try again later!",
                          DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);
        }
      }
    });
  }

  /**
   * Posts seven personal fields and returns the refreshed profile. It shares
   * OnAttendeeUpdateAccountInfoResponse and AttendeeUpdateAccountInfoResponse with the six
   * license, practice and home update methods, whose callbacks are identical apart from the fixed
   * error text.
   */
  public static void attendeeUpdateAccountInfo(String url, String authToken, String fname,
                                               String init, String lname, String gradDate,
                                               String DOB, String schoolID, String otherSchool,
                                               OnAttendeeUpdateAccountInfoResponse listener) {
    // All seven fields are always sent. An empty string goes out as an empty value, while a null
    // argument makes add() throw before any request is built.
    RequestBody formBody = new FormBody.Builder()
            .add("fname", fname)
            .add("initial", init)
            .add("lname", lname)
            .add("graduation_year", gradDate)
            .add("date_of_birth", DOB)
            .add("school_id", schoolID)
            .add("other_school", otherSchool)
            .build();

    Request request = new Request.Builder()
            .header("Content-Type", "application/json")
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeUpdateAccountInfoResponse response =
                new AttendeeUpdateAccountInfoResponse(
                        "Error updating your profile, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseString = response.body().string();
          JSONObject responseJSON = new JSONObject(responseString);

          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeUpdateAccountInfoResponse result =
                    new AttendeeUpdateAccountInfoResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeUpdateAccountInfoResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);

          } else {
            // The returned profile is both parsed into an Attendee and kept as JSON text; both go
            // into the success result.
            JSONObject profileJSON = responseJSON.getJSONObject("profile");
            Attendee attendee = new Attendee(profileJSON);
            AttendeeUpdateAccountInfoResponse result =
                    new AttendeeUpdateAccountInfoResponse(attendee, profileJSON.toString());
            listener.onResponse(result);
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeUpdateAccountInfoResponse result =
                  new AttendeeUpdateAccountInfoResponse(
                          "Error updating your profile, please try again later!",
                          DataService.ErrorType.INVALID_PARAMETERS);

          listener.onResponse(result);
        }
      }
    });
  }

  /**
   * Posts deaNum and npiNum under "dea-number" and "npi-number". The reply is handled as in
   * attendeeUpdateAccountInfo, returning the refreshed profile.
   */
  public static void attendeeUpdateLicenseInfo(String url, String authToken, String deaNum,
                                               String npiNum,
                                               OnAttendeeUpdateAccountInfoResponse listener) {
    RequestBody formBody = new FormBody.Builder()
            .add("dea-number", deaNum)
            .add("npi-number", npiNum)
            .build();

    Request request = new Request.Builder()
            .header("Content-Type", "application/json")
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeUpdateAccountInfoResponse response =
                new AttendeeUpdateAccountInfoResponse(
                        "Error updating your license information, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseString = response.body().string();
          JSONObject responseJSON = new JSONObject(responseString);

          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeUpdateAccountInfoResponse result =
                    new AttendeeUpdateAccountInfoResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeUpdateAccountInfoResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);

          } else {
            JSONObject profileJSON = responseJSON.getJSONObject("profile");
            Attendee attendee = new Attendee(profileJSON);
            AttendeeUpdateAccountInfoResponse result =
                    new AttendeeUpdateAccountInfoResponse(attendee, profileJSON.toString());
            listener.onResponse(result);
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeUpdateAccountInfoResponse result =
                  new AttendeeUpdateAccountInfoResponse(
                          "Error updating your license information, please try again later!",
                          DataService.ErrorType.INVALID_PARAMETERS);

          listener.onResponse(result);
        }
      }
    });
  }

  /**
   * Posts a state and a license number under "state" and "license_num", and returns the refreshed
   * profile from the reply.
   */
  public static void attendeeAddLicense(String url, String authToken, String state,
                                        String licNum, OnAttendeeUpdateAccountInfoResponse listener) {
    RequestBody formBody = new FormBody.Builder()
            .add("state", state)
            .add("license_num", licNum)
            .build();

    Request request = new Request.Builder()
            .header("Content-Type", "application/json")
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeUpdateAccountInfoResponse response =
                new AttendeeUpdateAccountInfoResponse(
                        "Error adding new license, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseString = response.body().string();
          JSONObject responseJSON = new JSONObject(responseString);

          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeUpdateAccountInfoResponse result =
                    new AttendeeUpdateAccountInfoResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeUpdateAccountInfoResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);

          } else {
            JSONObject profileJSON = responseJSON.getJSONObject("profile");
            Attendee attendee = new Attendee(profileJSON);
            AttendeeUpdateAccountInfoResponse result =
                    new AttendeeUpdateAccountInfoResponse(attendee, profileJSON.toString());
            listener.onResponse(result);
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeUpdateAccountInfoResponse result =
                  new AttendeeUpdateAccountInfoResponse(
                          "Error adding new license, please try again later!",
                          DataService.ErrorType.INVALID_PARAMETERS);

          listener.onResponse(result);
        }
      }
    });
  }

  /**
   * Only the state is posted, with no license number, and the refreshed profile is returned on
   * success. The fixed failure text names deletion.
   */
  public static void attendeeDeleteLicense(String url, String authToken, String state,
                                           OnAttendeeUpdateAccountInfoResponse listener) {
    RequestBody formBody = new FormBody.Builder()
            .add("state", state)
            .build();

    Request request = new Request.Builder()
            .header("Content-Type", "application/json")
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeUpdateAccountInfoResponse response =
                new AttendeeUpdateAccountInfoResponse(
                        "Error deleting license, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseString = response.body().string();
          JSONObject responseJSON = new JSONObject(responseString);

          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeUpdateAccountInfoResponse result =
                    new AttendeeUpdateAccountInfoResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeUpdateAccountInfoResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);

          } else {
            JSONObject profileJSON = responseJSON.getJSONObject("profile");
            Attendee attendee = new Attendee(profileJSON);
            AttendeeUpdateAccountInfoResponse result =
                    new AttendeeUpdateAccountInfoResponse(attendee, profileJSON.toString());
            listener.onResponse(result);
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeUpdateAccountInfoResponse result =
                  new AttendeeUpdateAccountInfoResponse(
                          "Error deleting license, please try again later!",
                          DataService.ErrorType.INVALID_PARAMETERS);

          listener.onResponse(result);
        }
      }
    });
  }

  /**
   * Sends exactly the same two fields as attendeeAddLicense and uses the same fixed failure text.
   * The url the caller passes is the only difference between the two calls.
   */
  public static void attendeeUpdateLicense(String url, String authToken, String state, String licNum,
                                           OnAttendeeUpdateAccountInfoResponse listener) {
    RequestBody formBody = new FormBody.Builder()
            .add("state", state)
            .add("license_num", licNum)
            .build();

    Request request = new Request.Builder()
            .header("Content-Type", "application/json")
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeUpdateAccountInfoResponse response =
                new AttendeeUpdateAccountInfoResponse(
                        "Error adding new license, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseString = response.body().string();
          JSONObject responseJSON = new JSONObject(responseString);

          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeUpdateAccountInfoResponse result =
                    new AttendeeUpdateAccountInfoResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeUpdateAccountInfoResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);

          } else {
            JSONObject profileJSON = responseJSON.getJSONObject("profile");
            Attendee attendee = new Attendee(profileJSON);
            AttendeeUpdateAccountInfoResponse result =
                    new AttendeeUpdateAccountInfoResponse(attendee, profileJSON.toString());
            listener.onResponse(result);
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeUpdateAccountInfoResponse result =
                  new AttendeeUpdateAccountInfoResponse(
                          "Error adding new license, please try again later!",
                          DataService.ErrorType.INVALID_PARAMETERS);

          listener.onResponse(result);
        }
      }
    });
  }

  /**
   * Posts nine practice fields, among them the is-preferred-address flag passed as a string, and
   * returns the refreshed profile. addr2 and fax may be empty strings but, like every value, must
   * not be null.
   */
  public static void attendeeUpdatePractice(String url, String authToken, String name, String addr,
                                           String addr2, String city, String state, String zip,
                                           String phone, String fax, String isPrefAddr,
                                           OnAttendeeUpdateAccountInfoResponse listener) {
    RequestBody formBody = new FormBody.Builder()
            .add("name", name)
            .add("address", addr)
            .add("address-line-2", addr2)
            .add("city", city)
            .add("state", state)
            .add("phone", phone)
            .add("zip", zip)
            .add("fax", fax)
            .add("is-preferred-address", isPrefAddr)
            .build();

    Request request = new Request.Builder()
            .header("Content-Type", "application/json")
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeUpdateAccountInfoResponse response =
                new AttendeeUpdateAccountInfoResponse(
                        "Error updating record, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseString = response.body().string();
          JSONObject responseJSON = new JSONObject(responseString);

          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeUpdateAccountInfoResponse result =
                    new AttendeeUpdateAccountInfoResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeUpdateAccountInfoResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);

          } else {
            JSONObject profileJSON = responseJSON.getJSONObject("profile");
            Attendee attendee = new Attendee(profileJSON);
            AttendeeUpdateAccountInfoResponse result =
                    new AttendeeUpdateAccountInfoResponse(attendee, profileJSON.toString());
            listener.onResponse(result);
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeUpdateAccountInfoResponse result =
                  new AttendeeUpdateAccountInfoResponse(
                          "Error updating record, please try again later!",
                          DataService.ErrorType.INVALID_PARAMETERS);

          listener.onResponse(result);
        }
      } });
  }

  /**
   * The home-address counterpart of attendeeUpdatePractice: it sends eight fields, with no name or
   * fax and a "cellphone" field instead. It uses the same fixed failure text and listener type.
   */
  public static void attendeeUpdateHomeInfo(String url, String authToken, String addr, String addr2,
                                            String city, String state, String zip, String phone,
                                            String cell, String isPrefAddr,
                                            OnAttendeeUpdateAccountInfoResponse listener) {
    RequestBody formBody = new FormBody.Builder()
            .add("address", addr)
            .add("address-line-2", addr2)
            .add("city", city)
            .add("state", state)
            .add("zip", zip)
            .add("phone", phone)
            .add("cellphone", cell)
            .add("is-preferred-address", isPrefAddr)
            .build();

    Request request = new Request.Builder()
            .header("Content-Type", "application/json")
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeUpdateAccountInfoResponse response =
                new AttendeeUpdateAccountInfoResponse(
                        "Error updating record, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseString = response.body().string();
          JSONObject responseJSON = new JSONObject(responseString);

          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeUpdateAccountInfoResponse result =
                    new AttendeeUpdateAccountInfoResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeUpdateAccountInfoResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);

          } else {
            JSONObject profileJSON = responseJSON.getJSONObject("profile");
            Attendee attendee = new Attendee(profileJSON);
            AttendeeUpdateAccountInfoResponse result =
                    new AttendeeUpdateAccountInfoResponse(attendee, profileJSON.toString());
            listener.onResponse(result);
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeUpdateAccountInfoResponse result =
                  new AttendeeUpdateAccountInfoResponse(
                          "Error updating record, please try again later!",
                          DataService.ErrorType.INVALID_PARAMETERS);

          listener.onResponse(result);
        }
      }});
  }

  /**
   * GETs the profile with a states list but no schools, and returns the parsed Attendee, its JSON
   * text and the states. No subscription field is read here, and this method leaves the result's
   * redirectTo null.
   */
  public static void attendeeProfileAndCheckSubscription(String url, String authToken,
                                                         OnAttendeeProfileAndCheckSubscriptionResponse listener) {
    Request request = new Request.Builder()
            .url(url)
            .header("Authorization", "BEARER " + authToken)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();

    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeProfileAndCheckSubscriptionResponse response =
                new AttendeeProfileAndCheckSubscriptionResponse(
                        "Unable to check subscription, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseString = response.body().string();
          JSONObject responseJSON = new JSONObject(responseString);
          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeProfileAndCheckSubscriptionResponse result =
                    new AttendeeProfileAndCheckSubscriptionResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeProfileAndCheckSubscriptionResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);
          } else {
            JSONObject profileJSON = responseJSON.getJSONObject("profile");
            Attendee attendee = new Attendee(profileJSON);

            JSONArray statesJSON = responseJSON.getJSONArray("states");
            ArrayList<State> states = new ArrayList<>();
            for (int i = 0; i < statesJSON.length(); i++) {
              JSONObject stateJSON = statesJSON.getJSONObject(i);
              State state = new State(stateJSON);
              states.add(state);
            }

            AttendeeProfileAndCheckSubscriptionResponse result =
                    new AttendeeProfileAndCheckSubscriptionResponse(attendee,
                            profileJSON.toString(), states);
            listener.onResponse(result);
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeProfileAndCheckSubscriptionResponse result =
                  new AttendeeProfileAndCheckSubscriptionResponse(
                          "Unable to check subscription, please try again later!",
                          DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);
        }
      }});
  }

  /**
   * GETs the events for a course. The course is chosen only through the url, because no body or
   * parameter is added. On success every element of "events" becomes an Event.
   */
  public static void attendeeGetEventsForCourse(String url, String authToken,
                                                OnAttendeeGetEventsForCourseResponse listener) {
    Request request = new Request.Builder()
            .url(url)
            .header("Authorization", "BEARER " + authToken)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();

    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeGetEventsForCourseResponse response =
                new AttendeeGetEventsForCourseResponse(
                        "Unable to locate events for the selected course, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseString = response.body().string();
          JSONObject responseJSON = new JSONObject(responseString);
          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeGetEventsForCourseResponse result =
                    new AttendeeGetEventsForCourseResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeGetEventsForCourseResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);
          } else {
            JSONArray eventsJSON = responseJSON.getJSONArray("events");
            ArrayList<Event> events = new ArrayList<>();
            for (int i = 0; i < eventsJSON.length(); i++) {
              JSONObject eventObj = eventsJSON.getJSONObject(i);
              // Course and State have JSON constructors, but Event objects are mapped by Gson from
              // each element's text, so fields bind by name and unknown keys are ignored.
              Event event = new Gson().fromJson(eventObj.toString(), Event.class);
              events.add(event);
            }

            AttendeeGetEventsForCourseResponse result =
                    new AttendeeGetEventsForCourseResponse(events);
            listener.onResponse(result);
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeGetEventsForCourseResponse result =
                  new AttendeeGetEventsForCourseResponse(
                          "Unable to locate events for the selected course, please try again later!",
                          DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);
        }
      }});
  }

  /**
   * Asks the server for upload credentials for one file, posting its name with the fixed folder
   * value "certificates". On success the result carries the parsed token and the same fileName, so
   * the caller has both together.
   */
  public static void attendeeGetAWSAuth(String url, String authToken, String fileName,
                                        OnAttendeeGetAWSAuthResponse listener) {
    RequestBody formBody = new FormBody.Builder()
            .add("file-name", fileName)
            .add("s3-folder", "certificates")
            .build();

    Request request = new Request.Builder()
            .header("Content-Type", "application/x-www-form-urlencoded")
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();

    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeGetAWSAuthResponse response =
                new AttendeeGetAWSAuthResponse(
                        "Error uploading certificate file, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseStr = response.body().string();
          JSONObject responseJSON = new JSONObject(responseStr);

          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeGetAWSAuthResponse result =
                    new AttendeeGetAWSAuthResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeGetAWSAuthResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);

          } else {
            // The raw reply string, not the JSONObject, is handed to AWSFileUploadToken, which
            // reads it itself. The JSONObject above served only to check the body and to read
            // error messages.
            AWSFileUploadToken awsFileUploadToken = new AWSFileUploadToken(responseStr);
            AttendeeGetAWSAuthResponse result =
                    new AttendeeGetAWSAuthResponse(awsFileUploadToken, fileName);
            listener.onResponse(result);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeGetAWSAuthResponse result =
                  new AttendeeGetAWSAuthResponse(
                          "Error uploading certificate file, please try again later!",
                          DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);
        }


      }});

  }

  /**
   * Posts a body the caller has built to url with no Authorization header, so any credentials have
   * to be inside formBody or the url. The success result carries no data.
   */
  public static void attendeeUploadFileToAWS(String url, RequestBody formBody,
                                             OnAttendeeUploadFileToAWSResponse listener) {
    Request request = new Request.Builder()
            .header("Content-Type", "multipart/form-data")
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();

    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeUploadFileToAWSResponse response =
                new AttendeeUploadFileToAWSResponse(
                        "Error uploading certificate file, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {

        // The reply body is never read, only closed, so success depends only on the HTTP status.
        // Nothing is parsed here, which is why this callback has no try/catch.
        response.close();
        // Every non-2xx status, 401 and 403 included, gives the same fixed text with
        // INVALID_PARAMETERS. There is no expired-token case because no bearer token is sent.
        if (!response.isSuccessful()) {
          AttendeeUploadFileToAWSResponse result =
                new AttendeeUploadFileToAWSResponse(
                        "Error uploading certificate file, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);

        } else {
          AttendeeUploadFileToAWSResponse result = new AttendeeUploadFileToAWSResponse();
          listener.onResponse(result);
        }

      }});


  }

  /**
   * Posts a certificate entry for a COPE course: the course and event ids, ontarioCat, the course
   * date as given, comments and the file url. None of these may be null, and the success result
   * carries no data.
   */
  public static void attendeeSubmitCOPECertificate(String url, String authToken, String copeCourseId,
                                                   String eventId, String ontarioCat, String courseDate,
                                                   String comments, String fileUrl,
                                                   OnAttendeeSubmitCOPECertificateResponse
                                                         listener) {
    RequestBody formBody = new FormBody.Builder()
            .add("cope-course-id", copeCourseId)
            .add("event-id", eventId)
            .add("ontario-category", ontarioCat)
            .add("course-date", courseDate)
            .add("comments", comments)
            .add("file-url", fileUrl)
            .build();

    Request request = new Request.Builder()
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();

    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeSubmitCOPECertificateResponse response =
            new AttendeeSubmitCOPECertificateResponse(
                "Error submitting COPE Certificate, please try again later!",
                DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          // Even on success the body must parse as a JSON object, because it is read before the
          // status check. An empty 2xx body throws and is reported as a failure.
          String responseStr = response.body().string();
          JSONObject responseJSON = new JSONObject(responseStr);

          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeSubmitCOPECertificateResponse result =
                new AttendeeSubmitCOPECertificateResponse(message,
                      DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeSubmitCOPECertificateResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);

          } else {
            AttendeeSubmitCOPECertificateResponse result = new AttendeeSubmitCOPECertificateResponse();
            listener.onResponse(result);
          }

        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeSubmitCOPECertificateResponse result =
                  new AttendeeSubmitCOPECertificateResponse(
                          "Error submitting COPE Certificate, please try again later!",
                          DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);
        }

      }});

  }

  /**
   * GETs three lists (states, presentation formats and categories), parses each with its model's
   * JSON constructor and returns them together.
   */
  public static void attendeeGetNONCOPEDetails(String url, String authToken,
                                               OnAttendeeGetNONCOPEDetailsResponse listener) {
    Request request = new Request.Builder()
            .url(url)
            .header("Authorization", "BEARER " + authToken)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();

    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeGetNONCOPEDetailsResponse response =
                new AttendeeGetNONCOPEDetailsResponse(
                        "Error loading account information, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseString = response.body().string();

          JSONObject responseJSON = new JSONObject(responseString);

          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeGetNONCOPEDetailsResponse result =
                    new AttendeeGetNONCOPEDetailsResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeGetNONCOPEDetailsResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);

          } else {
            JSONArray statesJSONArr = responseJSON.getJSONArray("states");

            ArrayList<State> states = new ArrayList<>();
            // An "Other" State with only its name set is put first, ahead of the server's states,
            // so the list is always one longer than the array. Example: three states from the
            // server give four entries, with "Other" at index 0. Its other fields keep whatever
            // State() sets.
            State defaultState = new State(); defaultState.setStatename("Other");
            states.add(defaultState);

            for (int i = 0; i < statesJSONArr.length(); i++) {
              State state = new State(statesJSONArr.getJSONObject(i));
              states.add(state);
            }

            // Formats and categories get no such placeholder; their lists match the server arrays
            // one to one.
            JSONArray presFormatsJSONArr = responseJSON.getJSONArray("formats");
            ArrayList<PresentationFormat> presentationFormats = new ArrayList<>();
            for (int i = 0; i < presFormatsJSONArr.length(); i++) {
              PresentationFormat presentationFormat =
                      new PresentationFormat(presFormatsJSONArr.getJSONObject(i));
              presentationFormats.add(presentationFormat);
            }

            JSONArray categoriesJSONArr = responseJSON.getJSONArray("categories");
            ArrayList<Category> categories = new ArrayList<Category>();
            for (int i = 0; i < categoriesJSONArr.length(); i++) {
              Category category =
                      new Category(categoriesJSONArr.getJSONObject(i));
              categories.add(category);
            }


            AttendeeGetNONCOPEDetailsResponse result =
                new AttendeeGetNONCOPEDetailsResponse(states, presentationFormats, categories);
            listener.onResponse(result);

          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeGetNONCOPEDetailsResponse result =
                  new AttendeeGetNONCOPEDetailsResponse(
                          "Error loading account information, please try again later!",
                          DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);
        }


      }});

  }

  /**
   * Posts fourteen fields describing a course that has no COPE course id, the last being the
   * uploaded file url. Every value travels as a string, totalHours included; none may be null, and
   * the success result carries no data.
   */
  public static void attendeeSubmitNONCOPECertificate(String url, String authToken, String title,
                                                      String boardApprovalNo, String providerName,
                                                      String locationCity, String locationState,
                                                      String locationCountry, String instructorName,
                                                      String totalHours, String category,
                                                      String presentation, String ontarioCat,
                                                      String date, String comments, String fileUrl,
                                                      OnAttendeeSubmitNONCOPECertificateResponse listener) {
    RequestBody formBody = new FormBody.Builder()
            .add("course-title", title)
            .add("board-approval-no", boardApprovalNo)
            .add("course-provider-name", providerName)
            .add("course-location-city", locationCity)
            .add("course-location-state", locationState)
            .add("course-location-country", locationCountry)
            .add("course-instructor-name", instructorName)
            .add("course-total-hours", totalHours)
            .add("course-category", category)
            .add("course-presentation", presentation)
            .add("ontario-category", ontarioCat)
            .add("course-date", date)
            .add("comments", comments)
            .add("file-url", fileUrl)
            .build();

    Request request = new Request.Builder()
            .header("Authorization", "BEARER " + authToken)
            .url(url)
            .post(formBody)
            .build();

    OkHttpClient client = DataService.getInstance().getClient();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        AttendeeSubmitNONCOPECertificateResponse response =
                new AttendeeSubmitNONCOPECertificateResponse(
                        "Error submitting NON-COPE Certificate, please try again later!",
                        DataService.ErrorType.INVALID_PARAMETERS);
        listener.onResponse(response);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          String responseStr = response.body().string();
          // As in the COPE call, the body is parsed before the status check, so a 2xx reply must
          // still be a JSON object to count as success.
          JSONObject responseJSON = new JSONObject(responseStr);

          if (!response.isSuccessful()) {
            String message = responseJSON.getString("message");
            AttendeeSubmitNONCOPECertificateResponse result =
                    new AttendeeSubmitNONCOPECertificateResponse(message,
                            DataService.ErrorType.INVALID_PARAMETERS);

            if (response.code() == 401) {
              result = new AttendeeSubmitNONCOPECertificateResponse(message,
                      DataService.ErrorType.EXPIRED_INVALID_TOKEN);
            }

            listener.onResponse(result);

          } else {
            AttendeeSubmitNONCOPECertificateResponse result =
                    new AttendeeSubmitNONCOPECertificateResponse();

            listener.onResponse(result);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          AttendeeSubmitNONCOPECertificateResponse result =
                  new AttendeeSubmitNONCOPECertificateResponse(
                          "Error submitting NON-COPE Certificate, please try again later!",
                          DataService.ErrorType.INVALID_PARAMETERS);
          listener.onResponse(result);
        }

      }});



  }

  // ---------------------------------------------------- Listeners / Interfaces -------------------
  public interface OnAttendeeLoginResponse {
    /**
     * Called once per performLogin, on the OkHttp worker thread, with either the token and profile
     * or an error message typed LOGIN_ERROR.
     */
    void onResponse(AttendeeLoginResponse response);
  }

  /**
   * Receives either the email address from the reply or an error; every error here carries
   * INVALID_PARAMETERS.
   */
  public interface OnAttendeeForgotUsernameResponse {
    void onResponse(AttendeeForgotUsernameResponse response);
  }

  /**
   * Receives the email from a successful reset or an error typed INVALID_PARAMETERS; no 401 case
   * exists for this call.
   */
  public interface OnAttendeeResetPasswordResponse {
    void onResponse(AttendeeResetPasswordResponse response);
  }

  /**
   * Receives the course and event for an accepted code, or an error typed INVALID_QR_CODE, or
   * EXPIRED_INVALID_TOKEN for status 401.
   */
  public interface OnAttendeeVerifyQRCodeResponse {
    void onResponse(AttendeeVerifyQRCodeResponse response);
  }

  /**
   * Receives the course from the reply, or an error typed INVALID_PARAMETERS, or
   * EXPIRED_INVALID_TOKEN for status 401.
   */
  public interface OnAttendeeSubmitQRCodeResponse {
    void onResponse(AttendeeSubmitQRCodeResponse response);
  }

  public interface OnAttendeeUpdateEmailResponse {
    void onResponse(AttendeeUpdateEmailResponse response);
  }

  public interface OnAttendeeUpdateUsernameResponse {
    void onResponse(AttendeeUpdateUsernameResponse response);
  }

  /**
   * Receives the courses and the server's date range, or an error whose text is always the fixed
   * message, whatever the status.
   */
  public interface OnAttendeeGetCoursesResponse {
    void onResponse(AttendeeGetCoursesResponse response);
  }

  public interface OnAttendeeGetSubscriptionResponse {
    void onResponse(AttendeeGetSubscriptionResponse response);
  }

  public interface OnAttendeeGetStatesAndAmountsResponse {
    void onResponse(AttendeeGetStatesAndAmountsResponse response);
  }

  /**
   * The only listener fed by the Accept SDK instead of OkHttp; its errors arrive as PAYMENT_ERROR.
   */
  public interface OnAttendeeGetPaymentTokenResponse {
    void onResponse(AttendeeGetPaymentTokenResponse response);
  }

  public interface OnAttendeeSubmitPaymentResponse {
    void onResponse(AttendeeSubmitPaymentResponse response);
  }

  public interface OnAttendeeProfileResponse {
    void onResponse(AttendeeProfileResponse response);
  }

  /**
   * Shared by seven methods, from attendeeUpdateAccountInfo to attendeeUpdateHomeInfo, all of
   * which deliver the refreshed profile on success.
   */
  public interface OnAttendeeUpdateAccountInfoResponse {
    void onResponse(AttendeeUpdateAccountInfoResponse response);
  }

  public interface OnAttendeeProfileAndCheckSubscriptionResponse {
    void onResponse(AttendeeProfileAndCheckSubscriptionResponse response);
  }

  public interface OnAttendeeGetEventsForCourseResponse {
    void onResponse(AttendeeGetEventsForCourseResponse response);
  }

  public interface OnAttendeeGetAWSAuthResponse {
    void onResponse(AttendeeGetAWSAuthResponse response);
  }

  /**
   * Receives a success with no data or an error; the upload never yields EXPIRED_INVALID_TOKEN.
   */
  public interface OnAttendeeUploadFileToAWSResponse {
    void onResponse(AttendeeUploadFileToAWSResponse response);
  }

  public interface OnAttendeeSubmitCOPECertificateResponse {
    void onResponse(AttendeeSubmitCOPECertificateResponse response);
  }

  public interface OnAttendeeGetNONCOPEDetailsResponse {
    void onResponse(AttendeeGetNONCOPEDetailsResponse response);
  }

  public interface OnAttendeeSubmitNONCOPECertificateResponse {
    void onResponse(AttendeeSubmitNONCOPECertificateResponse response);
  }




  // ------------------------------------------------ Response Types -------------------------------

  public static class AttendeeSubmitNONCOPECertificateResponse extends DataService.ResponseWithErrorCodes {

    /**
     * The success form holds no data; being successful is the whole result. It relies on the base
     * class's no-argument constructor.
     */
    public AttendeeSubmitNONCOPECertificateResponse() {
      this.setSuccessful(true);
    }

    public AttendeeSubmitNONCOPECertificateResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeGetNONCOPEDetailsResponse extends DataService.ResponseWithErrorCodes {

    /**
     * When built by attendeeGetNONCOPEDetails, this list starts with the added "Other" entry.
     */
    private ArrayList<State> states;
    private ArrayList<PresentationFormat> formats;
    private ArrayList<Category> categories;



    public AttendeeGetNONCOPEDetailsResponse(ArrayList<State> states,
                                             ArrayList<PresentationFormat> formats,
                                             ArrayList<Category> categories) {
      this.states = states;
      this.formats = formats;
      this.categories = categories;
      this.setSuccessful(true);
    }

    public ArrayList<State> getStates() {
      return states;
    }

    public ArrayList<Category> getCategories() {
      return categories;
    }

    public void setCategories(ArrayList<Category> categories) {
      this.categories = categories;
    }

    public ArrayList<PresentationFormat> getFormats() {
      return formats;
    }

    public void setFormats(ArrayList<PresentationFormat> formats) {
      this.formats = formats;
    }

    public void setStates(ArrayList<State> states) {
      this.states = states;
    }

    /**
     * Error form: all three lists stay null, so a caller has to check success before reading them.
     */
    public AttendeeGetNONCOPEDetailsResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }

  }

  public static class AttendeeSubmitCOPECertificateResponse extends DataService.ResponseWithErrorCodes {

    /**
     * Like the non-COPE result, success here carries no data.
     */
    public AttendeeSubmitCOPECertificateResponse() {
      this.setSuccessful(true);
    }

    public AttendeeSubmitCOPECertificateResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeUploadFileToAWSResponse extends DataService.ResponseWithErrorCodes {

    public AttendeeUploadFileToAWSResponse() {
        this.setSuccessful(true);
    }

    public AttendeeUploadFileToAWSResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeGetAWSAuthResponse extends DataService.ResponseWithErrorCodes {

    /**
     * Parsed from the whole credentials reply in attendeeGetAWSAuth; null on the error form.
     */
    private AWSFileUploadToken awsFileUploadToken;
    /**
     * The file name the caller asked credentials for, carried back unchanged.
     */
    private String fileName;

    public AttendeeGetAWSAuthResponse(AWSFileUploadToken awsFileUploadToken, String fileName) {
      this.awsFileUploadToken = awsFileUploadToken;
      this.fileName = fileName;
      this.setSuccessful(true);
    }

    public String getFileName() {
      return fileName;
    }

    public void setFileName(String fileName) {
      this.fileName = fileName;
    }

    public AWSFileUploadToken getAwsFileUploadToken() {
      return awsFileUploadToken;
    }

    public void setAwsFileUploadToken(AWSFileUploadToken awsFileUploadToken) {
      this.awsFileUploadToken = awsFileUploadToken;
    }

    public AttendeeGetAWSAuthResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeGetEventsForCourseResponse extends DataService.ResponseWithErrorCodes {

    /**
     * Events mapped by Gson in server order; null on the error form.
     */
    private ArrayList<Event> events;

    public AttendeeGetEventsForCourseResponse(ArrayList<Event> events) {
      this.events = events;
      this.setSuccessful(true);
    }

    public ArrayList<Event> getEvents() {
      return events;
    }

    public void setEvents(ArrayList<Event> events) {
      this.events = events;
    }

    public AttendeeGetEventsForCourseResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeProfileAndCheckSubscriptionResponse extends DataService.ResponseWithErrorCodes {

    /**
     * Neither constructor sets this field; it stays null until setRedirectTo is called.
     */
    private AttendeeHomeViewModel.RedirectTo redirectTo;
    private Attendee attendee;
    /**
     * JSON text of the profile object, kept next to the parsed attendee.
     */
    private String profileStr;
    private ArrayList<State> states;

    public AttendeeProfileAndCheckSubscriptionResponse(Attendee attendee, String profileStr, ArrayList<State> states) {
      this.attendee = attendee;
      this.profileStr = profileStr;
      this.states = states;
      this.setSuccessful(true);
    }

    public ArrayList<State> getStates() {
      return states;
    }

    public void setStates(ArrayList<State> states) {
      this.states = states;
    }

    public AttendeeHomeViewModel.RedirectTo getRedirectTo() {
      return redirectTo;
    }

    public void setRedirectTo(AttendeeHomeViewModel.RedirectTo redirectTo) {
      this.redirectTo = redirectTo;
    }

    public String getProfileStr() {
      return profileStr;
    }

    public void setProfileStr(String profileStr) {
      this.profileStr = profileStr;
    }


    public Attendee getAttendee() {
      return attendee;
    }

    public void setAttendee(Attendee attendee) {
      this.attendee = attendee;
    }

    public AttendeeProfileAndCheckSubscriptionResponse(String message,
                                                       DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeUpdateAccountInfoResponse extends DataService.ResponseWithErrorCodes {

    private Attendee attendee;
    /**
     * The same profile as the attendee field, as compact JSON text.
     */
    private String profileStr;

    public AttendeeUpdateAccountInfoResponse(Attendee attendee, String profileStr) {
      this.attendee = attendee;
      this.profileStr = profileStr;
      this.setSuccessful(true);
    }

    public String getProfileStr() {
      return profileStr;
    }

    public void setProfileStr(String profileStr) {
      this.profileStr = profileStr;
    }


    public Attendee getAttendee() {
      return attendee;
    }

    public void setAttendee(Attendee attendee) {
      this.attendee = attendee;
    }

    public AttendeeUpdateAccountInfoResponse(String message,
                                             DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeProfileResponse extends DataService.ResponseWithErrorCodes {
    private Attendee attendee;
    private String profileStr;
    private ArrayList<State> states;
    private ArrayList<School> schools;
    /**
     * Built in attendeeGetProfile from each school's id and name; where ids repeat, a later entry
     * replaces an earlier one.
     */
    private HashMap<Integer, String> schoolsMap;

    public AttendeeProfileResponse(Attendee attendee, String profileStr,
                                   ArrayList<State> states, ArrayList<School> schools,
                                   HashMap<Integer, String> schoolsMap) {
      this.attendee = attendee;
      this.profileStr = profileStr;
      this.states = states;
      this.schools = schools;
      this.schoolsMap = schoolsMap;
      this.setSuccessful(true);
    }

    public String getProfileStr() {
      return profileStr;
    }

    public void setProfileStr(String profileStr) {
      this.profileStr = profileStr;
    }

    public ArrayList<State> getStates() {
      return states;
    }

    public void setStates(ArrayList<State> states) {
      this.states = states;
    }

    public Attendee getAttendee() {
      return attendee;
    }

    public void setAttendee(Attendee attendee) {
      this.attendee = attendee;
    }

    public ArrayList<School> getSchools() {
      return schools;
    }

    public void setSchools(ArrayList<School> schools) {
      this.schools = schools;
    }

    public HashMap<Integer, String> getSchoolsMap() {
      return schoolsMap;
    }

    public void setSchoolsMap(HashMap<Integer, String> schoolsMap) {
      this.schoolsMap = schoolsMap;
    }

    public AttendeeProfileResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeSubmitPaymentResponse extends DataService.ResponseWithErrorCodes {
    /**
     * The server's "message" text from a 2xx reply. Error text goes to the base class through the
     * other constructor instead.
     */
    private String successMessage;

    public AttendeeSubmitPaymentResponse(String successMessage) {
      this.successMessage = successMessage;
      this.setSuccessful(true);
    }

    public String getSuccessMessage() {
      return successMessage;
    }

    public void setSuccessMessage(String successMessage) {
      this.successMessage = successMessage;
    }

    public AttendeeSubmitPaymentResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeGetPaymentTokenResponse extends DataService.ResponseWithErrorCodes {

    /**
     * The token string from the SDK's getDataValue; null on the error form.
     */
    private String paymentToken;

    public AttendeeGetPaymentTokenResponse(String paymentToken) {
      this.paymentToken = paymentToken;
      this.setSuccessful(true);
    }

    public String getPaymentToken() {
      return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
      this.paymentToken = paymentToken;
    }

    public AttendeeGetPaymentTokenResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeGetStatesAndAmountsResponse extends DataService.ResponseWithErrorCodes {

    private ArrayList<State> states;
    private ArrayList<SubscriptionAmount> amounts;

    public AttendeeGetStatesAndAmountsResponse(ArrayList<State> states, ArrayList<SubscriptionAmount> amounts) {
      this.states = states;
      this.amounts = amounts;
      this.setSuccessful(true);
    }

    public ArrayList<State> getStates() {
      return states;
    }

    public void setStates(ArrayList<State> states) {
      this.states = states;
    }

    public ArrayList<SubscriptionAmount> getAmounts() {
      return amounts;
    }

    public void setAmounts(ArrayList<SubscriptionAmount> amounts) {
      this.amounts = amounts;
    }

    public AttendeeGetStatesAndAmountsResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }
  }


  public static class AttendeeGetSubscriptionResponse extends DataService.ResponseWithErrorCodes {

    /**
     * Raw text of the server's "paid" value; it is not converted to a boolean.
     */
    private String paid;
    private String expirationDate;

    public AttendeeGetSubscriptionResponse(String paid, String expirationDate) {
      this.paid = paid;
      this.expirationDate = expirationDate;
      this.setSuccessful(true);
    }

    public String getPaid() {
      return paid;
    }

    public void setPaid(String paid) {
      this.paid = paid;
    }

    public String getExpirationDate() {
      return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
      this.expirationDate = expirationDate;
    }

    public AttendeeGetSubscriptionResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeGetCoursesResponse extends DataService.ResponseWithErrorCodes {

    /**
     * The range the server reported, as raw strings, which may differ from the dates that were
     * sent.
     */
    private String serverStartDate;
    private String serverEndDate;
    private ArrayList<Course> courses;

    public AttendeeGetCoursesResponse(ArrayList<Course> courses,
                                      String serverStartDate, String serverEndDate) {
      this.serverStartDate = serverStartDate;
      this.serverEndDate = serverEndDate;
      this.courses = courses;
      this.setSuccessful(true);
    }

    public String getServerStartDate() {
      return serverStartDate;
    }

    public void setServerStartDate(String serverStartDate) {
      this.serverStartDate = serverStartDate;
    }

    public String getServerEndDate() {
      return serverEndDate;
    }

    public void setServerEndDate(String serverEndDate) {
      this.serverEndDate = serverEndDate;
    }

    public ArrayList<Course> getCourses() {
      return courses;
    }

    public void setCourses(ArrayList<Course> courses) {
      this.courses = courses;
    }

    public AttendeeGetCoursesResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeUpdateUsernameResponse extends DataService.ResponseWithErrorCodes {

    /**
     * JSON text of the updated profile. There is no setter, so it is fixed at construction.
     */
    private String profileStr;

    public AttendeeUpdateUsernameResponse(String profileStr) {
      this.profileStr = profileStr;
      this.setSuccessful(true);
    }

    public String getProfileStr() {
      return profileStr;
    }

    public AttendeeUpdateUsernameResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeUpdateEmailResponse extends DataService.ResponseWithErrorCodes {

    /**
     * JSON text of the updated profile, with no setter; null on the error form.
     */
    private String profileStr;

    public AttendeeUpdateEmailResponse(String profileStr) {
      this.profileStr = profileStr;
      this.setSuccessful(true);
    }

    public String getProfileStr() {
      return profileStr;
    }

    public AttendeeUpdateEmailResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeSubmitQRCodeResponse extends DataService.ResponseWithErrorCodes {

    /**
     * No separate setSuccessful call is needed here: setCourse below does it.
     */
    public AttendeeSubmitQRCodeResponse(Course course) {
      setCourse(course);
    }

    public AttendeeSubmitQRCodeResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }

    private Course course;

    public Course getCourse() {
      return course;
    }

    /**
     * Also marks the response successful, so calling it on an instance built with an error turns
     * that instance into a success.
     */
    public void setCourse(Course course) {
      this.course = course;
      this.setSuccessful(true);
    }
  }

  public static class AttendeeVerifyQRCodeResponse extends DataService.ResponseWithErrorCodes {

    /**
     * Success comes from the setters below, each of which calls setSuccessful(true).
     */
    public AttendeeVerifyQRCodeResponse(Course course, Event event) {
      setCourse(course);
      setEvent(event);
    }

    public AttendeeVerifyQRCodeResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }

    private Event event;
    private Course course;

    public Event getEvent() {
      return event;
    }

    /**
     * Marks the response successful as a side effect, even on an instance created with an error.
     */
    public void setEvent(Event event) {
      this.event = event;
      this.setSuccessful(true);
    }

    public Course getCourse() {
      return course;
    }

    public void setCourse(Course course) {
      this.course = course;
      this.setSuccessful(true);
    }
  }

  public static class AttendeeResetPasswordResponse extends DataService.ResponseWithErrorCodes {
    /**
     * Package-private field, so classes in this package can read it directly; it stays null on the
     * error form.
     */
    String email;

    public AttendeeResetPasswordResponse(String email) {
      this.email = email;
      this.setSuccessful(true);
    }

    public String getEmail() {
      return email;
    }

    public void setEmail(String email) {
      this.email = email;
    }

    public AttendeeResetPasswordResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeForgotUsernameResponse extends DataService.ResponseWithErrorCodes {
    /**
     * Package-private field holding the address from the reply; null on the error form.
     */
    String email;

    public AttendeeForgotUsernameResponse(String email) {
      this.email = email;
      this.setSuccessful(true);
    }

    public String getEmail() {
      return email;
    }

    public void setEmail(String email) {
      this.email = email;
    }

    public AttendeeForgotUsernameResponse(String message, DataService.ErrorType error) {
      super(message, error);
    }
  }

  public static class AttendeeLoginResponse extends DataService.ResponseWithErrorCodes {
    /**
     * Public fields that are also reachable through getters; both stay null on the error form.
     */
    public String token;
    public String profile;

    public AttendeeLoginResponse(String token, String profile) {
      this.token = token;
      this.profile = profile;
      this.setSuccessful(true);
    }

    public AttendeeLoginResponse(String message, DataService.ErrorType error) {
      super(message, error);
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
  }
}
