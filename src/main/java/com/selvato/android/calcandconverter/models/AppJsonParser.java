/*
 * Fetches a URL with a blocking GET and parses the whole response body as one JSON object, turning
 * every failure into a null result.
 */
package com.selvato.android.calcandconverter.models;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads a JSON document over HTTP.
 */
public class AppJsonParser {

    /**
     * GETs the URL and returns its body as a JSONObject, or null on any failure.
     */
    public JSONObject getJsonFromUrl(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            StringBuilder body = new StringBuilder();
            // readLine drops line ends, so a newline is put back after each line. An HTTP error
            // status makes getInputStream throw, and a body that is not a JSON object makes the
            // constructor throw; both end in null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
            reader.close();
            return new JSONObject(body.toString());
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
