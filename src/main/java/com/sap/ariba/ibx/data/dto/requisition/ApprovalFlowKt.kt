/*
 * Status and id strings for approval nodes, reachable from Java through the ApprovalFlowKt class
 * name.
 */
@file:JvmName("ApprovalFlowKt")

package com.sap.ariba.ibx.data.dto.requisition

const val NODE_STATE_PENDING = "Pending"

const val NODE_STATE_IN_PROGRESS = "In Progress"

const val NODE_STATE_DENIED = "Denied"

/**
 * ApprovalFlow matches nodeStatus against this exactly, with case, to locate the next node.
 */
const val NODE_STATE_COMPLETE = "Complete"

const val NODE_ID_ORDERING = "Ordering"

const val NODE_ID_APPROVED = "Approved"

const val NODE_ID_REQUEST = "Request"
