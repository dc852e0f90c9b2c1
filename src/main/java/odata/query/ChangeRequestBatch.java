/*
 * Keeps a batch's requests in requests, each slot a DataQuery or a ChangeSet, and files each
 * query's result in operations at that query's position. The typed getters check bounds and type
 * before reading a slot. attachResponse resolves the position through indexOfQuery under the
 * object's lock before storing. lastError is volatile, so a write by one thread is visible to
 * others.
 */
package odata.query;

import com.sap.cloud.mobile.kotlin.odata.DataServiceException;
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase;
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException;
import com.sap.cloud.mobile.kotlin.odata.core.UsageException;
import odata.support.StringUtils;

public final class ChangeRequestBatch {
    public final NonNullObjectList requests = new NonNullObjectList(4);
    public final NonNullObjectList changeSetRequests = new NonNullObjectList(4);
    public final NonNullObjectList pendingRequests = new NonNullObjectList(4);
    public final boolean isBatchOpen = true;
    public final LinkList operations = new LinkList(4);
    public volatile DataServiceException lastError;
    /** The requests (queries and change sets), with their headers and options at the same index. */
    public final NonNullObjectList queries = requests;
    /**
     * headers is the very list held in changeSetRequests, and options the one in pendingRequests,
     * so a change made through either name shows under the other.
     */
    public final NonNullObjectList headers = changeSetRequests;
    public final NonNullObjectList options = pendingRequests;

    public final NonNullObjectList getRequests() { return requests; }
    public final NonNullObjectList getChangeSetRequests() { return changeSetRequests; }
    public final NonNullObjectList getPendingRequests() { return pendingRequests; }
    public final boolean isBatchOpen() { return isBatchOpen; }
    public final DataServiceException getLastError() { return lastError; }
    public final DataServiceException getLastError_() { return lastError; }
    public final void setLastError(DataServiceException error) { lastError = error; }

    /** Stores the result of a query (attachResponse). */
    public final void setResult(DataQuery query, QueryResult result, int index) {
        attachResponse(query, result, index);
    }

    public final boolean isQueryAt(int index) {
        // The bounds test runs first, so an out-of-range index yields false instead of an
        // exception from get, and a null slot also yields false.
        return index >= 0 && index < this.requests.size() && this.requests.get(index) instanceof DataQuery;
    }

    public final boolean isChangeSetAt(int index) {
        return index >= 0 && index < this.requests.size() && this.requests.get(index) instanceof ChangeSet;
    }

    public final QueryBuilder getQuery(int index) {
        // A DataQuery slot that is not a QueryBuilder throws a type-mismatch error. An index out
        // of range, or one holding a ChangeSet, throws UndefinedException.
        if (this.isQueryAt(index)) {
            Object v = this.requests.get(index);
            if (v instanceof QueryBuilder) {
                return (QueryBuilder) v;
            } else {
                throw StringUtils.typeMismatch(v, "com.sap.cloud.mobile.kotlin.odata.DataQuery");
            }
        } else {
            throw new UndefinedException();
        }
    }

    public final ChangeSet getChangeSet(int index) {
        if (this.isChangeSetAt(index)) {
            Object v = this.requests.get(index);
            if (v instanceof ChangeSet) {
                return (ChangeSet) v;
            } else {
                throw StringUtils.typeMismatch(v, "com.sap.cloud.mobile.kotlin.odata.ChangeSet");
            }
        } else {
            throw new UndefinedException();
        }
    }

    public final void attachResponse(DataQuery query, QueryResult result, int index) {
        synchronized (this) {
            index = this.indexOfQuery(query, index);
            // The result is stored at the request's own position in operations.items, so result i
            // lines up with request i.
            this.operations.items.setExtending(index, result);
        }
    }

    /**
     * Returns the batch position of the query: the given index is checked when it lies within the batch,
     * and Integer.MIN_VALUE searches the batch for the query.
     */
    public final int indexOfQuery(DataQuery query, int index) {
        int requestCount = this.requests.size();
        // An in-range index must hold this exact query object: the match uses identity (==), not
        // equals.
        if (index >= 0 && index < requestCount) {
            if (this.isQueryAt(index)) {
                if (query == this.getQuery(index)) {
                    return index;
                } else {
                    ExceptionBase error = new UsageException();
                    error.setMessage("Request at specified index does not match the specified query!");
                    throw error;
                }
            } else {
                ExceptionBase error = new UsageException();
                error.setMessage("Request at specified index is not a query!");
                throw error;
            }
        } else if (index != Integer.MIN_VALUE) {
            ExceptionBase error = new UsageException();
            error.setMessage("Index not valid within the request batch!");
            throw error;
        } else {
            // Linear scan in which the first pass tests position 0 and each later pass moves on by
            // one. Example: for requests [changeSet, q1, q2] and query q2 it skips 0 (not a query)
            // and 1 (another query) and returns 2. An empty batch throws "not found" at once.
            boolean first = true;
            int position = 0;
            do {
                if (first) {
                    first = false;
                } else {
                    ++position;
                }
                if (position >= requestCount) {
                    ExceptionBase error = new UsageException();
                    error.setMessage("Query not found within the request batch!");
                    throw error;
                }
            } while (!this.isQueryAt(position) || query != this.getQuery(position));
            return position;
        }
    }
}
