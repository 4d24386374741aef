package adg.inventorytaker.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for quantities and costs.
 */
public class MathUtils {

    /**
     * The number with two decimals, '.' as separator and no grouping, so Double.valueOf reads it
     * back.
     */
    public static String round2Decimals(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value))
            return String.valueOf(value);
        // Double.toString gives the shortest decimal form, so 2.675 rounds to 2.68 as it is shown.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
