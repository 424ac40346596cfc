package adutil;

import java.util.Locale;

/** Ad helpers for statistics. */
public final class AdUtils {
    private AdUtils() {
    }

    /** An ad's price with two decimals, in yuan when it is given in fen of CNY: 100 CNY gives "1.00". */
    public static String formatPrice(double price, String currency) {
        double value = "CNY".equals(currency) ? price / 100 : price;
        return String.format(Locale.US, "%.2f", value);
    }
}
