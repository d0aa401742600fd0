/*
 * Collects analytics, network and ads log entries in one bounded in-memory queue, stamps each with
 * the screen name last set, and lets views read them back by type or export them all as a CSV file
 * shared through a chooser. Every add method builds a LogEntry and funnels it through addLogEntry,
 * which drops it while logging is off, evicts the oldest entry once MAX_LOGS is reached, and then
 * notifies each registered listener. Reads, clears and the CSV export take the queue's lock and
 * work on a copy or a filtered list, so callers never hold the live queue.
 */
package com.telriro.premiumhelper.ui.settings.secret.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Queue

internal class DebugDataManagerImpl : DebugDataManager, DebugDataLogger {

    /**
     * Oldest entry at the head, newest at the tail; every read and write of it goes through
     * synchronized(allLogs).
     */
    private val allLogs: Queue<LogEntry> = LinkedList()
    private val listeners: MutableList<DebugDataChangeListener> = mutableListOf()

    /**
     * Starts false, so nothing is stored until a caller turns it on; entries added while it is off
     * are discarded, not held back.
     */
    override var isLoggingEnabled: Boolean = false
        set(value) {
            field = value
        }

    /**
     * Copied into each new entry at creation, so an entry keeps the screen name that was current
     * when it was logged, even after the name changes.
     */
    private var currentScreenName: String = "Unknown"

    override fun setCurrentScreenName(screenName: String) {
        currentScreenName = screenName
    }

    override fun addAnalyticsEvent(eventName: String, details: String) {
        val entry = LogEntry(
            timestamp = System.currentTimeMillis(),
            type = LogEntryType.ANALYTICS,
            screenName = currentScreenName,
            title = eventName,
            details = details
        )
        addLogEntry(entry)
    }

    override fun addNetworkLog(title: String, details: String, isSuccess: Boolean) {
        // A failed request gets a red tint; a successful one leaves tintColor null.
        val entry = LogEntry(
            timestamp = System.currentTimeMillis(),
            type = LogEntryType.NETWORK,
            screenName = currentScreenName,
            title = title,
            details = details,
            tintColor = if (isSuccess) null else Color.RED
        )
        addLogEntry(entry)
    }

    override fun addAdsLog(title: String, tintColor: Int) {
        val entry = LogEntry(
            timestamp = System.currentTimeMillis(),
            type = LogEntryType.ADS,
            screenName = currentScreenName,
            title = title,
            details = "",
            tintColor = tintColor
        )
        addLogEntry(entry)
    }

    private fun addLogEntry(entry: LogEntry) {
        if (!isLoggingEnabled) return
        synchronized(allLogs) {
            // Evicting before offering keeps the size at MAX_LOGS: with 1000 entries held, the
            // oldest is polled and the new one brings the count back to 1000.
            if (allLogs.size >= MAX_LOGS) {
                allLogs.poll()
            }
            allLogs.offer(entry)
        }
        // Called outside the lock, on whichever thread logged the entry, and only for entries that
        // were stored.
        notifyListeners()
    }

    internal fun getAnalyticsLogEntries(): List<LogEntry> {
        // Filters under the lock so a concurrent add cannot disturb iteration; the returned list
        // keeps oldest-first order.
        return synchronized(allLogs) { allLogs.filter { it.type == LogEntryType.ANALYTICS }.toList() }
    }

    internal fun getNetworkLogEntries(): List<LogEntry> {
        return synchronized(allLogs) { allLogs.filter { it.type == LogEntryType.NETWORK }.toList() }
    }

    internal fun getAdsLogEntries(): List<LogEntry> {
        return synchronized(allLogs) { allLogs.filter { it.type == LogEntryType.ADS }.toList() }
    }

    private fun getAllLogsCsv(): String {
        val stringBuilder = StringBuilder()
        val headerEnd = "\n"

        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
        stringBuilder.append("\"Date & time\",\"Type\",\"Screen Name\",\"Title\",\"Details\"").append(headerEnd)

        // Copying under the lock and formatting outside it keeps the lock held only briefly.
        synchronized(allLogs) { allLogs.toList() }.forEach { logEntry ->
            val date = dateFormat.format(Date(logEntry.timestamp))
            // Doubling quotes is the CSV escape: a value of say "hi" is written as "say ""hi""".
            val details =
                logEntry.details.replace("\"", "\"\"") // Handle quotes in details
            val title =
                logEntry.title.replace("\"", "\"\"") // Handle quotes in title

            // Each field is wrapped in quotes so that commas or line breaks inside it stay part of
            // that field.
            stringBuilder.append("\"").append(date).append("\",")
            stringBuilder.append("\"").append(logEntry.type).append("\",")
            stringBuilder.append("\"").append(logEntry.screenName).append("\",")
            stringBuilder.append("\"").append(title).append("\",")
            stringBuilder.append("\"").append(details).append("\"\n")
        }


        return stringBuilder.toString()
    }

    override fun addListener(listener: DebugDataChangeListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: DebugDataChangeListener) {
        listeners.remove(listener)
    }

    private fun notifyListeners() {
        listeners.forEach { it.onDataChanged() }
    }

    override fun clearAllLogs() {
        synchronized(allLogs) { allLogs.clear() }
        notifyListeners()
    }

    override fun exportLogs(context: Context) {
        val csvData = getAllLogsCsv()
        // The millisecond timestamp gives each export its own file in the app cache directory.
        val filename = "debug_mode_logs_${System.currentTimeMillis()}.csv"
        val file = File(context.cacheDir, filename)

        try {
            FileOutputStream(file).use { stream ->
                stream.write(csvData.toByteArray())
            }

            // getUriForFile throws IllegalArgumentException when no configured FileProvider covers
            // this authority and file; that case shows a toast and shares nothing.
            val authority = context.packageName + ".com.telriro.premiumhelper.share"
            val uri: Uri? = try {
                FileProvider.getUriForFile(context, authority, file)
            } catch (e: IllegalArgumentException) {
                Toast.makeText(context, "Error sharing file: ${e.message}", Toast.LENGTH_LONG)
                    .show()
                null
            }

            if (uri != null) {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_STREAM, uri)
                    type = "text/csv"
                    // Lets the receiving app read the content URI without the file being made
                    // public.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                val chooser = Intent.createChooser(shareIntent, "Share QA Logs")
                // Needed because context may not be an Activity, and starting an activity from any
                // other context requires a new task.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(chooser)
            }

        } catch (e: IOException) {
            // Raised while opening or writing the cache file; nothing is shared in that case.
            Toast.makeText(context, "Failed to export logs: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        private const val MAX_LOGS = 1000
    }
}
