package com.sap.cloud.mobile.fiori.formcell;

import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.Objects;

/**
 * Class representation of a duration.
 *
 * Limitations: Will not wrap to days, so 48 hours and 72 minutes will display as a "48 Hrs 72 Min" duration.
 */
public class Duration implements Parcelable, Serializable {
    public int hours;

    public int minutes;

    public String format;

    /**
     * Initializes a duration and formats the display to "%d Hrs %d Min".
     * @param hours The duration's number of hours.
     * @param minutes The duration's number of minutes.
     */
    public Duration(final int hours, final int minutes) {
        // The default format takes hours, then minutes; for example, Duration(2, 5) prints "2 Hrs
        // 5 Min".
        this.format = "%d Hrs %d Min";
        this.hours = hours;
        this.minutes = minutes;
    }

    /**
     * Initializes a duration and formats the display based on an int, int, String constructor.
     * @param hours Duration's number of hours.
     * @param minutes Duration's number of minutes.
     * @param format Duration's format specifier. Takes two ints: the hours then the minutes.
     */
    public Duration(final int hours, final int minutes, final String format) {
        this(hours, minutes);
        // This runs after the two-argument constructor, so the given format replaces the default.
        this.format = format;
    }

    /**
     * Initializes an empty duration without a format.
     */
    public Duration() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }


    @Override
    public final boolean equals(final Object other) {
        // Only hours and minutes are compared, so durations that differ only in format are equal.
        // hashCode uses the same two fields to stay consistent.
        if (other == null || getClass() != other.getClass()) {
            return false;
        } else {
            Duration otherDuration = (Duration) other;
            return this.hours == otherDuration.hours
                    && this.minutes == otherDuration.minutes;
        }
    }


    @Override
    public final int hashCode() {
        return Objects.hash(this.hours, this.minutes);
    }


    /**
     * Returns a String representation of the duration in local format.
     * @return A String representing the hours and minutes in local format.
     */
    @Override
    public final String toString() {
        // Format is null after the no-arg constructor, so set it before calling this. Minutes do
        // not wrap: Duration(1, 90) prints "1 Hrs 90 Min".
        return String.format(this.format, this.hours, this.minutes);
    }


    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // The fields are written as hours, minutes, then format, and the creator must read them
        // back in this same order.
        dest.writeInt(hours);
        dest.writeInt(minutes);
        dest.writeString(format);
    }


    public static final Parcelable.Creator<Duration> CREATOR = new Parcelable.Creator<Duration>() {
        // reads the fields in the order writeToParcel writes them
        @Override
        public Duration createFromParcel(Parcel in) {
            Duration duration = new Duration();
            duration.hours = in.readInt();
            duration.minutes = in.readInt();
            duration.format = in.readString();
            return duration;
        }

        @Override
        public Duration[] newArray(int size) {
            return new Duration[size];
        }
    };
}
