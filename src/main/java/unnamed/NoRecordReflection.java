/*
 * Answers record queries for a runtime treated as having no records. isRecord always returns
 * false, so callers that test it first never reach the other three methods, each of which throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * JVM does not support records, using an implementation to handle this
 */
public final class NoRecordReflection extends ReflectionFactory {
    @Override
    public boolean isRecord(Class<?> cls) {
        return false;
    }

    @Override
    public String[] getRecordComponentNames(Class<?> cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public Method getAccessor(Class<?> cls, Field field) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public Constructor<?> getCanonicalConstructor(Class<?> cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }
}
