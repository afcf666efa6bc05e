/*
 * Lets the user pick one date in a date picker dialog and shows the weekday name it falls on. The
 * picked year, month and day are kept in fields that the listener writes. The fields are shown on
 * the button as yyyy-MM-dd text. calculateDay parses that text back, formats the weekday with
 * Utils.locale, and keeps the sentence in shareValue for sharing.
 */
package com.selvato.android.calcandconverter.calculators;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvato.android.calcandconverter.BaseActivity;
import com.selvato.android.calcandconverter.Preferences;
import com.selvato.android.calcandconverter.R;
import com.selvato.android.calcandconverter.util.Utils;
import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DayCalculatorActivity extends BaseActivity {

    private Button from;
    private String shareValue;
    private LinearLayout linearLayout;

    //DatePickerDialog variables
    private int dateDialogId = 0;
    /**
     * The only dialog id; it matches case 0 in onCreateDialog, onPrepareDialog and the listener.
     */
    private int fromDateDialogId = 0;
    private int fromYear, fromMonth, fromDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_calculator);
        setupToolbar();
        setToolbarHomeNavigation(true);
        initialize();
    }

    
    //ADMOB
    private AdView mAdView;
    private Preferences mPrefs;
    private void initialize() {
        mAdView = (AdView)findViewById(R.id.ad_view);
        Utils.loadBannerAd(mAdView, this);
        mPrefs = Preferences.getInstance(this);
        linearLayout = (LinearLayout)findViewById(R.id.results);
        
        from = (Button) findViewById(R.id.fromDateButton);
        
        from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(fromDateDialogId);
            }
        });
        setCurrentDateForButtons();
    }

    /**
     * Runs from a view click. An unparsable button text shows the input check dialog and leaves
     * the results unchanged.
     */
    public void calculateDay(View view) {
        try {
            String fromDate = from.getText().toString();
            
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Utils.locale);
			Date firstDate = sdf.parse(fromDate);
			// The pattern "EEEE" gives the full weekday name in Utils.locale, for example "Friday"
			// for 2024-03-15 in an English locale.
			SimpleDateFormat format = new SimpleDateFormat("EEEE",Utils.locale);
			String dayName = format.format(firstDate);
        
				TextView result = (TextView)findViewById(R.id.dayResult);
				int color = Utils.getResultTextViewColor(this,
						mPrefs);
				result.setTextColor(color);
				// The same sentence is shown and later shared, so sharing before any calculation
				// passes a null value.
				shareValue = fromDate + " " + "is on" + " " + dayName;
				result.setText(shareValue);
				linearLayout.setVisibility(View.VISIBLE);
		} catch (ParseException e) {
			Utils.inputCheckDialogue(DayCalculatorActivity.this);
		}

    }
    
  //Date picker
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                        int monthOfYear, int dayOfMonth) {
                    // dateDialogId is always 0 here, because only dialog 0 is ever created or
                    // prepared.
                    switch (dateDialogId) {
	                    case 0:
	                        fromYear = year;
	                        fromMonth = monthOfYear;
	                        fromDay = dayOfMonth;
	                        updateFromDate();
	                        break;
                    }
                }
            };
    
        //updates from date button
        private void updateFromDate() {
        	// Builds an unpadded string such as 2024-3-5 and passes it through
        	// Utils.convertDateFormats with the same pattern on both sides. The result becomes the
        	// button text that calculateDay parses.
        	String selectedDate = fromYear + "-" + (fromMonth + 1) + "-" + fromDay;
            String convertedDate = Utils.convertDateFormats("yyyy-MM-dd", "yyyy-MM-dd", selectedDate);
            from.setText(convertedDate);

        }

        @Override
        protected Dialog onCreateDialog(int id)
        {
        	Dialog dialog = null;
        	// Android calls this only on the first show; later shows go through onPrepareDialog,
        	// which resets the picker to the stored date.
        	dateDialogId = id;
            switch (id) {
                // date picker dialog
                case 0:
                    dialog = new DatePickerDialog(this,
                                mDateSetListener,
                                fromYear, fromMonth, fromDay);
                    break;
            }
            return dialog;
        }
        
        @Override
        protected void onPrepareDialog(int id, Dialog dialog) {
        	dateDialogId = id;
            switch (id) {
                case 0:
                    ((DatePickerDialog) dialog).updateDate(fromYear, fromMonth, fromDay);
                    break;
            }
        }
        
        /**
         * Sets the date to today and updates the button. It is used at start-up and by
         * resetValues.
         */
        private void setCurrentDateForButtons() {
            // get the current date
            Calendar c = Calendar.getInstance();
            fromYear = c.get(Calendar.YEAR);
            fromMonth = c.get(Calendar.MONTH);
            fromDay = c.get(Calendar.DAY_OF_MONTH);
            // display the current date
            updateFromDate();
        }
        
    /**
     * Opens a chooser only when Utils.shareValues returns an intent.
     */
    public void shareValues(View view) {
        String sub = "Day Calculator" + " from "
                + getResources().getString(R.string.app_name);
        Intent sendIntent = Utils.shareValues(sub, shareValue);
        if (sendIntent != null) {
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
    }


    /**
     * Restores today's date and hides the result; shareValue keeps the last computed sentence.
     */
    public void resetValues(View view) {
    	setCurrentDateForButtons();
    	linearLayout.setVisibility(View.INVISIBLE);
    }
    
  //ADMOB
  	@Override
  	public void onPause() {
  		// Forwards the lifecycle to the banner ad when an ad view was found.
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

  	/** Called before the activity is destroyed. */
  	@Override
  	public void onDestroy() {
  		// Destroy the AdView.
  		if (mAdView != null) {
  			mAdView.destroy();
  		}
  		super.onDestroy();
  	}
}
