/*
 * Reads parts of the JVM default locale, picks the shared selected country from the model's
 * country list by its two-letter code, and formats the current UTC offset as a signed hh:mm:00
 * string.
 */
package bcs.pro.icontroller.Processing

import android.annotation.SuppressLint

import bcs.pro.icontroller.Model.countries
import bcs.pro.icontroller.Model.countryId
import bcs.pro.icontroller.Model.selectedCountry

import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

fun getCurrentLanguage(): String {
    return Locale.getDefault().language
}
fun getCurrentLocale(): String {
    return Locale.getDefault().toString()
}
fun getCurrentCountry(): String {
    return Locale.getDefault().country.toLowerCase()
}
/**
 * When no country matches, the first one is selected but countryId keeps its old value; an empty
 * list changes nothing.
 */
fun findCurrentCulture(countryAlphaTwo: String) {
    if (countries.isNotEmpty()) {
        for (country in countries) {
            if (country.alphaTwo == countryAlphaTwo) {
                selectedCountry = country
                countryId = country.id
                return
            }
        }
        selectedCountry = countries[0]
    }
}
@SuppressLint("DefaultLocale")
fun getTimeZone(): String {
    val tz: TimeZone = GregorianCalendar().timeZone
    // Adds DST savings only while now is in daylight time, e.g. 3,600,000 + 3,600,000 ms formats
    // as 02:00:00. A zone west of UTC keeps its sign, e.g. -05:00:00.
    val tzShift: Int = tz.rawOffset + if (tz.inDaylightTime(Date())) tz.dstSavings else 0
    return String.format(
        "%s%02d:%02d:00",
        if (tzShift < 0) "-" else "",
        Math.abs(tzShift / (60 * 60 * 1000)),
        Math.abs(tzShift / (60 * 1000) % 60)
    )
}
fun chooseLanguage() {

}
