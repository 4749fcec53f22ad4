/*
 * Pairs a key with an optional value, which is null when omitted.
 */
package app.crypto

data class StubNode(
  val key: String,
  val value: Any? = null
)
