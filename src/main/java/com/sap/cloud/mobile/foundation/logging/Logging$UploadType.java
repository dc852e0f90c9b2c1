/*
 * Three upload modes whose ordinals follow declaration order: DEFAULT 0, LAST 1, MERGE 2.
 */
package com.sap.cloud.mobile.foundation.logging;

public enum Logging$UploadType {
    DEFAULT,
    LAST,
    MERGE
}
