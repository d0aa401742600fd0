/*
 * Checks the pricing helpers. They parse store price text in several locale formats to a Double,
 * work out the percentage a longer plan saves, show a plan's price per week, and give
 * today-to-next-period date pairs.
 */
package com.example.transcribe_text.utils.extenisons

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

class PlanPricesTest {

    @Test
    fun pricesAsPlayFormatsThemReadAsNumbers() {
        assertEquals(4.99, toPriceDouble("$4.99"), 0.0)
        // In these cases a comma before two final digits is the decimal mark, while before three
        // digits it groups thousands; "₩1,234" reads as 1234.
        assertEquals(12.99, toPriceDouble("12,99 €"), 0.0)
        assertEquals(1234.5, toPriceDouble("₹1,234.50"), 0.0)
        assertEquals(1234.56, toPriceDouble("1.234,56 €"), 0.0)
        assertEquals(1234.0, toPriceDouble("₩1,234"), 0.0)
        // Empty text gives 0.0 rather than an error.
        assertEquals(0.0, toPriceDouble(""), 0.0)
    }

    @Test
    fun theDiscountComparesAPlanWithPayingTheShorterPlanForTheSamePeriod() {
        // 4 weeks at 4.99 are 19.96; 9.99 a month saves 49.95 %.
        assertEquals(50, calculateDiscount(4.99, 9.99, 4))
        // 12 months at 9.99 are 119.88; 59.99 a year saves 49.96 %.
        assertEquals(50, calculateDiscount(9.99, 59.99, 12))
        // A zero base price gives 0. So does a plan that costs more than the shorter plan over the
        // same period: 4 weeks at 1.0 is 4.0, below 9.99.
        assertEquals(0, calculateDiscount(0.0, 9.99, 4))
        assertEquals(0, calculateDiscount(1.0, 9.99, 4))
    }

    @Test
    fun aPlansPriceIsShownPerWeek() {
        // Two decimals per week: 9.99 a month gives 2.31, and 59.99 a year gives 1.15, which is
        // 59.99 / 52 rounded.
        assertEquals("2.31", calculatePricePerPlanOf(9.99, "monthly"))
        assertEquals("1.15", calculatePricePerPlanOf(59.99, "yearly"))
    }

    @Test
    fun eachPlanExpiresOnePeriodAfterToday() {
        val today = LocalDate.now()
        // Each pair is compared as LocalDate.toString text, so the properties hold ISO yyyy-MM-dd
        // strings.
        assertEquals(today.toString() to today.plusWeeks(1).toString(), currentAndNextWeakDates)
        assertEquals(today.toString() to today.plusMonths(1).toString(), currentAndNextMonthDates)
        assertEquals(today.toString() to today.plusYears(1).toString(), currentAndNextYearDates)
    }
}
