/*
 * A MyRequestsUiModel pairing a request type with an int count, where two instances are equal only
 * when both fields match. The hash combines the two fields with the usual 31 multiplier.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests;

public final class CounterUiModel extends MyRequestsUiModel {
    public final RequestType requestType;
    public final int count;

    public CounterUiModel(RequestType requestType, int count) {
        this.requestType = requestType;
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CounterUiModel)) {
            return false;
        }
        CounterUiModel other = (CounterUiModel) o;
        RequestType otherRequestType = other.requestType;
        // The type is compared by reference first, and count is checked only when the types match.
        if (this.requestType != otherRequestType) {
            return false;
        }
        return count == other.count;
    }

    @Override
    public final int hashCode() {
        // Example: a type hash of 7 and a count of 3 give 7 * 31 + 3 = 220. A null requestType
        // would throw here.
        int result = requestType.hashCode() * 31;
        return Integer.hashCode(count) + result;
    }

    @Override
    public final String toString() {
        return "CounterUiModel(requestType=" + requestType + ", count=" + count + ")";
    }
}
