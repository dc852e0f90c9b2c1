/*
 * Routes UploadingUser.serializer() to the UploadingUserSerializer object that
 * AttachmentUploadResponseSerializer also uses.
 */
package com.sap.ariba.ibx.api.ariba.data.service.attachment

import kotlinx.serialization.KSerializer
import o8.UploadingUser

public fun UploadingUser.Companion.serializer(): KSerializer<UploadingUser> =
    UploadingUserSerializer
