package com.selvato.android.calcandconverter.models;

/**
 * One quote of the currency feed, its fields kept as the feed's text.
 */
public class Currency {

    private String symbol;
    private String price;
    private String timestamp;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
