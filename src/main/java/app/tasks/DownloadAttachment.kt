/*
 * Requisition id plus attachment JSON strings for the download work.
 */
package app.tasks

import java.util.ArrayList

data class DownloadAttachment(
    val requisitionId: String,
    val attachmentsJson: ArrayList<String>
) : TaskAction
