package com.example.transcribe_text.utils

/** Transcription minutes that each subscription plan gives. */
const val weeklyPackage = 300f
const val monthlyPackage = 1200f
const val yearlyPackage = 9000f
