package com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher

import com.google.android.gms.internal.mlkit_vision_common.DispatcherEvent

/** No step chosen yet: the screen seeds the first step. */
object DispatcherIdle : DispatcherEvent()

/** The dispatcher gave up: the screen sends the user back to the start. */
object DispatcherLoading : DispatcherEvent()
