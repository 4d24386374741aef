package adg.inventorytaker.utils;

import java.util.Locale;

/**
 * Number formatting for quantities and costs.
 */
public class MathUtils {

    /**
     * The number with two decimals, '.' as separator and no grouping, so Double.valueOf reads it
     * back.
     */
    public static String round2Decimals(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
