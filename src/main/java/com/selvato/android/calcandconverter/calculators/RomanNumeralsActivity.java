/*
 * Converts the number in a single field into Roman numerals on every text change. It shows the
 * result panel only for whole numbers from 1 to 3999 and keeps a share sentence for the current
 * result. Each conversion first hides the panel and clears shareValue, so every early return
 * leaves nothing shown or shareable, and shareValues and resetValues rely on that.
 */
package com.selvato.android.calcandconverter.calculators;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvato.android.calcandconverter.BaseActivity;
import com.selvato.android.calcandconverter.Preferences;
import com.selvato.android.calcandconverter.R;
import com.selvato.android.calcandconverter.util.Utils;
import com.google.android.gms.ads.AdView;

/**
 * Shows a whole number from 1 to 3999 as a Roman numeral, recomputed on every edit.
 */
public class RomanNumeralsActivity extends BaseActivity {

    /**
     * Parallel arrays in descending value order, with the subtractive pairs such as 900 for CM and
     * 4 for IV placed between the plain symbols. toRoman depends on both that order and the
     * matching indices.
     */
    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] NUMERALS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    private AdView mAdView;
    private Preferences mPrefs;
    private EditText numberInput;
    private TextView romanResult;
    private LinearLayout results;
    /**
     * Null while no numeral is shown.
     */
    private String shareValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roman_numerals);
        setupToolbar();
        setToolbarHomeNavigation(true);
        initialize();
    }

    private void initialize() {
        mAdView = (AdView) findViewById(R.id.ad_view);
        Utils.loadBannerAd(mAdView, this);
        mPrefs = Preferences.getInstance(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        numberInput = (EditText) findViewById(R.id.numberInput);
        romanResult = (TextView) findViewById(R.id.romanResult);
        results = (LinearLayout) findViewById(R.id.results);

        romanResult.setTextColor(Utils.getResultTextViewColor(this, mPrefs));

        // onTextChanged fires for typing and for setText, so clearing the field in resetValues
        // also reruns convert.
        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                convert();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void convert() {
        // Cleared before anything is parsed, so an empty, invalid or out-of-range entry leaves no
        // stale numeral on screen or in shareValue.
        results.setVisibility(View.INVISIBLE);
        shareValue = null;
        String numberText = numberInput.getText().toString();
        if (numberText.equals("")) {
            return;
        }
        try {
            int number = Integer.parseInt(numberText);
            // The dialog appears on each offending keystroke. Typing 5000 converts 5, 50 and 500,
            // then complains at 5000, and a leading 0 complains at once.
            if (number < 1 || number > 3999) {
                Utils.dialogueWithMessage(this, "Enter a whole number from 1 to 3999.");
                return;
            }
            String roman = toRoman(number);
            romanResult.setText(roman);
            results.setVisibility(View.VISIBLE);
            shareValue = number + " in Roman numerals is " + roman;
        } catch (NumberFormatException e) {
            Utils.inputCheckDialogue(this);
        }
    }

    /**
     * Takes the largest numeral that still fits, over and over: 1994 gives M, CM, XC, IV.
     */
    private static String toRoman(int number) {
        StringBuilder roman = new StringBuilder();
        for (int i = 0; i < VALUES.length; i++) {
            // With the last value 1 the loop always ends at 0. Within range no symbol repeats more
            // than three times, as 3999 gives MMMCMXCIX.
            while (number >= VALUES[i]) {
                roman.append(NUMERALS[i]);
                number -= VALUES[i];
            }
        }
        return roman.toString();
    }

    public void shareValues(View v) {
        // Null means no valid numeral is shown, whether the field is empty or the last edit
        // failed.
        if (shareValue == null) {
            Utils.dialogueWithMessage(this, "No Calculations To Share.");
        } else {
            String subject = "Roman Numerals" + " from " + getResources().getString(R.string.app_name);
            Intent share = Utils.shareValues(subject, shareValue);
            if (share != null)
                startActivity(Intent.createChooser(share, "Share via"));
        }
    }

    public void resetValues(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(numberInput.getApplicationWindowToken(), 0);

        // This setText runs convert through the watcher, which already hides the panel and clears
        // shareValue before the focus request.
        numberInput.setText("");
        numberInput.requestFocus();
        results.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses, resumed after it resumes and destroyed
        // before teardown.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
