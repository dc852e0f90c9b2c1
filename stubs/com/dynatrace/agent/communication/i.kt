// Stand-in for the monitoring agent's communication settings (outside service): b.a is the application id that
// each upload names. Only the called members.
package com.dynatrace.agent.communication

class i(val b: Application) {
    class Application(val a: String)
}
