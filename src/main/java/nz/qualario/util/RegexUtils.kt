package nz.qualario.util

import android.util.Patterns
import java.util.regex.Pattern

object RegexUtils {
    @JvmField
    val EMAIL: Pattern = Patterns.EMAIL_ADDRESS

    /**
     * A GUID anywhere in the text, e.g. 3f2504e0-4f89-11d3-9a0c-0305e82c3301, in either case.
     */
    @JvmField
    val GUID: Pattern = Pattern.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}")
}
