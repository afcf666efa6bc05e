/*
 * Fills the launcher list from Constants.calculators and starts the activity that a tapped row
 * names. On a fresh start it also raises a stored open count, and shows RateDialogFragment when
 * that count reaches APP_OPENS_BEFORE_RATING and getShowRating() is false.
 */
package com.selvato.android.calcandconverter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvato.android.calcandconverter.calculators.CalcAdapter;
import com.selvato.android.calcandconverter.calculators.Constants;
import com.selvato.android.calcandconverter.fragments.RateDialogFragment;

/**
 * Launcher: lists the calculators, opens the one that was tapped and asks for a rating every
 * fifth start until the user rates or declines.
 */
public class MainActivity extends BaseActivity {

    private static final int APP_OPENS_BEFORE_RATING = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupToolbar();
        populateItems();
        // A recreated activity, such as after rotation, gets a non-null bundle. It therefore does
        // not count as a new open, and it does not add a second dialog over the one the fragment
        // manager restores.
        if (savedInstanceState == null) {
            countAppOpen();
        }
    }

    private void populateItems() {
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(new CalcAdapter(Constants.calculators));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showCalc(position);
            }
        });
    }

    /**
     * Same lookup as DateCalculatorsActivity; a label without a class does nothing.
     */
    private void showCalc(int position) {
        try {
            // The tapped label maps through Constants.calcClasses to a class name in the
            // calculators package; row 1, "EMI Calculator", resolves to EMICalcActivity.
            Class<?> calcClass =
                Class.forName(this.getPackageName() + "."
                    + "calculators" + "."
                    + Constants.calcClasses.get(Constants.calculators[position]));
            startActivity(new Intent(this, calcClass));
        } catch (Exception e) {
        }
    }

    private void countAppOpen() {
        Preferences prefs = Preferences.getInstance(this);
        int appOpenCount = prefs.getAppOpenCount() + 1;
        prefs.setAppOpenCount(appOpenCount);
        // The new count is saved before the check, so count 5 shows the dialog, and so does every
        // later start while the flag stays false.
        if (appOpenCount >= APP_OPENS_BEFORE_RATING && !prefs.getShowRating()) {
            RateDialogFragment.getInstance().show(getSupportFragmentManager(), RateDialogFragment.TAG);
        }
    }
}
