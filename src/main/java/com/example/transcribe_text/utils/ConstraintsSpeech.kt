/*
 * Gathers UI helpers and process-wide mutable values in a second singleton. It wraps clicks, looks
 * up colors, hides the keyboard, picks flag images, checks connectivity, guards navigation and
 * shows toasts. navigateSafely depends on the orEmpty extension declared at the end to turn a
 * missing action into 0 before checking the graph. The state string and counters are plain vars
 * that any caller may read or overwrite.
 */
package com.example.transcribe_text.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import com.example.transcribe_text.R

object ConstraintsSpeech {
    var nativeAdColor: String = "#2D9EA6"

    /***** Safe Click option ****/
    fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
        val safeClickListener = SafeClickListener {
            onSafeClick(it)
        }
        setOnClickListener(safeClickListener)
    }

    infix fun Context.getColorCompat(colorResId: Int): Int =
        ContextCompat.getColor(this, colorResId)

    var state: String = "home"
    /**
     * Counters start at 0 and nothing in this object changes them.
     */
    var adCountRec: Int = 0
    var adCounterMore: Int = 0
    var adCounterHome: Int = 0
    fun closeKeyBoard(editText: EditText, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the edit text's window token to find the window; flag 0 asks for no extra hide
        // behavior.
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun ImageView.setImage(flagName: String) {
        // Same mapping as the other helper object but without Ukrainian and Uzbek; unmatched names
        // leave the image unchanged.
        when (flagName) {
            "English" -> this.setImageResource(R.drawable.english)
            "Bengali" -> this.setImageResource(R.drawable.bengali)
            "Arabic" -> this.setImageResource(R.drawable.arabic)
            "French" -> this.setImageResource(R.drawable.french)
            "German" -> this.setImageResource(R.drawable.german)
            "Hindi" -> this.setImageResource(R.drawable.hindi)
            "Spanish" -> this.setImageResource(R.drawable.spanish)
            "Indonesian" -> this.setImageResource(R.drawable.indonesia)
            "Portuguese" -> this.setImageResource(R.drawable.portuguese)
            "Korean" -> this.setImageResource(R.drawable.korean)
            "Russian" -> this.setImageResource(R.drawable.russian)
            "Filipino" -> this.setImageResource(R.drawable.flilpino)
            "Turkish" -> this.setImageResource(R.drawable.turkish)
            "Urdu" -> this.setImageResource(R.drawable.urdu)
            "Japanese" -> this.setImageResource(R.drawable.japan)
            "Thai" -> this.setImageResource(R.drawable.thai)
        }
    }

    fun String.toEditable(): Editable {
        return Editable.Factory.getInstance().newEditable(this)
    }

    /************ Define network **************/
    fun Context.isNetworkConnected(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network or no capabilities gives false; otherwise only the transport type is
        // checked, so ethernet-only reports false.
        cm.activeNetwork?.let {
            val netCap = cm.getNetworkCapabilities(it) ?: return false
            return netCap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    netCap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
        return false
    }

    @JvmName("isNetworkConnectedOf")
    fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected()

    fun NavController.navigateSafely(direction: NavDirections) {
        // A null current destination makes the call a no-op.
        currentDestination?.let { current ->
            val action = current.getAction(direction.actionId)
            // A missing action yields null, which orEmpty turns into 0, so the check below skips
            // navigation.
            val destId = action?.destinationId.orEmpty()
            // If the current destination is itself a graph it is searched directly, otherwise its
            // parent graph is searched for the target id.
            val graph = current as? NavGraph ?: current.parent
            // navigate runs only when the action exists here and its target is in that graph;
            // otherwise the call silently does nothing.
            if (destId != 0 && graph?.findNode(destId) != null) {
                navigate(direction)
            }
        }
    }

    fun Context.showToast(message: String) {
        // Uses the short duration and needs no view, only a Context.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    @JvmName("showToastOf")
    fun showToast(context: Context, message: String) = context.showToast(message)

    /**
     * Returns the receiver when non-null, else the default: null.orEmpty() gives 0 and
     * null.orEmpty(5) gives 5.
     */
    fun Int?.orEmpty(default: Int = 0) = this ?: default
}
