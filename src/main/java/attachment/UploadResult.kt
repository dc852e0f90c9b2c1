package attachment

/** The attachment service's answer to an upload: the stored attachment, read from its JSON body. */
typealias UploadResult = model.Attachment
