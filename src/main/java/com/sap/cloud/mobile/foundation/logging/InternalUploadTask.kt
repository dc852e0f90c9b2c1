/*
 * Suspending callable task; invoking it returns immediately and performs no work.
 */
package com.sap.cloud.mobile.foundation.logging

class InternalUploadTask {
	suspend operator fun invoke() {
	}
}
