package com.sap.cloud.mobile.foundation.mobileservices

/** The settings parameters were set or changed (SettingsProvider.setSettings). */
object SettingsParameterReadyEvent : ServiceEvent()

/** The shared HTTP client is ready. */
object HttpClientReadyEvent : ServiceEvent()

/** The user signed in, or a request passed authentication. */
object AuthSuccessEvent : ServiceEvent()

/** A request failed authentication. */
object AuthFailureEvent : ServiceEvent()

/** The session timer expired, so the user counts as signed out. */
object TimerEvent : ServiceEvent()

/** The app came to the foreground. */
object AppForegroundEvent : ServiceEvent()

/** The app went to the background. */
object AppBackgroundEvent : ServiceEvent()

/** The server reported this app version inactive; [version] lists the active versions, if it named them. */
data class AppVersionInfo(val version: String?) : ServiceEvent()

/** The state handed on for an [AppVersionInfo]. */
data class AppVersionState(val activeVersions: String?) : ServiceState()

/** Authentication was reset; [reason] tells why. The dispatcher clears the authenticated flag. */
data class AuthResetEvent(val reason: String?) : ServiceEvent()

/** The state handed on for an [AuthResetEvent]. */
data class AuthResetState(val reason: String?) : ServiceState()

/** Events that the dispatcher hands to no listener. */
abstract class IgnoredEvent : ServiceEvent()

/** The sign-in state is being dropped: the user is signing out, so screens showing it go back to their start. */
object UiStateError : ServiceEvent()

/** The user signed out; [callbackUrl] is the page that the sign-out named, if any. */
data class LogoutCompleted(val callbackUrl: String?) : ServiceEvent()
