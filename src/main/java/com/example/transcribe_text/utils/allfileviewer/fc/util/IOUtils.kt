package com.example.transcribe_text.utils.allfileviewer.fc.util

import java.io.InputStream

object IOUtils {
    /** Reads the stream to its end. The caller closes it. */
    fun toByteArray(inputStream: InputStream): ByteArray = inputStream.readBytes()
}
