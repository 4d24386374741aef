package adg.inventorytaker.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date as text. Month and day are two digits, as the date picker writes them, so
 * getDate() equals getYear() + "-" + getMonth() + "-" + getDay().
 */
public class DateTime {

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String getYear() {
        return new SimpleDateFormat("yyyy", Locale.US).format(new Date());
    }

    /**
     * The month is 1-based ("01" for January).
     */
    public static String getMonth() {
        return new SimpleDateFormat("MM", Locale.US).format(new Date());
    }

    public static String getDay() {
        return new SimpleDateFormat("dd", Locale.US).format(new Date());
    }
}
