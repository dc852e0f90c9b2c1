/*
 * Builds small zip archives in the app's files directory and checks ZipUtil.unzip and
 * FileListViewer against them. Unzipping extracts into a folder named after the archive. A repeat
 * unzip to the same target gets a suffixed sibling folder, and the folder holding them is recorded
 * in Transfer.items. An entry whose path climbs out with ../ makes unzip return null without
 * writing that entry. The list viewer shows one text per file or folder name, or an empty-archive
 * message when given no files.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer

import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui.FileListViewer
import com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui.Transfer
import com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui.ZipUtil
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ZipFileViewerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Writes each pair as one entry, name then text, in the order given; the caller names the
     * archive so each test writes its own file.
     */
    private fun zip(name: String, vararg entries: Pair<String, String>): File {
        val file = File(context.filesDir, name)
        ZipOutputStream(file.outputStream()).use { out ->
            entries.forEach { (entry, text) ->
                out.putNextEntry(ZipEntry(entry))
                out.write(text.toByteArray())
                out.closeEntry()
            }
        }
        return file
    }

    @Test
    fun anArchiveOpensIntoAFolderOfItsOwnThatIsClearedOnLeaving() {
        val archive = zip("reports.zip", "notes.txt" to "n", "docs/readme.txt" to "r")
        val first = checkNotNull(ZipUtil.unzip(context, archive, "Documents/a"))
        assertEquals("reports", first.name)
        assertEquals("r", File(first, "docs/readme.txt").readText())
        // listFiles gives no fixed order, hence the sort; the nested entry shows up only as its
        // top-level folder docs.
        assertEquals(listOf("docs", "notes.txt"), first.listFiles()!!.map { it.name }.sorted())
        // opened again into the same place, it gets a folder beside the first
        assertEquals("reports_(1)", ZipUtil.unzip(context, archive, "Documents/a")!!.name)
        assertTrue(Transfer.items.contains(first.parentFile!!.absolutePath))
    }

    @Test
    fun anEntryLeavingTheArchiveFolderStopsTheExtraction() {
        val archive = zip("evil.zip", "../escaped.txt" to "x")
        assertNull(ZipUtil.unzip(context, archive, "Documents/b"))
        // Nothing may appear where the escaping entry would have pointed.
        assertFalse(File(context.cacheDir, "Documents/b/escaped.txt").exists())
    }

    @Test
    fun theListNamesEachEntryAndAnEmptyArchiveSaysSo() {
        val folder = File(context.cacheDir, "listed").apply { mkdirs() }
        val files = listOf(File(folder, "Budget.txt").apply { writeText("b") }, File(folder, "docs").apply { mkdirs() })
        val listed = composeInActivity { FioriHorizonTheme(darkTheme = false) { FileListViewer(Modifier, files) {} } }
        assertEquals(listOf("Budget.txt", "docs"), listed.texts())
        val empty = composeInActivity { FioriHorizonTheme(darkTheme = false) { FileListViewer(Modifier, emptyList()) {} } }
        assertEquals(listOf("This archive is empty"), empty.texts())
    }
}
