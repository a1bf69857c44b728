package app.text

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import androidx.compose.ui.platform.ClipMetadata
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

// Converts [AnnotatedString] instances into Android Spannables and back.

/**
 * Create an [AnnotatedString] from a [CharSequence]; span styles are read from
 * [Annotation] spans.
 * @param text The text, possibly [Spanned].
 * @return [AnnotatedString], or null if [text] is null.
 */
public fun toAnnotatedString(text: CharSequence?): AnnotatedString? {
  when {
    // Null in gives null out.
    text == null -> {
      return null
    }
    // A CharSequence that is not Spanned has no spans, so only its text is kept.
    text !is Spanned -> {
      return AnnotatedString(text.toString())
    }
    else -> {
      val spannable: Spanned = text
      val target: AnnotatedString
      val buf: Array<Annotation> = spannable.getSpans(0, spannable.length,
        Annotation::class.java)
      val spanStyles: MutableList<AnnotatedString.Range<SpanStyle>> = mutableListOf()
      for (i in 0..buf.lastIndex) {
        val annotation: Annotation = buf[i]
        // Only annotations under this key become styles. Other spans and other annotation keys are
        // dropped, and the key must match the one toSpannable writes.
        if (annotation.key == "androidx.compose.text.SpanStyle") {
          val start: Int = spannable.getSpanStart(annotation)
          val end: Int = spannable.getSpanEnd(annotation)
          val item: SpanStyle = SpanStyleDecoder(annotation.value).decodeSpanStyle()
          spanStyles.add(AnnotatedString.Range(item, start, end))
        }
      }
      // Ranges keep the span offsets as read, so they index the same text.
      target = AnnotatedString(text.toString(), spanStyles)
      return target
    }
  }
}

/**
 * Create a [CharSequence] from a compose [AnnotatedString] representation.
 * @param annotatedString The annotated string to convert.
 * @return The plain text if there are no span styles, else a [SpannableString].
 */
public fun toSpannable(annotatedString: AnnotatedString): CharSequence {
  when {
    // Unstyled text comes back as plain text rather than a Spannable, and toAnnotatedString turns
    // it back into an unstyled string.
    annotatedString.spanStyles.isEmpty() -> {
      return annotatedString.text
    }
    else -> {
      val text: SpannableString = SpannableString(annotatedString.text)
      val converter: SpanStyleEncoder = SpanStyleEncoder()
      for (srcStyle: AnnotatedString.Range<SpanStyle> in annotatedString.spanStyles) {
        val item: SpanStyle = srcStyle.item
        val start: Int = srcStyle.start
        val end: Int = srcStyle.end

        converter.reset()
        converter.encode(item)

        // Each SpanStyle is stored as an encoded Annotation over its range.
        val annotation: Annotation = Annotation("androidx.compose.text.SpanStyle", converter.encodedString())

        // EXCLUSIVE_EXCLUSIVE means text inserted at either edge of the range does not take the
        // style.
        text.setSpan(annotation, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }

      return text
    }
  }
}

public fun isSaveable(value: ClipMetadata): Boolean = true

public fun isRestorable(value: ClipMetadata): Boolean = true

public suspend fun restore(value: ClipEntry): Any? = PlatformEntryConverter.fromEntry(value)

public fun toSaver(annotatedString: AnnotatedString): ClipEntry = PlatformEntryConverter.toEntry(annotatedString)
