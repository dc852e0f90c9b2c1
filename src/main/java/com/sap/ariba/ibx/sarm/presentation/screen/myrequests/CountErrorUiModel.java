/*
 * A MyRequestsUiModel that carries only a request type. Equals compares that type by reference,
 * and the hash delegates to the type's own hashCode.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests;

public final class CountErrorUiModel extends MyRequestsUiModel {
    public final RequestType requestType;

    public CountErrorUiModel(RequestType requestType) {
        this.requestType = requestType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CountErrorUiModel)) {
            return false;
        }
        CountErrorUiModel other = (CountErrorUiModel) o;
        // The reference comparison lets a null requestType on both sides count as equal.
        return requestType == other.requestType;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this dereferences requestType, so hashing a null type throws.
        return requestType.hashCode();
    }

    @Override
    public final String toString() {
        return "CountErrorUiModel(requestType=" + requestType + ")";
    }
}
