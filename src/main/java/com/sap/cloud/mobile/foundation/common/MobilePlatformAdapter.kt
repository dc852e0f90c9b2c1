/*
 * Implements a range of library callback interfaces in one class, and adds OData local date-time
 * helpers and typeface helpers in its companion. Dates start in parseLocalDateTime, which reads
 * text and hands the fields to createLocalDateTime. There each field is range-checked, with
 * daysInMonth bounding the day, before a DateTimeValue is filled. toEpochMillis turns such a value
 * into milliseconds through the shared calendar from getGregorianCalendar. Font resolution runs
 * from h through createTypeface, which both builds the candidate typefaces and supplies the
 * defaults they are compared against.
 */
package com.sap.cloud.mobile.foundation.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.provider.Browser
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.compose.ui.text.font.A_2
import androidx.compose.ui.text.font.u_2
import androidx.compose.ui.text.font.w_2
import androidx.compose.ui.text.font.z_2
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import asn1.BitStringObject
import asn1.ByteStringObject
import asn1.DefiniteLengthSequence
import asn1.EncodableVector
import asn1.IntegerObject
import asn1.ObjectId
import asn1.SequenceObject
import app.core.CodecHelper
import com.google.android.gms.internal.clearcut.U
import com.google.android.gms.internal.mlkit_vision_text_common.C7_2
import com.sap.cloud.mobile.foundation.securestore.SchemaCallback
import com.sap.cloud.mobile.foundation.securestore.SecureDatabase
import crypto.CipherFactory
import imagecache.DigestKeyUpdater
import imageloading.AppRequestManager
import imagemanager.LifecycleSource
import imagemanager.ManagerTreeNode
import imagemanager.RequestManagerCreator
import java.io.IOException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Calendar
import java.util.GregorianCalendar
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import linking.LinkHandler
import moduleinstall.InstallFailureListener
import odata.query.DataValue
import odata.query.DateTimeValue
import odata.support.StringUtils
import org.bouncycastle.openssl.PEMException
import pem.RsaKeyParser
import pkcs.PkcsObjectIds
import pkcs.RsaPrivateKeyStructure
import ui.text.TextLineFromProto

/**
 * The class declares no fields, so its overrides share no state. Any one of them can be changed
 * without affecting the others.
 */
open class MobilePlatformAdapter : DigestKeyUpdater, LinkHandler, z_2, androidx.preference.l_2,
    apptentive.com.android.network.m_2, RequestManagerCreator, InstallFailureListener, SchemaCallback, C7_2, CipherFactory,
    org.bouncycastle.jcajce.util.a_2, RsaKeyParser {

    /**
     * IF NOT EXISTS lets a repeated schema callback pass when the telemetry table already exists.
     * event_type and event_date must be set, while event_data may be null.
     */
    override fun onCreate(store: SecureDatabase) {
        val sqlCreateTable: String =
            "CREATE TABLE IF NOT EXISTS mobile_foundation_telemetry (event_type TEXT NOT NULL, event_date TEXT NOT NULL, event_data BLOB)"
        store.execSql(sqlCreateTable)
    }

    override fun onUpgrade(store: SecureDatabase, oldVersion: Int) {
    }

    override fun parseRsaPrivateKey(bytes: ByteArray): CodecHelper {
        try {
            val seq: SequenceObject = SequenceObject.fromBytes(bytes)

            // Any sequence whose size is not 9 is rejected with a PEMException before any field is
            // read.
            if (seq.size() != 9) {
                throw PEMException("malformed sequence in RSA private key")
            }

            val rsa: RsaPrivateKeyStructure = RsaPrivateKeyStructure.fromSequence(seq)
            val modulus = rsa.modulus
            val publicExponent = rsa.publicExponent
            val algorithm: ObjectId = PkcsObjectIds.rsaEncryption
            // The public key is encoded as a two-element sequence of the modulus and the public
            // exponent, both read from the private key structure.
            val publicKeyVector = EncodableVector(2)
            publicKeyVector.add(IntegerObject(modulus))
            publicKeyVector.add(IntegerObject(publicExponent))
            val publicKeySequence = DefiniteLengthSequence(publicKeyVector)
            publicKeySequence.encodedLength = -1
            val publicKeyBytes = publicKeySequence.getEncoded()
            BitStringObject(0, publicKeyBytes)
            org.bouncycastle.util.a_2.a.toByteArray()
            val privateKeyBytes = rsa.toPrimitive().getEncoded()
            ByteStringObject(privateKeyBytes, 0)
            return CodecHelper(25)
        } catch (e: IOException) {
            throw e
        } catch (e: Exception) {
            throw PEMException(e, "problem creating RSA private key: " + e.toString())
        }
    }
    /**
     * Only logs the failure; nothing is retried or rethrown.
     */
    override fun onInstallFailure(exception: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exception)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun create(transformation: String, provider: Provider?): Any? {
        // A null provider lets Cipher pick any installed provider that supports the
        // transformation; otherwise only the given provider is used. An unsupported transformation
        // throws NoSuchAlgorithmException or NoSuchPaddingException.
        if (provider == null) return Cipher.getInstance(transformation)
        return Cipher.getInstance(transformation, provider)
    }

    override fun read(apptentiveHttpResponse: apptentive.com.android.network.h_2): Any? {
        return apptentiveHttpResponse.c
    }

    /**
     * The preference must be an EditTextPreference; a null or any other type makes the cast throw.
     */
    override fun b(preference: Preference?): CharSequence {
        val editTextPreference: EditTextPreference = preference as EditTextPreference
        if (TextUtils.isEmpty(editTextPreference.Z)) {
            return editTextPreference.a.getString(2132018245)
        }
        return editTextPreference.Z
    }

    override fun updateDigest(bytes: ByteArray?, keyProvider: Any?, digest: MessageDigest?) {
    }

    /**
     * Throws NoSuchAlgorithmException when no installed provider supports the algorithm.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun w(algorithm: String?): KeyFactory? {
        return KeyFactory.getInstance(algorithm)
    }

    /**
     * A new AppRequestManager is built on every call.
     */
    override fun createRequestManager(
        glide: com.bumptech.glide.b_2,
        lifecycle: LifecycleSource, treeNode: ManagerTreeNode, context: Context
    ): com.bumptech.glide.i {
        return AppRequestManager(glide, lifecycle, treeNode, context)
    }

    /**
     * A null family makes createTypeface return a default typeface for this weight and style.
     */
    override fun m(weight: u_2, style: Int): Typeface? {
        return createTypeface(null, weight, style)
    }
    override fun h(font: w_2, weight: u_2, style: Int): Typeface? {
        var familySuffix = font.d
        // weight.a is integer-divided by 100 to choose a suffix for font.d. For example, 300 gives
        // 3, so "-light" is appended, while 400 and 600 to 799 leave the name unchanged. A
        // quotient outside 0 to 10 matches no branch and also leaves it unchanged.
        when (weight.a / 100) {
            in 0..1 -> {
                familySuffix = familySuffix.plus("-thin")
            }
            in 2..3 -> {
                familySuffix = familySuffix.plus("-light")
            }
            4 -> {
                // regular
            }
            5 -> {
                familySuffix = familySuffix.plus("-medium")
            }
            in 6..7 -> {
                // bold
            }
            in 8..10 -> {
                familySuffix = familySuffix.plus("-black")
            }
        }
        var resolvedTypeface: Typeface? = null
        // An empty name skips the suffixed attempt. This can only happen when font.d is empty and
        // the weight adds no suffix.
        if (familySuffix.length != 0) {
            val targetTypeface = createTypeface(familySuffix, weight, style)
            // Use the suffixed family only if it resolved to something other than a default typeface
            if (targetTypeface != Typeface.create(Typeface.DEFAULT, A_2.d(weight, style)) &&
                targetTypeface != createTypeface(null, weight, style)) {
                resolvedTypeface = targetTypeface
            }
        }

        // When the suffixed family was rejected or never tried, the plain family font.d is created
        // with the same weight and style.
        return resolvedTypeface ?: createTypeface(font.d, weight, style)
    }
    /**
     * Any input that is not a TextLineFromProto, including null, makes the cast throw.
     */
    override fun i(from: Any?): Any? {
        return (from as TextLineFromProto).convert()
    }

    override fun openLink(view: View, url: String?) {
        var intentUri: Uri? = Uri.parse(url)
        intentUri = if (TextUtils.isEmpty(intentUri!!.scheme)) {
            // links without a scheme are opened as https
            intentUri.buildUpon().scheme("https").build()
        } else {
            intentUri
        }
        val pm = view.context
        val intent = Intent(Intent.ACTION_VIEW, intentUri)
        // Tells the receiving browser which app sent the link, using the package name of the
        // view's context.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, pm.packageName)
        try {
            // If no installed app handles the intent, the ActivityNotFoundException is only
            // logged, so a missing handler does not reach the caller.
            pm.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w(
                "LinkResolverDef",
                "Actvity was not found for the link: '$url'"
            )
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: MobilePlatformAdapter? = null

        @JvmField
        var defaultInstance: MobilePlatformAdapter? = null

        /**
         * Null gives null and a DateTimeValue is returned as is. Any other DataValue makes the
         * method throw the cast exception built by StringUtils.
         */
        @JvmStatic
        fun asLocalDateTime(from: DataValue?): DateTimeValue? {
            if (from == null)
                return null

            val value: DataValue = from

            if (value is DateTimeValue) {
                return value
            }
            throw StringUtils.newCastException(value, "com.sap.cloud.mobile.kotlin.odata.LocalDateTime")
        }

        @JvmStatic
        fun getGregorianCalendar(): GregorianCalendar {
            // The calendar stored in DateTimeValue.THREAD_CALENDAR is reused, and a new one is
            // made and stored only when get() returns null. Callers therefore receive that shared,
            // mutable instance rather than a fresh one.
            val threadCalendar = DateTimeValue.THREAD_CALENDAR
            var calendar = threadCalendar.get() as GregorianCalendar?
            if (calendar == null) {
                calendar = GregorianCalendar()
                threadCalendar.set(calendar)
            }
            return calendar
        }

        // Number of days in the month; the month itself is checked first
        private fun daysInMonth(year: Int, month: Int): Int {
            if (!(month>=1 && month<=12)) StringUtils.failAssertion("/Users/home/buildagent/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/DateNumber.xs:17:9")
            // Leap years are divisible by 4 but not by 100, unless also divisible by 400. For
            // example, 2024 and 2000 give February 29 days, while 1900 gives 28.
            return when (month) {
                1, 3, 5, 7, 8, 10, 12 -> 31
                2 -> if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) 29 else 28
                4, 6, 9, 11 -> 30
                else -> 0
            }
        }

        /**
         * Month is checked before day so that daysInMonth receives a valid month. For example,
         * 2023-02-29 fails the day check because 2023 is not a leap year, so February has 28 days.
         */
        @JvmStatic
        fun createLocalDateTime(
            year : Int,
            month : Int,
            day : Int,
            hours : Int,
            minutes : Int,
            seconds : Int,
            nanos : Int
        ): DateTimeValue {
            if (!(year>=-999999999 && year<=999999999)) StringUtils.failAssertion("/Users/home/buildagent/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/LocalDateTime.xs:273:9")
            if (!(month>=1 && month<=12)) StringUtils.failAssertion("/Users/home/buildagent/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/LocalDateTime.xs:275:9")
            if (!(day>=1 && day<=daysInMonth(year, month))) StringUtils.failAssertion("/Users/home/buildagent/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/LocalDateTime.xs:276:9")
            if (!(hours>=0 && hours<=23)) StringUtils.failAssertion("/Users/home/buildagent/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/LocalDateTime.xs:277:9")
            if (!(minutes>=0 && minutes<=59)) StringUtils.failAssertion("/Users/home/buildagent/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/LocalDateTime.xs:278:9")
            if (!(seconds>=0 && seconds<=59)) StringUtils.failAssertion("/Users/home/buildagent/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/LocalDateTime.xs:279:9")
            if (!(nanos>=0 && nanos<=999999999)) StringUtils.failAssertion("/Users/home/buildagent/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/LocalDateTime.xs:280:9")
            // The month, day and time fields fit in a Byte because the checks above cap them at
            // 59. Year and nanos need Int width, since they reach 999999999.
            return DateTimeValue().apply {
                this.month = month.toByte()
                this.day = day.toByte()
                this.hours = hours.toByte()
                this.minutes = minutes.toByte()
                this.seconds = seconds.toByte()
                this.nanos = nanos
                this.year = year
            }
        }

        /**
         * Any exception raised while reading or validating the text makes this method return null
         * instead of throwing.
         */
        @JvmStatic
        fun parseLocalDateTime(text : String) : DateTimeValue? {
            try {
                return U(1).run {
                    c = 0
                    b = text
                    // When c('-') is true, the year read next is negated.
                    val sign = if (c('-')) -1 else 1
                    val year = f(4, 9, 0, 999999999, false) * sign
                    b('-')
                    val month = f(2, 2, 1, 12, false)
                    b('-')
                    // The day's upper bound comes from daysInMonth(year, month), so year and month
                    // must be obtained first; a negative year is passed with its sign.
                    val day = f(2, 2, 1, daysInMonth(year, month), false)
                    b('T')
                    val hours = f(2, 2, 0, 23, false)
                    b(':')
                    val minutes = f(2, 2, 0, 59, false)
                    val seconds: Int
                    val nanos: Int
                    // When c(':') is false, seconds and nanos are both set to 0.
                    if (c(':')) {
                        seconds = f(2, 2, 0, 59, false)
                        nanos = if (c('.')) f(1, 9, 0, 999999999, true) else 0
                    } else {
                        seconds = 0
                        nanos = 0
                    }
                    a()
                    // createLocalDateTime repeats the range checks, and any failure there also
                    // ends in the null return.
                    createLocalDateTime(year, month, day, hours, minutes, seconds, nanos)
                }
            }
            catch(e : Exception) {
                return null
            }
        }

        /**
         * Overwrites the shared calendar from getGregorianCalendar field by field, so the result
         * is read in that calendar's time zone.
         */
        @JvmStatic
        fun toEpochMillis(dateTime : DateTimeValue) : Long {
            val cal : GregorianCalendar = getGregorianCalendar()
            cal.set(Calendar.YEAR, dateTime.year)
            // Calendar months are zero-based, so month 1 (January) becomes 0.
            cal.set(Calendar.MONTH, dateTime.month - 1)
            cal.set(Calendar.DAY_OF_MONTH, dateTime.day.toInt())
            cal.set(Calendar.HOUR_OF_DAY, dateTime.hours.toInt())
            cal.set(Calendar.MINUTE, dateTime.minutes.toInt())
            cal.set(Calendar.SECOND, dateTime.seconds.toInt())
            // Nanoseconds are truncated to milliseconds by integer division; for example,
            // 123456789 becomes 123.
            cal.set(Calendar.MILLISECOND, (dateTime.nanos / 1000000))
            return cal.timeInMillis
        }

        /**
         * Returns Typeface.DEFAULT only for style 0 with weight u_2.j and a null or empty family.
         * Otherwise the style passed to Typeface comes from A_2.d(weight, style), and a null or
         * empty name selects the default family in that style.
         */
        @JvmStatic
        fun createTypeface(
            fontFamilyName: String?,
            weight: u_2,
            style: Int
        ): Typeface? {
            if (style == 0 && weight == u_2.j &&
                (fontFamilyName == null || fontFamilyName.length == 0)
            ) {
                return Typeface.DEFAULT
            }
            val typefaceStyle = A_2.d(weight, style)
            return if (fontFamilyName == null || fontFamilyName.length == 0) {
                Typeface.defaultFromStyle(typefaceStyle)
            } else {
                Typeface.create(fontFamilyName, typefaceStyle)
            }
        }
    }
}
