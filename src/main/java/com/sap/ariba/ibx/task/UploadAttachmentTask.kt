/*
 * This worker uploads one queued attachment. It copies the content URI into the requisition's
 * local folder, and for PNG or JPEG types it overwrites EXIF metadata before sending the file.
 * After a successful upload it renames the local copy to use the server attachment id. It then
 * swaps the cart's pending entry for the uploaded item and starts the next queued upload, or marks
 * uploading finished. It shares uploadQueue, uploadState and localCartManager with
 * AttachmentUploadManager, and it removes its own queue entry before checking whether anything is
 * left.
 */
package com.sap.ariba.ibx.task

import android.content.Context
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.action.AddAttachmentFailed
import app.action.AddAttachmentSuccess
import app.action.Logger2
import app.attachment.AttachmentStorage
import app.attachment3.AttachmentUploadManager
import app.errors.ErrorInterceptor
import com.sap.ariba.ibx.attachment.AttachmentUploadState
import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import com.sap.ariba.ibx.domain.ExifRemovalFailedError
import com.sap.ariba.ibx.domain.usecase.UploadAttachmentParams
import com.sap.ariba.ibx.domain.usecase.UploadAttachmentUseCase
import com.sap.ariba.ibx.utils.FileType
import exif.ExifHandler
import logging.Logger3
import model.Attachment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class UploadAttachmentTask(
    context: Context,
    params: WorkerParameters,
    private val uploadAttachmentUseCase: UploadAttachmentUseCase,
    private val fileManager: AttachmentStorage,
    private val attachmentManager: AttachmentUploadManager,
    private val exifHandler: ExifHandler,
    private val logger: Logger2,
    private val errorInterceptor: ErrorInterceptor,
) : CoroutineWorker(context, params) {


    override suspend fun doWork(): Result = run {

        // Missing input keys become empty strings rather than stopping the work, so an absent
        // requisitionId or uploadId still flows into the paths and lookups below.
        val requisitionId = inputData.getString("requisitionId")?:""
        val fileUri = Uri.parse(inputData.getString("fileUriString")?:"")
        val uploadId = inputData.getString("uploadId")?:""
        val attachmentName = inputData.getString("fileName")?:""
        // Local file names use only the last path segment of the display name.
        val localFileName = File(attachmentName).name
        val mimeType = inputData.getString("mimeType")?:""

        // Copy file to application local storage
        val stream = fileManager.context.contentResolver.openInputStream(fileUri)
        val attachmentFile = File(fileManager.getOrCreateDir(requisitionId), "${uploadId}_${localFileName}")

        // If the file already exists, createNewFile just returns false, and the FileOutputStream
        // below overwrites its content.
        attachmentFile.createNewFile()
        // If openInputStream returned null, input?.copyTo is skipped and the local file stays
        // empty.
        stream.use { input ->
            FileOutputStream(attachmentFile).use { output ->
                input?.copyTo(output)
            }
        }

        // Remove exif data if its image type
        val imageTypes = listOf(FileType.PNG, FileType.JPG, FileType.JPEG).map { it.mimeType }
        // The check is an exact string match on the mime type, so image types outside these three
        // keep their metadata.
        if (mimeType in imageTypes) {
            Logger3.debug("Remove exif information")
            try {
                // Tags are edited on the copied file in place, and nothing is written until
                // saveAttributes. An IOException from opening or saving lands in the catch below.
                val exif = ExifInterface(attachmentFile.absolutePath)
                // Altitude and coordinates are set to zero, and the date tags further down get a
                // fixed timestamp instead of an empty value.
                exif.setAltitude(0.0)
                exif.setLatLong(0.0, 0.0)
                exif.setAttribute("DateTimeDigitized", "1900:01:01 01:01:01")
                exif.setAttribute("Software", "")
                exif.setAttribute("DateTimeOriginal", "1900:01:01 01:01:01")
                exif.setAttribute("ApertureValue", "")
                exif.setAttribute("Artist", "")
                exif.setAttribute("ComponentsConfiguration", "")
                exif.setAttribute("Compression", "")
                exif.setAttribute("DeviceSettingDescription", "")
                exif.setAttribute("ExposureBiasValue", "")
                exif.setAttribute("ExposureIndex", "")
                exif.setAttribute("ExposureMode", "")
                exif.setAttribute("ExposureProgram", "")
                exif.setAttribute("GPSAreaInformation", "")
                exif.setAttribute("GPSDestBearing", "")
                exif.setAttribute("GPSDestBearingRef", "")
                exif.setAttribute("GPSDestDistance", "")
                exif.setAttribute("GPSDestDistanceRef", "")
                exif.setAttribute("GPSDestLatitude", "")
                exif.setAttribute("GPSDestLatitudeRef", "")
                exif.setAttribute("GPSDifferential", "")
                exif.setAttribute("GPSDOP", "")
                exif.setAttribute("GPSVersionID", "")
                exif.setAttribute("GPSTrackRef", "")
                exif.setAttribute("GPSTrack", "")
                exif.setAttribute("GPSStatus", "")
                exif.setAttribute("GPSSpeedRef", "")
                exif.setAttribute("GPSSpeed", "")
                exif.setAttribute("GPSSatellites", "")
                exif.setAttribute("GPSMapDatum", "")
                exif.setAttribute("GPSImgDirectionRef", "")
                exif.setAttribute("GPSMeasureMode", "")
                exif.setAttribute("DateTime", "1900:01:01 01:01:01")
                exif.setAttribute("GPSLatitude", "")
                exif.setAttribute("GPSLongitude", "")
                exif.setAttribute("ExposureTime", "0.000000")
                exif.setAttribute("GPSAltitude", "")
                exif.setAttribute("GPSAltitudeRef", "")
                exif.setAttribute("GPSDateStamp", "")
                exif.setAttribute("GPSTimeStamp", "01:01:01")
                exif.setAttribute("GPSProcessingMethod", "")
                exif.saveAttributes()
                Logger3.info("Exif removal was success!")
            } catch (e: IOException) {
                Logger3.error(e, "Exif removal was failed!")
                // On the EXIF failure path, the local copy is deleted and the manager is told this
                // upload ended. The error then goes to the interceptor.
                logger.log(AddAttachmentFailed(ExifRemovalFailedError))
                AttachmentStorage.deleteAttachmentFile(attachmentFile)
                attachmentManager.onUploadCompleted(uploadId)
                errorInterceptor.onError(ExifRemovalFailedError)
                // The non-local return exits doWork with failure, and no upload is attempted.
                return Result.failure()
            }
        }

        // Upload actual file
        val uploadedAttachment = uploadAttachmentUseCase(
            UploadAttachmentParams(
                requisitionId,
                attachmentFile,
                attachmentName,
                mimeType
            ),
            false
        ).getOrElse { e ->
            logger.log(AddAttachmentFailed(e))
            AttachmentStorage.deleteAttachmentFile(attachmentFile)
            attachmentManager.onUploadCompleted(uploadId)
            return Result.success()
        } as Attachment

        logger.log(AddAttachmentSuccess)


        // For example, a pending name "u1_photo.jpg" becomes "<attachmentId>_photo.jpg" in the
        // same folder.
        val newFile = File(fileManager.getOrCreateDir(requisitionId), "${uploadedAttachment.attachmentId}_${localFileName}")
        // A failed rename is only logged, and the file keeps its uploadId-prefixed name.
        if (!attachmentFile.renameTo(newFile)) {
            Logger3.warn("Error moving attachment file ${attachmentFile.absolutePath} to final location ${newFile.absolutePath}")
        }

        // Replace pending attachment with actual attachment
        val pendingItem = attachmentManager.uploadQueue.find {it.uploadId == uploadId}
        attachmentManager.uploadQueue.remove(pendingItem)
        if (pendingItem != null) {
            // The cart entry stored under uploadId is replaced with the server attachmentId plus
            // the pending item's headline and mime type. Without a matching queue entry, the cart
            // is left unchanged.
            attachmentManager.localCartManager.replaceSuccessUploadedAttachment(
                attachmentId = uploadId,
                uploadedAttachment = AttachmentItem(
                    uploadedAttachment.attachmentId,
                    pendingItem.attachment.headline?.toString().orEmpty(),
                    pendingItem.attachment.mimeType.orEmpty()
                )
            )
        }
        if (attachmentManager.uploadQueue.isNotEmpty()) {
            // Each finished worker starts the next upload, so the queue is worked through one item
            // at a time.
            attachmentManager.uploadFirstItem()
        } else {
            // Once the queue is empty, uploadState moves to FINISHED_UPLOAD.
            attachmentManager.uploadState.value = AttachmentUploadState.FINISHED_UPLOAD
        }

        Result.success()
    }
}
