package com.google.android.gms.internal.mlkit_vision_common

/**
 * The event the onboarding dispatcher publishes to tell its screen what comes next: an extra step
 * to open (OnboardStepEvent), or DispatcherIdle / DispatcherLoading.
 */
abstract class DispatcherEvent
