/*
 * Calculates a discounted or raised price with sales tax while the user types, and shows the
 * savings (or extra cost), the tax and the total to pay. onCreate sets the layout and calls
 * initialize. initialize binds the views, applies the result colour from preferences and attaches
 * one TextWatcher to all three inputs, so every edit runs calculate. calculate writes the three
 * results and, when none of them is NaN, builds shareValue and clears isResultNaN; shareValues
 * reads both fields, so a share reflects the last calculation. The radio handlers and resetValues
 * clear the inputs and hide the results, and the banner ad follows the activity's pause, resume
 * and destroy.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvato.android.calcandconverter.BaseActivity;
import com.selvato.android.calcandconverter.Preferences;
import com.selvato.android.calcandconverter.R;
import com.selvato.android.calcandconverter.util.Utils;
import com.google.android.gms.ads.AdView;

public class DiscountCalcActivity extends BaseActivity {
    private AdView mAdView;      // Set Ads
    /**
     * Summary text built by calculate and sent by shareValues; it keeps the text of the last
     * calculation that produced no NaN.
     */
    private String shareValue;
    private EditText priceInput, percentOffInput, taxInput;
    private TextView savings, savingsResult, taxResult, paymentResult,percentOff;
    private LinearLayout results;
    private RadioButton raiseRadio,discountRadio;
    /**
     * Set by calculate after every attempt; while it is true, shareValues shows an error instead
     * of sharing.
     */
    private boolean isResultNaN;
    private Preferences mPrefs; // For appearance settings

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_calc);
        setupToolbar();
        setToolbarHomeNavigation(true);
        this.initialize();
    }

    private void initialize() {
        // Set Ads
        mAdView = (AdView) findViewById(R.id.ad_view);
        Utils.loadBannerAd(mAdView, this);
        mPrefs = Preferences.getInstance(this);

        // Keeps the keyboard closed when the screen opens; it appears only once the user taps a
        // field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        priceInput = (EditText) findViewById(R.id.priceInput);
        percentOffInput = (EditText) findViewById(R.id.percentOffInput);
        taxInput = (EditText) findViewById(R.id.taxInput);

        percentOff = (TextView) findViewById(R.id.percentOff);
        savings = (TextView) findViewById(R.id.savings);
        savingsResult = (TextView) findViewById(R.id.savingsResult);
        taxResult = (TextView) findViewById(R.id.taxResult);
        paymentResult = (TextView) findViewById(R.id.paymentResult);
        discountRadio = (RadioButton) findViewById(R.id.discountRadio);
        raiseRadio = (RadioButton) findViewById(R.id.raiseRadio);
        results = (LinearLayout) findViewById(R.id.results);

        // Set comma separated values
        priceInput.addTextChangedListener(new NumberTextWatcher(priceInput));

        // Set Appearance Settings
        int textColor = Utils.getResultTextViewColor(this, mPrefs);
        savingsResult.setTextColor(textColor);
        taxResult.setTextColor(textColor);
        paymentResult.setTextColor(textColor);

        // Watcher to get text change events for the discount calculator edittexts
        // On text change events, auto run the calculate() method
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke in any of the three fields recalculates, so this screen has no
                // calculate button.
                calculate();
            }
        };

        // priceInput now has two listeners, the number-formatting watcher added earlier and this
        // one, and both run on each edit.
        priceInput.addTextChangedListener(watcher);
        percentOffInput.addTextChangedListener(watcher);
        taxInput.addTextChangedListener(watcher);
    }

    private void calculate() {

        String pricetxt = priceInput.getText().toString();
        // With no price, nothing is touched: the previous results, shareValue and isResultNaN stay
        // as they were.
        if(pricetxt.equals("")) {
            return;
        }

        String percentOfftxt = percentOffInput.getText().toString();
        String taxtxt = taxInput.getText().toString();

        // Empty percent or tax fields count as 0, so a result appears as soon as a price is
        // entered.
        if (percentOfftxt == null || percentOfftxt.equals("")) {
            percentOfftxt = "0";
        }
        if (taxtxt == null || taxtxt.equals("")) {
            taxtxt = "0";
        }

        try {
            // Any exception while parsing goes to the catch below instead of producing a result.
            double price = Utils.convertStringToDouble(pricetxt);
            double percentOff = Utils.convertStringToDouble(percentOfftxt);
            double tax = Utils.convertStringToDouble(taxtxt);
            // Only a discount is capped, at 100%, so the total can't go below zero; for example,
            // 150% off becomes 100% and the total is 0. A raise has no cap.
            if(percentOff > 100 && discountRadio.isChecked()){
                percentOff = 100;
            }

            // Tax applies to the discounted price, and the savings include the tax avoided. For a
            // price of 200 with 25% off and 8% tax: total = 200*0.75*1.08 = 162, saved =
            // 200*0.25*1.08 = 54, tax = 150*0.08 = 12.
            double totalAmountToPay = (price * (1.0-(percentOff/100.0))) * (1.0+(tax/100.0));
            double savingsCal =  (price * (percentOff / 100.0)) * (1.0+(tax/100.0));
            double taxCal = (price * (1.0 - (percentOff / 100.0))) * tax / 100.0;

            savings.setText("You Saved: ");

            // Raise mode overwrites the discount values using (1 + percent). With 200, a 25% raise
            // and 8% tax: total = 200*1.25*1.08 = 270, extra = 54, tax = 250*0.08 = 20. The extra
            // amount uses the same formula as the savings.
            if (raiseRadio.isChecked()) {
                totalAmountToPay = (price * (1.0 + (percentOff / 100.0))) * (1.0+(tax/100.0));
                savingsCal =  (price * (percentOff / 100.0)) * (1.0+(tax/100.0));
                taxCal = (price * (1.0 + (percentOff / 100.0))) * tax / 100.0;
                savings.setText("More to pay: ");
            }

            paymentResult.setText(Utils.toCurrency(totalAmountToPay));
            savingsResult.setText(Utils.toCurrency(savingsCal));
            taxResult.setText(Utils.toCurrency(taxCal));

            // Results are shown even when a value is NaN; only sharing is blocked.
            results.setVisibility(View.VISIBLE);

            if (!Double.isNaN(totalAmountToPay) && !Double.isNaN(savingsCal) && !Double.isNaN(taxCal)) {
                if (discountRadio.isChecked()) {
                    // The share text uses the raw input strings and the already formatted result
                    // texts, so it matches the screen.
                    shareValue = getResources().getString(R.string.price) + priceInput.getText().toString() + "\n";
                    shareValue += getResources().getString(R.string.percent_off) + percentOffInput.getText().toString() + "\n";
                    shareValue += getResources().getString(R.string.sales_tax) + taxInput.getText().toString() + "\n";
                    shareValue += "\nDiscount Calculation:" + "\n\n";
                    shareValue += "You Saved: " + savingsResult.getText().toString() + "\n";
                    shareValue += getResources().getString(R.string.tax) + taxResult.getText().toString() + "\n";
                    shareValue += getResources().getString(R.string.total_payment) + paymentResult.getText().toString() + "\n";
                } else {
                    shareValue = getResources().getString(R.string.price) + priceInput.getText().toString() + "\n";
                    shareValue += getResources().getString(R.string.percent_raise) + percentOffInput.getText().toString() + "\n";
                    shareValue += getResources().getString(R.string.sales_tax) + taxInput.getText().toString() + "\n";
                    shareValue += "\nRaise Calculation:" + "\n\n";
                    shareValue += "More to pay: " + savingsResult.getText().toString() + "\n";
                    shareValue += getResources().getString(R.string.tax) + taxResult.getText().toString() + "\n";
                    shareValue += getResources().getString(R.string.total_payment) + paymentResult.getText().toString() + "\n";
                }
                isResultNaN = false;
            } else {
                isResultNaN = true;
            }

        } catch (Exception e) {
            Utils.inputCheckDialogue(this);
            isResultNaN = true;
        }
    }


    /**
     * Switching to discount mode clears the inputs. Each setText fires the watcher, but calculate
     * returns at once because the price is empty, and the results are then hidden.
     */
    public void discountRadioOnClick(View v) {
        priceInput.setText("");
        percentOffInput.setText("");
        taxInput.setText("");
        // The percent label switches between the percent-off and percent-raise strings to match
        // the mode.
        percentOff.setText(R.string.percent_off);
        priceInput.requestFocus();
        results.setVisibility(View.INVISIBLE);
    }


    public void raiseRadioOnClick(View v) {
        priceInput.setText("");
        percentOffInput.setText("");
        taxInput.setText("");
        percentOff.setText(R.string.percent_raise);
        priceInput.requestFocus();
        results.setVisibility(View.INVISIBLE);
    }


    /**
     * Closes the keyboard for each field, clears every input and returns to discount mode with its
     * label. setChecked does not call discountRadioOnClick, so the label is set here directly.
     */
    public void resetValues(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(priceInput.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(percentOffInput.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(taxInput.getApplicationWindowToken(), 0);

        priceInput.setText("");
        percentOffInput.setText("");
        taxInput.setText("");
        percentOff.setText(R.string.percent_off);
        discountRadio.setChecked(true);
        priceInput.requestFocus();
        results.setVisibility(View.INVISIBLE);
    }


    /**
     * The subject follows the radio state at the moment of sharing, while the body is the stored
     * shareValue.
     */
    public void shareValues(View v) {
        String subject;
        if (discountRadio.isChecked()) {
            subject = "Discount Calculation" + " from " + getResources().getString(R.string.app_name);
        } else {
            subject = "Raise Calculation" + " from " + getResources().getString(R.string.app_name);
        }
        // Refuses to share after a failed or NaN calculation.
        if (isResultNaN) {
            Utils.dialogueWithMessage(this, "Error Occured, Please Check The Input.");
        } else {
            Intent share = Utils.shareValues(subject,shareValue);
            // If Utils.shareValues returns null, nothing is started.
            if(share != null)
                startActivity(Intent.createChooser(share, "Share via"));
        }
    }

    /**
     * The ad is paused before the activity's own pause.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * The ad resumes only after the activity has resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }


    /**
     * The ad is destroyed before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
