/*
 * Loads all currency codes and rates off the main thread. onPreExecute shows a non-cancelable
 * spinner, doInBackground asks a new CurrencyValues for the data, and onPostExecute dismisses the
 * spinner and passes the result to the listener given in the constructor.
 */
package com.selvato.android.calcandconverter.models;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public class CurrenciesAsyncTask extends AsyncTask<Void, Void, CurrencyCodesAndRates>{

    /** Progress dialog to show user that the loading is processing. */
    private ProgressDialog pd = null;

    private Context context;
    private IAsyncTaskCompletedListner<CurrencyCodesAndRates> callback;

    public CurrenciesAsyncTask(Context ctx, IAsyncTaskCompletedListner<CurrencyCodesAndRates> listner) {
        this.context = ctx;
        this.callback = listner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd = createProgressDialog(context, "Loading...");
        pd.show();
    }

    @Override
    protected CurrencyCodesAndRates doInBackground(Void... params)
    {
        CurrencyValues currencyValues = new CurrencyValues();
        return currencyValues.getCurrencies();
    }
    @Override
    protected void onPostExecute(CurrencyCodesAndRates result)
    {
        super.onPostExecute(result);

        try {
            // Errors while dismissing are swallowed so that the callback below always runs.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (Exception e) {
            // nothing
        }

        // result is null whenever CurrencyValues.getCurrencies fails to parse the feed or read a
        // rate, and it is passed on unchanged.
        callback.onTaskComplete(result);
    }
    private ProgressDialog createProgressDialog(Context context, String msg) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Back presses cannot close the spinner, so it stays until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        return progressDialog;
    }

}
