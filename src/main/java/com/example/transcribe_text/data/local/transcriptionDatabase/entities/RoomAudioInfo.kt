/*
 * Pairs a saved-list flag with a nullable roomAudioTrackingId.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.entities

data class RoomAudioInfo(val isFromSavedList: Boolean, val roomAudioTrackingId: Int?)
