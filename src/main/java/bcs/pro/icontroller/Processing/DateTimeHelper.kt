/*
 * Parses and formats Date values through SimpleDateFormat in the default locale and time zone.
 */
package bcs.pro.icontroller.Processing

import java.text.SimpleDateFormat
import java.util.Date

fun getDateTimeFromStringWithFormat(date: String, format: String): Date {
    return SimpleDateFormat(format).parse(date)
}
fun getDateTimeFromDateWithFormat(date: Date, format: String): Date {
    val dateFormat = SimpleDateFormat(format)
    // Formatting and then parsing drops whatever the pattern leaves out, e.g. "yyyy-MM-dd" gives
    // midnight of that day.
    return dateFormat.parse(dateFormat.format(date))
}
fun getStringFromDateWithFormat(date: Date, format: String): String {
    val dateFormat = SimpleDateFormat(format)
    return dateFormat.format(date)
}
/**
 * The extension gets its own JVM name because it would otherwise clash with the function above.
 */
@JvmName("getStringFromDateWithFormatOf")
fun Date.getStringFromDateWithFormat(format: String): String = getStringFromDateWithFormat(this, format)
