package com.sap.cloud.mobile.fiori.compose.objectheader.model

/**
 * The semantic of an object header's status, in the order the header picks its colour by: negative,
 * critical, positive, then neutral (drawn in the informative colour).
 */
enum class FioriObjectHeaderStatusType { Negative, Critical, Positive, Neutral }

/** How an object header lays out its statuses: in one line, stacked, or mixed. */
enum class FioriObjectHeaderStatusLayout { Inline, Stacked, Mixed }
