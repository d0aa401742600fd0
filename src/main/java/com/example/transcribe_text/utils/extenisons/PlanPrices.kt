package com.example.transcribe_text.utils.extenisons

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Set by a screen that records, so that a purchase started meanwhile stops the recording first. */
var stopRecordingAfterPurchase: (() -> Unit)? = null

/**
 * The number in a price as Play formats it, such as "$4.99", "12,99 €" or "₹1,234.00". The last
 * "." or "," is the decimal mark when one or two digits follow it; every other one groups
 * thousands. A price with no digits, such as "" before Play reports prices, is 0.
 */
fun toPriceDouble(price: String): Double {
    val number = price.filter { it.isDigit() || it == '.' || it == ',' }.trim('.', ',')
    if (number.none { it.isDigit() }) return 0.0
    val mark = number.indexOfLast { it == '.' || it == ',' }
    val decimals = if (mark >= 0) number.length - mark - 1 else 0
    return if (mark >= 0 && decimals in 1..2) {
        (number.substring(0, mark).filter { it.isDigit() } + "." + number.substring(mark + 1)).toDouble()
    } else {
        number.filter { it.isDigit() }.toDouble()
    }
}

/**
 * How many percent a plan saves against paying the shorter plan periods times: the monthly plan
 * against 4 weeks, the yearly plan against 12 months. Whole percent, rounded; 0 when there is no
 * base price yet or the plan saves nothing.
 */
fun calculateDiscount(shorterPlanPrice: Double, planPrice: Double, periods: Int): Int {
    val fullPrice = shorterPlanPrice * periods
    if (fullPrice <= 0.0) return 0
    return Math.round((fullPrice - planPrice) / fullPrice * 100).toInt().coerceAtLeast(0)
}

/** A plan's price per week, with two decimals: a month is 52/12 weeks, a year 52 weeks. */
fun calculatePricePerPlanOf(price: Double, plan: String): String {
    val perWeek = when (plan) {
        "monthly" -> price * 12 / 52
        "yearly" -> price / 52
        else -> price
    }
    return String.format(Locale.US, "%.2f", perWeek)
}

/** Today and the day a weekly plan bought today expires, as yyyy-MM-dd. */
val currentAndNextWeakDates: Pair<String, String> get() = currentAndNextDates(Calendar.WEEK_OF_YEAR)

/** Today and the day a monthly plan bought today expires, as yyyy-MM-dd. */
val currentAndNextMonthDates: Pair<String, String> get() = currentAndNextDates(Calendar.MONTH)

/** Today and the day a yearly plan bought today expires, as yyyy-MM-dd. */
val currentAndNextYearDates: Pair<String, String> get() = currentAndNextDates(Calendar.YEAR)

private fun currentAndNextDates(period: Int): Pair<String, String> {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val calendar = Calendar.getInstance()
    val current = format.format(calendar.time)
    calendar.add(period, 1)
    return current to format.format(calendar.time)
}
