/*
 * Floating, draggable overlay that lists the debug log entries of one selected type (analytics,
 * network or ads), filtered by the text in edtFilter, with buttons to clear, export and collapse.
 * While attached, it owns a main-thread coroutine scope that debounces filter edits, and it
 * listens for data changes, posting each refresh to the UI thread. Every refresh goes through
 * updateCurrentSection, which pulls that type's entries from PremiumHelper's manager, keeps those
 * whose title contains the query, and submits them to the adapter before scrolling to the newest.
 * The host should call setInitialPositionAndSize before showOverlay, since expanding restores that
 * recorded size.
 */
package com.telriro.premiumhelper.ui.settings.secret.dialog

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.databinding.DialogDebugModeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class DebugModeDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DebugDataChangeListener {


    private val binding = DialogDebugModeBinding.inflate(LayoutInflater.from(context), this, true)
    private val logEntriesAdapter = LogEntryAdapter()

    /**
     * Dragging is ignored while this is false; only showOverlay and hideOverlay change it.
     */
    private var isVisible = false
    private var isMinimized = false

    /**
     * Offset from the touch point to the view's top-left corner, captured on ACTION_DOWN.
     */
    private var dX: Float = 0f
    private var dY: Float = 0f
    private var initialWidth = 0
    private var initialHeight = 0

    private var scope: CoroutineScope? = null

    /**
     * Used for clear, export and listener registration; a manager assigned after attachment is not
     * registered as a listener until the next attach.
     */
    internal var debugDataManager: DebugDataManager? = null

    private var selectedSection = DebugSection.ANALYTICS
    /**
     * Holds the raw filter text; only the debounced collector started in onAttachedToWindow reads
     * it.
     */
    private val filterQueryFlow: MutableStateFlow<String> = MutableStateFlow("")

    init {
        // An alpha of 200 out of 255 leaves the app behind faintly visible.
        setBackgroundColor(Color.argb(200, 0, 0, 0))
        isClickable = true
        isFocusable = true

        with(binding) {
            // Set up the list
            logsList.layoutManager = LinearLayoutManager(context)
            logsList.adapter = logEntriesAdapter


            // Collapse/Expand button
            collapseExpandButton.setOnClickListener {
                setMinimized(!isMinimized)
            }

            btnClearAll.setOnClickListener {
                debugDataManager?.clearAllLogs()
            }

            btnExportAll.setOnClickListener {
                debugDataManager?.exportLogs(context)
            }

            btnAnalytic.setOnClickListener {
                // Tapping the tab that is already selected does nothing, which avoids a needless
                // refresh.
                if (selectedSection != DebugSection.ANALYTICS) {
                    selectedSection = DebugSection.ANALYTICS
                    updateCurrentSection()
                }
            }

            btnNetwork.setOnClickListener {
                if (selectedSection != DebugSection.NETWORK) {
                    selectedSection = DebugSection.NETWORK
                    updateCurrentSection()
                }
            }

            btnAds.setOnClickListener {
                if (selectedSection != DebugSection.ADS) {
                    selectedSection = DebugSection.ADS
                    updateCurrentSection()
                }
            }

            setupFilter()
        }

        setOnTouchListener { view, event ->
            if (!isVisible) return@setOnTouchListener false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // With the view at x=100 and the finger at rawX=150, dX is -50; a move to
                    // rawX=200 then places the view at x=150, so it follows the finger without
                    // jumping.
                    dX = view.x - event.rawX
                    dY = view.y - event.rawY
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // A zero-duration animation moves the view at once.
                    view.animate()
                        .x(event.rawX + dX)
                        .y(event.rawY + dY)
                        .setDuration(0)
                        .start()
                    true
                }

                else -> false
            }
        }
    }

    private fun setupFilter() {
        binding.edtFilter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke updates the flow; the debounce in onAttachedToWindow decides
                // when a refresh actually runs.
                filterQueryFlow.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setMinimized(minimized: Boolean) {
        isMinimized = minimized
        // Without layout params nothing is resized or restyled, although isMinimized has already
        // changed.
        layoutParams?.let { lp ->

            if (isMinimized) {
                // Collapse the dialog to just show the button
                binding.content.visibility = GONE
                binding.collapseExpandButton.text = "Expand"
                // Collapsed, the view wraps just the button and turns a semi-transparent indigo.
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                setBackgroundColor(Color.argb(200, 63, 81, 181))
            } else {
                // Restore the dialog to its original size and show all content
                binding.content.visibility = VISIBLE
                binding.collapseExpandButton.text = "Collapse"
                // Restores the size recorded by setInitialPositionAndSize.
                lp.width = initialWidth
                lp.height = initialHeight
                setBackgroundColor(Color.argb(200, 0, 0, 0))
                updateCurrentSection()
            }
            // Reassigning layoutParams requests a new layout with the changed size.
            layoutParams = lp
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // SupervisorJob keeps one failed child from cancelling the scope; Dispatchers.Main makes
        // updateCurrentSection run on the UI thread.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main).apply {
            launch {
                filterQueryFlow
                    .debounce(500)
                    .distinctUntilChanged()
                    .map { it.trim() }
                    .collectLatest {
                        // Re-filter the current section
                        updateCurrentSection()
                    }
            }
        }

        debugDataManager?.addListener(this)
        // Brings the list up to date with anything logged while the view was detached.
        updateContent()
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the filter collector, so no refresh runs for a detached view.
        scope?.cancel()
        scope = null

        debugDataManager?.removeListener(this)
        super.onDetachedFromWindow()
    }


    override fun onDataChanged() {
        // notifyListeners runs on whichever thread logged the entry; post moves the refresh onto
        // this view's thread.
        post { updateContent() }
    }

    private fun updateContent() {
        if (isMinimized) return // Don't update content if minimized
        updateCurrentSection()
    }

    private fun updateCurrentSection() {
        // Reads entries from PremiumHelper's manager, not from the debugDataManager field.
        val dataManager = PremiumHelper.getInstance().debugDataManager

        val logs = when (selectedSection) {
            DebugSection.ANALYTICS -> dataManager.getAnalyticsLogEntries()
            DebugSection.NETWORK -> dataManager.getNetworkLogEntries()
            DebugSection.ADS -> dataManager.getAdsLogEntries()
        }

        // Reads the text field directly rather than the flow, so refreshes from tab switches or
        // new data also apply the current filter. The contains check is case-sensitive, and an
        // empty query keeps every entry.
        val query = binding.edtFilter.text.toString().trim()
        val filteredLogs = logs.filter { entry ->
            entry.title.contains(query)
        }

        // The callback fires after the adapter has committed the new list.
        logEntriesAdapter.submitList(filteredLogs) {
            // Scroll to bottom
            binding.logsList.post {
                // Runs from the commit callback, so the adapter has already applied the new list.
                binding.logsList.scrollToPosition(logEntriesAdapter.itemCount - 1)
            }
        }
    }

    internal fun setInitialPositionAndSize(width: Int, height: Int, x: Int, y: Int) {
        initialWidth = width
        initialHeight = height
        // The left and top margins offset the view by x and y inside its parent.
        layoutParams = LayoutParams(width, height).apply {
            leftMargin = x
            topMargin = y
        }
    }

    internal fun showOverlay() {
        visibility = VISIBLE
        isVisible = true
        // setMinimized(false) already refreshes when layoutParams are set, and updateContent then
        // refreshes once more.
        setMinimized(false)
        updateContent()
    }

    internal fun hideOverlay() {
        visibility = GONE
        isVisible = false
    }

    internal fun isOverlayVisible() = isVisible

    internal fun dpToPx(dp: Int): Int {
        // The result is truncated: 10 dp at density 2.75 gives 27.5, which is returned as 27.
        return (dp * resources.displayMetrics.density).toInt()
    }

}
