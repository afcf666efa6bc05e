/*
 * Reads principal, annual rate in percent, years and compoundings per year from four fields,
 * computes the maturity amount and the interest earned, and shows both in a results panel. A
 * calculation whose results are not NaN also stores a text summary in shareValue. Each calculation
 * sets isResultNaN, which shareValues reads to choose between sharing and an error dialog.
 * resetValues empties the fields and hides the panel, and the banner ad follows the activity's
 * pause, resume and destroy.
 */
package com.selvato.android.calcandconverter.calculators;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
 * Compound interest calculator: maturity amount and interest earned, computed when the calculate
 * button is pressed.
 */
public class CompoundInterestActivity extends BaseActivity {
    /**
     * Written only by a calculation whose results are not NaN; a NaN result leaves the previous
     * text in place.
     */
    private String shareValue;
    private AdView mAdView;
    private EditText principalInput, interestRateInput, yearsInput, compoundingInput;
    private TextView maturityAmountResult, interestEarnedResult;
    private LinearLayout resultsLayout;
    /**
     * True after a calculation produced NaN, and false before any calculation and after one
     * without NaN.
     */
    private boolean isResultNaN;

    private Preferences mPrefs; // For appearance settings

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compound_interest);
        setupToolbar();
        setToolbarHomeNavigation(true);
        this.initialize();
    }

    private void initialize() {
        // Set Ads
        mAdView = (AdView) findViewById(R.id.ad_view);
        Utils.loadBannerAd(mAdView, this);
        mPrefs = Preferences.getInstance(this);

        // Keeps the soft keyboard hidden when the screen first takes focus, until a field is
        // tapped.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        principalInput = (EditText) findViewById(R.id.principalInput);
        // Only the principal gets the grouping watcher, so its text may carry grouping separators,
        // as in 1,234,567, when it is converted below.
        principalInput.addTextChangedListener(new NumberTextWatcher(principalInput));
        interestRateInput = (EditText) findViewById(R.id.interestRateInput);
        yearsInput = (EditText) findViewById(R.id.yearsInput);
        compoundingInput = (EditText) findViewById(R.id.compoundingInput);
        maturityAmountResult = (TextView) findViewById(R.id.maturityAmountResult);
        interestEarnedResult = (TextView) findViewById(R.id.interestEarnedResult);
        resultsLayout = (LinearLayout) findViewById(R.id.results);
        // Set Appearance Settings
        int textColor = Utils.getResultTextViewColor(this, mPrefs);
        maturityAmountResult.setTextColor(textColor);
        interestEarnedResult.setTextColor(textColor);
    }

    public void calculateCompoundInterest(View v) {
        hideKeyboard();

        try {
            // If converting any field throws, the catch shows the input-check dialog, and the
            // panel, results and share text stay as the last run left them.
            double principal = Utils.convertStringToDouble(principalInput.getText().toString());
            double interestRate = Utils.convertStringToDouble(interestRateInput.getText().toString());
            double years = Utils.convertStringToDouble(yearsInput.getText().toString());
            double timesPerYear = Utils.convertStringToDouble(compoundingInput.getText().toString());

            // A = P(1 + r/(100n))^(n*t). For 10000 at 5% over 10 years, compounded 12 times a
            // year, A ≈ 16470.09 and the interest ≈ 6470.09.
            double maturityAmount = principal * Math.pow(1 + interestRate / (100 * timesPerYear), timesPerYear * years);
            // Edge cases follow Math.pow. With 0 compoundings per year the exponent is 0, so the
            // base is ignored, the amount equals the principal and the interest is 0. With a rate
            // of -300, 1 compounding and 0.5 years, the base is -2 and the fractional exponent
            // gives NaN.
            double interestEarned = maturityAmount - principal;

            // The panel is shown even for NaN results, so whatever toCurrency makes of NaN reaches
            // the screen; only sharing is blocked.
            resultsLayout.setVisibility(View.VISIBLE);
            maturityAmountResult.setText(Utils.toCurrency(maturityAmount));
            interestEarnedResult.setText(Utils.toCurrency(interestEarned));
            if (!Double.isNaN(maturityAmount) && !Double.isNaN(interestEarned)) {
                // The summary pairs each field's raw text with the formatted results already on
                // screen, one label and value per line.
                shareValue = getResources().getString(R.string.principal) + principalInput.getText().toString() + "\n";
                shareValue += getResources().getString(R.string.annual_interest_rate) + interestRateInput.getText().toString() + "\n";
                shareValue += getResources().getString(R.string.years) + yearsInput.getText().toString() + "\n";
                shareValue += getResources().getString(R.string.times_compounded) + compoundingInput.getText().toString() + "\n";
                shareValue += "\nCompound Interest Calculation:\n\n";
                shareValue += getResources().getString(R.string.maturity_amount) + maturityAmountResult.getText().toString() + "\n";
                shareValue += getResources().getString(R.string.interest_earned) + interestEarnedResult.getText().toString() + "\n";
                isResultNaN = false;
            } else {
                isResultNaN = true;
            }

        } catch (Exception e) {
            Utils.inputCheckDialogue(this);
        }
    }

    public void shareValues(View v) {
        String subject = "Compound Interest Calculation" + " from " + getResources().getString(R.string.app_name);
        // A NaN result blocks sharing. Otherwise the last stored summary is sent, and a null
        // intent from Utils.shareValues starts nothing.
        if (isResultNaN) {
            Utils.dialogueWithMessage(this, "Errors in Output, Please Check The Input.");
        } else {
            Intent share = Utils.shareValues(subject, shareValue);
            if (share != null)
                startActivity(Intent.createChooser(share, "Share via"));
        }
    }

    public void resetValues(View v) {
        hideKeyboard();

        principalInput.setText("");
        interestRateInput.setText("");
        yearsInput.setText("");
        compoundingInput.setText("");

        principalInput.requestFocus();

        // INVISIBLE rather than GONE keeps the panel's space in the layout, so the form above it
        // does not shift.
        resultsLayout.setVisibility(View.INVISIBLE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The token identifies the whole window, so closing through the principal field hides the
        // keyboard whichever field had it open.
        imm.hideSoftInputFromWindow(principalInput.getApplicationWindowToken(), 0);
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses, resumed after it resumes and destroyed
        // before teardown; the null checks cover a layout without an ad view.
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
