package bcs.pro.icontroller.Processing

import java.text.SimpleDateFormat
import java.util.Date

fun getDateTimeFromStringWithFormat(date: String, format: String): Date {
    return SimpleDateFormat(format).parse(date)
}
/**
 * Round-trips through the pattern to drop fields it lacks, e.g. "dd.MM.yyyy" yields midnight of
 * that day in the default zone.
 */
fun getDateTimeFromDateWithFormat(date: Date, format: String): Date {
    val emailFormat = SimpleDateFormat(format)
    return emailFormat.parse(emailFormat.format(date))
}
fun getStringFromDateWithFormat(date: Date, format: String): String {
    val emailFormat = SimpleDateFormat(format)
    return emailFormat.format(date)
}
@JvmName("getStringFromDateWithFormatOf")
fun Date.getStringFromDateWithFormat(format: String): String = getStringFromDateWithFormat(this, format)
