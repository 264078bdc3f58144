package app.io

import okio.Source as u_2

class SourceBuffer(
    val source: u_2,
) {

    /**
     * Defaults to 262144, i.e. 256 × 1024, and each instance can change it.
     */
    var bufferSize = 262144L
}
