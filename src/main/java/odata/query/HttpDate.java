/*
 * Renders its date and time fields in the HTTP date layout "Www, DD Mon YYYY HH:MM:SS GMT",
 * working out the weekday from year, month and day. The fields are used as given. Only the two
 * switches check them, and they throw UndefinedException for a weekday or month outside their
 * tables.
 */
package odata.query;

import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase;
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException;
import odata.support.StringUtils;

public final class HttpDate {
    public byte month;
    public int year;
    public byte hour;
    public byte second;
    public byte minute;
    public byte day;

    @Override
    public final String toString() {
        // Day of week (1 = Monday) counted on a calendar whose year starts in March.
        int shiftedMonth = (this.month + 9) % 12;
        // March maps to shiftedMonth 0, and January and February map to 10 and 11, the end of the
        // previous year. shiftedMonth / 10 is 1 only for those two, so month 1 gives shiftedYear =
        // year - 1.
        int shiftedYear = this.year - shiftedMonth / 10;
        // Counts days since the start of the shifted calendar: 365 per year, plus leap days (every
        // fourth year, less centuries, plus every fourth century), plus (shiftedMonth * 306 + 5) /
        // 10 days before the month, plus day - 1. For January that term is 3065 / 10 = 306, the
        // days from March through December. Java's % keeps the sign, so a negative total gives a
        // value below 1 and reaches the default branch.
        int switchResult = (int) ((shiftedYear * 365L + shiftedYear / 4 + (shiftedYear / 400 - shiftedYear / 100)
                + (this.day - 1 + (shiftedMonth * 306 + 5) / 10) + 2L) % 7L) + 1;
        String weekdayName;
        switch (switchResult) {
            case 1:
                weekdayName = "Mon";
                break;
            case 2:
                weekdayName = "Tue";
                break;
            case 3:
                weekdayName = "Wed";
                break;
            case 4:
                weekdayName = "Thu";
                break;
            case 5:
                weekdayName = "Fri";
                break;
            case 6:
                weekdayName = "Sat";
                break;
            case 7:
                weekdayName = "Sun";
                break;
            default: {
                ExceptionBase error = new UndefinedException();
                error.setMessage("No such day of week: " + switchResult + ".");
                throw error;
            }
        }
        String padTwo = padTwoDigits(this.day);
        switchResult = this.month;
        String monthName;
        switch (switchResult) {
            case 1:
                monthName = "Jan";
                break;
            case 2:
                monthName = "Feb";
                break;
            case 3:
                monthName = "Mar";
                break;
            case 4:
                monthName = "Apr";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "Jun";
                break;
            case 7:
                monthName = "Jul";
                break;
            case 8:
                monthName = "Aug";
                break;
            case 9:
                monthName = "Sep";
                break;
            case 10:
                monthName = "Oct";
                break;
            case 11:
                monthName = "Nov";
                break;
            case 12:
                monthName = "Dec";
                break;
            default: {
                ExceptionBase error = new UndefinedException();
                error.setMessage("No such month of year: " + switchResult + ".");
                throw error;
            }
        }
        // The year is padded on the left to four characters, and the day, hour, minute and second
        // to two, through padLeft.
        String padFour = StringUtils.padLeft(4, String.valueOf(this.year));
        monthName = StringUtils.join(StringUtils.concatAll(weekdayName, ", ", padTwo, " ", monthName, " ", padFour),
                StringUtils.concatAll(" ", padTwoDigits(this.hour), ":", padTwoDigits(this.minute), ":", padTwoDigits(this.second), " GMT"));
        return monthName;
    }

    public static String padTwoDigits(int value) {
        return StringUtils.padLeft(2, String.valueOf(value));
    }
}
