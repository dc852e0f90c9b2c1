/*
 * Provides one WebViewClient whose behaviour is chosen by kind, with target cast to the object
 * each kind expects: kind 0 needs an EulaFragment, kind 1 a PopupChromeClient and kind 2 a
 * WebViewActivity, and a mismatch fails the cast at runtime. Finished pages either hide the EULA
 * spinner or get JavaScript injected. For kind 2 the client also reports navigations to a remote
 * observer reached through the activity's binder, asks for a client certificate through KeyChain
 * and shows a login dialog for HTTP authentication. Overrides with no branch for the current kind
 * fall back to the WebViewClient defaults.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.RemoteException
import android.security.KeyChain
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.AuthDialogClickListener
import com.sap.cloud.mobile.foundation.authentication.AuthUtils
import com.sap.cloud.mobile.foundation.authentication.BrowserUtils
import com.sap.cloud.mobile.foundation.authentication.CancelOnClickListener
import com.sap.cloud.mobile.foundation.authentication.CertificateRequest
import com.sap.cloud.mobile.foundation.authentication.ClientCertRequestHandler
import com.sap.cloud.mobile.foundation.authentication.HttpAuthCancelListener
import com.sap.cloud.mobile.foundation.authentication.PopupChromeClient
import com.sap.cloud.mobile.foundation.authentication.WebViewActivity
import com.sap.cloud.mobile.foundation.authentication.WebViewObserverStub
import com.sap.cloud.mobile.foundation.ext.SDKCustomTabsLauncher
import com.sap.ariba.ibx.ui.widget.webview.ClientCertAliasCallback
import java.security.Principal

@Suppress("DEPRECATION")
class WebViewCallbacks(val kind: Int, val target: Any) : WebViewClient() {

	override fun onPageFinished(view: WebView?, url: String?) {
		when (kind) {
			0 -> {
				with(target as EulaFragment) {
					// The spinner is hidden only while _binding is set; a page that finishes
					// without a binding is ignored.
					if (_binding != null) {
						eulaScreen.progressBar.visibility = View.GONE
					}
				}
			}
			1 -> {
				super.onPageFinished(view, url)
				with(target as PopupChromeClient) {
					// The script runs in activity.spareWebView, not in the view that finished. It
					// makes unloading that page call sapWindow.closePopup with the window's closed
					// state.
					activity.spareWebView.evaluateJavascript(
						"window.addEventListener('beforeunload', " +
							"(event) => {sapWindow.closePopup(window.closed)})", null)
				}
			}
			else -> {
				/* Links with target '_blank' get the 'newtab:' prefix and open in the same frame, so that
				 * 'shouldOverrideUrlLoading()' can pick them up. window.close() is also forwarded to sapWindow.
				 */
				view?.loadUrl("javascript: var allLinks = document.getElementsByTagName('a'); if (allLinks) {var i;for (i=0; i<allLinks.length; i++) {" +
					"var link = allLinks[i];var target = link.getAttribute('target'); if (target && target == '_blank') {link.href = 'newtab:'+link.href;link.setAttribute('target','_self');}}}")
				// Both scripts run again on every finished page, because each navigation loads a
				// fresh document without the earlier rewrites.
				view?.evaluateJavascript("(function() { " +
					"if (window.closed) { sapWindow.close()}var originalWindowClose = window.close;window.close = function() {originalWindowClose();sapWindow.close();}; })()", null)
			}
		}
	}

	override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
		when (kind) {
			// Only kind 2 reports page starts. Nothing is sent without a binder, and a
			// RemoteException is only logged, so loading continues.
			2 -> {
				with(target as com.sap.cloud.mobile.foundation.authentication.WebViewActivity) {
					binder?.let {
						val observer = WebViewObserverStub.asInterface(it)
						try {
							// Notify the observer that URL navigation occurred.
							observer.onUrlLoaded(Uri.parse(url))
						} catch (error: RemoteException) {
							WebViewActivity.log.error("Failed to send navigation event", error)
						}
					}
				}
			}
			else -> super.onPageStarted(view, url, favicon)
		}
	}

	override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest) {
		when (kind) {
			2 -> {
				AuthUtils.manager?.let {
					val req = CertificateRequest(request, request.keyTypes, request.principals, request.host, request.port)
					// The cast requires AuthUtils.manager to be a ClientCertRequestHandler.
					val cachedCertHandler = it as ClientCertRequestHandler
					// Wait until the handler grants a permit for this request.
					try {
						cachedCertHandler.semaphore.acquire()
					} catch (e: InterruptedException) {
						ClientCertRequestHandler.log.error("Unable to handle certificate request", e)
						Thread.currentThread().interrupt() // restore interrupted status
						WebViewActivity.log.warn("Certificate request ignored.")
						// An interrupted wait answers the request directly, while the later
						// failures go through ignoreCertificateRequest.
						request.ignore()
						return
					}

					// Prompting for a certificate needs the app in the foreground.
					if (BrowserUtils.getActivityTracker().isInForeground().not()) {
						ClientCertRequestHandler.log.warn("Application is not in foreground; cannot show certificate picker UI.")
						cachedCertHandler.ignoreCertificateRequest(req)
						return
					}

					// The certificate picker needs the current activity.
					val activity = BrowserUtils.getActivityTracker().currentActivity()
					if (activity == null) {
						ClientCertRequestHandler.log.error("No activity available for performing keychain lookup")
						cachedCertHandler.ignoreCertificateRequest(req)
						return
					}

					// Prompt the user - the result will be delivered asynchronously via the alias callback.
					KeyChain.choosePrivateKeyAlias(activity,
						ClientCertAliasCallback(cachedCertHandler, req, activity, 1),
						(req.d as Array<String>?)?.clone(), (req.e as Array<Principal>?)?.clone(), req.f as String?, req.b, null)
					// The method returns without answering request; the alias callback holds the
					// handler and req for the reply.
					return
				}
				// Reached only when AuthUtils.manager is null.
				super.onReceivedClientCertRequest(view, request)
			}
			else -> super.onReceivedClientCertRequest(view, request)
		}
	}

	override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
		when (kind) {
			2 -> {
				WebViewActivity.log.debug("onReceivedHttpAuthRequest for host {} and realm {}", host, realm)
				with(target as com.sap.cloud.mobile.foundation.authentication.WebViewActivity) {
					// The local view shadows the WebView parameter and holds the inflated login
					// layout. The login button passes it and the handler to
					// AuthDialogClickListener, and cancelling the dialog passes the handler to
					// HttpAuthCancelListener.
					val dialogBuilder = AlertDialog.Builder(this)
					val view = layoutInflater.inflate(R.layout.login_dialog, null)
					dialogBuilder.setView(view)
						.setTitle(R.string.http_auth_request_title)
						.setPositiveButton(R.string.alert_dialog_login, AuthDialogClickListener(view, handler))
						.setNegativeButton(R.string.alert_dialog_cancel, CancelOnClickListener())
						.setOnCancelListener(HttpAuthCancelListener(handler))
					dialogBuilder.create().show()
				}
			}
			else -> super.onReceivedHttpAuthRequest(view, handler, host, realm)
		}
	}

	override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
		return when (kind) {
			// An http or https URL is opened by an ACTION_VIEW intent and true stops the WebView
			// loading it. Other schemes, or no custom tabs support, return false so the WebView
			// loads the URL itself. A null request becomes the string "null" and matches neither
			// prefix.
			0 -> {
				// Open http(s) EULA links outside the WebView when custom tabs are supported
				val url = request?.url.toString()
				if (url.startsWith("http://") || url.startsWith("https://")) {
					val eulaFragment = target as EulaFragment
					if (SDKCustomTabsLauncher.isCustomTabsSupported(eulaFragment.requireContext())) {
						view?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
						return true
					}
				}
				false
			}
			2 -> {
				// Links given the 'newtab:' prefix by the page script are opened outside the WebView.
				val url = request?.url.toString()
				if (url.startsWith("newtab:")) {
					// replace removes every occurrence of "newtab:", which restores the href the
					// injected script rewrote.
					val uri = Uri.parse(url.replace("newtab:", ""))
					(target as com.sap.cloud.mobile.foundation.authentication.WebViewActivity).startActivity(Intent(Intent.ACTION_VIEW, uri))
					return true
				}

				with(target as com.sap.cloud.mobile.foundation.authentication.WebViewActivity) {
					binder?.let {
						val observer = WebViewObserverStub.asInterface(it)
						try {
							// Let the observer decide whether the WebView should override the navigation.
							return observer.shouldOverrideUrl(Uri.parse(url ?: ""))
						} catch (error: RemoteException) {
							WebViewActivity.log.error("Failed to send navigation event", error)
						}
					}
				}
				// Reached when no binder is bound or the observer call throws, so the WebView
				// loads the URL itself.
				false
			}
			else -> super.shouldOverrideUrlLoading(view, request)
		}
	}
}
