// Stand-in for the monitoring agent's stored upload endpoint (outside service): b is the endpoint's URL. The
// agent reports nowhere here. Only the called members.
package com.dynatrace.agent.storage.db

class a_2(val b: String)
