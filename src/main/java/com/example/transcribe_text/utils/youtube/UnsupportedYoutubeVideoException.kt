/*
 * Keeps the unsupported kind for callers and uses content.toErrorCode() as the exception message.
 */
package com.example.transcribe_text.utils.youtube

class UnsupportedYoutubeVideoException(val content: UnsupportedYoutubeContent) :
    IllegalStateException(content.toErrorCode())
