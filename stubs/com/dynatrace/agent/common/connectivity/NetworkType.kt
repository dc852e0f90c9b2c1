// Stand-in for the monitoring agent's network kinds (outside service), which the agent's connectivity check
// reports.
package com.dynatrace.agent.common.connectivity

enum class NetworkType { NONE, WIFI, CELLULAR, ETHERNET, OTHER }
