package com.example.transcribe_text.host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/**
 * Runs the app the way Robolectric hosts it: the launcher activity from the manifest, then every
 * activity the app starts, in one task. A user's taps, typing and back presses go to the screen on
 * top; between them the main looper and the app's background work get time to settle.
 * Intents for other apps (browser, e-mail, share sheet) are kept in [outsideIntents].
 */
class AppDriver {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    val outsideIntents = mutableListOf<Intent>()
    /** Every intent the app started, in order. */
    val startedIntents = mutableListOf<Intent>()
    private var shot = 0

    init {
        // As on a device, the public folders (Download, …) lie in the external storage folder, where
        // FileProvider's external-path roots look for them; Robolectric puts them elsewhere.
        ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
    }

    val activity: Activity get() = stack.last().get()

    /** Starts the app from its launcher intent. */
    fun launch(intent: Intent? = null): AppDriver {
        val launch = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(launch)
        settle()
        return this
    }

    /**
     * Lets posted work, timers and background threads run, and follows the activities they start:
     * the app's clock moves on by at least [millis], the wall clock by at least [wallMillis].
     */
    fun settle(millis: Long = 1500, wallMillis: Long = millis / 2): AppDriver {
        val end = System.currentTimeMillis() + wallMillis
        var step = 0L
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            followStartedActivities()
            Thread.sleep(15)
            step += 100
        } while (step < millis || System.currentTimeMillis() < end)
        return this
    }

    /** The dialog showing on top, if any. */
    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private val root: View get() = dialog?.window?.decorView ?: activity.window.decorView

    /** Settles until [done] holds (or [millis] pass); true if it held. */
    fun settleUntil(millis: Long = 15000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            settle(200)
        }
        return true
    }

    /** Taps the target once it shows: as a user waits, up to 10 s, for a screen that loads in the background. */
    fun tap(target: String): AppDriver {
        settleUntil(10_000) { find(target) != null }
        val view = find(target) ?: error("Nothing to tap for \"$target\" on ${describe()}")
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        (clickable ?: view).performClick()
        return settle()
    }

    fun type(target: String, text: String): AppDriver {
        val field = find(target) as? EditText ?: error("No text field \"$target\"")
        field.setText(text)
        return settle(500)
    }

    /** The user allows what the screen on top asked for last (Android's permission prompt). */
    fun allow(): AppDriver {
        val ask = shadowOf(activity).lastRequestedPermission ?: error("No permission was asked for on ${describe()}")
        shadowOf(app).grantPermissions(*ask.requestedPermissions)
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size))
        return settle()
    }

    fun back(): AppDriver {
        dialog?.let { it.onBackPressed(); return settle() }
        (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
        return settle()
    }

    /**
     * A view by its id name, else a visible view whose text or description is the target; lists are
     * scrolled to find it.
     */
    fun find(target: String): View? {
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        if (id != 0) root.findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
        findByText(target)?.let { return it }
        for (list in visibleViews(root).filterIsInstance<RecyclerView>()) {
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                settle(50)
                findByText(target)?.let { return it }
            }
        }
        return null
    }

    /** Exact text before partial text, and a control before a label showing the same words. */
    private fun findByText(target: String): View? {
        val views = visibleViews(root)
        val exact = views.filter { textOf(it) == target }
        val partial = views.filter { textOf(it)?.contains(target, true) == true }
        return exact.firstOrNull { it.isClickable } ?: exact.firstOrNull() ?: partial.firstOrNull { it.isClickable } ?: partial.firstOrNull()
    }

    fun texts(): List<String> = visibleViews(root).mapNotNull { textOf(it) }.filter { it.isNotBlank() }

    /** What the screen on top shows: its texts and controls, one per line. */
    fun describe(): String {
        val name = dialog?.let { "${activity.javaClass.simpleName} + ${it.javaClass.simpleName}" } ?: activity.javaClass.simpleName
        val lines = visibleViews(root).mapNotNull { v ->
            val text = textOf(v) ?: return@mapNotNull null
            val kind = when (v) {
                is EditText -> "field"
                is CompoundButton -> if (v.isChecked) "on" else "off"
                else -> if (v.isClickable) "button" else if (v is ImageView) "image" else "text"
            }
            "  [$kind] $text"
        }
        return (listOf("== $name") + lines).joinToString("\n")
    }

    /** Prints the screen and saves its picture (the activity, with a dialog on top) as a PNG. */
    fun screen(name: String, dir: File = File("target/start")): AppDriver {
        println(describe())
        dir.mkdirs()
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialog?.window?.decorView?.let { d ->
            canvas.save()
            canvas.translate(((decor.width - d.width) / 2).toFloat(), (decor.height - d.height).toFloat() / 2)
            d.draw(canvas)
            canvas.restore()
        }
        val file = File(dir, "%02d-%s.png".format(++shot, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: ${file.path}")
        return this
    }

    private fun start(intent: Intent) {
        startedIntents += intent
        val cls = intent.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (cls == null || !Activity::class.java.isAssignableFrom(cls)) {
            outsideIntents += intent
            println("   -> leaves the app: ${intent.action} ${intent.data ?: ""} ${intent.extras?.keySet()?.joinToString() ?: ""}".trimEnd())
            return
        }
        val existing = stack.indexOfLast { it.get().javaClass == cls }
        val clearTop = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0
        val singleTop = intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 ||
            app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP
        if (existing >= 0 && (clearTop || (singleTop && existing == stack.lastIndex))) {
            val cleared = stack.lastIndex > existing
            while (stack.lastIndex > existing) stack.removeLast().pause().stop().destroy()
            if (clearTop && !singleTop) {
                stack.removeLast().pause().stop().destroy()
            } else {
                stack.last().newIntent(intent)
                if (cleared) stack.last().restart().resume()
                return
            }
        }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(cls as Class<Activity>, intent)
        stack.lastOrNull()?.pause()
        stack += controller
        controller.setup()
    }

    private fun followStartedActivities() {
        val shadowApp = shadowOf(app)
        while (true) {
            val fromActivities = stack.firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity }
            val intent = fromActivities ?: shadowApp.nextStartedActivity ?: break
            start(intent)
        }
        // Finished activities leave the task; the one below comes back.
        var changed = false
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            stack.removeLast().pause().stop().destroy()
            changed = true
        }
        stack.removeAll { c -> c.get().isFinishing.also { if (it) c.pause().stop().destroy() } }
        if (changed && stack.isNotEmpty()) stack.last().restart().resume()
        // recreate() swaps the activity object inside its controller.
    }

    private fun visibleViews(view: View): List<View> {
        if (!view.isShown) return emptyList()
        val own = listOf(view)
        return if (view is ViewGroup) own + (0 until view.childCount).flatMap { visibleViews(view.getChildAt(it)) } else own
    }

    private fun textOf(view: View): String? = when (view) {
        is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() } ?: (view as? EditText)?.hint?.toString()
        else -> view.contentDescription?.toString()
    }
}
