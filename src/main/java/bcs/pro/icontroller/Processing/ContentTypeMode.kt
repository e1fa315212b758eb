/*
 * Three content type modes as plain constants, with no data or behaviour.
 */
package bcs.pro.icontroller.Processing

enum class ContentTypeMode {
    JSON,
    URLENCODED,
    GOOGLEAPI
}
