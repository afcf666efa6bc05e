package com.selvato.android.calcandconverter.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.selvato.android.calcandconverter.Preferences;
import com.selvato.android.calcandconverter.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    // Locale used for number and currency formatting
    public static Locale locale = Locale.US;

    /**
     * conversion of String To Double
     *
     * @param value value
     * @return double
     */
    public static double convertStringToDouble(String value) {
        // Null and empty input both give 0. Commas are stripped before parsing, so "1,234.5"
        // becomes 1234.5. Any other non-numeric text throws NumberFormatException.
        if (value != null && !"".equals(value)) {
            return Double.valueOf(value.replaceAll(",", ""));
        } else {
            return 0;
        }
    }

    /**
     * rounds a value to two decimal places
     *
     * @param val value
     * @return double
     */
    public static double round(double val) {
        // Math.round returns a long, and the cast keeps the division in floating point. For
        // example, 1.236 becomes 123.6, rounds to 124, and gives 1.24. Without the cast, 124 / 100
        // would give 1.
        return (double) Math.round(val * 100) / 100;
    }

    /**
     * formats a value as currency in the configured locale
     *
     * @param value value
     * @return String
     */
    public static String toCurrency(double value) {
        // This value is returned if the formatter throws.
        String returnString = "0.00";

        try {
            NumberFormat cf = NumberFormat.getCurrencyInstance(locale);
            returnString = cf.format(value);
        } catch (Exception e) {
            // keep the default value on failure
        }
        return returnString;
    }

    /**
     * formats a numeric string with grouping separators
     *
     * @param value formats a string with String commas (thousand)
     * @return String
     */
    public static String formatString(String value) {
        // Changes the default locale for the whole process, so the new DecimalFormat uses the
        // symbols of locale. Later default-locale formatting elsewhere is affected too.
        Locale.setDefault(locale);
        DecimalFormat df = new DecimalFormat();
        String formattedString;
        // DOWN truncates instead of rounding. The default pattern shows at most three fraction
        // digits, so "1.23456" is shown as "1.234".
        df.setRoundingMode(RoundingMode.DOWN);
        String groupingSeparator = String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator());

        // Removes existing grouping separators so that an already formatted value such as "1,234"
        // parses again. A null value, or text that is still not a number, throws.
        value = value.replace(groupingSeparator, "");

        formattedString = df.format(Double.parseDouble(value));

        // keep a trailing decimal point while the user is still typing
        if (value.endsWith(".")) {
            formattedString = formattedString + ".";
        }

        return formattedString;
    }

    /**
     * conversion of String dates in different formats
     *
     * @param oldDateFormat old format
     * @param newDateFormat new format
     * @param dateString    date as string
     * @return String
     */
    public static String convertDateFormats(String oldDateFormat, String newDateFormat, String dateString) {
        // If parsing or formatting fails, the input string is returned unchanged.
        String finalDateString = dateString;

        try {
            SimpleDateFormat inSDF = new SimpleDateFormat(oldDateFormat);
            Date date = inSDF.parse(dateString);
            SimpleDateFormat outSDF = new SimpleDateFormat(newDateFormat);
            finalDateString = outSDF.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return finalDateString;
    }

    /**
     * This returns the Intent for Sharing
     *
     * @param subject  subject
     * @param text     text
     * @return Intent
     */
    public static Intent shareValues(String subject, String text) {
        // The subject and body are plain text extras for any app that accepts ACTION_SEND.
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        return sendIntent;
    }

    /**
     * inputCheckDialogue
     *
     * @param activity activity
     */
    public static void inputCheckDialogue(Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setIcon(R.drawable.icon_alert);
        dialog.setTitle("Attention");
        dialog.setMessage("Error Occured, Please Check The Input.");
        dialog.setNeutralButton("OK", null);
        dialog.show();
    }

    /**
     * dialogueWithMessage
     *
     * @param activity activity
     * @param msg      text
     */
    public static void dialogueWithMessage(Activity activity, String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setIcon(R.drawable.icon_alert);
        dialog.setTitle("Attention");
        dialog.setMessage(msg);
        dialog.setNeutralButton("OK", null);
        dialog.show();
    }

    /**
     * shareApp
     *
     * @param activity activity
     */
    public static void shareApp(Activity activity) {
        Intent sendIntent;
        // The subject names the app, and the body carries the store link string resource.
        String share = activity.getResources().getString(R.string.app_name) + " on Play Store.";
        sendIntent = Utils.shareValues(share, activity.getResources().getString(R.string.appPlayStoreLink));
        if (sendIntent != null) {
            activity.startActivity(Intent.createChooser(sendIntent, activity.getResources().getString(R.string.app_name)));
        }
    }

    /**
     * Get the Result TextView Color
     *
     * @param activity    activity
     * @param preferences Preference
     * @return int
     */
    public static int getResultTextViewColor(Activity activity, Preferences preferences) {
        int resultTextColor;
        if (preferences.isDarkTheme()) {
            resultTextColor = ContextCompat.getColor(activity, R.color.lightBlue);
        } else {
            resultTextColor = ContextCompat.getColor(activity, R.color.blue);
        }
        return resultTextColor;
    }

    /**
     * Open the link in a browser
     *
     * @param activity      activity
     * @param converterLink converterLink
     */
    public static void openBrowser(Activity activity, String converterLink) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(converterLink));
        activity.startActivity(browserIntent);
    }

    /**
     * Check for data connectivity
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when no network is active, and that case is treated as
        // offline. A network that is still connecting counts as available.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * loadBannerAd
     *
     * @param mAdView mAdView
     * @param context Context
     */
    public static void loadBannerAd(AdView mAdView, Context context) {
        // Without a connection the banner is hidden instead of left empty.
        if (isNetworkAvailable(context)) {
            // Requests from the listed device and from emulators are marked as test requests.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(context.getResources().getString(R.string.TEST_DEVICE_ID))
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .build();

            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }
}
