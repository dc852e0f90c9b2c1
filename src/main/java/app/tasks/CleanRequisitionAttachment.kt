/*
 * Names the requisition passed to the delayed attachment-cleanup work.
 */
package app.tasks

data class CleanRequisitionAttachment(
    val requisitionId: String
) : TaskAction
