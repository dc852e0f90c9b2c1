package exif

/**
 * Handed to UploadAttachmentTask by the singleton component (IndexedProvider); the task strips the
 * image metadata itself through ExifInterface, so nothing is called on it.
 */
class ExifHandler
