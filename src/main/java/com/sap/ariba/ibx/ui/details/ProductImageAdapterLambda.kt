/*
 * A singleton two-argument function taking an int and a list of strings, whose invoke does
 * nothing.
 */
package com.sap.ariba.ibx.ui.details

private object ProductImageAdapterLambda : Function2<Int, List<String>, Unit> {
    override fun invoke(p1: Int, p2: List<String>) {
    }
}
