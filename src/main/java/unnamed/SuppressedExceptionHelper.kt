package unnamed

import java.lang.reflect.Method

public object SuppressedExceptionHelper {

    @JvmField
    val addSuppressedMethod: Method?

    init {
        // addSuppressedMethod is null when Throwable lacks addSuppressed(Throwable), so callers
        // must check it before invoking.
        val throwableMethods = Throwable::class.java.methods
        addSuppressedMethod = throwableMethods.find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
        // getSuppressed is looked up too, but the result is not kept
        throwableMethods.find { it.name == "getSuppressed" }
    }
}
