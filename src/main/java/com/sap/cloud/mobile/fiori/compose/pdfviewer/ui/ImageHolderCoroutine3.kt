/*
 * Hides the page index after two quiet seconds: it waits on the IO dispatcher, then clears the
 * index flag and the jumped flag on the main dispatcher, but only if no jump has happened since.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.util.Log

import androidx.compose.runtime.MutableState as U

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ImageHolderCoroutine3(
	private val scrollState: PdfScrollerState,
	private val indexVisibleState: U<Boolean>
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(coroutineScope: CoroutineScope) {
		coroutineScope.launch(Dispatchers.IO) {
			delay(2000)
			val timeIntervalUntilNow = System.currentTimeMillis() - scrollState.lastJumpTime.value
			// If a jump happens 500 ms into the wait, only 1500 ms have passed since it, so the
			// index stays shown.
			if (timeIntervalUntilNow >= 2000) {
				coroutineScope.launch(Dispatchers.Main) {
					indexVisibleState.value = false
					scrollState.jumped = false
					Log.d("FioriPDFViewer", "hide index")
				}
			}
		}
	}
}
