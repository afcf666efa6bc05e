/*
 * Builds a three-button alert dialog whose buttons record the user's choice through Preferences,
 * and hands out one lazily created shared instance through getInstance. Both the rate and never
 * buttons call setShowRating(true). The rate button also starts the intent built from this app's
 * package name and shows a short toast if nothing can handle it. The later button only resets the
 * app open count to zero.
 */
package com.selvato.android.calcandconverter.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.selvato.android.calcandconverter.Preferences;
import com.selvato.android.calcandconverter.R;
import com.selvato.android.calcandconverter.util.IntentFactory;

/**
 * Fragment that shows simple dialog with link to application page on Google Play.
 */
public class RateDialogFragment extends DialogFragment {

    public static final String TAG = RateDialogFragment.class.getName();

    /**
     * singleton instance
     */
    private static RateDialogFragment mInstance = null;

    /**
     * The first call creates the fragment and stores it in the static field, and every later call
     * returns that same object. The null check has no locking.
     */
    public static RateDialogFragment getInstance() {
        if (mInstance == null) {
            mInstance = new RateDialogFragment();
        }
        return mInstance;
    }

    /**
     * @param savedInstanceState
     * @return This method Builds a dialog and return it
     */


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.prefs_title_rate)
                .setMessage(R.string.prefs_summary_rate)
                .setPositiveButton(R.string.dialog_btn_rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getActivity() is read at click time, after the dialog has been shown
                        // from an attached fragment.
                        Preferences.getInstance(getActivity()).setShowRating(true);
                        try {
                            // If no installed activity handles the intent, startActivity throws
                            // ActivityNotFoundException, and the catch shows a toast instead of
                            // letting the click crash.
                            startActivity(IntentFactory.getOpenPlayStoreIntent(getActivity().getPackageName()));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getActivity(), R.string.toast_error_google_play, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_btn_rate_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Preferences.getInstance(getActivity()).setShowRating(true);
                    }
                })
                .setNeutralButton(R.string.dialog_btn_rate_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the open count is reset here; the showRating flag keeps whatever
                        // value it had.
                        Preferences.getInstance(getActivity()).setAppOpenCount(0);
                    }
                })
                .create();
    }


}
