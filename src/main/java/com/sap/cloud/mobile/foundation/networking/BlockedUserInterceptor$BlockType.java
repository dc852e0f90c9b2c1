/*
 * Block kinds, ranging from an undefined block through registration and traffic blocks to wiped
 * and locked registrations.
 */
package com.sap.cloud.mobile.foundation.networking;

public enum BlockedUserInterceptor$BlockType {
    UNDEFINED_BLOCK,
    REGISTRATION_BLOCKED,
    TRAFFIC_BLOCKED,
    TRAFFIC_AND_REGISTRATION_BLOCKED,
    REGISTRATION_WIPED,
    REGISTRATION_LOCKED
}
