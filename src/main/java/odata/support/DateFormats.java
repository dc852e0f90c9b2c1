/*
 * Holds one shared SimpleDateFormat whose time zone is set to the JVM default when the class
 * loads.
 */
package odata.support;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public abstract class DateFormats {
    public static final SimpleDateFormat DATE_FORMAT;

    static {
        DATE_FORMAT = new SimpleDateFormat("");
        DATE_FORMAT.setTimeZone(TimeZone.getDefault());
    }
}
