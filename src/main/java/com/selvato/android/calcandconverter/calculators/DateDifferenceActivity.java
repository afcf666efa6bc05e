/*
 * Lets the user pick a from date and a to date in two date picker dialogs, then shows the gap as
 * years, months, weeks and days, and also as a plain day count. The picked parts live in the
 * from/to year, month and day fields. The shared date-set listener writes those fields and shows
 * them as yyyy-MM-dd text on the two buttons. calculateDateDifference parses that button text for
 * the day count but uses the fields for the calendar breakdown. dateDialogId records which dialog
 * was last created or prepared, so the listener knows which date to update, and the last result is
 * kept in shareValue for sharing.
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

public class DateDifferenceActivity extends BaseActivity {

    private Button from, to;
    private String shareValue;
    private LinearLayout linearLayout;

    //DatePickerDialog variables
    private int dateDialogId = 0;
    /**
     * Ids passed to showDialog; 0 and 1 are the cases handled in onCreateDialog, onPrepareDialog
     * and the listener.
     */
    private int fromDateDialogId = 0;
    private int toDateDialogId = 1;
    /**
     * Months are zero based, as in Calendar and DatePicker; the button text shows the month plus
     * one.
     */
    private int fromYear, fromMonth, fromDay;
    private int toYear, toMonth, toDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_difference);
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
        to = (Button) findViewById(R.id.toDateButton);
        
        from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(fromDateDialogId);
            }
        });
        to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(toDateDialogId);
            }
        });
        setCurrentDateForButtons();
    }

    /**
     * Runs from a view click. It parses both button texts, and a parse failure shows the input
     * check dialog. If from is after to, it warns and hides the results; otherwise it fills both
     * result views and rebuilds shareValue.
     */
    public void calculateDateDifference(View view) {
        try {
            String fromDate = from.getText().toString();
            String toDate = to.getText().toString();
            
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Utils.locale);
			Date firstDate = sdf.parse(fromDate);
			Date secondDate = sdf.parse(toDate);
			
			 
			Calendar firstCal = Calendar.getInstance();
			Calendar secondCal = Calendar.getInstance();
			 
			firstCal.setTime(firstDate);
			secondCal.setTime(secondDate);
			
			// Equal dates pass this check and show "Same Dates" in both results.
			if (firstDate.after(secondDate)) {
				Utils.dialogueWithMessage(DateDifferenceActivity.this,
						"From Date should be before to To Date");
				linearLayout.setVisibility(View.INVISIBLE);
			} else {

				//Difference in Days
				long milis1 = firstCal.getTimeInMillis();
				long milis2 = secondCal.getTimeInMillis();
				// Elapsed milliseconds divided by 86,400,000, rounded so that a daylight-saving
				// hour does not cost a day. For example, 2024-01-01 to 2024-01-31 gives 30.
				int diffDays = (int) Math.round((milis2 - milis1) / (24 * 60 * 60 * 1000.0));
				//Difference Between Date
				int diffMonths = (toYear * 12 + toMonth)
						- (fromYear * 12 + fromMonth);
				// Whole months come from the picked fields. From 2007-07-25 to 2008-06-05 this
				// gives 11 months and -20 days before the adjustment below.
				int diffDaysInBetweenDate = toDay - fromDay;
				// Ex; 2007/7/25 and 2008/6/05
				if (toDay < fromDay) {
					// A negative day part borrows a month: one month is taken off, and the days
					// are recounted from the from-day in the month before the to date. For the
					// example above this gives 10 months, and May 25 to June 5 gives 11 days.
					diffMonths--;
					//days from the from-day of the previous month up to the to date
					Calendar previousMonthCal = Calendar.getInstance();
					previousMonthCal.setTime(secondDate);
					// Step back a month first, then take the from-day, clamped to that month's
					// length. With to = 2024-03-05 and fromDay 31, Feb 31 becomes Feb 29, giving
					// 5 days; with to = 2024-02-05, Jan 31 also gives 5.
					previousMonthCal.add(Calendar.MONTH, -1);
					previousMonthCal.set(Calendar.DAY_OF_MONTH, Math.min(fromDay, previousMonthCal.getActualMaximum(Calendar.DAY_OF_MONTH)));
			
					milis1 = previousMonthCal.getTimeInMillis();
					milis2 = secondCal.getTimeInMillis();
					diffDaysInBetweenDate = (int) Math.round((milis2 - milis1) / (24 * 60 * 60 * 1000.0));
				}
				// Months split into years and days split into weeks, so 10 months and 11 days
				// become 0 years, 10 months, 1 week and 4 days.
				int diffYears = diffMonths / 12;
				diffMonths = diffMonths % 12;
				int diffWeeks = diffDaysInBetweenDate / 7;
				diffDaysInBetweenDate = diffDaysInBetweenDate % 7;
				
				TextView result1 = (TextView)findViewById(R.id.datePeriodResult);
				TextView result2 = (TextView)findViewById(R.id.differenceInDaysResult);
				
				int color = Utils.getResultTextViewColor(this,
						mPrefs);
				result1.setTextColor(color);
				result2.setTextColor(color);
				
				// Only nonzero parts are appended, each with singular or plural wording and a
				// trailing space.
				String resultString = "";
				
				// years
				if (diffYears > 0) {
					if (diffYears > 1)
						resultString = resultString + diffYears + " years ";
					else
						resultString = resultString + diffYears + " year ";
				}
				// months
				if (diffMonths > 0) {
					if (diffMonths > 1)
						resultString = resultString + diffMonths + " months ";
					else
						resultString = resultString + diffMonths + " month ";
				}
				// weeks
				if (diffWeeks > 0) {
					if (diffWeeks > 1)
						resultString = resultString + diffWeeks + " weeks ";
					else
						resultString = resultString + diffWeeks + " week ";
				}
				// days
				if (diffDaysInBetweenDate > 0) {
					if (diffDaysInBetweenDate > 1)
						resultString = resultString + diffDaysInBetweenDate
								+ " days ";
					else
						resultString = resultString + diffDaysInBetweenDate
								+ " day ";
				}
				// When every part is zero, the text becomes "Same Dates" instead of an empty
				// string.
				if (diffYears <= 0 && diffMonths <= 0 && diffWeeks <= 0
						&& diffDaysInBetweenDate <= 0) {
					resultString = "Same Dates";
				}
				result1.setText(resultString);
				
				String differenceInDaysResult = "";
				// This uses the rounded millisecond day count, which is separate from the calendar
				// breakdown above.
				if (diffDays > 0) {
					if (diffDays > 1)
						differenceInDaysResult = diffDays + " days";
					else
						differenceInDaysResult = diffDays + " day";
				} else
					differenceInDaysResult = "Same Dates";

				result2.setText(differenceInDaysResult);
				
				linearLayout.setVisibility(View.VISIBLE);
				
			// Built only on success. When the order check fails or parsing fails, shareValue keeps
			// its earlier value, which is still null before the first successful calculation.
			shareValue = getResources().getString(R.string.from)
					+ fromDate + "\n";
			shareValue = shareValue
					+ getResources().getString(R.string.to)
					+ toDate + "\n";
			shareValue = shareValue + "\n" + "Date Difference is:" + "\n\n";
			shareValue = shareValue
					+ getResources().getString(R.string.date_difference)
					+ resultString + "\n";
			shareValue = shareValue
					+ getResources().getString(R.string.difference_in_days)
					+ differenceInDaysResult + "\n";
			}
		} catch (ParseException e) {
			Utils.inputCheckDialogue(DateDifferenceActivity.this);
		}

    }
    
  //Date picker
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                        int monthOfYear, int dayOfMonth) {
                    // dateDialogId was set in onCreateDialog or onPrepareDialog just before the
                    // dialog showed, so it identifies which button this date belongs to.
                    switch (dateDialogId) {
	                    case 0:
	                        fromYear = year;
	                        fromMonth = monthOfYear;
	                        fromDay = dayOfMonth;
	                        updateFromDate();
	                        break;
	                    case 1:
	                    	toYear = year;
	                        toMonth = monthOfYear;
	                        toDay = dayOfMonth;
	                        updateToDate();
	                        break;
                    }
                }
            };

        // updates the date in the from date Button
        private void updateFromDate() {
            // Builds an unpadded string such as 2024-3-5 and passes it through
            // Utils.convertDateFormats with the same pattern on both sides. The result is the
            // button text that calculateDateDifference later parses.
            String selectedDate = fromYear + "-" + (fromMonth + 1) + "-" + fromDay;
            String convertedDate = Utils.convertDateFormats("yyyy-MM-dd", "yyyy-MM-dd", selectedDate);
            from.setText(convertedDate);

        }
        //updates to date button
        private void updateToDate() {
        	String selectedDate = toYear + "-" + (toMonth + 1) + "-" + toDay;
            String convertedDate = Utils.convertDateFormats("yyyy-MM-dd", "yyyy-MM-dd", selectedDate);
            to.setText(convertedDate);

        }

        @Override
        protected Dialog onCreateDialog(int id)
        {
        	Dialog dialog = null;
        	// Android calls this only the first time each id is shown, and later shows go through
        	// onPrepareDialog. That is why both methods set dateDialogId.
        	dateDialogId = id;
            switch (id) {
                // date picker dialog
                case 0:
                    dialog = new DatePickerDialog(this,
                                mDateSetListener,
                                fromYear, fromMonth, fromDay);
                    break;
                case 1:
                	dialog = new DatePickerDialog(this,
                            mDateSetListener,
                            toYear, toMonth, toDay);
            		break;
            }
            return dialog;
        }
        
        @Override
        protected void onPrepareDialog(int id, Dialog dialog) {
        	// Runs before every show, so the dialog opens on the stored date even after a reset or
        	// a change on the other button.
        	dateDialogId = id;
            switch (id) {
                case 0:
                    ((DatePickerDialog) dialog).updateDate(fromYear, fromMonth, fromDay);
                    break;
                case 1:
                    ((DatePickerDialog) dialog).updateDate(toYear, toMonth, toDay);
                    break;
            }
        }
        
        /**
         * Sets both dates to today and refreshes the button text. It is used at start-up and by
         * resetValues.
         */
        private void setCurrentDateForButtons() {
            // get the current date
            Calendar c = Calendar.getInstance();
            fromYear = c.get(Calendar.YEAR);
            fromMonth = c.get(Calendar.MONTH);
            fromDay = c.get(Calendar.DAY_OF_MONTH);
            toYear = c.get(Calendar.YEAR);
            toMonth = c.get(Calendar.MONTH);
            toDay = c.get(Calendar.DAY_OF_MONTH);
            // display the current date
            updateFromDate();
            updateToDate();
        }
        
    /**
     * Opens a chooser only when Utils.shareValues returns an intent.
     */
    public void shareValues(View view) {
        String sub = "Date Difference" + " from "
                + getResources().getString(R.string.app_name);
        Intent sendIntent = Utils.shareValues(sub, shareValue);
        if (sendIntent != null) {
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
    }


    /**
     * Restores today's date on both buttons and hides any earlier result; shareValue is left
     * unchanged.
     */
    public void resetValues(View view) {
    	setCurrentDateForButtons();
    	linearLayout.setVisibility(View.INVISIBLE);
    }
    
  //ADMOB
  	@Override
  	public void onPause() {
  		// Forwards the activity lifecycle to the banner ad, skipping it when no ad view was found.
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
