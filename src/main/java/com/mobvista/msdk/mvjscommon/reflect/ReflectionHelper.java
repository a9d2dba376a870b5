/*
 * Wraps reflective lookup of a class by name and of a method declared on it, and the invocation of
 * that method. wrapClass loads the class through the given ClassLoader into a ClassWrapper,
 * getMethod on that wrapper builds a MethodWrapper holding an accessible Method, and invoke calls
 * it on a target. Lookup failures become a ReflectionException, and the shared static errorPolicy
 * decides whether that is thrown or the wrapper carries a null class or method instead. While
 * errorPolicy is null, every lookup failure is thrown.
 */
package com.mobvista.msdk.mvjscommon.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionHelper {
    /**
     * Shared by all wrappers; null or non-recoverable means lookup failures propagate as
     * ReflectionException.
     */
    private static ErrorPolicy errorPolicy;

    public static final class ClassWrapper<C> {
        protected Class<C> type;

        /**
         * Uses getDeclaredMethod, so only methods declared on this class itself match, not
         * inherited ones, and parameter types must match exactly.
         */
        public final MethodWrapper getMethod(String name, Class<?>... parameterTypes) throws Errors.ReflectionException {
            return new MethodWrapper(this.type, name, parameterTypes);
        }

        public ClassWrapper(Class<C> type) {
            this.type = type;
        }
    }

    public static final class MethodWrapper {
        protected final Method method;

        /**
         * IllegalAccessException is printed and null is returned, so a null result can mean
         * failure as well as a void or null return; exceptions thrown by the target method arrive
         * wrapped in InvocationTargetException.
         */
        public final Object invoke(Object thisValue, Object... args) throws IllegalArgumentException, InvocationTargetException {
            Object obj = null;
            try {
                obj = this.method.invoke(thisValue, args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return obj;
        }

        MethodWrapper(Class<?> type, String name, Class<?>[] parameterTypes) throws Errors.ReflectionException {
            Method method = null;
            // A null type comes from a recovered wrapClass failure; no lookup is tried and the
            // method stays null.
            if (type == null) {
                this.method = null;
            } else {
                try {
                    method = type.getDeclaredMethod(name, parameterTypes);
                    // Needed so private or otherwise inaccessible declared methods can be invoked.
                    method.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    Errors.ReflectionException exception = new Errors.ReflectionException(e);
                    exception.setDeclaringClass(type);
                    exception.setMethodName(name);
                    // Under a recoverable policy the exception is dropped and construction
                    // finishes with a null method.
                    if (errorPolicy == null || !errorPolicy.isRecoverable()) {
                        throw exception;
                    }
                } finally {
                    // Setting the final field in finally covers both the found method and the
                    // swallowed-failure case with null.
                    this.method = method;
                }
            }
        }

        public final Method getMethod() {
            return this.method;
        }
    }

    public interface ErrorPolicy {
        boolean isRecoverable();
    }

    public abstract static class Errors {

        /**
         * Extends Throwable rather than Exception, so a catch of Exception does not catch it;
         * callers must catch this type or Throwable.
         */
        public static final class ReflectionException extends Throwable {
            private Class<?> declaringClass;
            private String methodName;

            public ReflectionException(Exception cause) {
                super(cause);
            }

            @Override
            public final String toString() {
                // Prints the class name and the cause, for example the wrapped
                // NoSuchMethodException; the stored declaring class and method name are not
                // included.
                return getCause() != null ? getClass().getName() + ": " + getCause() : super.toString();
            }

            public final void setDeclaringClass(Class<?> declaringClass) {
                this.declaringClass = declaringClass;
            }

            public final void setMethodName(String methodName) {
                this.methodName = methodName;
            }
        }
    }

    public static <T> ClassWrapper<T> wrapClass(ClassLoader loader, String name) throws Errors.ReflectionException {
        ClassWrapper<T> wrapper;
        try {
            // Catching Exception covers ClassNotFoundException, and also the NullPointerException
            // raised when loader is null.
            wrapper = new ClassWrapper(loader.loadClass(name));
        } catch (Exception e) {
            Errors.ReflectionException exception = new Errors.ReflectionException(e);
            if (errorPolicy == null || !errorPolicy.isRecoverable()) {
                throw exception;
            }
            // Recovered failure: the wrapper holds a null class, and any MethodWrapper built from
            // it has a null method.
            wrapper = new ClassWrapper(null);
        }
        return wrapper;
    }
}
