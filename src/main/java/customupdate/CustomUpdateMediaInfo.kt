package customupdate

/**
 * Represents media information
 */
data class CustomUpdateMediaInfo(
    val url: String
)
