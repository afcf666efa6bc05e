/*
 * Converts between an annual salary and an hourly wage, in the direction set by the radio buttons,
 * and recomputes on every keystroke. Both directions assume a 40-hour week over 365 / 7 weeks a
 * year. Switching the radio clears the input and relabels it, and the results panel stays hidden
 * while the input is empty.
 */
package com.selvato.android.calcandconverter.calculators;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvato.android.calcandconverter.BaseActivity;
import com.selvato.android.calcandconverter.Preferences;
import com.selvato.android.calcandconverter.R;
import com.selvato.android.calcandconverter.util.Utils;
import com.google.android.gms.ads.AdView;

public class WageCalcActivity extends BaseActivity {

    private AdView mAdView;
    private Preferences mPrefs;

    private EditText annualSalaryInput;
    private TextView wageInputLabel;
    private TextView result1;
    private TextView result2;
    private TextView result3;
    private TextView resultId1;
    private TextView resultId2;
    private TextView resultId3;
    private LinearLayout results;
    /**
     * When checked, the input is read as an annual salary; otherwise it is read as an hourly wage.
     */
    private RadioButton toHourlyRadio;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wage_calc);
        setupToolbar();
        setToolbarHomeNavigation(true);
        initialize();
    }

    private void initialize() {
        mAdView = (AdView) findViewById(R.id.ad_view);

        Utils.loadBannerAd(mAdView, this);

        mPrefs = Preferences.getInstance(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        this.annualSalaryInput = (EditText) findViewById(R.id.annualSalaryInput);

        this.wageInputLabel = (TextView) findViewById(R.id.wageInputId);

        this.resultId1 = (TextView) findViewById(R.id.resultId1);
        this.resultId2 = (TextView) findViewById(R.id.resultId2);
        this.resultId3 = (TextView) findViewById(R.id.resultId3);

        this.result1 = (TextView) findViewById(R.id.result1);
        this.result2 = (TextView) findViewById(R.id.result2);
        this.result3 = (TextView) findViewById(R.id.result3);

        this.toHourlyRadio = (RadioButton) findViewById(R.id.toHourlyRadio);

        this.results = (LinearLayout) findViewById(R.id.results);

        // set result text color
        final int resultColor = Utils.getResultTextViewColor(this, mPrefs);
        this.result1.setTextColor(resultColor);
        this.result2.setTextColor(resultColor);
        this.result3.setTextColor(resultColor);

        this.annualSalaryInput.addTextChangedListener(new NumberTextWatcher(this.annualSalaryInput));

        // calculate runs from onTextChanged, which is called before any watcher's
        // afterTextChanged, including the NumberTextWatcher added above.
        this.annualSalaryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                calculate();
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
    }

    /**
     * Fills the three result rows and relabels them to match the direction. Empty input hides the
     * panel and returns early.
     */
    private void calculate() {
        try {
            final String salaryValue = this.annualSalaryInput.getText().toString();

            if (salaryValue.equals("")) {
                this.results.setVisibility(View.INVISIBLE);
                return;
            }

            final double input = Utils.convertStringToDouble(salaryValue);

            // A negative input updates nothing, so the previous results stay on screen.
            if (input >= 0) {
                if (this.toHourlyRadio.isChecked()) {
                    this.resultId1.setText(R.string.hourly_wage);
                    this.resultId2.setText(R.string.weekly_pay);
                    this.resultId3.setText(R.string.monthly_pay);

                    // 14600 is 365 * 40, so this equals input / (40 * 365 / 7). For example,
                    // 52,000 a year gives about 24.93 an hour, 997.26 a week and 4,333.33 a month.
                    final double hourlyWage = (7 * input) / 14600; // 365 / 7 weeks a year at 40 hours a week

                    this.results.setVisibility(View.VISIBLE);
                    this.result1.setText(Utils.toCurrency(hourlyWage));
                    this.result2.setText(Utils.toCurrency(hourlyWage * 40));
                    // Monthly pay is taken straight from the salary divided by 12, not derived
                    // from the hourly figure.
                    this.result3.setText(Utils.toCurrency((input / 12)));
                } else {
                    this.resultId1.setText(R.string.weekly_pay);
                    this.resultId2.setText(R.string.monthly_pay);
                    this.resultId3.setText(R.string.annual_salary);

                    // In this branch the input is an hourly wage. E.g. 25 an hour gives 1,000 a
                    // week, 52,142.86 a year and 4,345.24 a month.
                    final double annualSalary = (365 * (40 * input)) / 7; // 40 hours a week over 365 / 7 weeks

                    this.results.setVisibility(View.VISIBLE);
                    this.result1.setText(Utils.toCurrency(40 * input));
                    this.result2.setText(Utils.toCurrency(annualSalary / 12));
                    this.result3.setText(Utils.toCurrency(annualSalary));
                }
            }
        } catch (final Exception e) {
            // Any parse failure shows the input-check dialog and leaves the results as they were.
            Utils.inputCheckDialogue(this);
        }
    }

    /**
     * Clearing the input fires calculate, which hides the results because the text is empty; the
     * input label then names the new kind of value.
     */
    public void toHourlyRadioOnClick(final View v) {
        this.annualSalaryInput.setText("");
        this.wageInputLabel.setText(R.string.annual_salary);
        this.results.setVisibility(View.INVISIBLE);
    }

    public void toSalaryRadioOnClick(final View v) {
        this.annualSalaryInput.setText("");
        this.wageInputLabel.setText(R.string.hourly_wage);
        this.results.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        // The ad is paused and resumed along with the activity and destroyed with it.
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
