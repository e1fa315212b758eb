/*
 * Holds a status code and a response string as read-only values.
 */
package bcs.pro.icontroller.Processing

class ResponseObject(code: Int, response: String) {
    
    val statusCode: Int = code
    val responseString: String = response
}
