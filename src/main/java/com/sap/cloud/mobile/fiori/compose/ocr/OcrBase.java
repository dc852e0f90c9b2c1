/*
 * Abstract base type that declares no members beyond the h4 class it extends.
 */
package com.sap.cloud.mobile.fiori.compose.ocr;

import com.google.android.gms.internal.mlkit_vision_common.h4;

public abstract class OcrBase extends h4 { }
