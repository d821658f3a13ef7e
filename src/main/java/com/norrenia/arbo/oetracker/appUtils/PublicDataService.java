/*
 * Fetches the list of states with a GET and posts a provider/profession lookup, both
 * asynchronously through the client from DataService, then parses the JSON reply into State or
 * LookupMember objects. Results come back only through the two listener interfaces declared at the
 * bottom, as either a list through onResponse or an Exception through onFailure. Both listeners
 * are called on OkHttp's callback thread, so code that touches views must switch to the main
 * thread itself.
 */
package com.norrenia.arbo.oetracker.appUtils;

import androidx.annotation.NonNull;

import com.norrenia.arbo.oetracker.model.LookupMember;
import com.norrenia.arbo.oetracker.model.State;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class containing methods for public data calls to the server.
 */
public class PublicDataService {

    /**
     * Queries for all states data.
     */
    public static void getAllStates(@NonNull String stateUrl,
                                    @NonNull final OnStateResponse listener) {

        // A builder given only a URL issues a plain GET with no extra headers.
        Request request = new Request.Builder()
                .url(stateUrl)
                .build();

        // enqueue returns at once; the callbacks below run later on an OkHttp worker thread, not
        // the caller's thread.
        DataService.getInstance().getClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport failures such as no connection or a timeout reach the listener
                        // as the raw IOException, unlike the lookup call, which swaps in a fixed
                        // message.
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The body is read fully before the status is checked because error
                            // replies carry their reason in the same JSON; a body that is not JSON
                            // throws JSONException and ends in the catch.
                            String responseStr = response.body().string();
                            JSONObject json = new JSONObject(responseStr);
                            if (!response.isSuccessful()) {
                                // If an error reply lacks "message", getString throws and the
                                // catch reports that JSONException instead.
                                String errorMessage = json.getString("message");
                                listener.onFailure(new Exception(errorMessage));
                            } else if (json.getString("status").equals("success")) {
                                ArrayList<State> states = new ArrayList<>();
                                JSONArray jsonArray = json.getJSONArray("states");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element is turned back into text and reparsed; an
                                    // element that is not an object fails here and the whole call
                                    // ends in onFailure with no partial list.
                                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                    states.add(new State(jsonObject));
                                }
                                // An empty "states" array still counts as success and delivers an
                                // empty list.
                                listener.onResponse(states);
                            } else {
                                listener.onFailure(new Exception("Unable to connect to server, please try again later!"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            listener.onFailure(e);
                        }
                    }
                });
    }

    /**
     * Sends in the provider/profession search criteria to the server to get the results.
     */
    public static void getSearchLookupResults(@NonNull String url,
                                              @NonNull RequestBody requestBody,
                                              @NonNull final OnSearchLookupResponse listener) {

        // The POST body is built by the caller; the JSON content type is set explicitly as a
        // header.
        Request request = new Request.Builder()
                .header("Content-Type", "application/json")
                .url(url)
                .post(requestBody)
                .build();

        DataService.getInstance().getClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        // The real IOException is only printed; the listener gets one fixed
                        // user-facing message.
                        listener.onFailure(new Exception("Unable to perform lookup, please try again later!"));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            String responseStr = response.body().string();
                            JSONObject json = new JSONObject(responseStr);
                            // Unlike getAllStates there is no "status" check: any 2xx reply with a
                            // "members" array is a success.
                            if (!response.isSuccessful()) {
                                String errorMessage = json.getString("message");
                                listener.onFailure(new Exception(errorMessage));
                            } else {
                                ArrayList<LookupMember> members = new ArrayList<>();
                                JSONArray jsonArray = json.getJSONArray("members");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // getJSONObject requires each element to be an object,
                                    // otherwise the whole lookup fails with the generic message.
                                    members.add(new LookupMember(jsonArray.getJSONObject(i)));
                                }
                                listener.onResponse(members);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            // Parse and read errors get the same text as network errors, so the
                            // listener cannot tell them apart.
                            listener.onFailure(new Exception("Unable to perform lookup, please try again later!"));
                        }
                    }
                });
    }

    /**
     * Interface for get states response.
     */
    public interface OnStateResponse {
        /**
         * Receives the parsed list, which may be empty, on the callback thread.
         */
        void onResponse(ArrayList<State> states);
        /**
         * Receives the raw IOException or JSONException, the server's message, or a fixed retry
         * message.
         */
        void onFailure(Exception e);
    }

    /**
     * Interface for search lookup response.
     */
    public interface OnSearchLookupResponse {
        void onResponse(ArrayList<LookupMember> members);
        /**
         * Receives only the server's message or the fixed lookup message; underlying errors are
         * printed, not passed on.
         */
        void onFailure(Exception e);
    }
}
