/*
 * Fetches a single exchange rate from a JSON URL in the background and reports it to a listener.
 * getCurrencyFromTo gets the JSON through AppJsonParser, reads query.results.rate.Rate into
 * currencySingleRate, and turns the Date and Time fields into a local-time string in localPubDate.
 * onPostExecute then dismisses the spinner, shows that time in a long toast when it is set, and
 * calls back with the rate, or with 0.0 when any step failed.
 */
package com.selvato.android.calcandconverter.models;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrencyAsyncTask extends AsyncTask<String, Void, Boolean>{

    private final String TAG = "Unit Converter";
    /** Progress dialog to show user that the loading is processing. */
    private ProgressDialog pd = null;

    private Context context;
    private String localPubDate = null;
    private boolean isFromToCurrencyResultOk;
    private IAsyncTaskCompletedListner<Double> callback;

    public CurrencyAsyncTask(Context ctx, IAsyncTaskCompletedListner<Double> listner) {
        this.context = ctx;
        this.callback = listner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd = createProgressDialog(context, "Loading...");
        pd.show();
    }

    private double currencySingleRate;

    @Override
    protected Boolean doInBackground(String... params)
    {
        // Only params[0] is read, so execute must be given at least one URL string.
        boolean result = getCurrencyFromTo(params[0]);
        Log.i(TAG, "doInBackground: result: " + result);
        return result;
    }
    @Override
    protected void onPostExecute(Boolean result)
    {
        super.onPostExecute(result);

        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (Exception e) {
            // nothing
        }

        // A failed fetch calls back with 0.0, so the listener cannot tell it apart from a real
        // rate of zero.
        if(result){
            // localPubDate stays null on a new task when the date could not be parsed, and then no
            // toast is shown.
            if (localPubDate != null) {
                Toast.makeText(context, "Last updated: " + localPubDate, Toast.LENGTH_LONG).show();
            }

            callback.onTaskComplete(currencySingleRate);
        }else{
            callback.onTaskComplete(0.0);
        }
    }

    private boolean getCurrencyFromTo(String restUrl){

        AppJsonParser jsonParser = new AppJsonParser();
        JSONObject jsonObject = jsonParser.getJsonFromUrl(restUrl);

        if (jsonObject != null) {
            String rateString = parseJsonAndGetRate(jsonObject);

            if (rateString != null) {
                try {
                    // A rate string such as "1.2345" parses to 1.2345; a non-numeric value leaves
                    // currencySingleRate untouched and reports failure.
                    currencySingleRate = Double.parseDouble(rateString);
                    isFromToCurrencyResultOk = true;
                } catch (NumberFormatException e) {
                    // no rate for this pair, such as "N/A"
                    isFromToCurrencyResultOk = false;
                }
            }else{
                isFromToCurrencyResultOk = false;
            }

        }else{
            isFromToCurrencyResultOk = false;
        }

        return isFromToCurrencyResultOk;
    }

    private String parseJsonAndGetRate(JSONObject jsonObject) {
        String rate;
        String TAG_RESULTS = "results";
        String TAG_QUERY = "query";
        String TAG_DATE = "Date";
        String TAG_RATE = "Rate";
        String TAG_TIME = "Time";

        try {
            JSONObject parentObject = jsonObject.getJSONObject(TAG_QUERY);
            // Any missing key along query, results, rate throws JSONException, and the method then
            // returns null.
            JSONObject childObject = parentObject.getJSONObject(TAG_RESULTS).getJSONObject("rate");
            rate = childObject.getString(TAG_RATE);

            // Date and Time are read after Rate, so if either is missing the whole parse returns
            // null even though a rate was found.
            String pubDate = childObject.getString(TAG_DATE);
            String pubTime = childObject.getString(TAG_TIME);
            // Date and Time are joined with a space; they are read as US Eastern time, standard
            // or daylight as the date falls.
            String date = pubDate + " " + pubTime;

            // Any error in the time conversion is handled inside it, so it cannot stop the rate
            // from being returned.
            convertEstToLocalTime(date);
            return rate;

        } catch (JSONException e) {
            // malformed response: no rate
        }
        return  null;
    }

    /**
     * Parses month/day/year followed by a 12-hour time with the AM/PM marker right after the
     * minutes, in New York time, and prints it as a 24-hour time in the device zone. For example,
     * 09:30PM during Eastern standard time becomes 02:30 on the next day on a UTC device.
     */
    private void convertEstToLocalTime(String pubDate) {
        SimpleDateFormat sdf = null;

        try {
            // use the first formatter to parse the date
            sdf = new SimpleDateFormat("MM/dd/yyyy hh:mmaa");
            sdf.setTimeZone(TimeZone.getTimeZone("America/New_York"));
            Date date = sdf.parse(pubDate);
            // reuse sdf to print the date in the new format
            sdf = new SimpleDateFormat("MMM dd yyyy HH:mm");
            // set the timezone to the user's default time zone
            sdf.setTimeZone(TimeZone.getDefault());
            // localPubDate is set only after a successful parse; a ParseException leaves the
            // earlier value in place.
            localPubDate = sdf.format(date);
            Log.i(TAG, "localPubDate: " + localPubDate);

        } catch (ParseException e) {
            // unparsable date: keep previous value
        }
    }

    private ProgressDialog createProgressDialog(Context context, String msg) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

}
