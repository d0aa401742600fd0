/*
 * Checks that normalizeForTranslation trims codes and turns underscores into hyphens with standard
 * casing. It maps iw and in to he and id, and treats a blank or any-case "auto" source as "auto".
 */
package com.elrorel.translator.utils

import com.example.transcribe_text.testing.FreshApp
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageCodesTest {
    @get:Rule
    val fresh = FreshApp()

    @Test
    fun codesBecomeLanguageTagsAndABlankSourceIsDetected() {
        assertEquals("pt-BR" to "he", LanguageCodes.normalizeForTranslation(" pt_br ", "iw"))
        assertEquals("auto" to "id", LanguageCodes.normalizeForTranslation("", "in"))
        assertEquals("auto" to "zh-Hant-TW", LanguageCodes.normalizeForTranslation("AUTO", "zh_hant_tw"))
    }
}
