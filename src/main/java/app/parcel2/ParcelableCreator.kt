/*
 * Rebuilds parcelled objects of many unrelated types through one Parcelable.Creator, where the
 * constructor argument kind chooses which type an instance reads and which typed array it
 * allocates. createFromParcel and newArray switch on the same numbering, so each kind number must
 * name the same type in both. Any number not listed falls to the last branch. Some kinds hand the
 * whole parcel to the target's own constructor, while the rest read fields here in the writer's
 * exact order and assemble the object by hand. The only state is kind.
 */
package app.parcel2

import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.widget.Q_2
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableByte
import androidx.databinding.ObservableChar
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.databinding.ObservableShort
import com.google.common.collect.ImmutableList
import records.PlaybackState
import records.QueueItems
import records.ResultsPage
import records.SessionToken

/**
 * Parcelable creator shared by several types; [kind] selects the type that is read and the array that is created.
 */
class ParcelableCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Reads one object for this creator's kind. A read in the wrong order or of the wrong type
     * shifts every later field, so each branch must mirror its writer exactly.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (this.kind) {
            0 -> EmptyStateImage(parcel)
            1 -> ButtonStyle(parcel)
            2 -> CardStyles(parcel)
            3 -> AccountingSectionKt(parcel)
            4 -> AccountingSectionState(parcel)
            5 -> FormState(parcel)
            6 -> CategoryOptions(parcel)
            7 -> FioriSimpleTextFieldKt(parcel)
            8 -> {
                // The first string is asserted non-null and throws if null was written. The second
                // may be null. The string array is copied into an immutable list.
                val firstString = parcel.readString()!!
                val secondString = parcel.readString()
                val strings = parcel.createStringArray()!!
                val list = ImmutableList.copyOf(strings)
                LinkList(firstString, secondString, list)
            }
            9 -> ClickListenerAdapter(parcel)
            10 -> SessionToken(parcel)
            11 -> {
                val list = ArrayList<Any?>()
                // The list's elements are loaded with PlaybackState's class loader, so their types
                // must be visible to that loader.
                parcel.readList(list, PlaybackState::class.java.classLoader)
                QueueItems(list)
            }
            12 -> {
                // The parcel holds the two longs before the int, even though the constructor takes
                // the int first. The reads must follow parcel order, not argument order.
                val firstLong = parcel.readLong()
                val secondLong = parcel.readLong()
                val intValue = parcel.readInt()
                PlaybackState(intValue, firstLong, secondLong)
            }
            13 -> ResultsPage(parcel)
            14 -> MediaBrowserCompat.MediaItem(parcel)
            15 -> {
                // Converts a platform media description into the compat form. When the platform
                // creator yields null, this branch returns null.
                val nativeDesc = MediaDescription.CREATOR.createFromParcel(parcel)
                var compat: MediaDescriptionCompat? = null
                if (nativeDesc != null) {
                    val mediaId: String? = android.support.v4.media.a_2.g(nativeDesc)
                    val title: CharSequence? = android.support.v4.media.a_2.i(nativeDesc)
                    val subtitle: CharSequence? = android.support.v4.media.a_2.h(nativeDesc)
                    val descriptionText: CharSequence? = android.support.v4.media.a_2.c(nativeDesc)
                    val iconBitmap: Bitmap? = android.support.v4.media.a_2.e(nativeDesc)
                    val iconUri: Uri? = android.support.v4.media.a_2.f(nativeDesc)
                    var extras: Bundle? = android.support.v4.media.a_2.d(nativeDesc)
                    if (extras != null) {
                        extras = android.support.v4.media.session.b_2.a(extras)
                    }
                    // A media URI is looked up only when extras exist. With no extras it stays
                    // null and the extras are not touched.
                    val mediaUri: Uri? = if (extras != null) {
                        extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                    } else {
                        null
                    }
                    if (mediaUri != null) {
                        // With the null-bundle flag present and exactly two entries, only the URI
                        // and the flag are there, so extras become null. For example, {MEDIA_URI,
                        // NULL_BUNDLE_FLAG} gives null, while {MEDIA_URI, k} keeps just k once
                        // both helper keys are removed.
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") &&
                            extras.size() == 2
                        ) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // A URI found in the extras wins, and the fallback is used only when the
                    // extras carried none.
                    val uri: Uri? = mediaUri ?: android.support.v4.media.b_2.a(nativeDesc)
                    compat = MediaDescriptionCompat(
                        mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras, uri
                    )
                    compat.i = nativeDesc
                }
                compat
            }
            16 -> MediaMetadataCompat(parcel)
            17 -> {
                val ratingStyle = parcel.readInt()
                val ratingValue = parcel.readFloat()
                RatingCompat(ratingStyle, ratingValue)
            }
            18 -> {
                val resultCode = parcel.readInt()
                // A leading int marks presence: 0 means no intent was written, and any other value
                // means an Intent follows.
                val intent: Intent? = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
                ActivityResult(resultCode, intent)
            }
            19 -> {
                // The intent sender is required and a missing one throws, while the fill-in intent
                // may be null.
                val sender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                val fillInIntent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
                val flagsMask = parcel.readInt()
                val flagsValues = parcel.readInt()
                IntentSenderRequest(sender, fillInIntent, flagsMask, flagsValues)
            }
            20 -> {
                val state = Q_2(parcel)
                // Any nonzero byte is read as true.
                state.a = parcel.readByte().toInt() != 0
                state
            }
            21 -> {
                // Only exactly 1 counts as true, so any other int, including 2, yields false,
                // unlike the nonzero test in kind 20.
                val value = parcel.readInt() == 1
                // Each observable is built with 0 and then given the parcelled value, so it holds
                // the value read.
                val observable = ObservableBoolean(0)
                observable.a = value
                observable
            }
            22 -> {
                val value = parcel.readByte()
                val observable = ObservableByte(0)
                observable.a = value
                observable
            }
            23 -> {
                // The int is truncated to a 16-bit char, so 65601 becomes 65 because the upper
                // bits are dropped.
                val value = parcel.readInt().toChar()
                val observable = ObservableChar(0)
                observable.a = value
                observable
            }
            24 -> {
                val value = parcel.readDouble()
                val observable = ObservableDouble(0)
                observable.a = value
                observable
            }
            25 -> {
                val value = parcel.readFloat()
                val observable = ObservableFloat(0)
                observable.a = value
                observable
            }
            26 -> {
                val value = parcel.readInt()
                val observable = ObservableInt(0)
                observable.a = value
                observable
            }
            27 -> {
                val value = parcel.readLong()
                val observable = ObservableLong(0)
                observable.a = value
                observable
            }
            28 -> {
                // toShort keeps the low 16 bits, so 70000 becomes 4464, and values outside the
                // short range wrap instead of failing.
                val value = parcel.readInt().toShort()
                val observable = ObservableShort(0)
                observable.a = value
                observable
            }
            else -> androidx.fragment.app.a_2(parcel)
        }
    }

    /**
     * Allocates a null-filled array whose element type matches what createFromParcel reads for the
     * same kind. A size of zero gives an empty array.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (this.kind) {
            0 -> arrayOfNulls<EmptyStateImage>(size)
            1 -> arrayOfNulls<ButtonStyle>(size)
            2 -> arrayOfNulls<CardStyles>(size)
            3 -> arrayOfNulls<AccountingSectionKt>(size)
            4 -> arrayOfNulls<AccountingSectionState>(size)
            5 -> arrayOfNulls<FormState>(size)
            6 -> arrayOfNulls<CategoryOptions>(size)
            7 -> arrayOfNulls<FioriSimpleTextFieldKt>(size)
            8 -> arrayOfNulls<LinkList>(size)
            9 -> arrayOfNulls<ClickListenerAdapter>(size)
            10 -> arrayOfNulls<SessionToken>(size)
            11 -> arrayOfNulls<QueueItems>(size)
            12 -> arrayOfNulls<PlaybackState>(size)
            13 -> arrayOfNulls<ResultsPage>(size)
            14 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            15 -> arrayOfNulls<MediaDescriptionCompat>(size)
            16 -> arrayOfNulls<MediaMetadataCompat>(size)
            17 -> arrayOfNulls<RatingCompat>(size)
            18 -> arrayOfNulls<ActivityResult>(size)
            19 -> arrayOfNulls<IntentSenderRequest>(size)
            20 -> arrayOfNulls<Q_2>(size)
            21 -> arrayOfNulls<ObservableBoolean>(size)
            22 -> arrayOfNulls<ObservableByte>(size)
            23 -> arrayOfNulls<ObservableChar>(size)
            24 -> arrayOfNulls<ObservableDouble>(size)
            25 -> arrayOfNulls<ObservableFloat>(size)
            26 -> arrayOfNulls<ObservableInt>(size)
            27 -> arrayOfNulls<ObservableLong>(size)
            28 -> arrayOfNulls<ObservableShort>(size)
            else -> arrayOfNulls<androidx.fragment.app.a_2>(size)
        }
    }
}
