// Stand-in for markdown_to_spanned (no registry serves it): markdown to spans for **bold**, *italic*, [links](url), paragraphs and line breaks.
package de.stocard.markdown_to_spanned;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

public final class Markdown {

    private Markdown() {
    }

    public static Spanned fromMarkdown(String markdown) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        String[] paragraphs = markdown.replace("\r\n", "\n").trim().split("\n[ \t]*\n\\s*");
        for (int p = 0; p < paragraphs.length; p++) {
            if (p > 0) {
                out.append("\n\n");
            }
            String[] lines = paragraphs[p].split("\n");
            for (int l = 0; l < lines.length; l++) {
                if (l > 0) {
                    out.append('\n');
                }
                appendInline(out, lines[l].trim());
            }
        }
        return out;
    }

    private static void appendInline(SpannableStringBuilder out, String text) {
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int close;
            if (text.startsWith("**", i) && (close = closing(text, "**", i + 2)) > 0) {
                span(out, text.substring(i + 2, close), new StyleSpan(Typeface.BOLD));
                i = close + 2;
            } else if (c == '*' && (close = closing(text, "*", i + 1)) > 0) {
                span(out, text.substring(i + 1, close), new StyleSpan(Typeface.ITALIC));
                i = close + 1;
            } else if (c == '[' && (close = text.indexOf("](", i + 1)) > 0 && text.indexOf(')', close + 2) > 0) {
                int end = text.indexOf(')', close + 2);
                span(out, text.substring(i + 1, close), new URLSpan(text.substring(close + 2, end).trim()));
                i = end + 1;
            } else {
                out.append(c);
                i++;
            }
        }
    }

    /** Where the marker closing one that ends at from is, or -1; the text between may not start or end with a space. */
    private static int closing(String text, String marker, int from) {
        if (from >= text.length() || Character.isWhitespace(text.charAt(from))) {
            return -1;
        }
        int close = text.indexOf(marker, from);
        while (close > 0 && marker.equals("*") && text.startsWith("**", close)) {
            close = text.indexOf(marker, close + 2);
        }
        return close > from && !Character.isWhitespace(text.charAt(close - 1)) ? close : -1;
    }

    private static void span(SpannableStringBuilder out, String inner, Object span) {
        int start = out.length();
        appendInline(out, inner);
        out.setSpan(span, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
