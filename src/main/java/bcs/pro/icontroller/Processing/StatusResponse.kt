/*
 * Holds a boolean status, a code and a result string, all read-only.
 */
package bcs.pro.icontroller.Processing

class StatusResponse(status: Boolean, code: Int, result: String) {
    
    val status: Boolean = status
    val code: Int = code
    val result: String = result
    
}
