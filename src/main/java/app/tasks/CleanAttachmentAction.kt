package app.tasks

/** The screens' name for the delayed clean-up of a requisition's downloaded attachments. */
typealias CleanAttachmentAction = CleanRequisitionAttachment
