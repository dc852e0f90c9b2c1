/*
 * Per-file upload step; invoking it with any file always returns null.
 */
package com.sap.cloud.mobile.foundation.logging

import com.sap.cloud.mobile.foundation.mobileservices.ServiceResult
import java.io.File

class UploadStepTask {
	suspend operator fun invoke(file: File): ServiceResult? {
		return null
	}
}
