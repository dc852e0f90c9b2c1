/*
 * Defines fixed sample data for the Fiori compose numeric KPI in small, medium and large sizes,
 * all built once in the static initializer. Every sample sets exactly one of a trend or an icon.
 * Small samples show an upward positive trend, medium ones a downward negative trend, and the
 * large trend pairs an upward type with critical colors.
 */
package app.kpi;

import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors;
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon;
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiAlignment;
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiSize;
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiTrendType;

import kpi.FioriNumericKpiData;
import kpi.FioriNumericKpiLabel;
import kpi.FioriNumericKpiTrend;

public abstract class KpiSamples {
    public static final FioriNumericKpiData SMALL_TREND;
    public static final FioriNumericKpiData SMALL_TREND_ALT;
    public static final FioriNumericKpiData SMALL_TREND_START_ALIGNED;
    public static final FioriNumericKpiData SMALL_ICON;
    public static final FioriNumericKpiData MEDIUM_TREND;
    public static final FioriNumericKpiData MEDIUM_ICON;
    public static final FioriNumericKpiData MEDIUM_TREND_NO_LABEL;
    public static final FioriNumericKpiData LARGE_TREND;
    public static final FioriNumericKpiData LARGE_ICON;

    static {
        // The SMALL size, UP type and POSITIVE colors sit in locals shared by the small samples,
        // and UP is used again by LARGE_TREND; label and trend objects are built fresh for each
        // constant.
        FioriNumericKpiSize fioriNumericKpiSize = FioriNumericKpiSize.SMALL;
        FioriNumericKpiLabel fioriNumericKpiLabel = new FioriNumericKpiLabel("this is a very very long label", null, null, 14, 0);
        FioriNumericKpiTrendType fioriNumericKpiTrendType = FioriNumericKpiTrendType.UP;
        FioriSemanticColors positiveColors = FioriSemanticColors.POSITIVE;
        FioriNumericKpiTrend fioriNumericKpiTrend = new FioriNumericKpiTrend(fioriNumericKpiTrendType, positiveColors, "positive trend");
        // Arguments run: value text, size, a short string ($, PM or mil), trend, icon, label, then
        // an integer; trend samples pass null for the icon.
        SMALL_TREND = new FioriNumericKpiData("150.00", fioriNumericKpiSize, "$", fioriNumericKpiTrend, null, fioriNumericKpiLabel, 676);
        FioriNumericKpiLabel fioriNumericKpiLabel2 = new FioriNumericKpiLabel("this is a very very long label", null, null, 14, 0);
        FioriNumericKpiTrend fioriNumericKpiTrend2 = new FioriNumericKpiTrend(fioriNumericKpiTrendType, positiveColors, "positive trend");
        // Same content as SMALL_TREND with new label and trend objects; only the final integer
        // differs, 164 instead of 676.
        SMALL_TREND_ALT = new FioriNumericKpiData("150.00", fioriNumericKpiSize, "$", fioriNumericKpiTrend2, null, fioriNumericKpiLabel2, 164);
        // Unlike the two labels above, this one sets START alignment and passes 10 rather than 14
        // as its fourth argument.
        FioriNumericKpiLabel fioriNumericKpiLabel3 = new FioriNumericKpiLabel("this is a very very long label", null, FioriNumericKpiAlignment.START, 10, 0);
        FioriNumericKpiTrend fioriNumericKpiTrend3 = new FioriNumericKpiTrend(fioriNumericKpiTrendType, positiveColors, "positive trend");
        SMALL_TREND_START_ALIGNED = new FioriNumericKpiData("150.00", fioriNumericKpiSize, "$", fioriNumericKpiTrend3, null, fioriNumericKpiLabel3, 164);
        FioriNumericKpiLabel fioriNumericKpiLabel4 = new FioriNumericKpiLabel("this is a label", null, null, 14, 0);
        // Icon samples pass null for the trend and put this object in the slot after it.
        m_2 checkmarkIcon = new m_2(2131231263, 10, 0L, null, "Checkmark Icon");
        // Pairs a time-like value with PM and a shorter label than the trend samples.
        SMALL_ICON = new FioriNumericKpiData("04:30", fioriNumericKpiSize, "PM", null, checkmarkIcon, fioriNumericKpiLabel4, 620);
        FioriNumericKpiSize size2 = FioriNumericKpiSize.MEDIUM;
        FioriNumericKpiLabel fioriNumericKpiLabel5 = new FioriNumericKpiLabel("this is a very very very long label", null, null, 14, 0);
        // DOWN with NEGATIVE colors is shared by MEDIUM_TREND and MEDIUM_TREND_NO_LABEL.
        FioriNumericKpiTrendType downTrendType = FioriNumericKpiTrendType.DOWN;
        FioriSemanticColors negativeColors = FioriSemanticColors.NEGATIVE;
        FioriNumericKpiTrend fioriNumericKpiTrend4 = new FioriNumericKpiTrend(downTrendType, negativeColors, "negative trend");
        MEDIUM_TREND = new FioriNumericKpiData("15,000.00", size2, "$", fioriNumericKpiTrend4, null, fioriNumericKpiLabel5, 676);
        FioriNumericKpiLabel fioriNumericKpiLabel6 = new FioriNumericKpiLabel("this is a label", null, null, 14, 0);
        m_2 cartIcon = new m_2(2131231386, 10, 0L, null, "Cart Icon");
        MEDIUM_ICON = new FioriNumericKpiData("15,000.00", size2, "$", null, cartIcon, fioriNumericKpiLabel6, 612);
        FioriNumericKpiTrend fioriNumericKpiTrend5 = new FioriNumericKpiTrend(downTrendType, negativeColors, "negative trend");
        // Passes null for the label; this is the only sample without one.
        MEDIUM_TREND_NO_LABEL = new FioriNumericKpiData("15,000.00", size2, "$", fioriNumericKpiTrend5, null, null, 932);
        FioriNumericKpiSize fioriNumericKpiSize3 = FioriNumericKpiSize.LARGE;
        FioriNumericKpiLabel fioriNumericKpiLabel7 = new FioriNumericKpiLabel("this is a very very very very very long label", null, null, 14, 0);
        // Reuses the UP type but with CRITICAL colors, while its text still reads positive trend.
        FioriNumericKpiTrend fioriNumericKpiTrend6 = new FioriNumericKpiTrend(fioriNumericKpiTrendType, FioriSemanticColors.CRITICAL, "positive trend");
        // Uses mil instead of $ as the string after the value.
        LARGE_TREND = new FioriNumericKpiData("150.00", fioriNumericKpiSize3, "mil", fioriNumericKpiTrend6, null, fioriNumericKpiLabel7, 676);
        FioriNumericKpiLabel fioriNumericKpiLabel8 = new FioriNumericKpiLabel("this is a label", null, null, 14, 0);
        m_2 criticalStatusIcon = new m_2(2131231968, 10, 0L, null, "Critical Status Icon");
        // Icon samples end with 620 or 612, while the trend samples end with 676, 164 or 932.
        LARGE_ICON = new FioriNumericKpiData("150.00", fioriNumericKpiSize3, "$", null, criticalStatusIcon, fioriNumericKpiLabel8, 612);
    }
}
