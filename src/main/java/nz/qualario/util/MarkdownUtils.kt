package nz.qualario.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import de.stocard.markdown_to_spanned.Markdown

/**
 * Returns text with any markdown formatting applied.
 */
fun String.fromMarkdown(context: Context): Spannable = trim(SpannableString(Markdown.fromMarkdown(this)))


/**
 * Removes leading and trailing whitespace from a [Spannable]
 */
private fun trim(sequence: Spannable): Spannable {
  var startPos = 0
  var endPos = sequence.length
  // Both loops stop at startPos, so an empty or all-whitespace string gives an empty result; "  a
  // " keeps the range 2 until 3.
  while (startPos < endPos && sequence[startPos].isWhitespace()) startPos++
  while (endPos > startPos && sequence[endPos - 1].isWhitespace()) endPos--

  return sequence.subSequence(startPos, endPos) as Spannable
}
