/*
 * Unpacks a zip archive into a new subfolder of outputDir, named after the archive without ".zip".
 * Both streams open when the object is built, so extract can read the archive only once, and close
 * must be called after it. Each entry's path is checked against the target folder before anything
 * is written. An IO or traversal error makes extract return null.
 */
package app.archive

import android.util.Log
import com.sap.cloud.mobile.fiori.compose.nativefileviewer.model.TraversalVulnerabilityException
import java.io.BufferedInputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class ZipExtractor(val zipFile: File, val outputDir: File) : Closeable {

    /**
     * Opened at construction; only close releases it, closing zipStream first and then this
     * stream.
     */
    val fileStream = zipFile.inputStream()
    val zipStream = ZipInputStream(fileStream.buffered())

    /**
     * Returns inName if no subdirectory of outputDir has that name. Otherwise it recurses with
     * "_(1)" appended, so a taken "docs" gives "docs_(1)", and if that is taken too,
     * "docs_(1)_(1)".
     */
    fun uniqueDirName(inName: String): String {
        outputDir.listFiles().forEach {
            if (it.isDirectory && it.name == inName) {
                return uniqueDirName("${inName}_(1)")
            }
        }

        return inName
    }

    fun extract(): File? {
        val uniqueName = uniqueDirName(zipFile.name.removeSuffix(".zip"))
        val outputDirFile = File(outputDir, uniqueName)
        // Shadows the outputDir property with the new subfolder's absolute path, which each
        // entry's path is built from.
        val outputDir = outputDirFile.absolutePath

        Log.d("ZipHandler", "outputDir is $outputDirFile")

        // Each entry's bytes are copied through this buffer, 4096 at a time.
        val buffer = ByteArray(4096)
        try {
            var zipEntry: ZipEntry?

            // IMPORTANT: Always check return value (null) for all read from zipStream
            while (zipStream.nextEntry.also { zipEntry = it } != null) {
                val fileName = zipEntry!!.name.also { Log.d("ZipHandler", "ze fileName is $it") }
                fileName.indexOf("/", 0, false)

                // create path like this -> outputDir/file_name
                val absPath = "$outputDir/$fileName"

                // check for path traversal vulnerability
                val file = File(absPath)
                // Throws before this entry's folder or file is created, which ends the whole
                // extraction.
                file.checkPathTraversal(outputDirFile)

                Log.d("ZipHandler", "fileName is $absPath")

                Log.d("ZipHandler", "unzipping $absPath")

                if (zipEntry!!.isDirectory) {
                    File(absPath).let {
                        if (!it.exists()) {
                            it.mkdirs()
                        }
                    }
                } else {
                    // Entries can arrive without their own directory entries, so missing parent
                    // folders are made here.
                    file.parentFile?.let {
                        if (!it.exists()) {
                            it.mkdirs()
                        }
                    }

                    FileOutputStream(absPath).use {
                        while (true) {
                            // Reads only the current entry's data; -1 marks the end of that entry,
                            // not of the archive.
                            val count: Int = zipStream.read(buffer)
                            if (count == -1) {
                                break
                            }
                            it.write(buffer, 0, count)
                        }
                    }
                }
            }

            // Reached only after every entry is written; an earlier failure leaves already
            // extracted files in place.
            return outputDirFile
        } catch (e: IOException) {
            Log.e("ZipHandler", e.message.toString())
            return null
        } catch (e: TraversalVulnerabilityException) {
            Log.e("ZipHandler", e.message.toString())
            return null
        }
    }

    override fun close() {
        zipStream.close()
        fileStream.close()
    }

    fun File.checkPathTraversal(outputDir: File) {
        // Canonical paths resolve "..", so "out/../x" fails the prefix test. The added separator
        // keeps "out2" from passing as inside "out".
        val destCanonicalPath = outputDir.canonicalPath
        val canonicalPath = this.canonicalPath

        if (canonicalPath != destCanonicalPath &&
            !canonicalPath.startsWith(destCanonicalPath + File.separator)
        ) {
            throw TraversalVulnerabilityException(
                "Found Zip Path Traversal Vulnerability with $canonicalPath"
            )
        }
    }
}
