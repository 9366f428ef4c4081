/*
 * Describes a class-kind serial type. Element names, optional flags and annotations are filled in
 * one at a time through addElement, while child descriptors, type-parameter descriptors and the
 * hash code are computed lazily on first use. When the last of elementsCount elements is added, a
 * name-to-index map is built that backs getElementIndex and serialNames. Equality compares the
 * serial name, the type-parameter descriptors, the element count, and each element's serial name
 * and kind.
 */
package unnamed

import java.util.HashMap
import kotlin.LazyThreadSafetyMode

open class GeneratedSerialDescriptor(
    final override val serialName: String,
    val generatedSerializer: NodeContainer?,
    final override val elementsCount: Int
) : TypeDescriptor, ElementNameCache {

    /**
     * Index of the last element added; it is -1 before the first addElement call.
     */
    var elementIndex: Int = -1

    /**
     * The placeholder names stay in place until addElement fills each slot, and getElementName and
     * toString return them unchanged.
     */
    val elementNames = Array(elementsCount) { "[UNINITIALIZED]" }
    val elementAnnotations: Array<List<Annotation>?> = arrayOfNulls(elementsCount)
    val elementOptional = BooleanArray(elementsCount)
    /**
     * Stays empty until the final addElement call, so a partly built descriptor has no serialNames
     * and getElementIndex returns -3 for every name.
     */
    var indexMap = emptyMap<String, Int>()
    /**
     * PUBLICATION mode may run an initializer on several threads at once, but all readers see the
     * single value that gets published.
     */
    val typeParametersLazy = lazy(LazyThreadSafetyMode.PUBLICATION, SharedInitializer(this, 4))
    val hashCodeLazy = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorInitializer(this, 1))

    private val typeParameterDescriptors: Array<TypeDescriptor>
        get() = typeParametersLazy.value as Array<TypeDescriptor>

    val childSerializersLazy = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorInitializer(this, 0))

    private val childSerializers: Array<ElementSerializer<*>>
        get() = childSerializersLazy.value as Array<ElementSerializer<*>>

    final override fun isNullable(): Boolean = false

    override val isInline: Boolean
        get() = false

    final override val kind: DescriptorKind
        get() = DescriptorKinds.CLASS

    /**
     * The first call runs the childSerializersLazy initializer.
     */
    final override fun getElementDescriptor(index: Int): TypeDescriptor =
        childSerializers[index].descriptor()

    final override fun getElementAnnotations(index: Int): List<Annotation> =
        elementAnnotations[index] ?: emptyList()

    final override fun getElementName(index: Int): String = elementNames[index]

    // -3 is returned for a name that is not an element of this descriptor
    final override fun getElementIndex(name: String): Int {
        return indexMap[name] ?: -3
    }

    final override val annotations: List<Annotation>
        get() = emptyList()

    final override val serialNames: Set<String>
        get() = indexMap.keys

    fun addElement(name: String, isOptional: Boolean) {
        // Calls beyond elementsCount throw ArrayIndexOutOfBoundsException.
        elementIndex++
        elementNames[elementIndex] = name
        elementOptional[elementIndex] = isOptional
        elementAnnotations[elementIndex] = null
        if (elementIndex == elementsCount - 1) {
            // Duplicate names map to their highest index, so names [a, b, a] give a→2.
            val map = HashMap<String, Int>()
            for (i in elementNames.indices) {
                map[elementNames[i]] = i
            }
            indexMap = map
        }
    }

    override fun hashCode(): Int = (hashCodeLazy.value as Number).toInt()

    final override fun toString(): String {
        // For example, serialName Point with elements x and y, both described as kotlin.Int, gives
        // "Point(x: kotlin.Int, y: kotlin.Int)".
        return (0 until elementsCount)
            .joinToString(", ", prefix = "$serialName(", postfix = ")") { i -> getElementName(i) + ": " + getElementDescriptor(i).serialName }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        val otherDescriptor = other as TypeDescriptor
        // Element names, optional flags and annotations are left out of this comparison.
        return (serialName == other.serialName &&
                typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) &&
                elementsCount == other.elementsCount &&
                (0 until elementsCount).all { index ->
                    getElementDescriptor(index).serialName == otherDescriptor.getElementDescriptor(index).serialName &&
                            getElementDescriptor(index).kind == otherDescriptor.getElementDescriptor(index).kind
                }
                )
    }
}
