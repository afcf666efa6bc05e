package com.selvato.android.calcandconverter.calculators;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvato.android.calcandconverter.BaseActivity;
import com.selvato.android.calcandconverter.Preferences;
import com.selvato.android.calcandconverter.R;
import com.selvato.android.calcandconverter.util.Utils;
import com.google.android.gms.ads.AdView;

/**
 * Four-function pocket calculator. Operators apply left to right as they are keyed, so
 * 2 + 3 x 4 = gives 20.
 */
public class CalcActivity extends BaseActivity {

    private AdView mAdView;
    private Preferences mPrefs;
    private TextView display;

    /** The number being keyed, as typed; empty until a key of a new number. */
    private String entry = "";
    /** The result so far, which the pending operator combines with the next number. */
    private double accumulator;
    /** "+", "-", "x" or "/", or null when none waits for a number. */
    private String pendingOperator;
    /** Set by a division by zero; the next key starts over. */
    private boolean isError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc);
        setupToolbar();
        setToolbarHomeNavigation(true);
        initialize();
    }

    private void initialize() {
        mAdView = (AdView) findViewById(R.id.ad_view);
        Utils.loadBannerAd(mAdView, this);
        mPrefs = Preferences.getInstance(this);

        display = (TextView) findViewById(R.id.display);
        display.setTextColor(Utils.getResultTextViewColor(this, mPrefs));
        clearOnClick(null);
    }

    /** Keys 0-9 and ".": the key's label is appended to the number being keyed. */
    public void digitOnClick(View v) {
        if (isError) {
            clearOnClick(v);
        }
        String key = ((Button) v).getText().toString();
        if (key.equals(".")) {
            if (entry.contains(".")) {
                return;
            }
            if (entry.equals("")) {
                key = "0.";
            }
        } else if (entry.equals("0")) {
            entry = "";
        }
        entry += key;
        // Only the whole part is grouped, so the decimals show as typed, "0.0" included.
        int point = entry.indexOf('.');
        display.setText(point < 0 ? Utils.formatString(entry)
                : Utils.formatString(entry.substring(0, point)) + entry.substring(point));
    }

    /** Keys +, -, x and /: applies the operator that waits, then waits with this one. */
    public void operatorOnClick(View v) {
        if (isError) {
            return;
        }
        if (!entry.equals("")) {
            apply();
        }
        if (!isError) {
            pendingOperator = ((Button) v).getText().toString();
        }
    }

    public void equalsOnClick(View v) {
        if (isError) {
            return;
        }
        if (!entry.equals("")) {
            apply();
        }
        pendingOperator = null;
    }

    public void clearOnClick(View v) {
        entry = "";
        accumulator = 0;
        pendingOperator = null;
        isError = false;
        display.setText("0");
    }

    private void apply() {
        double number = Utils.convertStringToDouble(entry);
        entry = "";
        if (pendingOperator == null) {
            accumulator = number;
        } else if (pendingOperator.equals("+")) {
            accumulator += number;
        } else if (pendingOperator.equals("-")) {
            accumulator -= number;
        } else if (pendingOperator.equals("x")) {
            accumulator *= number;
        } else if (number == 0) {
            isError = true;
            display.setText(R.string.cannot_divide_by_zero);
            return;
        } else {
            accumulator /= number;
        }
        display.setText(Utils.formatString(String.valueOf(accumulator)));
    }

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

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
