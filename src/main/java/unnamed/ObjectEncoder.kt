/*
 * Writes JSON for a serializer that calls beginStructure, then encodeElement with the write and
 * encode calls, then endStructure, all on one shared JsonWriter. Each instance handles one
 * WriteMode. Encoders for the other modes are cached in a shared array indexed by mode ordinal. A
 * class discriminator chosen in encodeSerializableValue waits in the pending fields until the next
 * beginStructure writes it. expectKey, which encodeElement sets, makes the numbers written next
 * come out quoted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.Serializable

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.internal.WriteMode

@OptIn(ExperimentalSerializationApi::class)
class ObjectEncoder {

    val writer: Any
    val json: Any
    val mode: Serializable
    val encoders: Any?

    // Save temporary class discriminator.
    var pendingDiscriminator: Serializable? = null
    var pendingTypeName: Serializable? = null

    constructor() {
        writer = ArrayList<Any?>()
        json = ArrayList<Any?>()
        mode = ArrayList<Any?>()
        encoders = ArrayList<Any?>()
        pendingDiscriminator = ArrayList<Any?>()
        pendingTypeName = ArrayList<Any?>()
    }

    /**
     * The encoders array is the one beginStructure passes along, so all encoders in one chain
     * share a single cache slot per mode.
     */
    constructor(writer: JsonWriter, json: JsonSerializer, mode: WriteMode, encoders: Array<ObjectEncoder?>?) {
        this.writer = writer
        this.json = json
        this.mode = mode
        this.encoders = encoders
        // Encoders are cached per mode, every new encoder registers itself for its mode
        encoders?.let {
            val ordinal = mode.ordinal
            if (it[ordinal] !== null || it[ordinal] !== this) {
                it[ordinal] = this
            }
        }
    }

    /**
     * Writes the new mode's opening character unless it is NUL, then any pending pair such as
     * "type":"Name". It returns this encoder, a cached one or a new one for the new mode.
     */
    fun beginStructure(descriptor: SerialDescriptor): ObjectEncoder {
        val encoders = encoders as Array<ObjectEncoder?>?
        val writer = writer as JsonWriter
        val json = json as JsonSerializer
        val newMode = DescriptorKind.selectMode(json, descriptor)
        if (newMode.begin != '\u0000') {
            writer.writeChar(newMode.begin)
            writer.isFirst = true
        }
        (pendingDiscriminator as String?)?.let {
            val previousType = pendingTypeName as String? ?: descriptor.serialName
            writer.writeIndent()
            writeString(it)
            writer.writeChar(':')
            writeString(previousType)
            // Clearing both fields makes the pair appear only in the first structure opened after
            // encodeSerializableValue set them.
            pendingDiscriminator = null
            pendingTypeName = null
        }
        // Same mode: keep using the current encoder
        if (mode === newMode) {
            return this
        }

        // Reuse the encoder cached for the new mode, if any
        encoders?.get(newMode.ordinal)?.let { return it }
        // The constructor registers the new encoder in the cache, so the next switch to this mode
        // returns it from the line above.
        return ObjectEncoder(writer, json, newMode, encoders)
    }

    fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean = false

    /**
     * Writes the separator that must come before element index in the current mode and sets
     * expectKey for the key and value modes. The element's value is written by the call that
     * follows.
     */
    fun encodeElement(descriptor: SerialDescriptor, index: Int) {
        val writer = writer as JsonWriter
        when ((mode as WriteMode).ordinal) {
            1 -> {
                if (!writer.isFirst) writer.writeChar(',')
                writer.writeIndent()
            }
            // alternating keys and values
            2 -> {
                if (!writer.isFirst) {
                    // Once isFirst is cleared, even indices start a pair with a comma and odd
                    // indices follow their key with a colon; for example, index 3 writes ':' and
                    // then a space.
                    expectKey = index % 2 == 0
                    if (expectKey) {
                        // key position
                        writer.writeChar(',')
                        writer.writeIndent()
                    } else {
                        // value position
                        writer.writeChar(':')
                        writer.writeSpace()
                    }
                } else {
                    expectKey = true
                    writer.writeIndent()
                }
            }
            // first element is the key, second the value
            3 -> {
                if (index == 0) {
                    expectKey = true
                }
                if (index == 1) {
                    writer.writeChar(',')
                    writer.writeSpace()
                    expectKey = false
                }
            }
            else -> {
                if (!writer.isFirst) writer.writeChar(',')
                writer.writeIndent()
                // In the default mode each element gets a comma unless it is first, then
                // indentation, the quoted element name, a colon and a space.
                JsonDescriptors.prepare(json as JsonSerializer, descriptor)
                writeString(descriptor.getElementName(index))
                writer.writeChar(':')
                writer.writeSpace()
            }
        }
    }

    /**
     * True while the current element sits in a key position. writeLong and writeInt read it.
     */
    var expectKey: Boolean = false

    /**
     * Keys must be strings, so 42 in a key position is written as "42", while as a value it is
     * appended bare.
     */
    fun writeLong(value: Long) {
        if (expectKey) {
            writeString(value.toString())
        } else {
            ((writer as JsonWriter).buffer as OutputBuffer).append(value.toString())
        }
    }

    fun writeInt(value: Int) {
        if (expectKey) {
            writeString(value.toString())
        } else {
            ((writer as JsonWriter).buffer as OutputBuffer).append(value.toString())
        }
    }

    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        writeLong(value)
    }

    fun writeNull() {
        ((writer as JsonWriter).buffer as OutputBuffer).append("null")
    }

    /**
     * If the serializer's descriptor is nullable, the serializer gets the value as is. Otherwise a
     * null value is written as the literal null.
     */
    fun encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: ValueSerializer, value: Any?) {
        encodeElement(descriptor, index)
        if (serializer.descriptor.isNullable) {
            encodeSerializableValue(serializer, value)
        } else if (value == null) {
            writeNull()
        } else {
            encodeSerializableValue(serializer, value)
        }
    }

    fun encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: ValueSerializer, value: Any?) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    fun encodeSerializableValue(serializer: ValueSerializer, value: Any?) {
        val configuration = (json as JsonSerializer).configuration
        // Branches on the ClassDiscriminatorMode ordinal
        val polymorphicDiscriminator = when ((configuration.classDiscriminatorMode as ClassDiscriminatorMode).ordinal) {
            0 -> null
            // Only ordinal 1 yields a discriminator, and only for CLASS or OBJECT descriptors. A
            // TypeDiscriminator annotation takes precedence over the configured
            // classDiscriminator.
            1 -> {
                val kind = serializer.descriptor.kind
                if (kind == Kinds.CLASS || kind == Kinds.OBJECT) {
                    serializer.descriptor.annotations.filterIsInstance<TypeDiscriminator>().firstOrNull()?.discriminator
                            ?: configuration.classDiscriminator as String
                } else {
                    null
                }
            }
            2 -> null
            else -> throw NoWhenBranchMatchedException()
        }
        // The name is stored rather than written, because the pair must go inside the structure
        // that serialize opens through beginStructure.
        if (polymorphicDiscriminator != null) {
            val serialName = serializer.descriptor.serialName
            pendingDiscriminator = polymorphicDiscriminator
            pendingTypeName = serialName
        }

        serializer.serialize(this, value)
    }

    fun writeString(value: String) {
        val writer = writer as JsonWriter
        writer.writeChar('"')
        writer.writeRaw(value)
        writer.writeChar('"')
    }

    /**
     * Clearing isFirst before the closing character makes the enclosing structure's next
     * encodeElement write a comma, since the encoders share the writer.
     */
    fun endStructure(descriptor: SerialDescriptor) {
        val writer = writer as JsonWriter
        val mode = mode as WriteMode
        if (mode.end != '\u0000') {
            writer.isFirst = false
            writer.writeChar(mode.end)
        }
    }
}
