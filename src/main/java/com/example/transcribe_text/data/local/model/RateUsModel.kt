/*
 * Holds a rating option's unselected and selected integer images and its label.
 */
package com.example.transcribe_text.data.local.model

data class RateUsModel(
    val unSelectedImage: Int,
    val selectedImage: Int,
    val text: String
)
