/*
 * Composes numeric KPIs in an activity and checks what they say to a screen reader and where the
 * progress view puts its texts. The first test reads every merged description. The second reads
 * the texts in order and expects the caption after the KPI drawn inside the ring.
 */
package com.sap.cloud.mobile.fiori.compose.kpi

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiLabel
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiSize
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiTrend
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiTrendType
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriProgressViewKpiSize
import com.sap.cloud.mobile.fiori.compose.kpi.ui.FioriNumericKpi
import com.sap.cloud.mobile.fiori.compose.kpi.ui.FioriProgressViewKpi
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import kpi.FioriNumericKpiData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriNumericKpiTest {
    @Test
    fun kpiIsSaidAsOneDescriptionOfLabelTrendAndValue() {
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriNumericKpi(
                    FioriNumericKpiData(
                        value = "12", size = FioriNumericKpiSize.LARGE, prefix = "$", suffix = "M",
                        label = FioriNumericKpiLabel("Revenue", FioriSemanticColors.POSITIVE),
                        trend = FioriNumericKpiTrend(FioriNumericKpiTrendType.UP, FioriSemanticColors.POSITIVE, "Up"),
                    )
                )
            }
        }
        // mapNotNull drops nodes without a description, and joinToString makes one string of each
        // node's entries. A KPI read as one unit therefore gives a list of one.
        val said = activity.semanticsNodes(merged = true)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() }
        // The expected order is label "Revenue", trend "Up", then prefix, value and suffix with
        // spaces between them. The double space after "Up" is part of the expected string.
        assertEquals(listOf("Revenue Up  $ 12 M"), said)
    }

    @Test
    fun progressViewShowsTheKpiInsideItsRingAndItsCaptionBelow() {
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                // The progress view's value "Completed" is its caption, and the lambda is the
                // content drawn inside the ring.
                FioriProgressViewKpi(value = "Completed", size = FioriProgressViewKpiSize.SMALL) {
                    FioriNumericKpi(FioriNumericKpiData(value = "65", suffix = "%"))
                }
            }
        }
        val texts = activity.texts()
        // Only requires some text to contain "65", whether or not the suffix "%" shares that text.
        assertEquals(true, texts.any { "65" in it })
        // The caption is the last text shown.
        assertEquals("Completed", texts.last())
    }
}
