/*
 * Sorts lifecycle observer classes into two kinds by reflection and caches the result for each
 * class. getObserverKind first looks for a generated adapter class. If there is none, it scans for
 * methods annotated with LifecycleCallback. If there are none of those, it takes the kind of the
 * class's LifecycleWatcher supertypes and merges their adapter constructors. Results go into
 * typeCache and adapterCache, which later calls and the recursive supertype calls read back.
 * instantiateAdapter builds an adapter from one of the cached constructors.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ClassInfoCache {
    /**
     * Holds the kind that getObserverKind computed for each class, so each class is inspected
     * once.
     */
    val typeCache = HashMap<Class<*>, Int>()
    /**
     * Holds the adapter constructors for kind 2 classes; each takes one argument, the observer's
     * own type or one of its supertypes.
     */
    val adapterCache = HashMap<Class<*>, List<Constructor<*>>>()

    /**
     * Calls the constructor with the observer as its only argument; reflection failures, including
     * an exception thrown inside the constructor, are rethrown wrapped in RuntimeException.
     */
    fun instantiateAdapter(
        constructor: Constructor<*>,
        observer: LifecycleWatcher
    ): Any {
        try {
            return constructor.newInstance(observer)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        } catch (e: InstantiationException) {
            throw RuntimeException(e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e)
        }
    }

    // 1: handled through annotated methods, 2: generated adapter constructors are cached
    fun getObserverKind(klass: Class<*>): Int {
        // A cache hit returns at once, which also keeps the recursive supertype lookups from
        // repeating work.
        typeCache[klass]?.let {
            return it
        }
        var kind = 1
        // Classes with no canonical name, such as local or anonymous classes, skip every check and
        // are stored as kind 1.
        if (klass.canonicalName != null) {
            val constructor = try {
                generatedConstructor(klass)
            } catch (e: NoSuchMethodException) {
                // If the rethrow helper returns normally, kind 0 is returned and nothing is
                // cached.
                ThrowHelper.rethrow(e)
                return 0
            }
            if (constructor != null) {
                adapterCache[klass] = listOf(constructor)
                kind = 2
            } else {
                val methodCache = LifecycleMethodCache.instance
                var hasLifecycleMethods = false
                // A cached true skips the scan; this method only ever writes back a false answer.
                val cached: Boolean? = methodCache.hasLifecycleMethods[klass]
                if (cached == null) {
                    val declaredMethods: Array<Method> = try {
                        klass.declaredMethods
                    } catch (e: NoClassDefFoundError) {
                        // Reading declaredMethods resolves every method signature, so one method
                        // that names a class missing at runtime makes the whole class unreadable.
                        throw IllegalArgumentException(
                            "The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                            e
                        )
                    }
                    for (method in declaredMethods) {
                        // One annotated method is enough: createInfo receives the full method
                        // array, and the class keeps kind 1.
                        if (method.getAnnotation(LifecycleCallback::class.java) != null) {
                            methodCache.createInfo(klass, declaredMethods)
                            hasLifecycleMethods = true
                            break
                        }
                    }
                    if (!hasLifecycleMethods) {
                        methodCache.hasLifecycleMethods[klass] = false
                    }
                } else {
                    hasLifecycleMethods = cached
                }
                // With no annotated methods, the kind comes from the LifecycleWatcher supertypes.
                if (!hasLifecycleMethods) {
                    val superclass = klass.superclass
                    var adapterConstructors: ArrayList<Constructor<*>>? = null
                    if (superclass != null && LifecycleWatcher::class.java.isAssignableFrom(superclass)) {
                        // A superclass of kind 1 makes this class kind 1 too, and the interfaces
                        // are never examined.
                        if (getObserverKind(superclass) == 1) {
                            typeCache[klass] = kind
                            return kind
                        }
                        // This copy relies on the recursive call having stored an adapter list for
                        // the superclass whenever it reported kind 2.
                        adapterConstructors = ArrayList(adapterCache[superclass]!!)
                    }
                    val interfaces = klass.interfaces
                    // Example: a class whose superclass has a generated adapter and which also
                    // implements a kind 2 interface collects both constructors, the superclass's
                    // first.
                    for (intrfc in interfaces) {
                        if (intrfc != null && LifecycleWatcher::class.java.isAssignableFrom(intrfc)) {
                            if (getObserverKind(intrfc) == 1) {
                                typeCache[klass] = kind
                                return kind
                            }
                            if (adapterConstructors == null) {
                                adapterConstructors = ArrayList()
                            }
                            adapterConstructors.addAll(adapterCache[intrfc]!!)
                        }
                    }
                    // Still null means no LifecycleWatcher supertype was found, so the class stays
                    // kind 1.
                    if (adapterConstructors != null) {
                        adapterCache[klass] = adapterConstructors
                        kind = 2
                    }
                }
            }
        }
        typeCache[klass] = kind
        return kind
    }

    private fun generatedConstructor(klass: Class<*>): Constructor<*>? {
        return try {
            val pkg: Package? = klass.`package`
            // Example: for com.example.Outer.Inner in package com.example, cutting the prefix and
            // its dot leaves Outer.Inner, which becomes com.example.Outer_Inner_LifecycleAdapter;
            // a class in the unnamed package keeps its whole name.
            var fullPackage = klass.canonicalName
            val packageName =
                if (pkg != null) pkg.name else ""
            if (packageName.isNotEmpty()) {
                fullPackage = fullPackage.substring(packageName.length + 1)
            }
            val className: String = fullPackage.replace(".", "_").plus("_LifecycleAdapter")
            val qualifiedClassName =
                if (packageName.isEmpty()) className else "$packageName.$className"
            val generatedKlass = Class.forName(qualifiedClassName)
            // The adapter must declare a constructor that takes exactly the observer class; a
            // missing constructor throws NoSuchMethodException to getObserverKind, while a missing
            // class yields null.
            val c = generatedKlass.getDeclaredConstructor(klass)
            // Opens a non-public constructor so that newInstance in instantiateAdapter can call
            // it.
            if (!c.isAccessible) {
                c.isAccessible = true
            }
            c
        } catch (ex: ClassNotFoundException) {
            /* ignore */
            null
        }
    }
}
