package com.norrenia.arbo.oetracker.appUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.main.activity.MainActivity;

import java.util.ArrayList;

/**
 * Base for fragments that share analytics logging, modal dialogs, a progress overlay and keyboard
 * hiding.
 */
public class BaseFragment extends Fragment {

    /**
     * Null until this fragment sends its first request. A fragment made anew after a rotation gets
     * no HUD back, so its reply observers skip a reply to the request that the one before it sent.
     */
    public KProgressHUD hud;
    AlertDialog alertDialog;
    private View progressBarView;
    private TextView progressBarText;
    ArrayList<View> viewsToDisable = new ArrayList<>();

    //Firebase Analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    public static final String TAG = "demo";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The analytics instance is set only here, so the send*Event methods work only after the
        // fragment's view has been created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // A layout that includes layout_progress_bar_with_text (as progressBarLayout) has the
        // overlay that showProgress and dismissProgress work on.
        progressBarView = view.findViewById(R.id.progressBarLayout);
        progressBarText = view.findViewById(R.id.progressBarText);
    }

    /**
     * What data hands a new observer as soon as the observer's view starts: the value it already
     * holds, which answered an earlier visit. An observer skips that one value and handles every
     * later one, also one that comes while the view is paused or stopped (it is delivered once the
     * view is started again). A LiveData that holds nothing replays nothing; a new object, which
     * no value is, stands for that.
     */
    public static Object replayOf(LiveData<?> data) {
        return data.isInitialized() ? data.getValue() : new Object();
    }

    public void sendSelectItemEvent(String id, String name){
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
    }

    /**
     * Sends the same bundle as sendSelectItemEvent, but logs it as a PURCHASE event.
     */
    public void sendPaymentEvent(String id, String name){
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }

    public void tokenExpiredShowDialog(){

        // The dialog cannot be cancelled, so OK is the only way out. It clears all saved login
        // preferences, finishes the host activity and opens MainActivity.
        showDialog("Session Expired", "Your session has expired. Please log in again.", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Clear user login session
                getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE).edit().clear().apply();
                //Close the current activity
                getActivity().finish();
                //Open login screen
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
    }

    public void showDialog(
            String title,
            String message,
            DialogInterface.OnClickListener onClickListener){

        // Only one dialog is kept at a time. A visible one is dismissed before the field is
        // replaced, so it is not left on screen with no reference.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", onClickListener)
                .create();
        alertDialog.show();
    }

    public void showDialog(
            String title,
            String message,
            DialogInterface.OnClickListener onClickListenerPositive,
            DialogInterface.OnClickListener onClickListenerNegative){

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", onClickListenerPositive)
                .setNegativeButton("Cancel", onClickListenerNegative)
                .create();
        alertDialog.show();
    }

    /**
     * Does nothing until both overlay views are set. A null or empty message shows "Please wait
     * ..." instead.
     */
    public void showProgress(String message){
        if(progressBarView  != null && progressBarText != null) {
            if(message != null && !message.equals(""))
                progressBarText.setText(message);
            else
                progressBarText.setText("Please wait ...");

            progressBarView.setVisibility(View.VISIBLE);
            //Disable all view objects
            // Every registered view stays disabled until dismissProgress runs.
            for (View view : viewsToDisable)
                view.setEnabled(false);
        }

    }

    public void dismissProgress(){
        if(progressBarView  != null) {
            progressBarView.setVisibility(View.GONE);
            // Every listed view is enabled here, whatever state it had before showProgress.
            for (View view : viewsToDisable)
                view.setEnabled(true);
        }
    }

    public void hideSoftKeyBoard(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the input method is accepting text and a view holds
        // the focus.
        if (imm.isAcceptingText() && getActivity().getCurrentFocus() != null)
            //noinspection ConstantConditions
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }
}
