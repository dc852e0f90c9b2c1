/*
 * Wraps five integers as a value object that is compared on all five fields.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

class PdfViewRequest(val first: Int, val second: Int, val third: Int, val page: Int, val fourth: Int) {
    private val values = listOf<Int>(first, second, third, page, fourth)
    fun getValues(): List<Int>{
        return values
    }
    override fun toString(): String {
        // Labels follow field order except page, which is printed last as req1P.
        return "req:{req0:${first}, req1:${second}, req2:${third}, req3:${fourth} , req1P:${page}}"
    }
    override fun equals(other: Any?): Boolean {
        if(other?.javaClass != PdfViewRequest::class.java){
            return false
        }
        other as PdfViewRequest
        return (other.first == first && other.second == second && other.third == third && other.page == page && other.fourth == fourth)
    }

    override fun hashCode(): Int {
        // The hash uses only first, second and third, which still keeps equal objects hashing
        // alike. For example, (1,2,3,…) gives (1*31+2)*31+3 = 1026.
        var result = first
        result = result * 31 + second
        return result * 31 + third
    }

}
