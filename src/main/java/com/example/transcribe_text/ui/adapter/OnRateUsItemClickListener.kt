/*
 * Callback receiving the adapter position of a tapped rate-us row.
 */
package com.example.transcribe_text.ui.adapter

interface OnRateUsItemClickListener {
    fun onRateUsItemClicked(position: Int)
}
