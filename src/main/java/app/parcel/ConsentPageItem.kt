package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One page of a consent screen: its title and text, and an optional "learn more" link (the label
 * needs the URL).
 */
@Parcelize
class ConsentPageItem @JvmOverloads constructor(
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val learnMoreLabel: String? = null,
    @JvmField val learnMoreUrl: String? = null
) : Parcelable
