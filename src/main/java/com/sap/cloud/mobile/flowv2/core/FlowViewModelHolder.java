/*
 * Wraps one FlowViewModel in a final field set at construction.
 */
package com.sap.cloud.mobile.flowv2.core;

public final class FlowViewModelHolder {
    public final FlowViewModel viewModel;

    public FlowViewModelHolder(FlowViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
