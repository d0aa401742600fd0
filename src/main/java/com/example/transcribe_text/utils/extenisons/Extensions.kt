/*
 * Collects top-level helpers used across screens: debounced clicks, a single shared toast,
 * window-inset padding, time and date formatting, text watching and search highlighting, clipboard
 * access, navigation guards, network callback registration and Markwon heading styling. Most
 * functions are independent wrappers over Android, coroutine or Markwon APIs. Several share
 * file-level state: the two click timestamps, the one toast slot, the network callback with its
 * registered flag, and the three icon listeners. registerNetworkCallbacks must run before
 * unregisterNetworkCallbacks has anything to release, and after an unregister a new register is
 * accepted again. The plain-call functions at the end forward to the matching extensions under
 * distinct JVM names.
 */
package com.example.transcribe_text.utils.extenisons

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import com.example.transcribe_text.R
import com.example.transcribe_text.utils.ConstraintsSpeech
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beInVisible
import com.example.transcribe_text.utils.beVisible
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.MarkwonTheme
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.commonmark.node.Heading

/**
 * Timestamp of the last accepted clickListener tap, taken from SystemClock.elapsedRealtime. It is
 * one value for every view, so an accepted tap on any view blocks taps on all views using
 * clickListener for 500 ms.
 */
var mLastClickTime: Long = 0
/**
 * Same role as mLastClickTime but for clickListenerNew, with its own 1000 ms window, so the two
 * debouncers never block each other.
 */
var mLastClickTimeNew: Long = 0
/**
 * The one toast slot shared by both toast extensions; cancelling it before each new message makes
 * rapid calls replace the visible toast instead of queuing behind it.
 */
private var toast: Toast? = null
/**
 * Guards registerNetworkCallbacks so only one callback is registered at a time;
 * unregisterNetworkCallbacks clears it.
 */
var isNetworkCallbackRegistered = false

/**
 * Holds the registered callback so unregisterNetworkCallbacks can pass the same instance back;
 * null when nothing is registered.
 */
var networkCallback: ConnectivityManager.NetworkCallback? = null

/**
 * Both log helpers use the tag printLog, so one logcat filter shows them together.
 */
fun loge(message: String) {
    Log.e("printLog", message)

}
fun logD(message: String) {
    Log.d("printLog", message)
}
/**
 * Shows a toast from a fragment only while it is added and not detached, since requireActivity
 * throws otherwise; any exception is printed and swallowed.
 */
fun Fragment.toast(message: String, toastLength: Int = Toast.LENGTH_SHORT) {

        try {

            if (!isAdded || isDetached)
                return
            toast?.cancel()
            toast = Toast.makeText(requireActivity(), message, toastLength)


            if (isAdded && !isDetached) {
                toast?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }



}

/**
 * Context form of toast: it uses the same shared slot, always uses the short duration, and prints
 * and swallows any exception.
 */
fun Context.toast(message: String) {
    try {
        toast?.cancel()
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast?.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 * Debounces clicks, so a tap less than 500 ms after the last accepted one is ignored. With taps at
 * 0, 300 and 600 ms, the first and third run the action.
 */
fun View.clickListener(action: (View) -> Unit) {
    setOnClickListener {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            return@setOnClickListener
        }
        // Only accepted taps move the window, so ignored taps do not extend it.
        mLastClickTime = SystemClock.elapsedRealtime()
        action(it)
    }
}
/**
 * Same debouncing as clickListener, with a 1000 ms window and its own timestamp.
 */
fun View.clickListenerNew(action: (View) -> Unit) {
    setOnClickListener {
        if (SystemClock.elapsedRealtime() - mLastClickTimeNew < 1000) {
            return@setOnClickListener
        }
        mLastClickTimeNew = SystemClock.elapsedRealtime()
        action(it)
    }
}
fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Hides the system bars through the window insets controller; it is reached only through
 * setSystemBarInsets with hideSystemBars set.
 */
private fun Activity.hideSystemBars() {

    WindowCompat.getInsetsController(window, window.decorView)

        .hide(WindowInsetsCompat.Type.systemBars())
}

/**
 * Pads the view by the system-bar insets on the chosen edges. An edge whose flag is false keeps
 * its current padding. An applied edge is replaced by the inset, not added to it, so a top padding
 * of 8 with a 24 inset becomes 24.
 */
fun View.applySystemBarInsets(
    applyTop: Boolean = false,
    applyBottom: Boolean = false
) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val topPadding = if (applyTop) statusBars.top else v.paddingTop
        val bottomPadding = if (applyBottom) statusBars.bottom else v.paddingBottom
        v.setPadding(v.paddingLeft, topPadding, v.paddingRight, bottomPadding)
        // Insets are returned unconsumed, so child views still receive them.
        insets
    }
    // Requests a fresh inset pass so the listener runs even if insets were dispatched before it
    // was set.
    ViewCompat.requestApplyInsets(this)
}

/**
 * Keeps the bottom padding above the on-screen keyboard by adding the IME inset to the view's
 * starting bottom padding.
 */
fun View.applyImeInsets() {
    // Captured once, outside the listener, so repeated inset passes do not stack. With 16 original
    // and a 300 keyboard inset the padding is 316, and it returns to 16 once the keyboard hides.
    val originalPaddingBottom = this.paddingBottom

    // A view holds one such listener, so this replaces one set by applySystemBarInsets on the same
    // view, and the other way round.
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            originalPaddingBottom + imeInsets.bottom
        )
        insets
    }

    ViewCompat.requestApplyInsets(this)
}
/**
 * Attaches the inset padding first and then, if asked, hides the system bars of this activity's
 * window.
 */
fun Activity.setSystemBarInsets(
    view: View,
    applyTop: Boolean = false,
    applyBottom: Boolean = false,
    hideSystemBars: Boolean = false
) {
    view.applySystemBarInsets(applyTop, applyBottom)

    if (hideSystemBars) {
        this.hideSystemBars()
    }
}

fun Activity.setBottomInsets(view: View) {
    setSystemBarInsets(view, applyTop = false, applyBottom = true)
}

fun Activity.setTopInsets(view: View) {
    setSystemBarInsets(view, applyTop = true, applyBottom = false)
}
/**
 * With no topInsetView, one view takes both the top and bottom insets. Otherwise the top view
 * takes the top inset and contentView the bottom one, each keeping its own padding on the other
 * edge.
 */
fun Activity.applyEdgeToEdgeInsets(
    contentView: View,
    topInsetView: View? = null,
) {
    if (topInsetView == null) {
        // Apply padding to a single view
        setSystemBarInsets(contentView, applyTop = true, applyBottom = true)
    } else {
        // Apply top and bottom padding to separate views
        setTopInsets(topInsetView)
        setBottomInsets(contentView)
    }
}
/**
 * Turns on edge-to-edge drawing, sets contentView as the activity content, and then attaches the
 * inset listeners so the padding follows the bars the content now draws behind.
 */
fun ComponentActivity.setupEdgeToEdge(
    contentView: View,
    topInsetView: View? = null,
) {
    // Enable edge-to-edge mode
    enableEdgeToEdge()

    // Set the content view
    setContentView(contentView)

    // Apply system bar insets
    applyEdgeToEdgeInsets(contentView, topInsetView)
}
/**
 * Formats milliseconds as hh:mm:ss, or mm:ss when the hour part is zero. 3,725,000 ms gives sec 5,
 * min 2 and hr 1, so 01:02:05; 125,000 gives 02:05. Hours wrap at 24, so exactly 24 hours prints
 * 00:00.
 */
fun Long.formatTime(): String {
    val sec = (this / 1000) % 60
    val min = (this / 60000) % 60
    val hr = (this / 3600000) % 24
    return if (hr > 0) {
        String.format("%02d:%02d:%02d", hr, min, sec)
    } else {
        String.format("%02d:%02d", min, sec)
    }
}

/**
 * Deletes the file and then calls listener, but only when the path is non-null and the file
 * exists; listener runs whatever delete returns.
 */
fun deleteFileNow(filePath: String?, listener: () -> Unit) {
    val file: File? = filePath?.let { File(it) }
    if (file != null) {
        if (file.exists()) {
            file.delete()
            listener()
        }
    }
}

/**
 * Adapts TextWatcher to optional lambdas. A null lambda makes that phase a no-op, and the start,
 * count and after positions are not passed on. Each call adds another watcher rather than
 * replacing earlier ones.
 */
fun EditText.addTextWatcher(
    beforeTextChanged: ((s: CharSequence) -> Unit)? = null,
    onTextChanged: ((s: CharSequence) -> Unit)? = null,
    afterTextChanged: ((s: Editable) -> Unit)? = null
) {

    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            beforeTextChanged?.invoke(s)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            onTextChanged?.invoke(s)
        }

        override fun afterTextChanged(s: Editable) {
            afterTextChanged?.invoke(s)
        }
    })
}


/**
 * Formats milliseconds as minutes and seconds with no hour part, so minutes can exceed 59.
 * 3,725,000 ms is 62 minutes and 3725 − 3720 = 5 seconds, giving 62:05.
 */
fun Long.convertToMintSecond(): String {
    return String.format(
        "%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(this),
        TimeUnit.MILLISECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(this)
        )
    )
}
/**
 * Formats the timestamp as dd/MM/yyyy in the default locale; a null timestamp returns null.
 */
fun formatTimestampToDate(timestamp: Long?): String? {
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    return timestamp?.let { dateFormat.format(Date(it)) }
}
/**
 * Compares the calendar day of two timestamps in the default time zone, ignoring the time of day.
 * A null timestamp leaves its calendar at the current time, so null against a timestamp from today
 * returns true. Year and day of year already fix the date, so the last two checks always agree
 * with them.
 */
fun isSameTime(timestamp1: Long?, timestamp2: Long?): Boolean {
    val calendar1 = Calendar.getInstance()
    if (timestamp1 != null) {
        calendar1.timeInMillis = timestamp1
    }

    val calendar2 = Calendar.getInstance()
    if (timestamp2 != null) {
        calendar2.timeInMillis = timestamp2!!
    }

    return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
           calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR) &&
           calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH) &&
           calendar1.get(Calendar.DAY_OF_WEEK) == calendar2.get(Calendar.DAY_OF_WEEK)
}

fun formatDate(timestamp: Long?,dateFormats:String): String? {
    val dateFormat = SimpleDateFormat(dateFormats, Locale.getDefault())
    return timestamp?.let { dateFormat.format(Date(it)) }
}

/**
 * Non-null form of formatDate that returns an empty string for a null timestamp. The JVM name
 * avoids a clash with the two-argument formatDate, which compiles to the same signature.
 */
@JvmName("formatDateOf")
fun Long?.formatDate(dateFormats: String): String = formatDate(this, dateFormats).orEmpty()

/**
 * Turns a dd/MM/yyyy string into Today, Yesterday, or a label in the E, MMM dd pattern in the
 * default locale; null input returns null.
 */
fun groupDates(dates: String?): String? {
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    dates?.let {
        dateFormat.parse(it)?.let { inputDate ->
            val calendarToday = Calendar.getInstance()
            val calendarInputDate = Calendar.getInstance().apply {
                time = inputDate
            }

            // add on DAY_OF_YEAR also rolls the year. On the first day of a year, yesterday falls
            // in the previous year, so the year comparison below still matches.
            val calendarYesterday = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, -1)
            }

            return when {
                // Today
                calendarInputDate.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR) &&
                        calendarInputDate.get(Calendar.DAY_OF_YEAR) == calendarToday.get(Calendar.DAY_OF_YEAR) -> "Today"

                // Yesterday
                calendarInputDate.get(Calendar.YEAR) == calendarYesterday.get(Calendar.YEAR) &&
                        calendarInputDate.get(Calendar.DAY_OF_YEAR) == calendarYesterday.get(Calendar.DAY_OF_YEAR) -> "Yesterday"

                // Other dates
                else -> {
                    val dayOfWeekFormat = SimpleDateFormat("E, MMM dd", Locale.getDefault())
                    dayOfWeekFormat.format(inputDate)
                }
            }

        }
    }
    // Reached only when dates is null, because a parsed date has already returned from the when
    // above.
    return dates

}
/**
 * Launches block in a new scope on the given dispatcher, Main by default. The scope is tied to no
 * lifecycle, so the coroutine runs until block finishes or fails.
 */
fun launchWithCoroutineDispatcher(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
) {
    CoroutineScope(dispatcher).launch {
        block()
    }
}

/**
 * Runs block for each view lifecycle of the fragment. Every new view owner starts a coroutine in
 * its lifecycleScope, which is cancelled when that view is destroyed.
 */
fun Fragment.launchWithState(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
) {
    viewLifecycleOwnerLiveData.observe(this) { owner ->
        owner.lifecycleScope.launch(dispatcher) {
            // repeatOnLifecycle starts block each time the view reaches state and cancels it when
            // the view drops below that state. For example, a STARTED collector restarts after the
            // app returns from the background.
            owner.lifecycle.repeatOnLifecycle(state) {
                block()
            }
        }
    }
}

/**
 * Registers one callback for networks with internet capability and calls the optional listeners on
 * available and lost. A second call while registered returns at once, so its listeners are ignored
 * until unregisterNetworkCallbacks runs.
 */
fun ConnectivityManager.registerNetworkCallbacks(
    activity: Context,
    onNetworkAvailableListener: (() -> Unit)? = null,
    onNetworkLostListener: (() -> Unit)? = null
) {
    if (isNetworkCallbackRegistered) {
        return
    }

    networkCallback = object : ConnectivityManager.NetworkCallback() {
        // onAvailable and onLost are reported per network, so with two matching networks each
        // listener can fire more than once.
        override fun onAvailable(network: Network) {
            Log.e("internet**", "onAvailable")
            onNetworkAvailableListener?.invoke()
        }

        override fun onLost(network: Network) {
            Log.e("internet**", "onLost")
            onNetworkLostListener?.invoke()
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            Log.e("internet**", "onCapabilitiesChanged")
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            Log.e("internet**", "onLinkPropertiesChanged")
        }
    }


    val request = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    // The flag is set only after registration returns, so a throwing registration leaves it false.
    registerNetworkCallback(request, networkCallback!!)
    isNetworkCallbackRegistered = true
}

/**
 * Unregisters the stored callback if one is registered; otherwise it does nothing.
 */
fun ConnectivityManager.unregisterNetworkCallbacks() {
    if (isNetworkCallbackRegistered && networkCallback != null) {
        try {
            unregisterNetworkCallback(networkCallback!!)
        } catch (e: Exception) {
            Log.e("internet**", "NetworkCallback already unregistered: ${e.message}")
        } finally {
            // Cleared in finally, so even a failed unregister leaves the state ready for a new
            // registerNetworkCallbacks.
            networkCallback = null
            isNetworkCallbackRegistered = false
        }
    }
}
/**
 * Single-slot global listeners that start null; each setter below replaces the previous listener.
 */
var showIconOfTakeAways: ((Boolean) -> Unit)? = null
var showIconOfSummary: ((Boolean) -> Unit)? = null
var showIconOfReport: ((Boolean) -> Unit)? = null

/**
 * The JVM name differs from the property's generated setter, which has the same signature; the
 * same holds for the two setters below.
 */
@JvmName("setShowIconOfTakeAwaysListener")
fun setShowIconOfTakeAways(listener: (Boolean) -> Unit) { showIconOfTakeAways = listener }

@JvmName("setShowIconOfSummaryListener")
fun setShowIconOfSummary(listener: (Boolean) -> Unit) { showIconOfSummary = listener }

@JvmName("setShowIconOfReportListener")
fun setShowIconOfReport(listener: (Boolean) -> Unit) { showIconOfReport = listener }
/**
 * color is a color resource id, resolved through ContextCompat before tinting.
 */
fun ImageView.imageTint(context: Context,color:Int){
    setColorFilter(ContextCompat.getColor(context, color))
}

/**
 * Hides the keyboard for the window of view; a null view passes a null window token.
 */
fun Context.hideKeyboardNow( view: View?) {
    val imm: InputMethodManager? =
        getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm?.hideSoftInputFromWindow(
        view?.windowToken,
        0
    )
}

/**
 * Requests the keyboard for view with no flags; a null view is passed on as is.
 */
fun Context.showKeyboardNow( view: View?) {
    val imm: InputMethodManager? =
        getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm?.showSoftInput(
        view,
        0
    )
}
/**
 * Describes how long ago previousTime was, using the largest whole unit up to weeks and rounding
 * down. A 90,000 ms gap is 1 minute ago, and a 20-day gap is 20 / 7 = 2 weeks ago. A time in the
 * future gives a negative gap, which falls into the seconds branch.
 */
fun getTimeAgo(previousTime: Long): String {
    val currentTime = System.currentTimeMillis()
    val diff = currentTime - previousTime

    return when {
        // Less than a minute
        diff < TimeUnit.MINUTES.toMillis(1) -> {
            val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)
            "$seconds second${if (seconds == 1L) "" else "s"} ago"
        }
        // Less than an hour
        diff < TimeUnit.HOURS.toMillis(1) -> {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
            "$minutes minute${if (minutes == 1L) "" else "s"} ago"
        }
        // Less than a day
        diff < TimeUnit.DAYS.toMillis(1) -> {
            val hours = TimeUnit.MILLISECONDS.toHours(diff)
            "$hours hour${if (hours == 1L) "" else "s"} ago"
        }
        // Less than a week
        diff < TimeUnit.DAYS.toMillis(7) -> {
            val days = TimeUnit.MILLISECONDS.toDays(diff)
            "$days day${if (days == 1L) "" else "s"} ago"
        }
        // Default to weeks, ignoring months
        else -> {
            val weeks = TimeUnit.MILLISECONDS.toDays(diff) / 7
            "$weeks week${if (weeks == 1L) "" else "s"} ago"
        }
    }
}
/**
 * Copies non-blank text to the clipboard as plain text and shows a confirmation. Whitespace-only
 * text is not copied and shows the nothing-to-copy message instead.
 */
fun Context.copyText(text: String) {
    if (text.trim().isNotEmpty()) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip: ClipData = ClipData.newPlainText("label", text)
        clipboard?.setPrimaryClip(clip)
        ConstraintsSpeech.showToast(this, getString(R.string.copied_to_clip))
    } else {
        ConstraintsSpeech.showToast(this, getString(R.string.nothing_to_copy))

    }
}
/**
 * True when the text holds at least lengthCondition words. Words are runs of letters, digits and
 * apostrophes, so "Don't stop—now!" splits into don't, stop, now and an empty tail, which counts
 * as 3.
 */
fun StringBuilder.getTranscriptionLength(lengthCondition:Int) : Boolean {
    val text = this.toString()
    val delimiter = Regex("[^\\p{L}0-9']+")
    val length = text.trim().lowercase().split(delimiter).count { it.isNotBlank() && it.isNotEmpty() }
    return  length >= lengthCondition
}
/**
 * Starts activityClass with extras that the lambda builds on a fresh Bundle, such as {
 * putString(key, value) }.
 */
fun <T> Context.openActivityWithParameters(
    activityClass: Class<T>,
    extras: Bundle.() -> Unit = {}
) {
    val intent = Intent(this, activityClass)
    val bundle = Bundle().apply(extras)
    intent.putExtras(bundle)
    this.startActivity(intent)
}


/**
 * Sets fullText on textView with every case-insensitive whole-word match of searchText highlighted
 * yellow, and returns the match count. A null or empty search sets plain text and returns 0.
 * Searching cat in "Cat concat cat" marks 2 matches, since the cat inside concat has no word
 * boundary before it.
 */
fun highlightSearchedText(
    textView: EditText?,
    fullText: String,
    searchText: String?
): Int {
    if (searchText.isNullOrEmpty()) {
        textView?.setText(fullText)
        return 0
    }
    val spannable = SpannableString(fullText)
    // Case-insensitive whole-word match of the search text
    val searchRegex = Regex("(?i)\\b${Regex.escape(searchText)}\\b")

    val matches = searchRegex.findAll(fullText).toList()
    for (match in matches) {
        val start = match.range.first
        // Regex ranges are inclusive while spans take an exclusive end, hence the + 1.
        val end = match.range.last + 1
        spannable.setSpan(
            BackgroundColorSpan(Color.YELLOW),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    textView?.setText(spannable)
    return matches.size
}


/**
 * Markdown form of highlightSearchedText. Matches are searched in the rendered text, so markup
 * characters such as ** are not counted, and the highlights are added on top of Markwon's spans.
 */
fun highlightSearchedTextWithMarkWon(
    textView: EditText,
    fullText: String,
    searchText: String?,
    markwon:Markwon?
): Int {
 var parsedMarkdown = markwon?.toMarkdown(fullText)
    if (searchText.isNullOrEmpty()) {
        parsedMarkdown?.let { markwon?.setParsedMarkdown(textView, it) }
        return 0
    }
    // SpannableString copies the spans of the rendered markdown. With no markwon it wraps
    // fullText, the final set call is skipped, and only the count is returned.
    val spannable = SpannableString(parsedMarkdown ?: fullText)
    val searchRegex = Regex("(?i)\\b${Regex.escape(searchText)}\\b")
    val matches = searchRegex.findAll(spannable).toList()
    for (match in matches) {
        val start = match.range.first
        val end = match.range.last + 1
        spannable.setSpan(
            BackgroundColorSpan(Color.YELLOW),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    markwon?.setParsedMarkdown(textView, spannable)

    return matches.size
}

/**
 * Shows or hides the view
 * @param isVisible (true = visible) (false = Gone)
 */
fun View.toggleVisibility(isVisible: Boolean) {
    if (isVisible) beVisible(this) else beGone(this)
}
/**
 * Shows the view or makes it invisible
 * @param isVisible (true = visible) (false = Invisible)
 */
fun View.toggleInVisibility(isVisible: Boolean) {
    if (isVisible) beVisible(this) else beInVisible(this)
}

/**
 * Replaces the contents in place and keeps the same list instance; if items is this same list,
 * clearing first leaves it empty.
 */
fun <T> MutableList<T>.clearAndAddAll(items: Collection<T>) {
    this.clear()
    this.addAll(items)
}

/**
 * Observe Fragment back press
 * @param callback invoke action on Fragment back press
 */
fun Fragment.performFragmentBackPress(callback: () -> Unit) {
    // The callback is registered only if the fragment is attached. With the fragment as owner, it
    // is removed when the fragment is destroyed, and while enabled it takes the back press instead
    // of the default handling.
    isFragmentVisible {
        requireActivity().onBackPressedDispatcher
            .addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    callback.invoke()
                }
            }) }
    }



/**
 * Runs doWork synchronously, and only when the fragment is added and not detached.
 */
fun Fragment.isFragmentVisible(doWork: () -> Unit){
    if (isAdded && !isDetached) doWork()
}


/**
 * Builds options that pop back to a destination, inclusive and without saving state. The builder
 * keeps one pop-up-to target, so each call replaces the last one: for [a, b] only b is used, and
 * an empty list gives no pop-up.
 */
fun navOption(listOfFragments: List<Int>): NavOptions {
    return NavOptions.Builder().apply {
        listOfFragments.forEach { fragmentId ->
            setPopUpTo(fragmentId, true, false)
        }
    }.build()
}
/**
 * Text before the first line-start hyphen stays as its own item, so "intro\n- a" yields [intro,
 * a].
 */
fun separateActionItems(actionItems: String?): List<String>? {
    // Only a hyphen that begins a line splits, so "- a\n- well-known" yields [a, well-known]. A
    // null input stays null.
    return actionItems?.split(Regex("(?m)^\\s*-"))?.map { it.trim() }?.filter { it.isNotBlank() }
}

/**
 * Case-insensitive substring test that is true when this contains textToMatch anywhere; an empty
 * textToMatch always matches.
 */
fun String.isEmptyResponse(textToMatch: String): Boolean {
    return this.contains(textToMatch, ignoreCase = true)
}
fun String.checkIfHTTPValidLinkUrl(): Boolean {
    return this.startsWith("http://", true) || this.startsWith("https://", true)
}
/**
 * Builds a Markwon instance whose headings are bold and colored. Levels 1 to 3 use the text_colors
 * resource, and deeper levels use the textColor resource id passed in. Bullets, list items and
 * thematic breaks take their theme values from app resources.
 */
fun Activity.markwonLibStyling(textColor:Int):Markwon{
    var markwon = Markwon.builder(this)
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                builder.setFactory(Heading::class.java) { config,props ->
                    val headingLevel = CoreProps.HEADING_LEVEL.require(props)
                    val color = if (headingLevel in 1..3) {
                        ContextCompat.getColor(this@markwonLibStyling,
                            com.example.transcribe_text.R.color.text_colors
                        )
                    } else {
                        ContextCompat.getColor(this@markwonLibStyling, textColor)
                    }
                    // All three spans apply together to each heading; the size factor is relative
                    // to the surrounding text.
                    arrayOf(
                        ForegroundColorSpan(color),
                        StyleSpan(Typeface.BOLD), // Make headings bold
                        RelativeSizeSpan(
                            when (headingLevel) {
                                1 -> 1.1f       // h1 size (larger than body text)
                                2 -> 1.1f       // h2 size (same as h1)
                                3 -> 1.0f       // h3 size (smaller than h2)
                                else -> 0.9f    // Default size for other heading levels
                            }
                        ) )
                }
           }
            override fun configureTheme(builder: MarkwonTheme.Builder) {
                // Calling super first keeps the plugin defaults, and then the builder overrides
                // the bullet width and the list-item and thematic-break colors.
                super.configureTheme(builder)
                builder
                    .bulletWidth(11)
                    .listItemColor(ContextCompat.getColor(this@markwonLibStyling, com.example.transcribe_text.R.color.text_colors))
                    .thematicBreakColor(ContextCompat.getColor(this@markwonLibStyling, com.example.transcribe_text.R.color.white_black_card))
            }
        })
        .build()
  return markwon
}

/**
 * Ensures that navigation only occurs if the Fragment is currently attached,
 * and its view hierarchy is ready.
 * Navigation failing with IllegalStateException is logged and skipped.
 */
fun Fragment.navigateAfterAttached(navigateListener: () -> Unit) {
    // Runs navigateListener only when the fragment is added and has a view, posting it to the
    // view's queue so it runs after the current work. If the fragment is not ready at call time,
    // nothing happens.
    if (isAdded && view != null) {
        requireView().post {
            // Double-check after posting to main thread to make sure fragment is still attached
            if (isAdded && view != null) {
                // Only IllegalStateException is caught and logged; any other exception propagates.
                try {
                    navigateListener()
                } catch (e: IllegalStateException) {
                    Log.w("navigateAfterAttached", "Navigation skipped: Fragment not attached")
                }
            }
        }
    }
}

/**
 * Replaces the text with the first clipboard item coerced to text, which also turns URI or intent
 * items into text. A null activity returns at once, and an empty clipboard shows a toast.
 */
fun EditText.pasteFromClipboard(activity: Activity?) {
    val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
    val clip = clipboard.primaryClip

    if (clip != null && clip.itemCount > 0) {
        val pasteText = clip.getItemAt(0).coerceToText(context).toString()
        setText(pasteText) // Replaces the current text
    } else {
        Toast.makeText(activity, activity?.getString(R.string.clipboard_empty), Toast.LENGTH_SHORT).show()
    }
}

/** View.clickListener in plain-call form. */
@JvmName("clickListenerOf")
fun clickListener(view: View, action: (View) -> Unit) = view.clickListener(action)

/** Fragment.navigateAfterAttached in plain-call form. */
@JvmName("navigateAfterAttachedOf")
fun navigateAfterAttached(fragment: Fragment, navigateListener: () -> Unit) =
    fragment.navigateAfterAttached(navigateListener)

/** View.toggleVisibility in plain-call form. */
@JvmName("toggleVisibilityOf")
fun toggleVisibility(view: View, isVisible: Boolean) = view.toggleVisibility(isVisible)

/** Context.copyText in plain-call form. */
@JvmName("copyTextOf")
fun copyText(context: Context, text: String) = context.copyText(text)

/** Context.hideKeyboardNow in plain-call form. */
@JvmName("hideKeyboardNowOf")
fun hideKeyboardNow(context: Context, view: View?) = context.hideKeyboardNow(view)
