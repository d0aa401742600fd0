/*
 * Inflates a data-binding layout under Robolectric with the app theme. It checks that the binding
 * field, findViewById, the resource name of the id and the text from strings all agree with the
 * generated R.
 */
package com.example.transcribe_text

import com.example.transcribe_text.testing.FreshApp
import org.junit.Rule
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import com.example.transcribe_text.databinding.DialogGoBackBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The resource APK that aapt built is the one Robolectric loads, with the ids of the project's own R.java. */
@RunWith(RobolectricTestRunner::class)
class ResourcePipelineTest {
    @get:Rule
    val fresh = FreshApp()


    @Test
    fun bindingInflatesFromCompiledResourcesWithPinnedIds() {
        // The application is wrapped in the app's theme before the layout is inflated.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_TranscribeText)
        val binding = DialogGoBackBinding.inflate(LayoutInflater.from(context))

        // assertSame proves that the binding field and the lookup by id return the very same view
        // object.
        assertSame(binding.saveButton, binding.root.findViewById<TextView>(R.id.saveButton))
        assertEquals("com.example.transcribe_text:id/saveButton", context.resources.getResourceName(R.id.saveButton))
        // The button's text must be the stay string, read from the compiled resources.
        assertEquals(context.getString(R.string.stay), binding.saveButton.text.toString())
    }
}
