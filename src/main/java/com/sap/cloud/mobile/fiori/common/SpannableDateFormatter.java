package com.sap.cloud.mobile.fiori.common;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.color.MaterialColors;
import com.sap.cloud.mobile.fiori.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * {@code SpannableDateFormatter} formats {@link Date} dates to texts. The format consists of the date pattern (as specified in
 * {@link SimpleDateFormat}), the time pattern, the secondary icon, and the tertiary icon.
 */
public class SpannableDateFormatter extends SimpleDateFormat implements Parcelable
{
    public Drawable dateIcon = null;
    public int dateIconResId = R.drawable.ic_card_label_item;

    public Drawable secondaryIcon = null;
    public int secondaryIconResId = R.drawable.date_formatter_secondary_icon;

    public Drawable tertiaryIcon = null;
    public int tertiaryIconResId = R.drawable.date_formatter_tertiary_icon;

    public String datePattern = null;
    public String timePattern = null;

    /**
     * The only constructor is private, so instances come from CREATOR and carry whatever patterns
     * the parcel held; null patterns select the default formats.
     */
    private SpannableDateFormatter() {
        datePattern = null;
        timePattern = null;
    }

    /**
     * Formats a date with the date pattern. If no pattern has been set, uses the medium version by default.
     *
     * @param date
     *            The specified date.
     * @param context
     *            Android context object.
     * @return The date in string.
     */
    public final String formatDate(Date date, Context context)
    {
        // Icons are reloaded and re-tinted on every call; formatDateTime loads them once itself
        // and again in each formatDate or formatTime it calls.
        loadIcons(context);
        if (datePattern == null) {
            // The default formats follow the default locale at call time.
            return DateFormat.getDateInstance().format(date);
        }
        // A fresh formatter per call, using the default locale; an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat sdf =  new SimpleDateFormat(datePattern);
        return sdf.format(date);
    }

    /**
     * Formats a date and time with the patterns. If neither pattern has been set, uses the default date and time format.
     * If only one of the patterns has been set, formats only the date or only the time with it.
     *
     * @param date
     *            The specified date.
     * @param context
     *            Android context object.
     * @return The date and time in string.
     */
    public final String formatDateTime(Date date, Context context)
    {
        loadIcons(context);
        if (timePattern == null) {
            if (datePattern == null) {
                return DateFormat.getDateTimeInstance().format(date);
            }
            return formatDate(date, context);
        } else if (datePattern == null) {
            return formatTime(date, context);
        }
        // Date part first, then one space, then the time part.
        return formatDate(date, context) + " " + formatTime(date, context);
    }

    /**
     * Formats a time with the time pattern. If no pattern has been set, uses the default time format.
     *
     * @param date
     *            The specified date.
     * @param context
     *            Android context object.
     * @return The time in string.
     */
    public final String formatTime(Date date, Context context)
    {
        loadIcons(context);
        if (timePattern == null) {
            return DateFormat.getTimeInstance().format(date);
        }
        SimpleDateFormat sdf =  new SimpleDateFormat(timePattern);
        return sdf.format(date);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void loadIcons(Context context) {
        dateIcon = context.getResources().getDrawable(dateIconResId, context.getTheme());
        int uiColor = context.getResources().getColor(R.color.date_time_cell_value, context.getTheme());
        int nonCurrentColor = MaterialColors.getColor(context, 2130970354, uiColor);

        // SRC_ATOP tints only the icon's painted pixels and keeps its transparent areas.
        dateIcon.setColorFilter(nonCurrentColor, PorterDuff.Mode.SRC_ATOP);

        secondaryIcon = context.getResources().getDrawable(secondaryIconResId, context.getTheme());
        if ( secondaryIcon!=null) {
            secondaryIcon.setColorFilter(nonCurrentColor, PorterDuff.Mode.SRC_ATOP);
        }
        tertiaryIcon = context.getResources().getDrawable(tertiaryIconResId, context.getTheme());
        if (tertiaryIcon!=null) {
            tertiaryIcon.setColorFilter(nonCurrentColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static final Creator<SpannableDateFormatter> CREATOR = new Creator<SpannableDateFormatter>() {

        @Override
        public SpannableDateFormatter createFromParcel(Parcel in) {
            SpannableDateFormatter spannableDateFormatter = new SpannableDateFormatter();
            // Reads must follow the write order in writeToParcel: date pattern, time pattern, then
            // dateIconResId, tertiaryIconResId, secondaryIconResId. Drawables are not parceled;
            // loadIcons rebuilds them.
            spannableDateFormatter.datePattern = in.readString();
            spannableDateFormatter.timePattern = in.readString();
            spannableDateFormatter.dateIconResId = in.readInt();
            spannableDateFormatter.tertiaryIconResId = in.readInt();
            spannableDateFormatter.secondaryIconResId = in.readInt();
            return spannableDateFormatter;
        }

        @Override
        public SpannableDateFormatter[] newArray(int size) {
            return new SpannableDateFormatter[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Keep in step with createFromParcel; the two icon ids after dateIconResId are written
        // tertiary first.
        parcel.writeString(datePattern);
        parcel.writeString(timePattern);
        parcel.writeInt(dateIconResId);
        parcel.writeInt(tertiaryIconResId);
        parcel.writeInt(secondaryIconResId);
    }
}
