/*
 * Extends SelectImplementation with an empty coroutine context and overrides doSelect and both
 * clause invoke operators. In the code as shown, each of these three overrides ends by throwing
 * NullPointerException. The protected constructor limits creation to subclasses and the class
 * itself.
 */
package kotlinx.coroutines.selects

import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@PublishedApi
internal open class UnbiasedSelectImplementation<R> protected constructor(): SelectImplementation<R>(EmptyCoroutineContext) {

    final override suspend fun doSelect(): R {
        try {
            Collections.shuffle(null)
            throw NullPointerException()
        } catch (e: Throwable) {
            throw NullPointerException()
        }
    }

    final override fun SelectClause0.invoke(block: suspend () -> R) {
        val processResult = kotlinx.coroutines.selects.a
        throw NullPointerException()
    }

    final override fun <Q> SelectClause1<Q>.invoke(block: suspend (Q) -> R) {
        throw NullPointerException()
    }
}
