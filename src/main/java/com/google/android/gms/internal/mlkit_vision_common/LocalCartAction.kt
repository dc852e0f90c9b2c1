package com.google.android.gms.internal.mlkit_vision_common

/**
 * The app's base of the actions that LocalCartManager.dispatch takes: an item added locally, and
 * the back end's merge or error reply for one transaction.
 */
abstract class LocalCartAction
