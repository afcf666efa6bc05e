/*
 * Collects Currency objects into currencyList as a SAX parser walks the feed, using currency and
 * fieldName to track which resource and field are open.
 */
package com.selvato.android.calcandconverter.models;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler of the quote feed: one Currency per resource element, from its fields named
 * symbol, price and ts.
 */
public class AppXmlHandler extends DefaultHandler {

    public List<Currency> currencyList = new ArrayList<Currency>();

    private Currency currency;
    private String fieldName;
    private StringBuilder fieldValue = new StringBuilder();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("resource".equals(qName)) {
            currency = new Currency();
        } else if ("field".equals(qName)) {
            fieldName = attributes.getValue("name");
            // A field's text may arrive in several characters() calls, so it is gathered in one
            // buffer that is cleared at each field start.
            fieldValue.setLength(0);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        fieldValue.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Fields outside a resource are ignored because currency is null there, and unknown names
        // are dropped. So <field name="price"> 1.23 </field> sets the price to "1.23" and leaves
        // symbol and timestamp null unless their fields appear.
        if ("field".equals(qName) && currency != null) {
            String value = fieldValue.toString().trim();
            if ("symbol".equals(fieldName)) {
                currency.setSymbol(value);
            } else if ("price".equals(fieldName)) {
                currency.setPrice(value);
            } else if ("ts".equals(fieldName)) {
                currency.setTimestamp(value);
            }
            fieldName = null;
        } else if ("resource".equals(qName) && currency != null) {
            currencyList.add(currency);
            currency = null;
        }
    }
}
