/*
 * Describes a file by name, path, text size, extension, folder and last-modified value.
 */
package com.example.transcribe_text.data.local.model

data class FileDescription(
    val name: String,
    val path: String,
    val size: String,
    val fileExtension: String,
    val folderName:String,
    val lastModified:Long
)
