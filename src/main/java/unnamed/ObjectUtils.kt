/*
 * Stateless helpers exposed as @JvmStatic for string joining, StringBuilder appending, Int and
 * Float arithmetic, and thin wrappers over a protobuf size call, a ViewModel factory and a Bundle.
 * The append helpers write into the builder the caller passes and return a String snapshot of it.
 * The newBuilder helpers return the builder itself so it can be chained further.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.os.Bundle
import android.os.OutcomeReceiver
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.concurrent.Executor
import kotlin.reflect.KClass

object ObjectUtils {

    /**
     * Multiplies before dividing in Int, so the product can wrap and division truncates toward
     * zero. For example, 7, 3, 2, 1 gives 21 / 2 = 10, plus 1 = 11. A divisor of 0 throws
     * ArithmeticException.
     */
    @JvmStatic
    fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int =
        value * multiplier / divisor + offset

    /**
     * A null a is appended as the text "null", so null and "x" give "nullx".
     */
    @JvmStatic
    fun concatStrings(a: String?, b: String): String =
        buildString {
            append(a)
            append(b)
        }

    @JvmStatic
    fun buildThreeStrings(a: String, b: String, c: String): String =
        buildString {
            append(a)
            append(b)
            append(c)
        }

    /**
     * Only the tag is sized here, as the varint of the field number with its wire type, so field
     * numbers 1 to 15 take one byte. The other three sizes are added as given.
     */
    @JvmStatic
    fun sumVarintSize(tag: Int, fieldSize: Int, valueSize: Int, lengthSize: Int): Int =
        CodedOutputStream.computeTagSize(tag) + fieldSize + valueSize + lengthSize

    /**
     * The result is typed as ViewModel, not T, so callers must cast.
     */
    @JvmStatic
    fun <T : ViewModel> createViewModel(
        factory: ViewModelProvider.Factory,
        modelClass: KClass<T>,
        extras: MutableCreationExtras
    ): ViewModel = factory.create(modelClass.java, extras)

    /**
     * Shifts by sourceStart, scales, then shifts to targetStart. For example, 5, 2, 10, 1 gives (5
     * - 2) * 10 + 1 = 31.
     */
    @JvmStatic
    fun mapFloatRange(
        value: Float,
        sourceStart: Float,
        scale: Float,
        targetStart: Float
    ): Float =
        (value - sourceStart) * scale + targetStart

    @JvmStatic
    fun sumInts(a: Int, b: Int, c: Int, d: Int): Int = a + b + c + d

    /**
     * String.hashCode depends only on content, so equal messages give equal results, and the sum
     * and product wrap on overflow.
     */
    @JvmStatic
    fun hashScaled(message: String, offset: Int, factor: Int): Int =
        (message.hashCode() + offset) * factor

    @JvmStatic
    fun createStringBundle(key: String, value: String): Bundle =
        Bundle().apply { putString(key, value) }

    /**
     * Counts from 1 at the end, so 1 returns the last element. Zero or a value above size throws
     * IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getFromEnd(list: ArrayList<*>, indexFromEnd: Int): Any? =
        list[list.size - indexFromEnd]

    /**
     * Appends the view's toString text, and the caller's builder keeps that change.
     */
    @JvmStatic
    fun appendRecyclerText(recyclerView: RecyclerView, builder: StringBuilder): String =
        builder.append(recyclerView).toString()

    @JvmStatic
    fun concatStringInt(prefix: String, value: Int): String =
        prefix + value

    @JvmStatic
    fun concatStringIntString(prefix: String, value: Int, suffix: String): String =
        prefix + value + suffix

    @JvmStatic
    fun concatStringIntStringInt(prefix: String, value: Int, suffix: String, count: Int): String =
        prefix + value + suffix + count

    @JvmStatic
    fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String =
        prefix + fragment + suffix

    @JvmStatic
    fun buildTwoStrings(a: String, b: String): String =
        buildString {
            append(a)
            append(b)
        }

    @JvmStatic
    fun concatThreeStrings(a: String, b: String, c: String): String {
        return a + b + c
    }

    @JvmStatic
    fun buildFiveStrings(a: String, b: String, c: String, d: String, e: String): String {
        return buildString {
            append(a)
            append(b)
            append(c)
            append(d)
            append(e)
        }
    }

    /**
     * A builder holding "a" with 5 and ';' becomes "a5;", which is also the returned text.
     */
    @JvmStatic
    fun appendIntAndChar(builder: StringBuilder, value: Int, char: Char): String {
        return builder.append(value).append(char).toString()
    }

    @JvmStatic
    fun appendIntAndString(builder: StringBuilder, value: Int, str: String): String {
        return builder.append(value).append(str).toString()
    }

    @JvmStatic
    fun appendLongAndString(builder: StringBuilder, value: Long, str: String): String {
        return builder.append(value).append(str).toString()
    }

    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, a: String, b: String): String {
        return builder.append(a).append(b).toString()
    }

    @JvmStatic
    fun appendBooleanAndChar(builder: StringBuilder, value: Boolean, char: Char): String {
        return builder.append(value).append(char).toString()
    }

    @JvmStatic
    fun newBuilderWith(initial: String): StringBuilder {
        return StringBuilder().append(initial)
    }

    /**
     * StringBuilder(String) seeds the buffer with that text rather than setting a capacity.
     */
    @JvmStatic
    fun newBuilderIntString(initial: String, value: Int, suffix: String): StringBuilder {
        return StringBuilder(initial).append(value).append(suffix)
    }

    @JvmStatic
    fun newBuilderTwo(a: String, b: String): StringBuilder {
        return StringBuilder().append(a).append(b)
    }

    @JvmStatic
    fun newBuilderThree(a: String, b: String, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }

    @JvmStatic
    fun newBuilderFive(a: String, b: String, c: String, d: String, e: String): StringBuilder {
        return StringBuilder(a)
            .append(b)
            .append(c)
            .append(d)
            .append(e)
    }

    // Always fails with a NullPointerException.
    @JvmStatic
    fun fetchTopicsAsync(
        request: GetTopicsRequest,
        executor: Executor,
        callback: OutcomeReceiver<*, *>
    ) {
        throw NullPointerException()
    }

    // Always fails with a NullPointerException.
    @JvmStatic
    fun invokeTopicsCallback(
        executor: Executor,
        callback: OutcomeReceiver<*, *>
    ) {
        throw NullPointerException()
    }
}
