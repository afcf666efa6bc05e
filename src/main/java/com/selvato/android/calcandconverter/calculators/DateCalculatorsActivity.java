/*
 * Lists the date calculator labels and opens the chosen one. Each tap maps the position to a label
 * in Constants.dateCalculators, looks the label up in Constants.calcClasses, and loads that
 * activity class by name through reflection before starting it.
 */
package com.selvato.android.calcandconverter.calculators;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvato.android.calcandconverter.BaseActivity;
import com.selvato.android.calcandconverter.R;
import com.selvato.android.calcandconverter.util.Utils;

public class DateCalculatorsActivity extends BaseActivity {

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_calculators);
        setupToolbar();
        setToolbarHomeNavigation(true);
        // The device locale is stored in shared static state here, and the date screens read it
        // when they parse and format dates.
        Utils.locale = getResources().getConfiguration().locale;
        populateItems();
    }

    private void populateItems() {
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(new CalcAdapter(Constants.dateCalculators));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    showCalc(position, Constants.dateCalculators);
                }
            });
    }

    /**
     * The name is built as package name + ".calculators." + the mapped simple name, so it resolves
     * only while the application package matches the Java package of these activities. Any
     * failure, such as a label missing from the map or a class that cannot be found, is caught and
     * ignored, so the tap opens nothing.
     */
    private void showCalc(int position, String[] calcs) {
        try {
            Class<?> calcClass =
                Class.forName(this.getPackageName() + "."
                    + "calculators" + "."
                    + Constants.calcClasses.get(Constants.dateCalculators[position]));
            Intent intent = new Intent(this, calcClass);
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
