package com.selvato.android.calcandconverter.models;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Downloads all currency quotes as XML and parses them with SAX. Returns codes with their rates,
 * with the preferred codes first.
 */
public class CurrencyValues {

    /**
     * Static, so it is shared by all instances; each successful getCurrencies call overwrites it.
     */
    public static String pubDate = "";

    public final String URL_STRING = System.getProperty("currency.feed.url", "http://finance.yahoo.com/webservice/v1/symbols/allcurrencies/quote");
    public HashMap<String, Double> codeRateOrderHashMap= new HashMap<String, Double>();
    public String[] currencyCodesStrings;//All currency codes in fixed order
    public ArrayList<Double> currencyRatesArrayList;

    private HashMap<String, Double> codeRateHashMap = new HashMap<String, Double>();

    private ArrayList<String> currencyCodeList;

    // Currency codes shown first, in this order
    private final String [] initialCurrencycodes = {"USD", "EUR", "GBP", "JPY", "CAD", "AUD","INR", "CHF", "CNY", "KWD", "SGD",  "ZAR"};

    public  CurrencyCodesAndRates  getCurrencies(){

        SAXParserFactory saxParserFactory =  SAXParserFactory.newInstance();

        AppXmlHandler xmlHandler = null;

        try {
            URL url = new URL(URL_STRING); // creating url object

            //getXMLReader() method returns an XMLReader object  : The XMLReader used by this parser.
            //  XMLReader: The SAX parsers implement this standard interface, defined by the SAX2 open source project
            //XMLReader: Every method in this interface may throw a SAXException: Any SAX exception, possibly wrapping another exception
            XMLReader xmlReader = saxParserFactory.newSAXParser().getXMLReader();

            // do not resolve external entities from the downloaded document
            try {
                // Turns off fetching of external entities named in the downloaded document.
                // Parsers that reject these features throw SAXException, and parsing goes on
                // without them.
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException e) {
                // parser does not support these features
            }

             xmlHandler  = new AppXmlHandler();
            //set the handler that receives the parsed content
            xmlReader.setContentHandler(xmlHandler);

            //SAX parser to Read raw bytes from the given url opened above in stream
            InputStream stream = url.openStream();
            InputSource inputSource = new InputSource(stream);

            // Blocking network read on the caller's thread; it must run off the main thread.
            try {
                xmlReader.parse(inputSource);
            } finally {
                stream.close();
            }


        } catch (ParserConfigurationException e1) {
            // Every setup, network or parse failure returns null instead of throwing.
            return null;
        } catch (SAXException e) {
            return null;
        } catch (MalformedURLException e) {
            return null;
        } catch (IOException e) {
            return null;
        }



        // Cleared so a repeat call on the same instance starts from empty rates.
        codeRateHashMap.clear();

        currencyCodeList = new ArrayList<String>();

        // Fallback used only when the feed has no currencies; otherwise each currency overwrites
        // it, so the last one wins.
        String timestamp = "1360588610";

        for(Currency currency : xmlHandler.currencyList)
        {
            String symbol = currency.getSymbol();
            try
            {

                String price = currency.getPrice();
                timestamp = currency.getTimestamp();

                //the currency code is the part of the symbol before '='
                String currencyCode = symbol.substring(0, symbol.indexOf("="));

                // For example, symbol "EUR=X" gives "EUR". A symbol without '=' makes substring
                // throw, and the whole result becomes null.
                currencyCodeList.add(currencyCode);// to list

                // One non-numeric price makes the whole call return null.
                double d = Double.parseDouble(price);
                codeRateHashMap.put(currencyCode, d);

            }

            catch(StringIndexOutOfBoundsException sioex)
            {
                return null;  // malformed symbol: no result
            }

            catch (NumberFormatException nfex)
            {
                return null;
            }

        }
        // USD is always included, with rate 1.0.
        currencyCodeList.add("USD");
        codeRateHashMap.put("USD", 1.);

        //return list after adding remaining codes of arrangement
        String[] allCurrenciesInOrder = arrangeCurrencyCodesInOrder(currencyCodeList);


        //when arranging, add currency rate also
        currencyRatesArrayList = new ArrayList<Double>();

        for(int i=0; i<allCurrenciesInOrder.length; i++) {

            // A preferred code that the feed does not list has no map entry, so its rate is null.
            currencyRatesArrayList.add(codeRateHashMap.get(allCurrenciesInOrder[i]));
        }

        CurrencyCodesAndRates crp = new CurrencyCodesAndRates();
        crp.setCurrencycodeStrings(allCurrenciesInOrder);
        crp.setCurrencyRatesArrayList(currencyRatesArrayList);

        //Convert timestamp to date and update pubdate variable
        if (timestamp != null)
            convertTimeStampToLocalDate(timestamp);

        return crp;
    }

    public String[] arrangeCurrencyCodesInOrder(ArrayList<String> currencyCodeList)
    {
        // Sorts and edits the caller's list in place; remove drops only the first match of each
        // preferred code.
        Collections.sort(currencyCodeList);//sort them asc order
        for(int i=0; i<initialCurrencycodes.length; i++)
        {
            currencyCodeList.remove(initialCurrencycodes[i]); //remove already added codes
        }

        int initialsLength = initialCurrencycodes.length;

        int remainingCodesLength = currencyCodeList.size();

        // For example, 12 preferred codes plus 150 remaining gives 162 entries. Preferred codes
        // always count, even when absent from the feed.
        int totalLength = initialsLength + remainingCodesLength;

        // Also kept in the public field currencyCodesStrings.
        currencyCodesStrings = new String[totalLength];

        for(int i=0; i<initialsLength; i++)// add initial codes first
        {
            currencyCodesStrings[i] = initialCurrencycodes[i];
        }

        for(int i=0; i<remainingCodesLength; i++) //add all other codes
        {
            currencyCodesStrings[initialsLength + i] = currencyCodeList.get(i);
        }

        return currencyCodesStrings; // initial codes in order + remaining sorted codes
    }

    private void convertTimeStampToLocalDate(String timeStamp)
    {
        // The timestamp is in seconds; it is multiplied by 1000 for milliseconds, so 1000 s
        // becomes 1,000,000 ms.
        long timeStampValue = Long.parseLong(timeStamp); //convert timestamp to long
        // create a formatter for the default locale
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d yyyy HH:mm");

        TimeZone timeZone = TimeZone.getDefault();

        // The formatter's zone sets the shown local time; the calendar's zone does not change the
        // instant.
        sdf.setTimeZone(timeZone);

        Calendar objCalendar = Calendar.getInstance(timeZone);//default timezone
        // set the timestamp as a UTC time
        objCalendar.setTimeInMillis(timeStampValue * 1000);//add timestamp

        pubDate = sdf.format(objCalendar.getTime()); //"Feb 11 2013 13:36"

        objCalendar.clear(); //clear calendar
    }



}
