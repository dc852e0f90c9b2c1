/*
 * Mutable holder for one timeline cell's display data: cell settings, a title, two header,
 * subtitle and count slots, start and end dates, and top and bottom line flags. setDates stores
 * the dates, fills in nulls, and recomputes dateParts from the start date. The constructor and
 * copyFrom both go through setDates, so dateParts matches startDate after either one runs.
 */
package timeline;

import android.graphics.drawable.Drawable;

import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public final class TimelineEntry
{
    public TimelineCellView.TimelineCellType cellType;
    public TimelineCellView.TimelineCellState cellState;
    public String title;

    /** Each entry is either a CharSequence or a Drawable */
    public final ArrayList <Object> headers = new ArrayList<>(Arrays.asList(null,null));
    /**
     * Subtitle slots line up with headers by index; copyFrom copies a subtitle only when the
     * matching header is a Drawable.
     */
    public final ArrayList <CharSequence> subtitles = new ArrayList<>(Arrays.asList(null,null));
    /**
     * Each list starts with exactly two elements, and copyFrom writes with set at indexes 0 and 1,
     * which depends on that size.
     */
    public final ArrayList<Integer> counts = new ArrayList<>(Arrays.asList(0,0));
    public TimelineCellView.TimelineCellTimestampType timestampType;
    public TimelineCellView.TimelineTimeState timeState;
    public TimelineCellView.TimelineOrderType orderType;
    public Date startDate;
    public Date endDate;
    /** The calendar dateParts from startDate ([y,m,d,hs,min,dayofweek]) */
    public final int [] dateParts = new int [6];
    public boolean showTopLine = true;
    public boolean showBottomLine = true;

    public TimelineEntry()
    {
        Date now = Calendar.getInstance().getTime();
        setDates(now,now);
    }

    public void copyFrom(TimelineEntry other)
    {
        cellType = other.cellType;
        cellState = other.cellState;
        title = other.title;
        for (int i = 0; i < 2; i++)
        {
            Object header = other.headers.get(i);
            // A text header replaces this slot's header but keeps its subtitle, and a null header
            // changes neither; the count is copied in every case.
            if (header instanceof CharSequence)
            {
                headers.set(i, (CharSequence) header);
            }
            else if (header instanceof Drawable)
            {
                CharSequence subtitle = other.subtitles.get(i);
                headers.set(i,(Drawable) header);
                subtitles.set(i,subtitle);
            }
            int count = other.counts.get(i);
            counts.set(i,count);
        }
        timestampType = other.timestampType;
        timeState = other.timeState;
        orderType = other.orderType;
        // setDates recomputes dateParts here, while the Date objects themselves are shared with
        // other rather than copied.
        setDates(other.startDate,other.endDate);
        showTopLine = other.showTopLine;
        showBottomLine = other.showBottomLine;
    }

    public void setDates(Date startDate, Date endDate)
    {
        // Example: setDates(null, null) sets both dates to the same current Date, which gives a
        // zero-length range.
        if (startDate == null)
        {
            startDate = Calendar.getInstance().getTime();
        }
        this.startDate = startDate;
        this.endDate = endDate == null?startDate:endDate;
        Calendar cal = Calendar.getInstance();
        cal.setTime(this.startDate);
        dateParts[0] = cal.get(Calendar.YEAR);
        // MONTH is zero-based, so January is stored as 0, and DAY_OF_WEEK in slot 5 counts Sunday
        // as 1.
        dateParts[1] = cal.get(Calendar.MONTH);
        dateParts[2] = cal.get(Calendar.DAY_OF_MONTH);
        dateParts[3] = cal.get(Calendar.HOUR_OF_DAY);
        dateParts[4] = cal.get(Calendar.MINUTE);
        dateParts[5] = cal.get(Calendar.DAY_OF_WEEK);
    }

}
