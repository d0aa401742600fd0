/*
 * Stand-in for youtubedl-android's YoutubeDLRequest (the library needs Android's native Python):
 * a URL and yt-dlp's options, as the app builds them.
 */
package com.yausername.youtubedl_android

class YoutubeDLRequest(val url: String) {
    private val options = LinkedHashMap<String, MutableList<String?>>()

    fun addOption(option: String, argument: String): YoutubeDLRequest {
        options.getOrPut(option) { mutableListOf() } += argument
        return this
    }

    fun addOption(option: String): YoutubeDLRequest {
        options.getOrPut(option) { mutableListOf() } += null
        return this
    }

    fun hasOption(option: String): Boolean = option in options

    /** The option's last argument, or null. */
    fun getOption(option: String): String? = options[option]?.lastOrNull()

    fun getArguments(option: String): List<String> = options[option].orEmpty().filterNotNull()

    fun buildCommand(): List<String> =
        options.flatMap { (option, args) -> args.flatMap { listOfNotNull(option, it) } } + url
}
