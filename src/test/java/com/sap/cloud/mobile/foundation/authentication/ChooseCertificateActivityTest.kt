package com.sap.cloud.mobile.foundation.authentication

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.R
import com.sap.cloud.mobile.foundation.common.CertificateKeyManagers
import java.io.File
import java.io.IOException
import javax.net.ssl.X509KeyManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The .p12 picker: its prompt, the system file picker, the file's password and the key read from it. */
@RunWith(RobolectricTestRunner::class)
class ChooseCertificateActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var screen: ActivityController<ChooseCertificateActivity>

    // FileProvider keeps each authority's roots statically: another test's data folder goes, before and after.
    private fun clearFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    @Before
    fun start() {
        clearFileProviderRoots()
        screen = Robolectric.buildActivity(ChooseCertificateActivity::class.java).setup()
    }

    @After
    fun stop() {
        screen.pause().stop().destroy()
        clearFileProviderRoots()
    }

    /** A client certificate as a user exports it: a key pair and its certificate in a .p12 file, made by the JDK's keytool. */
    private fun certificateFile(name: String): File {
        val file = File(app.cacheDir, name).apply { delete() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val made = ProcessBuilder(keytool, "-genkeypair", "-alias", "client", "-keyalg", "RSA", "-keysize", "2048",
            "-dname", "CN=client", "-validity", "1", "-storetype", "PKCS12", "-keystore", file.path, "-storepass", "secret1")
            .redirectErrorStream(true).start().waitFor()
        assertEquals(0, made)
        return file
    }

    private fun latestDialog(): AlertDialog {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Agrees to the prompt and picks [file] in the system picker. */
    private fun pick(file: File) {
        val prompt = latestDialog()
        assertEquals(app.getString(R.string.choose_client_certificate), prompt.findViewById<TextView>(android.R.id.message)!!.text)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands its clicks on through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val uri: Uri = FileProvider.getUriForFile(app, "com.sap.ariba.ibx.attachment.provider", file)
        shadowOf(screen.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun aPickedCertificateIsReadWithItsPasswordAndTheScreenCloses() {
        val file = certificateFile("client.p12")
        pick(file)

        val password = latestDialog()
        password.findViewById<EditText>(R.id.edittext_password)!!.setText("secret1")
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The key is read off the main thread; the screen closes after it.
        val deadline = System.currentTimeMillis() + 5000
        while (!screen.get().isFinishing && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(screen.get().isFinishing)

        // What the screen runs on the password: the file opens with its own password only.
        CertificateKeyManagers.extractP12Certificate(file.inputStream(), "secret1")
        assertThrows(IOException::class.java) { CertificateKeyManagers.extractP12Certificate(file.inputStream(), "wrong") }
    }

    @Test
    fun aFileThatIsNoP12IsRefusedWithoutAskingForAPassword() {
        val other = File(app.cacheDir, "client.pem").apply { writeText("not a key store") }
        pick(other)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().isFinishing)
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("Input"))
    }

    @Test
    fun theKeyManagersReadFromTheFileHoldItsClientKey() {
        val managers = CertificateKeyManagers.loadKeyManagers(certificateFile("client.p12").inputStream(), "secret1")
        val manager = managers.filterIsInstance<X509KeyManager>().first()
        assertEquals("RSA", manager.getPrivateKey(manager.getClientAliases("RSA", null).single()).algorithm)
    }
}
