package filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps what an address line may hold: letters, digits, spaces and the marks , . - / # & ( ) ' : ;
 * Any other character typed or pasted (emoji, symbols) is dropped.
 */
class AddressInputFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (Character.isLetterOrDigit(c) || c == ' ' || ALLOWED.indexOf(c) >= 0) kept.append(c)
        }
        // null keeps the input as it is
        return if (kept.length == end - start) null else kept
    }

    companion object {
        private const val ALLOWED = ",.-/#&()':;"
    }
}
