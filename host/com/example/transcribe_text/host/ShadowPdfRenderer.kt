package com.example.transcribe_text.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.FileInputStream

/**
 * Stands in for the device's PDF engine behind android.graphics.pdf.PdfRenderer, which Robolectric
 * lacks: the document is read with OpenPDF, each page has the PDF's size in points, and rendering
 * draws the page's text lines on white. The file descriptor is left open, as Robolectric can't close
 * a ParcelFileDescriptor here.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    private lateinit var real: PdfRenderer
    internal val pages = mutableListOf<Triple<Int, Int, List<String>>>()

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        val reader = PdfReader(FileInputStream(input.fileDescriptor).readBytes())
        val text = PdfTextExtractor(reader)
        for (number in 1..reader.numberOfPages) {
            val size = reader.getPageSize(number)
            pages += Triple(size.width.toInt(), size.height.toInt(), text.getTextFromPage(number).lines())
        }
        reader.close()
    }

    @Implementation
    protected fun getPageCount(): Int = pages.size

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, real),
        ClassParameter.from(Int::class.javaPrimitiveType, index),
    ).also { Shadow.extract<ShadowPdfRendererPage>(it).page = pages[index] }

    @Implementation
    protected fun close() = Unit
}

/** A page of [ShadowPdfRenderer]: its size, and its text drawn when rendered. */
@Implements(PdfRenderer.Page::class)
class ShadowPdfRendererPage {
    internal var page = Triple(0, 0, emptyList<String>())

    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) = Unit

    @Implementation
    protected fun getWidth(): Int = page.first

    @Implementation
    protected fun getHeight(): Int = page.second

    @Implementation
    protected fun render(bitmap: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) {
        val scale = bitmap.width / page.first.toFloat()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 12 * scale }
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        page.third.forEachIndexed { line, text -> canvas.drawText(text, 36 * scale, (54 + 16 * line) * scale, paint) }
    }

    @Implementation
    protected fun close() = Unit
}
