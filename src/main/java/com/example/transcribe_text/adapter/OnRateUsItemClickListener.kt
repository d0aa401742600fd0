/*
 * Callback that receives the position of the rate-us row that was tapped.
 */
package com.example.transcribe_text.adapter

interface OnRateUsItemClickListener {
    fun onRateUsItemClicked(position: Int)
}
