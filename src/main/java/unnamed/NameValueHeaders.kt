/*
 * Holds headers as one flat array that alternates names and values, so pair i sits at indexes 2i
 * and 2i+1. get scans the pairs from the last back, ignoring case, so the last value for a
 * repeated name wins. toString prints one "name: value" line per pair and masks values whose names
 * HeaderRedactor flags.
 */
package unnamed

class NameValueHeaders(val namesAndValues: Array<String>) : Iterable<Pair<String, String>> {
    operator fun get(name: String): String? {
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                return namesAndValues[i + 1]
            }
        }
        return null
    }
    fun name(index: Int): String = namesAndValues[index shl 1]
    fun newBuilder(): HeadersBuilder = HeadersBuilder()
        .apply { namesAndValues.addAll(this@NameValueHeaders.namesAndValues) }
    fun value(index: Int): String = namesAndValues[(index shl 1) + 1]
    override fun equals(other: Any?): Boolean {
        return other is NameValueHeaders &&
                namesAndValues.contentEquals(other.namesAndValues)
    }
    override fun hashCode(): Int = namesAndValues.contentHashCode()
    override fun iterator(): Iterator<Pair<String, String>> = Array(size()) { name(it) to value(it) }.iterator()
    /**
     * An odd-length array drops its trailing name, since integer division rounds down: 5 entries
     * give 2 pairs.
     */
    fun size(): Int = this.namesAndValues.size / 2

    override fun toString(): String = buildString {
        for (index in 0 until size()) {
            val name = name(index)
            var value = value(index)
            append(name).append(": ")
            value = if (HeaderRedactor.isSensitive(name)) "██" else value

            append(value).append("\n")
        }
    }
}
