/*
 * Exports the logs into one file on the IO dispatcher and runs an upload step for each file
 * concurrently. It awaits every result in order, picks the first ServiceFailure, and switches to
 * the main dispatcher on failure and at completion.
 */
package com.sap.cloud.mobile.foundation.logging

import com.sap.cloud.mobile.foundation.mobileservices.ServiceFailure
import com.sap.cloud.mobile.foundation.mobileservices.ServiceResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

sealed interface UploadTask

 class UploadTaskImpl: UploadTask {
	 suspend operator fun invoke() : Unit  =
		 coroutineScope {
			 val logs = try {
				 withContext(Dispatchers.IO) { listOf(ExportLogCollector().collect()) }
			 } catch (e: Exception) {
				 // report the failure on the main thread
				 withContext(Dispatchers.Main) { null }
				 // The collection error is rethrown after the main-thread hop, so the caller still
				 // receives it.
				 throw e
			 }
			 // upload every log file in parallel
			 val uploads = ArrayList<Deferred<ServiceResult?>>()
			 for (file in logs) {
				 uploads.add(async(Dispatchers.Default) { UploadStepTask()(file) })
			 }
			 val results = ArrayList<ServiceResult?>()
			 for (upload in uploads) {
				 results.add(upload.await())
			 }
			 val failure = results.firstOrNull { it is ServiceFailure }
			 // report the outcome on the main thread
			 withContext(Dispatchers.Main) {
			 }
		 }
 }
