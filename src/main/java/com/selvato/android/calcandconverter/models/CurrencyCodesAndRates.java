/*
 * Carries the result of CurrencyValues.getCurrencies: codes in display order, with the rate for
 * each code at the same index. The rates come from a map lookup, so a position holds null when a
 * listed code had no rate in the feed.
 */
package com.selvato.android.calcandconverter.models;

import java.util.ArrayList;

public class CurrencyCodesAndRates {

    private String [] currencycodeStrings;

    public String[] getCurrencycodeStrings() {
        return currencycodeStrings;
    }

    public void setCurrencycodeStrings(String[] currencycodeStrings) {
        this.currencycodeStrings = currencycodeStrings;
    }

    public ArrayList<Double> getCurrencyRatesArrayList() {
        return currencyRatesArrayList;
    }

    public void setCurrencyRatesArrayList(ArrayList<Double> currencyRatesArrayList) {
        this.currencyRatesArrayList = currencyRatesArrayList;
    }

    private ArrayList<Double> currencyRatesArrayList;

}
