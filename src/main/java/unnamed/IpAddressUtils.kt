package unnamed

import java.net.IDN
import java.net.InetAddress
import java.util.Locale
import okhttp3.internal.parseHexDigit
import okio.Buffer

/**
 * Parses input[start, limit) as 16 bytes, returning null on malformed text. IPv4-mapped results
 * come back from getByAddress as 4-byte addresses.
 */
fun parseIpv6(start: Int, limit: Int, input: String): InetAddress? {
    val address = ByteArray(16)
    var destAddress = 0
    var tiebreakerAddress = -1
    var groupOffset = -1

    var pos = start
    while (pos < limit) {
        // Eight groups already fill the 16 bytes.
        if (destAddress == address.size) return null // Too many groups.

        // Read a delimiter.
        if (pos + 2 <= limit && input.startsWith("::", pos)) {
            // Compression "::" delimiter, which is anywhere in the input, including its prefix.
            if (tiebreakerAddress != -1) return null // Multiple "::" delimiters.
            pos += 2
            // "::" always reserves at least one zero group. For example, "1::" leaves destAddress
            // at 4 with tiebreakerAddress at 4.
            destAddress += 2
            tiebreakerAddress = destAddress
            // A trailing "::" ends the input.
            if (pos == limit) break
        } else if (destAddress != 0) {
            // Group separator ":" delimiter.
            if (input.startsWith(":", pos)) {
                pos++
            } else if (input.startsWith(".", pos)) {
                // If we see a '.', rewind to the beginning of the previous group and parse as IPv4.
                if (!decodeIpv4Suffix(input, groupOffset, limit, address, destAddress - 2)) return null
                destAddress += 2
                break
            } else {
                return null // Wrong delimiter.
            }
        }

        // Read a group, one to four hex digits.
        var value = 0
        groupOffset = pos
        while (pos < limit) {
            val hexDigit = input[pos].parseHexDigit()
            if (hexDigit == -1) break
            // Digits past four are rejected after the loop, so oversized values are never stored.
            value = (value shl 4) + hexDigit
            pos++
        }
        val groupLength = pos - groupOffset
        if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

        // We've successfully read a group. Assign its value to our byte array.
        address[destAddress++] = (value ushr 8 and 0xff).toByte()
        address[destAddress++] = (value and 0xff).toByte()
    }

    // All done. If compression happened, we need to move bytes to the right place in the
    // address. Here's a sample:
    //
    //      input: "1111:2222:3333::7777:8888"
    //     before: { 11, 11, 22, 22, 33, 33, 00, 00, 77, 77, 88, 88, 00, 00, 00, 00 }
    //   tiebreak: ^
    //             destAddress = 12
    //             tiebreakerAddress = 8
    //             tiebreakerCount = 4
    //      after: { 11, 11, 22, 22, 33, 33, 00, 00, 00, 00, 00, 00, 77, 77, 88, 88 }
    if (destAddress != address.size) {
        if (tiebreakerAddress == -1) return null // Address didn't have compression or enough groups.
        val tiebreakerCount = destAddress - tiebreakerAddress
        System.arraycopy(
            address,
            tiebreakerAddress,
            address,
            address.size - tiebreakerCount,
            tiebreakerCount
        )
        // Clears the gap left by the move. In the sample, this fills bytes 8 through 11.
        address.fill(0, tiebreakerAddress, address.size - destAddress + tiebreakerAddress)
    }
    return InetAddress.getByAddress(address)
}

/**
 * Decodes the dotted IPv4 tail of a mixed IPv6 address, starting at [pos], into [address] from
 * [addressOffset]. Returns false if the tail is not exactly four well-formed decimal octets.
 */
private fun decodeIpv4Suffix(
    input: String,
    pos: Int,
    limit: Int,
    address: ByteArray,
    addressOffset: Int
): Boolean {
    var ipv4Start = addressOffset
    var i = pos
    while (i < limit) {
        if (ipv4Start == address.size) return false // Too many groups.
        if (ipv4Start != addressOffset) {
            if (input[i] != '.') return false // Wrong delimiter.
            i++
        }

        // Read one or more decimal digits that represent a byte. The first digit may be 0.
        var octet = 0
        var octetInputLength = 0
        while (i < limit) {
            val c = input[i]
            if (c < '0' || c > '9') break
            // "0" is accepted, but "01" is rejected.
            if (octet == 0 && octetInputLength != 0) return false // Reject unnecessary leading '0's.
            octet = octet * 10 + (c - '0')
            if (octet > 255) return false // Octet is out of range.
            i++
            octetInputLength++
        }
        if (octetInputLength == 0) return false // Empty octet.
        address[ipv4Start++] = octet.toByte()
    }
    if (ipv4Start != addressOffset + 4) return false // Not enough groups.
    return true
}

/** Writes a 16-byte address in hex groups, replacing the longest run of two or more zero groups with "::". */
private fun inetAddressToCompressedString(inetAddress: InetAddress): String {
    val address = inetAddress.address
    var longestRunOffset = -1
    var longestRunLength = 0
    var runOffset = 0
    while (runOffset < address.size) {
        var runEnd = runOffset
        while (runEnd < 16 && address[runEnd].toInt() == 0 && address[runEnd + 1].toInt() == 0) {
            runEnd += 2
        }
        val runLength = runEnd - runOffset
        // At least 4 bytes, meaning two zero groups, are needed. A lone zero group prints as "0",
        // and on ties the first run wins.
        if (runLength > longestRunLength && runLength >= 4) {
            longestRunOffset = runOffset
            longestRunLength = runLength
        }
        // Skips the group that ended the run, which is known to be non-zero.
        runOffset = runEnd + 2
    }

    val result = Buffer()
    var i = 0
    while (i < address.size) {
        if (i == longestRunOffset) {
            result.writeByte(':'.code)
            i += longestRunLength
            // A run reaching the end needs a second colon, as in "1::". A leading run gets its
            // second colon from the next group, as in "::1".
            if (i == 16) result.writeByte(':'.code)
        } else {
            if (i > 0) result.writeByte(':'.code)
            val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
            // Hex is written without leading zeros, so 0x0db8 becomes "db8".
            result.writeHexadecimalUnsignedLong(group.toLong())
            i += 2
        }
    }
    return result.readUtf8()
}

private fun String.containsInvalidHostnameAsciiCodes(): Boolean {
    for (i in 0 until length) {
        val c = this[i]
        // Rejects control characters and anything outside ASCII left after IDN conversion.
        if (c.code <= 31 || c.code >= 127) return true
        if (" #%/:?@[\\]".indexOf(c) != -1) return true
    }
    return false
}

internal fun String.canonicalizeHost(): String? {
    val host = this

    // If the input contains a :, it’s an IPv6 address.
    if (host.contains(":")) {
        // If the input is encased in square braces "[...]", drop 'em.
        val inetAddress = (if (host.startsWith("[") && host.endsWith("]")) {
            // Brackets are stripped only when both are present. A lone bracket then fails parsing.
            parseIpv6(1, host.length - 1, host)
        } else {
            parseIpv6(0, host.length, host)
        }) ?: return null
        val address = inetAddress.address
        if (address.size == 16) return inetAddressToCompressedString(inetAddress)
        if (address.size == 4) return inetAddress.hostAddress // An IPv4-mapped address.
        throw AssertionError("Invalid IPv6 address: '$host'")
    }
    try {
        // Normalize to lowercase.
        val result = IDN.toASCII(host).lowercase(Locale.US)
        if (result.isEmpty()) return null
        if (result.containsInvalidHostnameAsciiCodes()) return null
        return result
    } catch (e: IllegalArgumentException) {
        return null
    }
}
