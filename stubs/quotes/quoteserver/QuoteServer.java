package quoteserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Stand-in for the currency quote service that the app's currency downloads read, which no
 * longer answers. Every answer is computed from a rates file (a currency code and its units per
 * US dollar, one a line):
 * <ul>
 * <li>{@value #FEED_PATH}: the XML list of quotes, one resource per currency other than USD,
 * with fields name, price, symbol (CODE=X) and ts (the current time in epoch seconds);</li>
 * <li>/rate?pair=FROMTO: JSON query.results.rate with Rate = rate(TO) / rate(FROM) and the
 * current Date and Time (US Eastern); for a code that the file lacks, Rate is N/A.</li>
 * </ul>
 * Tests start it in-process; alone it runs as {@code java QuoteServer.java PORT [RATES_FILE]}.
 */
public final class QuoteServer {

    public static final String FEED_PATH = "/webservice/v1/symbols/allcurrencies/quote";

    private final Map<String, Double> rates = new TreeMap<>();
    private final HttpServer server;

    /**
     * Starts serving on loopback; port 0 takes a free port.
     */
    public QuoteServer(int port, Path ratesFile) throws IOException {
        for (String line : Files.readAllLines(ratesFile, StandardCharsets.UTF_8)) {
            String[] codeAndRate = line.trim().split("\\s+");
            if (codeAndRate.length == 2 && !line.startsWith("#")) {
                rates.put(codeAndRate[0], Double.valueOf(codeAndRate[1]));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(FEED_PATH, exchange -> reply(exchange, "text/xml", feed()));
        server.createContext("/rate", exchange -> reply(exchange, "application/json",
                rate(exchange.getRequestURI().getQuery())));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String feed() {
        long now = System.currentTimeMillis() / 1000;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<list version=\"1.0\">\n<resources>\n");
        for (Map.Entry<String, Double> rate : rates.entrySet()) {
            if (!rate.getKey().equals("USD")) {
                xml.append("<resource classname=\"Quote\">")
                        .append("<field name=\"name\">USD/").append(rate.getKey()).append("</field>")
                        .append("<field name=\"price\">").append(rate.getValue()).append("</field>")
                        .append("<field name=\"symbol\">").append(rate.getKey()).append("=X</field>")
                        .append("<field name=\"ts\">").append(now).append("</field>")
                        .append("</resource>\n");
            }
        }
        return xml.append("</resources>\n</list>\n").toString();
    }

    private String rate(String query) {
        String pair = query != null && query.startsWith("pair=") ? query.substring("pair=".length()) : "";
        Double from = pair.length() == 6 ? rates.get(pair.substring(0, 3)) : null;
        Double to = pair.length() == 6 ? rates.get(pair.substring(3)) : null;
        Date now = new Date();
        TimeZone eastern = TimeZone.getTimeZone("America/New_York");
        SimpleDateFormat date = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("h:mma", Locale.US);
        date.setTimeZone(eastern);
        time.setTimeZone(eastern);
        return "{\"query\":{\"count\":1,\"results\":{\"rate\":{\"id\":\"" + pair + "\",\"Rate\":\"" + (from == null || to == null ? "N/A" : to / from)
                + "\",\"Date\":\"" + date.format(now) + "\",\"Time\":\"" + time.format(now).toLowerCase(Locale.US)
                + "\"}}}}";
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        QuoteServer server = new QuoteServer(Integer.parseInt(args[0]),
                Paths.get(args.length > 1 ? args[1] : "stubs/quotes/quoteserver/rates.txt"));
        System.out.println("Quote server at http://localhost:" + server.getPort() + FEED_PATH);
    }
}
