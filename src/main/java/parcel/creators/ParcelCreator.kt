/*
 * Rebuilds objects from an Android Parcel, and the integer kind of each creator instance picks
 * which of twenty decoding branches runs. Some branches read plain sequential values, so their
 * read order must match the order the writer used field for field. Others read safe-parcel
 * records, where a header gives an end position and tagged fields can appear in any order until
 * that end. newArray uses the same kind to create a null-filled array whose element type is the
 * type createFromParcel builds for that kind. Kinds 0 to 18 each have their own branch, and every
 * other value, negatives included, falls through to DataHolder decoding.
 */
package parcel.creators

import android.app.PendingIntent
import android.database.CursorWindow
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.action.ActionState
import app.buttons.ButtonConfig
import app.bundles.ByteArrayBundle
import app.calendar.data.FioriCalendarData
import app.calendar.data.HeaderData
import app.calendar.data.LegendData
import app.callbacks.ActionCallback
import app.callbacks.ActionListener
import app.clearcut.BlobState
import app.clearcut.TimeRange
import app.flexbox.MarginLayoutParams
import app.flexbox.PairParams
import app.telmenia.FioriTelmeNiaData
import app.keyvalue.KeyValueCellContent
import app.support.CountState
import app.support.IntentState
import androidx.camera.core.SafeParcelReader
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.data.DataHolder
import com.google.android.gms.internal.clearcut.CallArguments
import com.sap.ariba.ibx.attachment.AttachmentUiState
import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import com.sap.cloud.mobile.fiori.compose.calendar.model.HeaderType
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.ContentAlignment
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.IllustratedMessagePlacement
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.IllustrationSize
import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownData
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Shared [Parcelable.Creator] whose [kind] selects which parcelable type is created.
 * Safe-parcel headers carry the field id in their low 16 bits.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Each branch reads from the parcel's current position and consumes exactly what its writer
     * produced, so a single read out of order or of the wrong width shifts every value read after
     * it.
     */
    override fun createFromParcel(p: Parcel): Any = when (kind) {
            // Kinds 0 to 2 pass the parcel to the payload classes' own Parcel constructors, so
            // their byte layout is defined inside those classes.
            0 -> ParcelPayloadOne(p)

            1 -> ParcelPayloadTwo(p)

            2 -> ParcelPayloadThree(p)

            3 -> {
                    // Booleans travel as ints, and any non-zero value means true. Enums travel as
                    // their names: a null name fails at the !!, and a name the enum lacks makes
                    // valueOf throw, so renaming a ViewType, StartingDay or CalendarType constant
                    // breaks parcels written with the old name. HeaderData is read inline with no
                    // presence flag, so it is never null here.
                    FioriCalendarData(
                        p.readInt() != 0,
                        p.readSerializable() as Locale?,
                        ViewType.valueOf(p.readString()!!),
                        ViewType.valueOf(p.readString()!!),
                        StartingDay.valueOf(p.readString()!!),
                        p.readSerializable() as Date?,
                        p.readSerializable() as Date?,
                        p.readSerializable() as Date?,
                        p.readSerializable() as Date?,
                        p.readInt() != 0,
                        p.readInt() != 0,
                        p.readInt() != 0,
                        p.readInt() != 0,
                        p.readString(),
                        p.readInt(),
                        HeaderData.CREATOR.createFromParcel(p),
                        CalendarType.valueOf(p.readString()!!),
                        CalendarType.valueOf(p.readString()!!),
                        p.readSerializable() as ActionListener?,
                        p.readSerializable() as ActionListener?,
                        run {
                            // The legend list is prefixed by its element count. A count of 0 gives
                            // an empty list, and a negative count makes the ArrayList constructor
                            // throw before any element is read.
                            val legendCount = p.readInt()
                            val legends = ArrayList<LegendData>(legendCount)
                            for (index in 0 until legendCount) {
                                legends.add(LegendData.CREATOR.createFromParcel(p))
                            }
                            legends
                        },
                        run {
                            // The same count-then-elements layout applies here, and
                            // readSerializable may return null, so null entries are kept in place.
                            val serializableCount = p.readInt()
                            val serializables = ArrayList<Serializable?>(serializableCount)
                            for (index in 0 until serializableCount) {
                                serializables.add(p.readSerializable())
                            }
                            serializables
                        },
                    )
            }

            // Kind 4 reads a flag, two nullable strings, a HeaderType by name (under the same
            // valueOf rules as kind 3), then a second flag.
            4 -> (HeaderData(
                p.readInt() != 0, p.readString(), p.readString(),
                HeaderType.valueOf(p.readString()!!), p.readInt() != 0
            ))

            // Kind 5 reads one int and three nullable strings and passes them to the constructor
            // in read order.
            5 -> (LegendData(p.readInt(), p.readString(), p.readString(), p.readString()))
            // -2 is WRAP_CONTENT; the defaults are overwritten by the parceled values
            6 -> MarginLayoutParams(-2, -2).apply {
                flexGrow = 0.0f
                flexShrink = 1.0f
                alignSelf = -1
                flexBasisPercent = -1.0f
                maxWidth = 16777215
                maxHeight = 16777215
                // The parceled values follow in a fixed order: grow, shrink, alignSelf, basis
                // percent, minimum sizes, then maximum sizes.
                flexGrow = p.readFloat()
                flexShrink = p.readFloat()
                alignSelf = p.readInt()
                flexBasisPercent = p.readFloat()
                minWidth = p.readInt()
                minHeight = p.readInt()
                maxWidth = p.readInt()
                maxHeight = p.readInt()
                // wrapBefore is stored as a single byte rather than an int, so the writer must
                // emit exactly one byte here. Any non-zero byte reads as true.
                wrapBefore = p.readByte().toInt() != 0
                // The margins come in bottom, left, right, top order.
                bottomMargin = p.readInt()
                leftMargin = p.readInt()
                rightMargin = p.readInt()
                topMargin = p.readInt()
                // Height is read before width, the reverse of the constructor's argument order, so
                // the writer must put height first.
                height = p.readInt()
                width = p.readInt()
            }

            // Kind 7 starts from the no-argument constructor and then reads width followed by
            // height.
            7 -> (PairParams().apply {
                width = p.readInt()
                height = p.readInt()
            })

            8 -> {
                    // The returned end position bounds the field loop below. Each field starts
                    // with a header whose low 16 bits route it to a variable.
                    val end = SafeParcelReader.validateObjectHeader(p)
                    var versionCode = 0
                    var id: String? = null
                    var idToken: String? = null
                    var email: String? = null
                    var displayName: String? = null
                    var photoUrl: Uri? = null
                    var serverAuthCode: String? = null
                    // Every variable keeps its initial value when its field id is missing, so a
                    // record without field 8 gives an expiration time of 0.
                    var expirationTime: Long = 0
                    var obfuscatedIdentifier: String? = null
                    var grantedScopes: ArrayList<Scope>? = null
                    var givenName: String? = null
                    var familyName: String? = null
                    // If a field id appears twice, the later value overwrites the earlier one,
                    // because each branch only assigns.
                    while (p.dataPosition() < end) {
                        val header = p.readInt()
                        when (header and 0xFFFF) {
                            1 -> versionCode = SafeParcelReader.readInt(header, p)
                            2 -> id = SafeParcelReader.createString(header, p)
                            3 -> idToken = SafeParcelReader.createString(header, p)
                            4 -> email = SafeParcelReader.createString(header, p)
                            5 -> displayName = SafeParcelReader.createString(header, p)
                            6 -> photoUrl = SafeParcelReader.createParcelable(p, header, Uri.CREATOR) as Uri?
                            7 -> serverAuthCode = SafeParcelReader.createString(header, p)
                            8 -> expirationTime = SafeParcelReader.readLong(header, p)
                            9 -> obfuscatedIdentifier = SafeParcelReader.createString(header, p)
                            10 -> grantedScopes = SafeParcelReader.createTypedArrayList(p, header, Scope.CREATOR)
                            11 -> givenName = SafeParcelReader.createString(header, p)
                            12 -> familyName = SafeParcelReader.createString(header, p)
                            else -> SafeParcelReader.skipUnknownField(header, p)
                        }
                    }
                    // ensureAtEnd receives the same end position that bounded the loop, tying the
                    // reader's final position to the header's recorded length.
                    SafeParcelReader.ensureAtEnd(end, p)
                    // Arguments follow field ids 1 through 12 in order.
                    GoogleSignInAccount(
                        versionCode,
                        id,
                        idToken,
                        email,
                        displayName,
                        photoUrl,
                        serverAuthCode,
                        expirationTime,
                        obfuscatedIdentifier,
                        grantedScopes,
                        givenName,
                        familyName,
                    )
            }

            // Kind 9 stores field 2 in secondTime and field 3 in firstTime, and the constructor
            // takes firstTime first. For example, field 2 = 100 and field 3 = 50 yield
            // TimeRange(50, 100, enabled).
            9 -> {
                    val end = SafeParcelReader.validateObjectHeader(p)
                    var enabled = false
                    var firstTime: Long = 0
                    var secondTime: Long = 0
                    while (p.dataPosition() < end) {
                        val header = p.readInt()
                        when (header and 0xFFFF) {
                            1 -> enabled = SafeParcelReader.readBoolean(header, p)
                            2 -> secondTime = SafeParcelReader.readLong(header, p)
                            3 -> firstTime = SafeParcelReader.readLong(header, p)
                            else -> SafeParcelReader.skipUnknownField(header, p)
                        }
                    }
                    SafeParcelReader.ensureAtEnd(end, p)
                    TimeRange(
                        firstTime,
                        secondTime,
                        enabled
                    )
            }

            // Kind 10 recognizes ids 2 to 9 only, so a field with id 1 goes through
            // skipUnknownField.
            10 -> {
                    val end = SafeParcelReader.validateObjectHeader(p)
                    var qMAttachmentIds: CallArguments? = null
                    var data: ByteArray? = null
                    var mapFieldIds: IntArray? = null
                    var nonce: Array<String>? = null
                    var encryptedData: IntArray? = null
                    var blobSize: Array<ByteArray>? = null
                    var verificationKeyPin: Array<ByteArrayBundle>? = null
                    // verifiedSignature starts as true, so a record without field 8 yields true.
                    // The other booleans in this file start as false.
                    var verifiedSignature = true
                    while (p.dataPosition() < end) {
                        val header = p.readInt()
                        when (header and 0xFFFF) {
                            2 -> {
                                qMAttachmentIds = SafeParcelReader.createParcelable(
                                    p,
                                    header,
                                    CallArguments.CREATOR
                                ) as CallArguments?
                            }

                            3 -> {
                                data = SafeParcelReader.createByteArray(header, p)
                            }

                            4 -> {
                                mapFieldIds = SafeParcelReader.createIntArray(header, p)
                            }

                            5 -> {
                                nonce = SafeParcelReader.createStringArray(header, p)
                            }

                            6 -> {
                                encryptedData = SafeParcelReader.createIntArray(header, p)
                            }

                            7 -> {
                                blobSize = SafeParcelReader.createByteArrayArray(header, p)
                            }

                            8 -> {
                                verifiedSignature = SafeParcelReader.readBoolean(header, p)
                            }

                            9 -> {
                                verificationKeyPin = SafeParcelReader.createTypedArray(
                                    p,
                                    header,
                                    ByteArrayBundle.CREATOR
                                ) as Array<ByteArrayBundle>?
                            }

                            else -> {
                                SafeParcelReader.skipUnknownField(header, p)
                            }
                        }
                    }
                    SafeParcelReader.ensureAtEnd(end, p)
                    // Constructor order differs from id order at the end: verifiedSignature (id 8)
                    // is passed before verificationKeyPin (id 9).
                    BlobState(
                        qMAttachmentIds,
                        data,
                        mapFieldIds,
                        nonce,
                        encryptedData,
                        blobSize,
                        verifiedSignature,
                        verificationKeyPin,
                    )
            }

            11 -> {
                    // Kind 11 uses a plain layout: a count and that many parcelables, a count and
                    // that many attachment items, then three int flags.
                    val parcelableCount = p.readInt()
                    val parcelables = ArrayList<Parcelable?>(parcelableCount)
                    for (index in 0 until parcelableCount) {
                        // AttachmentUiState's class loader resolves the class names written in the
                        // parcel. An element may come back null and is kept.
                        parcelables.add(p.readParcelable(AttachmentUiState::class.java.classLoader))
                    }
                    val attachmentCount = p.readInt()
                    val attachmentItems = ArrayList<AttachmentItem>(attachmentCount)
                    for (index in 0 until attachmentCount) {
                        attachmentItems.add(AttachmentItem.CREATOR.createFromParcel(p))
                    }
                    AttachmentUiState(parcelables, attachmentItems, p.readInt() != 0, p.readInt() != 0, p.readInt() != 0)
            }

            12 -> {
                    // Kind 12 reads in parcel order (id, title, enabled, icon, subtitle), which
                    // differs from the constructor's argument order. The named locals keep the two
                    // orders apart.
                    val id = p.readInt()
                    val title = p.readString()
                    val enabled = p.readInt() != 0
                    val icon: FioriIcon? = p.readParcelable(ActionState::class.java.classLoader)
                    val subtitle = p.readString()
                    ActionState(id, icon, title, subtitle, enabled)
            }

            13 -> {
                    // Kind 13 is a safe-parcel record: id 1 is the version, 2 the code, 3 a
                    // PendingIntent and 4 the message.
                    val end = SafeParcelReader.validateObjectHeader(p)
                    var pendingIntent: PendingIntent? = null
                    var version = 0
                    var code = 0
                    var message: String? = null
                    while (p.dataPosition() < end) {
                        val header = p.readInt()
                        when (header and 0xFFFF) {
                            1 -> version = SafeParcelReader.readInt(header, p)
                            2 -> code = SafeParcelReader.readInt(header, p)
                            3 -> pendingIntent = SafeParcelReader.createParcelable(p, header, PendingIntent.CREATOR) as PendingIntent?
                            4 -> message = SafeParcelReader.createString(header, p)
                            else -> SafeParcelReader.skipUnknownField(header, p)
                        }
                    }
                    SafeParcelReader.ensureAtEnd(end, p)
                    IntentState(
                        version,
                        code,
                        pendingIntent,
                        message
                    )
            }

            14 -> {
                    val end = SafeParcelReader.validateObjectHeader(p)
                    // value starts at -1, so a record lacking field 3 gives -1 rather than 0.
                    // count and name fall back to 0 and null.
                    var value: Long = -1
                    var count = 0
                    var name: String? = null
                    while (p.dataPosition() < end) {
                        val header = p.readInt()
                        when (header and 0xFFFF) {
                            1 -> name = SafeParcelReader.createString(header, p)
                            2 -> count = SafeParcelReader.readInt(header, p)
                            3 -> value = SafeParcelReader.readLong(header, p)
                            else -> SafeParcelReader.skipUnknownField(header, p)
                        }
                    }
                    SafeParcelReader.ensureAtEnd(end, p)
                    CountState(
                        value,
                        name,
                        count
                    )
            }

            15 -> {
                    // Kind 15 rebuilds a Scope from a version code (id 1) and a scope URI string
                    // (id 2). A missing URI leaves null.
                    val end = SafeParcelReader.validateObjectHeader(p)
                    var scopeUri: String? = null
                    var versionCode = 0
                    while (p.dataPosition() < end) {
                        val header = p.readInt()
                        when (header and 0xFFFF) {
                            1 -> {
                                versionCode = SafeParcelReader.readInt(header, p)
                            }

                            2 -> {
                                scopeUri = SafeParcelReader.createString(header, p)
                            }

                            else -> {
                                SafeParcelReader.skipUnknownField(header, p)
                            }
                        }
                    }
                    SafeParcelReader.ensureAtEnd(end, p)
                    Scope(versionCode, scopeUri)
            }

            16 -> {
                    // Kind 16 reads status code, message, PendingIntent and a nested IntentState.
                    // The nested object is decoded inside the outer record's bounds through
                    // IntentState.CREATOR.
                    val end = SafeParcelReader.validateObjectHeader(p)
                    var statusMessage: String? = null
                    var intentState: IntentState? = null
                    var statusCode = 0
                    var pendingIntent: PendingIntent? = null
                    while (p.dataPosition() < end) {
                        val header = p.readInt()
                        when (header and 0xFFFF) {
                            1 -> {
                                statusCode = SafeParcelReader.readInt(header, p)
                            }

                            2 -> {
                                statusMessage = SafeParcelReader.createString(header, p)
                            }

                            3 -> {
                                pendingIntent = SafeParcelReader.createParcelable(
                                    p,
                                    header,
                                    PendingIntent.CREATOR
                                ) as PendingIntent?
                            }

                            4 -> {
                                intentState =
                                    SafeParcelReader.createParcelable(p, header, IntentState.CREATOR) as IntentState?
                            }

                            else -> {
                                SafeParcelReader.skipUnknownField(header, p)
                            }
                        }
                    }
                    SafeParcelReader.ensureAtEnd(end, p)
                    // Arguments follow field ids 1 to 4 in order.
                    Status(
                        statusCode,
                        statusMessage,
                        pendingIntent,
                        intentState
                    )
            }

            // Kind 17 reads: placement and size names, a string, a FioriImage, a string and a
            // flag. Each ButtonConfig is preceded by a presence int, where zero means null, and is
            // followed by its serialized callback. After that come flags interleaved with three
            // ContentAlignment names.
            17 -> (FioriTelmeNiaData(
                IllustratedMessagePlacement.valueOf(p.readString()!!),
                IllustrationSize.valueOf(p.readString()!!),
                p.readString(),
                p.readParcelable<FioriImage>(FioriTelmeNiaData::class.java.classLoader),
                p.readString(),
                p.readInt() != 0,
                if (p.readInt() == 0) null else ButtonConfig.CREATOR.createFromParcel(p),
                p.readSerializable() as ActionCallback?,
                if (p.readInt() != 0) ButtonConfig.CREATOR.createFromParcel(p) else null,
                p.readSerializable() as ActionCallback?,
                p.readInt() != 0, ContentAlignment.valueOf(p.readString()!!), p.readInt() != 0,
                ContentAlignment.valueOf(p.readString()!!), ContentAlignment.valueOf(p.readString()!!),
                p.readInt() != 0, p.readInt() != 0,
            ))

            // Kind 18 reads two nullable strings, then MarkdownData inline through its creator
            // with no presence flag.
            18 -> (KeyValueCellContent(p.readString(), p.readString(), MarkdownData.CREATOR.createFromParcel(p)))
            else -> {
                // Every kind not matched above, for example 19 or -1, decodes a DataHolder. Ids 1
                // to 4 carry columns, cursor windows, status code and bundle, and id 1000 carries
                // the version code.
                val end = SafeParcelReader.validateObjectHeader(p)
                var columns: Array<String>? = null
                var cursorWindows: Array<CursorWindow>? = null
                var bundle: Bundle? = null
                var versionCode = 0
                var statusCode = 0
                while (p.dataPosition() < end) {
                    val header = p.readInt()
                    when (header and 0xFFFF) {
                        1 -> columns = SafeParcelReader.createStringArray(header, p)
                        2 -> cursorWindows = SafeParcelReader.createTypedArray(p, header, CursorWindow.CREATOR) as Array<CursorWindow>?
                        3 -> statusCode = SafeParcelReader.readInt(header, p)
                        4 -> bundle = SafeParcelReader.createBundle(header, p)
                        1000 -> versionCode = SafeParcelReader.readInt(header, p)
                        else -> SafeParcelReader.skipUnknownField(header, p)
                    }
                }
                SafeParcelReader.ensureAtEnd(end, p)
                // After construction, two lookup tables are filled on the new holder from its
                // columns and windows.
                DataHolder(versionCode, columns, cursorWindows, statusCode, bundle).also { dataHolder: DataHolder ->
                    // index every column name by its position
                    dataHolder.columnIndices = Bundle()
                    // Each column name maps to its position. If a name repeats, putInt overwrites
                    // it, so the last position wins.
                    var columnIndex = 0
                    while (columnIndex < dataHolder.columns.size) {
                        dataHolder.columnIndices.putInt(dataHolder.columns[columnIndex], columnIndex)
                        ++columnIndex
                    }
                    // first global row of each cursor window
                    val windows = dataHolder.windows
                    // There is one offset per window, and an empty window array gives an empty
                    // offset array.
                    dataHolder.windowRowOffsets = IntArray(windows.size)
                    var windowIndex = 0
                    var rowOffset = 0
                    while (windowIndex < windows.size) {
                        dataHolder.windowRowOffsets[windowIndex] = rowOffset
                        // For example, take windows (start 0, 10 rows) and (start 8, 5 rows). The
                        // first window gets offset 0 and moves rowOffset to 10. The second window
                        // gets offset 10, has a delta of 2, and moves rowOffset to 10 + 5 - 2 =
                        // 13.
                        val startDelta = rowOffset - windows[windowIndex].startPosition
                        rowOffset += windows[windowIndex].numRows - startDelta
                        ++windowIndex
                    }
                }
            }
    }

    /**
     * The dispatch mirrors createFromParcel, including the fallback to DataHolder. The cast to
     * Array<Any?> only changes the static type: the JVM array keeps its element type, so storing
     * an object of another type into it throws ArrayStoreException.
     */
    override fun newArray(size: Int): Array<Any?> = when (kind) {
            0 -> arrayOfNulls<ParcelPayloadOne>(size)
            1 -> arrayOfNulls<ParcelPayloadTwo>(size)
            2 -> arrayOfNulls<ParcelPayloadThree>(size)
            3 -> arrayOfNulls<FioriCalendarData>(size)
            4 -> arrayOfNulls<HeaderData>(size)
            5 -> arrayOfNulls<LegendData>(size)
            6 -> arrayOfNulls<MarginLayoutParams>(size)
            7 -> arrayOfNulls<PairParams>(size)
            8 -> arrayOfNulls<GoogleSignInAccount>(size)
            9 -> arrayOfNulls<TimeRange>(size)
            10 -> arrayOfNulls<BlobState>(size)
            11 -> arrayOfNulls<AttachmentUiState>(size)
            12 -> arrayOfNulls<ActionState>(size)
            13 -> arrayOfNulls<IntentState>(size)
            14 -> arrayOfNulls<CountState>(size)
            15 -> arrayOfNulls<Scope>(size)
            16 -> arrayOfNulls<Status>(size)
            17 -> arrayOfNulls<FioriTelmeNiaData>(size)
            18 -> arrayOfNulls<KeyValueCellContent>(size)
            else -> arrayOfNulls<DataHolder>(size)
    } as Array<Any?>
}
