package com.sap.cloud.mobile.fiori.onboarding.ext

import android.os.Parcelable
import app.parcel.ConsentPageItem
import kotlinx.parcelize.Parcelize

/**
 * The pages, kind and texts of a consent screen. Null texts and a zero logo keep the screen's own;
 * a null [screenType] counts as [ScreenType.REQUIRED].
 */
@Parcelize
class ConsentScreenSettings(
    @JvmField val screenType: ScreenType?,
    @JvmField val pageItems: List<ConsentPageItem>,
    /** The consent the screen asks for, a [ScreenCategory] name such as "USAGE_DATA_COLLECTION". */
    @JvmField val type: String?,
    @JvmField val logoResId: Int,
    @JvmField val skipButtonText: String?,
    @JvmField val backButtonText: String?,
    @JvmField val nextButtonText: String?,
    @JvmField val allowButtonText: String?,
    @JvmField val denyButtonText: String?
) : Parcelable {

    constructor(builder: Builder) : this(
        builder.screenType, builder.pageItems.toList(), builder.type, builder.logoResId, builder.skipButtonText,
        builder.backButtonText, builder.nextButtonText, builder.allowButtonText, builder.denyButtonText
    )

    /** Whether all pages must be read, may be skipped, or must be answered. */
    enum class ScreenType {
        REQUIRED,
        OPTIONAL,
        FORCE_READ_ALL
    }

    /** The consents the flows ask for. */
    enum class ScreenCategory {
        USAGE_DATA_COLLECTION,
        CRASH_REPORT_UPLOAD
    }

    /** Collects the pages and texts of a [ConsentScreenSettings]. */
    class Builder {
        var screenType: ScreenType? = null
        val pageItems = mutableListOf<ConsentPageItem>()
        var type: String? = null
        var logoResId = 0
        var skipButtonText: String? = null
        var backButtonText: String? = null
        var nextButtonText: String? = null
        var allowButtonText: String? = null
        var denyButtonText: String? = null

        fun addPage(page: ConsentPageItem) = apply { pageItems += page }

        fun build() = ConsentScreenSettings(this)
    }
}
