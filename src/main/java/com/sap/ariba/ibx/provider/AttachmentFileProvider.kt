package com.sap.ariba.ibx.provider

import androidx.core.content.FileProvider

/**
 * Provides a Uri for all attachments such as pdf; images
 * The uri can be used with Intents to share files with other apps.
 */
class AttachmentFileProvider : FileProvider()
