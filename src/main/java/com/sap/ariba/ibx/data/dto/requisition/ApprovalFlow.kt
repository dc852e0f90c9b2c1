package com.sap.ariba.ibx.data.dto.requisition

data class ApprovalFlow(
    val approvalNodes: List<ApprovalNodeDto>,
    val hasParallelNodes: Boolean = false
) {

    /**
     * An empty list counts as complete.
     */
    private fun allNodesAreComplete(approvalNodes: List<ApprovalNodeDto>): Boolean {
        if (approvalNodes.isEmpty()) return true
        approvalNodes.forEach {
            if (it.nodeStatus != NODE_STATE_COMPLETE) return false
        }
        return true
    }

    val preview: ApprovalFlowPreview
        get() {
            // A denied node stops the flow, so it takes precedence over the last completed
            // position.
            val firstDeniedIndex = approvalNodes.indexOfFirst {
                it.nodeStatus == NODE_STATE_DENIED
            }

            val lastCompletedIndex = approvalNodes.indexOfLast {
                it.nodeStatus == NODE_STATE_COMPLETE
            }

            //If approval flow does not have a Denied node, the node after the last completed one is the next approval node
            val nextApprovalNodeIndex = if (firstDeniedIndex == -1) lastCompletedIndex + 1 else firstDeniedIndex

            // Parallel flows and flows of fewer than two nodes have no source/target pair to show.
            return if (hasParallelNodes || approvalNodes.size <= 1) {
                ApprovalFlowPreview(renderable = false)
            } else if (allNodesAreComplete(approvalNodes) || nextApprovalNodeIndex == approvalNodes.lastIndex - 1) {
                // Example: four nodes, last complete at 1, so next is 2, which equals lastIndex -
                // 1; the pair is nodes 2 and 3.
                val sourceApprovalNode = approvalNodes[approvalNodes.lastIndex - 1]
                val targetApprovalNode = approvalNodes[approvalNodes.lastIndex]
                //containsLastNode is true, since all nodes are complete or there is only one node remaining.
                ApprovalFlowPreview(sourceApprovalNode, targetApprovalNode, true, true)
            } else if (nextApprovalNodeIndex <= approvalNodes.lastIndex - 1) {
                val sourceApprovalNode = approvalNodes[nextApprovalNodeIndex]
                val targetApprovalNode = approvalNodes[nextApprovalNodeIndex + 1]
                ApprovalFlowPreview(sourceApprovalNode, targetApprovalNode, true)
            } else {
                //Next approval node is the last node or lies beyond it
                ApprovalFlowPreview(renderable = false)
            }
        }
}
