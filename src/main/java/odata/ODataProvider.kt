package odata

import app.http.CaseInsensitiveHeaders

/** An OData provider as the app reaches it: the headers it sends with every request. */
interface ODataProvider {
    val defaultHeaders: CaseInsensitiveHeaders
}
