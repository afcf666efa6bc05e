/*
 * Calculates a loan's monthly installment, total interest and total payment when the user presses
 * calculate, and offers a shareable summary and a month-by-month schedule. initialize binds the
 * views and applies the result colour. There is no live watcher, so the results change only when
 * calculateEMI runs. calculateEMI sets shareValue and isResultNaN, which shareValues reads.
 * resetValues sets isResultNaN, so sharing is refused until the next calculation. showEMITable
 * passes the raw input strings to EMITableActivity under keys that it reads back.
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

public class EMICalcActivity extends BaseActivity {
    /**
     * Summary text from the last calculateEMI whose three results were all numbers.
     */
    private String shareValue;
    private AdView mAdView;
    private EditText loanAmountInput, tenureInput, interestRateInput;
    private TextView emiResult, totalInterestResult, totalPaymentResult;
    private LinearLayout resultsLayout;
    /**
     * True after a parse failure, a NaN result or a reset; it blocks shareValues.
     */
    private boolean isResultNaN;

    private Preferences mPrefs; // For appearance settings


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emicalc);
        setupToolbar();
        setToolbarHomeNavigation(true);
        this.initialize();
    }

    private void initialize() {
        // Set Ads
        mAdView = (AdView) findViewById(R.id.ad_view);
        Utils.loadBannerAd(mAdView, this);
        mPrefs = Preferences.getInstance(this);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        loanAmountInput = (EditText) findViewById(R.id.loanAmtInput);
        // Only the loan amount gets the number-formatting watcher; tenure and rate are parsed as
        // typed.
        loanAmountInput.addTextChangedListener(new NumberTextWatcher(loanAmountInput));
        tenureInput = (EditText) findViewById(R.id.loanTentureInput);
        interestRateInput = (EditText) findViewById(R.id.annualInterestRateInput);
        emiResult = (TextView) findViewById(R.id.emiAmtResult);
        totalInterestResult = (TextView) findViewById(R.id.totalInterestResult);
        totalPaymentResult = (TextView) findViewById(R.id.totalPaymentResult);
        resultsLayout = (LinearLayout) findViewById(R.id.results);
        // Set Appearance Settings
        int textColor = Utils.getResultTextViewColor(this, mPrefs);
        emiResult.setTextColor(textColor);
        totalInterestResult.setTextColor(textColor);
        totalPaymentResult.setTextColor(textColor);

    }

    /**
     * Closes the keyboard before showing the results, so they are not hidden under it.
     */
    public void calculateEMI(View v) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(loanAmountInput.getApplicationWindowToken(),0);

        imm.hideSoftInputFromWindow(tenureInput.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(interestRateInput.getApplicationWindowToken(), 0);

        try {
            double loanAmt = Utils.convertStringToDouble(loanAmountInput.getText().toString());
            double tenure = Utils.convertStringToDouble(tenureInput.getText().toString());
            double interestRate = Utils.convertStringToDouble(interestRateInput.getText().toString());

            // Converts the annual percentage to a monthly fraction; for example, 12% gives
            // 12/12/100 = 0.01.
            double monthlyInterestRate = (interestRate / 12) / 100;
            // EMI = P*r*(1+r)^n / ((1+r)^n - 1). For 100000 at 12% over 12 months, r = 0.01 and
            // (1.01)^12 ≈ 1.126825, so EMI ≈ 8884.88. A 0% rate, where the formula is 0/0, splits
            // the loan evenly over the tenure.
            double emiAmount = monthlyInterestRate == 0 ? loanAmt / tenure : loanAmt * monthlyInterestRate * (Math.pow(1 + monthlyInterestRate, tenure) / (Math.pow(1 + monthlyInterestRate, tenure) - 1));
            // Interest is everything paid beyond the principal: 8884.88*12 ≈ 106618.55, minus
            // 100000, gives ≈ 6618.55. The total payable then equals emiAmount*tenure.
            double totalAmountInterest = (emiAmount * tenure) - loanAmt;
            double totalPayable = loanAmt + totalAmountInterest;

            resultsLayout.setVisibility(View.VISIBLE);
            emiResult.setText(Utils.toCurrency(emiAmount));

            totalInterestResult.setText(Utils.toCurrency(totalAmountInterest));
            totalPaymentResult.setText(Utils.toCurrency(totalPayable));
            // A tenure of 0 always ends here as NaN, because emiAmount*0 is NaN when emiAmount is
            // infinite or NaN. The results are already visible, but sharing is disabled.
            if (!Double.isNaN(emiAmount) && !Double.isNaN(totalAmountInterest) && !Double.isNaN(totalPayable)) {
                shareValue = getResources().getString(R.string.loan_amount) + loanAmountInput.getText().toString() + "\n";
                shareValue += getResources().getString(R.string.loan_tenture) + tenureInput.getText().toString() + "\n";
                shareValue += getResources().getString(R.string.annual_interest_rate) + interestRateInput.getText().toString() + "\n";
                shareValue += "\nEMI Calculation:\n\n";
                shareValue += getResources().getString(R.string.emi) + emiResult.getText().toString() + "\n";
                shareValue += getResources().getString(R.string.total_interest_payable) + totalInterestResult.getText().toString() + "\n";
                shareValue += getResources().getString(R.string.total_payment) + totalPaymentResult.getText().toString() + "\n";
                isResultNaN = false;
            } else {
                isResultNaN = true;
            }

        } catch (Exception e) {
            // A parse error hides the old results, and they can no longer be shared.
            resultsLayout.setVisibility(View.INVISIBLE);
            isResultNaN = true;
            Utils.inputCheckDialogue(this);
        }

    }

    /**
     * Passes the field texts unchecked; the three keys must match the ones EMITableActivity reads,
     * or it receives null.
     */
    public void showEMITable(View v){
        Bundle params = new Bundle();
        params.putString("Loan Amount", loanAmountInput.getText().toString());
        params.putString("Loan Tenture", tenureInput.getText().toString());
        params.putString("Interest Rate", interestRateInput.getText().toString());
        Intent intent = new Intent(this, EMITableActivity.class);
        intent.putExtras(params);
        startActivity(intent);
    }

    /**
     * Shares only when the last calculation succeeded and was not reset since.
     */
    public void shareValues(View v) {
        String subject = "EMI Calculation" + " from " + getResources().getString(R.string.app_name);
        if (isResultNaN) {
            Utils.dialogueWithMessage(this, "Errors in Output, Please Check The Input.");
        } else {
            Intent share = Utils.shareValues(subject,shareValue);
            if(share != null)
                startActivity(Intent.createChooser(share, "Share via"));
        }
    }

    /**
     * Closes the keyboard, clears all inputs, hides the results and disables sharing until
     * calculateEMI runs again.
     */
    public void resetValues(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(loanAmountInput.getApplicationWindowToken(),0);
        imm.hideSoftInputFromWindow(tenureInput.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(interestRateInput.getApplicationWindowToken(), 0);

        loanAmountInput.setText("");
        tenureInput.setText("");
        interestRateInput.setText("");

        loanAmountInput.requestFocus();

        resultsLayout.setVisibility(View.INVISIBLE);
        isResultNaN = true;
    }


    /**
     * Pauses the ad before the activity's own pause.
     */
    @Override
    public void onPause() {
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


    /**
     * Destroys the ad before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
