/*
 * Callback contract with three visit methods that take an entity, request headers and options, an
 * evaluate step that turns a QueryBuilder into a QueryResult, and a getter for a ServiceModel.
 */
package odata.query;

import app.http.CaseInsensitiveHeaders;
import odata.model.ServiceModel;

public interface ExpressionVisitor {

    void visitValue(final Entity data, final CaseInsensitiveHeaders headers, final RequestOptions options);

    void visitNode(final Entity data, final CaseInsensitiveHeaders headers, final RequestOptions options);

    void visitLeaf(final Entity data, final CaseInsensitiveHeaders headers, final RequestOptions options);

    QueryResult evaluate(final QueryBuilder source, final CaseInsensitiveHeaders headers, final RequestOptions options);

    ServiceModel getState();
}
