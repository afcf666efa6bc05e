/*
 * Runs three independent percentage calculators on one screen, each with its own X and Y fields,
 * result row and share text. Every edit in a calculator's fields triggers its watcher, which
 * recomputes that calculator. The result is written into the row's label and result views, and a
 * one-line summary is stored in the matching shareValue field. shareValues joins whichever
 * summaries are non-null into a share intent. The reset handlers clear both fields, which fires
 * the watchers again, so the row is hidden and its share text set to null.
 */
package com.selvato.android.calcandconverter.calculators;

import android.content.Context;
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

public class PercentageCalcActivity extends BaseActivity {

    private AdView mAdView;
    private Preferences mPrefs;

    private EditText xInput1;
    private EditText yInput1;
    private TextView result1;
    private TextView resultLabel1;
    private LinearLayout resultLayout1;
    /**
     * Each shareValueN is null while calculator N shows no result, and otherwise holds the text of
     * its last result; shareValues reads all three.
     */
    private String shareValue1;

    private EditText xInput2;
    private EditText yInput2;
    private TextView result2;
    private TextView resultLabel2;
    private LinearLayout resultLayout2;
    private String shareValue2;

    private EditText xInput3;
    private EditText yInput3;
    private TextView result3;
    private TextView resultLabel3;
    private LinearLayout resultLayout3;
    private String shareValue3;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_percentage_calc);
        setupToolbar();
        setToolbarHomeNavigation(true);
        initialize();
    }

    private void initialize() {
        mAdView = (AdView) findViewById(R.id.ad_view);

        Utils.loadBannerAd(mAdView, this);

        mPrefs = Preferences.getInstance(this);

        // Keeps the keyboard closed when the screen opens, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        this.xInput1 = (EditText) findViewById(R.id.xInput1);
        this.yInput1 = (EditText) findViewById(R.id.yInput1);
        this.xInput2 = (EditText) findViewById(R.id.xInput2);
        this.yInput2 = (EditText) findViewById(R.id.yInput2);
        this.xInput3 = (EditText) findViewById(R.id.xInput3);
        this.yInput3 = (EditText) findViewById(R.id.yInput3);

        this.result1 = (TextView) findViewById(R.id.result1);
        this.result2 = (TextView) findViewById(R.id.result2);
        this.result3 = (TextView) findViewById(R.id.result3);

        this.resultLabel1 = (TextView) findViewById(R.id.resultLabel1);
        this.resultLabel2 = (TextView) findViewById(R.id.resultLabel2);
        this.resultLabel3 = (TextView) findViewById(R.id.resultLabel3);

        this.resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
        this.resultLayout2 = (LinearLayout) findViewById(R.id.resultLayout2);
        this.resultLayout3 = (LinearLayout) findViewById(R.id.resultLayout3);

        // set result text color
        final int resultColor = Utils.getResultTextViewColor(this, mPrefs);
        this.result1.setTextColor(resultColor);
        this.result2.setTextColor(resultColor);
        this.result3.setTextColor(resultColor);

        // One watcher is shared by both fields of calculator 1. Only afterTextChanged does work,
        // so the result is recomputed once per edit in either field.
        final TextWatcher tw1 = new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                calcXPercentOfY();
            }
        };

        this.xInput1.addTextChangedListener(tw1);
        this.yInput1.addTextChangedListener(tw1);

        // Added after tw1, and watchers are called in the order they were added, so tw1's
        // afterTextChanged runs before this one's on the same edit.
        this.yInput1.addTextChangedListener(new NumberTextWatcher(this.yInput1));

        final TextWatcher tw2 = new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                calcWhatPercentIsXofY();
            }
        };

        this.xInput2.addTextChangedListener(tw2);
        this.yInput2.addTextChangedListener(tw2);

        this.xInput2.addTextChangedListener(new NumberTextWatcher(this.xInput2));
        this.yInput2.addTextChangedListener(new NumberTextWatcher(this.yInput2));

        final TextWatcher tw3 = new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                percentChangeXtoYCalc();
            }
        };

        this.xInput3.addTextChangedListener(tw3);
        this.yInput3.addTextChangedListener(tw3);

        this.xInput3.addTextChangedListener(new NumberTextWatcher(this.xInput3));
        this.yInput3.addTextChangedListener(new NumberTextWatcher(this.yInput3));
    }

    /**
     * Computes X% of Y. The row is hidden only when both fields are empty; if just one is empty it
     * counts as 0. For example, X empty and Y = 80 shows "0% of 80 is: " with a result of 0.
     */
    private void calcXPercentOfY() {
        if (this.xInput1.getText().toString().equals("") && this.yInput1.getText().toString().equals("")) {
            this.resultLayout1.setVisibility(View.INVISIBLE);
            this.shareValue1 = null;
        } else {
            try {
                String x = this.xInput1.getText().toString(); // X
                String y = this.yInput1.getText().toString(); // Y

                // The "0" replaces the empty text in the label as well as in the math.
                if (x.equals("")) {
                    x = "0";
                }

                if (y.equals("")) {
                    y = "0";
                }

                // For example, X = 20 and Y = 50 gives 20 * (50 / 100) = 10, before rounding and
                // formatting by Utils.
                final Double result = Utils.round(Utils.convertStringToDouble(x) * (Utils.convertStringToDouble(y) / 100)); // X% of Y

                this.resultLabel1.setText(x + "% of " + y + " is: ");
                this.result1.setText(Utils.formatString(result.toString()));
                this.resultLayout1.setVisibility(View.VISIBLE);

                // The trailing newline keeps this line apart from the next calculator's text when
                // shareValues joins them.
                this.shareValue1 = x + "% of " + y + " is: " + Utils.formatString(result.toString()) + "\n";
            } catch (final Exception e) {
            }
        }

    }

    /**
     * Computes what percent X is of Y. Unlike calculator 1, it hides the row and clears the share
     * text as soon as either field is empty. If parsing throws, the catch leaves the previous
     * label, result and share text unchanged.
     */
    private void calcWhatPercentIsXofY() {
        if (this.xInput2.getText().toString().equals("") || this.yInput2.getText().toString().equals("")) {
            this.resultLayout2.setVisibility(View.INVISIBLE);
            this.shareValue2 = null;
        } else {
            try {
                String x = this.xInput2.getText().toString(); // X
                String y = this.yInput2.getText().toString(); // Y

                if (x.equals("")) {
                    x = "0";
                }

                if (y.equals("")) {
                    y = "0";
                }

                // For example, X = 30 and Y = 120 gives 100 * (30 / 120) = 25, shown as 25%.
                final Double result = Utils.round(100 * (Utils.convertStringToDouble(x) / Utils.convertStringToDouble(y))); // X of Y is what percent?

                this.resultLabel2.setText(x + " of " + y + " is:  ");
                this.result2.setText(Utils.formatString(result.toString()) + "%");
                this.resultLayout2.setVisibility(View.VISIBLE);

                this.shareValue2 = x + " of " + y + " is:  " + Utils.formatString(result.toString()) + "%" + "\n";
            } catch (final Exception e) {
            }
        }
    }

    /**
     * Computes the percent change from X to Y, relative to X. For example, X = 80 and Y = 100
     * gives 100 * (20 / 80) = 25%, and X = 100 and Y = 80 gives -20%.
     */
    private void percentChangeXtoYCalc() {
        if (this.xInput3.getText().toString().equals("") || this.yInput3.getText().toString().equals("")) {
            this.resultLayout3.setVisibility(View.INVISIBLE);
            this.shareValue3 = null;
        } else {
            try {
                String x = this.xInput3.getText().toString(); // X
                String y = this.yInput3.getText().toString(); // Y

                if (x.equals("")) {
                    x = "0";
                }

                if (y.equals("")) {
                    y = "0";
                }

                final double num1 = Utils.convertStringToDouble(x); // X
                final double num2 = Utils.convertStringToDouble(y); // Y

                final Double result = Utils.round(100 * ((num2 - num1) / num1)); // Percent change of X to Y

                this.resultLabel3.setText("From " + x + " to " + y + " change is:  ");
                this.result3.setText(Utils.formatString(result.toString()) + "%");
                this.resultLayout3.setVisibility(View.VISIBLE);

                // This text has no trailing newline because it is always the last part joined in
                // shareValues.
                this.shareValue3 = "From " + x + " to " + y + " change is:  " + Utils.formatString(result.toString()) + "%";
            } catch (final Exception e) {
            }
        }
    }

    /**
     * Hides the keyboard for both fields, then clears them. Clearing fires tw1, which hides the
     * row and nulls shareValue1.
     */
    public void resetValues1(final View v) {
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.xInput1.getApplicationWindowToken(), 0);
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.yInput1.getApplicationWindowToken(), 0);

        // This first clear runs calcXPercentOfY while Y still holds its value, so "0% of Y" is
        // computed briefly. The second clear empties both fields and hides the row.
        this.xInput1.setText("");
        this.yInput1.setText("");
        this.resultLayout1.setVisibility(View.INVISIBLE);
    }

    public void resetValues2(final View v) {
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.xInput2.getApplicationWindowToken(), 0);
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.yInput2.getApplicationWindowToken(), 0);

        // Calculator 2 checks for either field being empty, so this first clear already hides the
        // row and nulls shareValue2.
        this.xInput2.setText("");
        this.yInput2.setText("");
        this.resultLayout2.setVisibility(View.INVISIBLE);
    }

    public void resetValues3(final View v) {
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.xInput3.getApplicationWindowToken(), 0);
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.yInput3.getApplicationWindowToken(), 0);

        this.xInput3.setText("");
        this.yInput3.setText("");
        this.resultLayout3.setVisibility(View.INVISIBLE);
    }

    /**
     * Joins the share texts of every calculator currently showing a result, in the order 1, 2, 3.
     * nothingToShare stays true only when none of them does.
     */
    public void shareValues(final View v) {
        final String subject = "Percentage Calculation from " + this.getResources().getString(R.string.app_name);

        String msg = "";
        boolean nothingToShare = true;

        if (this.shareValue1 != null) {
            msg += this.shareValue1;
            nothingToShare = false;
        }

        if (this.shareValue2 != null) {
            msg += this.shareValue2;
            nothingToShare = false;
        }

        if (this.shareValue3 != null) {
            msg += this.shareValue3;
            nothingToShare = false;
        }

        // When no calculator has a result, a message dialog is shown instead of a share sheet.
        if (nothingToShare) {
            Utils.dialogueWithMessage(this, "No Calculations To Share.");
        } else {
            final Intent shareIntent = Utils.shareValues(subject, msg);

            // The chooser is started only when Utils returns an intent.
            if (shareIntent != null) {
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass pause and resumed after the superclass resume, so
        // it is active only while the screen is in the foreground.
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
        // The ad is released before the activity is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }

}
