/*
 * Pairs an okio Source with a mutable buffer size, defaulting to 256 KiB.
 */
package app.io

import okio.Source

class SourceBuffer(
    val source: Source,
) {

    var bufferSize = 262144L
}
