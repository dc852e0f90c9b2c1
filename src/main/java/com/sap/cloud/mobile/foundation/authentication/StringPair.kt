package com.sap.cloud.mobile.foundation.authentication

/** Two URLs of a web sign-in: the page that starts it ([Pair.first]) and the page that ends it ([Pair.second]). */
typealias StringPair = Pair<String, String>
