/*
 * Reads pairs of colour attributes from the current theme and throws when a pair falls below a
 * minimum contrast ratio. The public entry runs a fixed list of content/background pairs in order.
 * Each pair goes through the private check, which resolves both colours and an optional content
 * opacity, blends the content over the background, computes the luminance ratio and compares it
 * with the threshold for the content type. The first failing pair throws, so the pairs after it
 * are not checked.
 */
package com.telriro.premiumhelper.util.theme

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.telriro.premiumhelper.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

internal class RuntimeContrastChecker {

    /**
     * Chooses the threshold: 4.5 for NORMAL_TEXT and 3.0 for both LARGE_TEXT and NON_TEXT_UI.
     */
    private enum class ContrastContentType {
        NORMAL_TEXT,
        LARGE_TEXT,
        NON_TEXT_UI
    }

    /**
     * The activity's theme must define every attribute listed below, because a missing one throws
     * IllegalArgumentException before any ratio is computed. The primary text colour is checked
     * three times against the background: as large text, as normal text, and as normal text at the
     * secondary opacity.
     */
    internal fun checkThemeContrastValidity(context: AppCompatActivity) {
        checkThemeContrastValidity(
            context,
            contentColorAttr = R.attr.premium_offer_cta_button_text_color,
            backgroundColorAttr = R.attr.premium_offer_cta_button_color,
            contentType = ContrastContentType.NORMAL_TEXT
        )

        // Positional arguments here follow the parameter order: content, background, alpha, then
        // type.
        checkThemeContrastValidity(
            context,
            R.attr.premium_offer_close_button_color,
            R.attr.premium_offer_background_color,
            R.attr.premium_offer_close_button_opacity,
            ContrastContentType.NON_TEXT_UI
        )

        checkThemeContrastValidity(
            context,
            R.attr.premium_offer_header_logo_color,
            R.attr.premium_offer_background_color,
            contentType = ContrastContentType.NON_TEXT_UI
        )

        checkThemeContrastValidity(
            context,
            R.attr.premium_offer_primary_text_color,
            R.attr.premium_offer_background_color,
            contentType = ContrastContentType.LARGE_TEXT
        )

        checkThemeContrastValidity(
            context,
            R.attr.premium_offer_primary_text_color,
            R.attr.premium_offer_background_color,
            R.attr.premium_offer_secondary_text_opacity,
            contentType = ContrastContentType.NORMAL_TEXT
        )

        checkThemeContrastValidity(
            context,
            R.attr.premium_offer_feature_icon_color,
            R.attr.premium_offer_background_color,
            contentType = ContrastContentType.NON_TEXT_UI
        )

        checkThemeContrastValidity(
            context,
            R.attr.premium_offer_primary_text_color,
            R.attr.premium_offer_background_color,
            contentType = ContrastContentType.NORMAL_TEXT
        )

        checkThemeContrastValidity(
            context,
            R.attr.premium_offer_countdown_text_color,
            R.attr.premium_offer_background_color,
            R.attr.premium_offer_secondary_text_opacity,
            contentType = ContrastContentType.LARGE_TEXT
        )
    }

    private fun checkThemeContrastValidity(
        context: Context,
        contentColorAttr: Int,
        backgroundColorAttr: Int,
        contentAlphaAttr: Int? = null,
        contentType: ContrastContentType = ContrastContentType.NORMAL_TEXT
    ) {
        // Example: a ratio of 4.4 passes for LARGE_TEXT but throws for NORMAL_TEXT.
        val minRatio = when(contentType) {
            ContrastContentType.NORMAL_TEXT -> 4.5
            ContrastContentType.LARGE_TEXT, ContrastContentType.NON_TEXT_UI -> 3.0
        }
        val color1 = resolveColorFromResources(context, contentColorAttr)
        // Declared var because the CTA background may be replaced below.
        var color2 = resolveColorFromResources(context, backgroundColorAttr)
        val alpha = if (contentAlphaAttr == null) 1.0f
        else resolveOpacityFromResources(context, contentAlphaAttr)

        // Every other background that resolves to 0 keeps that value and is treated as black,
        // because extractRgb drops the alpha byte.
        if (color2 == 0 && backgroundColorAttr == R.attr.premium_offer_cta_button_color) {
            // handle for cta, when no color attr is set
            color2 = ContextCompat.getColor(context, R.color.ph_cta_color)
        }

        val contrastRatio = computeContrast(color1, color2, alpha)

        // The attribute names come from getAttrName and may print as null for ids not found in
        // R.attr.
        if (contrastRatio < minRatio) {
            throw IllegalStateException(
                "Contrast ratio $contrastRatio too low between the content: ${getAttrName(contentColorAttr)} " +
                    "and the background: ${getAttrName(backgroundColorAttr)}. Content alpha: $alpha"
            )
        }
    }

    /**
     * Resolves the attribute and follows references. A value that points to a resource is loaded
     * through resources; otherwise the inline data is taken as a packed ARGB integer. Throws
     * IllegalArgumentException when the theme lacks the attribute.
     */
    private fun resolveColorFromResources(context: Context, attrResId: Int): Int {
        val typedValue = TypedValue()
        val found = context.theme.resolveAttribute(attrResId, typedValue, true)
        if (!found) {
            throw IllegalArgumentException("Attribute not found in theme: ${getAttrName(attrResId)}")
        }

        return if (typedValue.resourceId != 0) {
            context.resources.getColor(typedValue.resourceId)
        } else {
            // Direct color value
            typedValue.data
        }
    }


    /**
     * Accepts float, fraction and integer opacity values. The result is not clamped, so an integer
     * 150 yields 1.5 and that value is used as is in the blend.
     */
    private fun resolveOpacityFromResources(context: Context, attrResId: Int): Float {
        val typedValue = TypedValue()
        val found = context.theme.resolveAttribute(attrResId, typedValue, true)
        if (!found) {
            throw IllegalArgumentException("Attribute not found in theme: ${getAttrName(attrResId)}")
        }

        return when (typedValue.type) {
            TypedValue.TYPE_FLOAT -> typedValue.float
            // Both bases are 1, so 50% and 50%p each give 0.5.
            TypedValue.TYPE_FRACTION -> typedValue.getFraction(1f, 1f)
            // An integer value is read as a percentage and scaled to an alpha from 0 to 1.
            TypedValue.TYPE_INT_DEC, TypedValue.TYPE_INT_HEX -> {
                // Example: 60 becomes 0.6.
                val percent = typedValue.data.toFloat()
                percent / 100f
            }

            TypedValue.TYPE_DIMENSION -> {
                throw IllegalArgumentException("Attribute is dimension; expected fraction or float.")
            }

            else -> {
                throw IllegalArgumentException("Unsupported type for opacity: ${typedValue.type}")
            }
        }
    }

    /**
     * Converts one gamma-encoded channel in 0..1 to linear light. Values up to 0.03928 use the
     * linear segment; values above it use the 2.4 power curve.
     */
    private fun channelLuminance(c: Double): Double {
        return if (c <= 0.03928) c / 12.92 else ((c + 0.055) / 1.055).pow(2.4)
    }

    /**
     * Weights the linear channels with green-heavy coefficients. The result is 0 for black and 1
     * for white.
     */
    private fun luminance(r: Double, g: Double, b: Double): Double {
        return 0.2126 * channelLuminance(r) + 0.7152 * channelLuminance(g) + 0.0722 * channelLuminance(b)
    }

    /**
     * Keeps only the low 24 bits. The colour's own transparency therefore plays no part; only the
     * separate opacity attribute does.
     */
    private fun extractRgb(color: Int): Triple<Double, Double, Double> {
        val r = ((color shr 16) and 0xFF) / 255.0
        val g = ((color shr 8) and 0xFF) / 255.0
        val b = (color and 0xFF) / 255.0
        return Triple(r, g, b)
    }

    /**
     * Blends each gamma-encoded channel before linearising. It then computes (lighter + 0.05) /
     * (darker + 0.05), so the result runs from 1 for equal colours to 21 for black on white.
     * Example: white content at alpha 0.5 over black gives channels of 0.5, a luminance of about
     * 0.214 and a ratio of about 5.3, which passes even for normal text.
     */
    private fun computeContrast(color1: Int, color2: Int, alpha1: Float): Double {
        val (r1, g1, b1) = extractRgb(color1)
        val (r2, g2, b2) = extractRgb(color2)

        // Apply alpha to color1 over color2
        val r1adj = r1 * alpha1 + r2 * (1 - alpha1)
        val g1adj = g1 * alpha1 + g2 * (1 - alpha1)
        val b1adj = b1 * alpha1 + b2 * (1 - alpha1)

        val lum1 = luminance(r1adj, g1adj, b1adj)
        val lum2 = luminance(r2, g2, b2)

        val lighter = max(lum1, lum2)
        val darker = min(lum1, lum2)

        return (lighter + 0.05) / (darker + 0.05)
    }


    /**
     * Scans the generated attribute ids by reflection, reading each static field with a null
     * receiver. Returns the name of the first field whose value matches, or null if none does; the
     * result is used only in error messages.
     */
    private fun getAttrName(attrResId: Int): String? {
        val fields = R.attr::class.java.fields
        for (field in fields) {
            if (field.getInt(null) == attrResId) {
                return field.name
            }
        }
        return null
    }
}
