/*
 * Creates SessionCounters messages from an empty builder or copies an existing one, in each case
 * letting a SessionCountersDsl block set fields before _build returns the message.
 */
package gateway.v1

@kotlin.jvm.JvmName("-initializesessionCounters")
public inline fun sessionCounters(block: gateway.v1.SessionCountersKtDsl.SessionCountersDsl.() -> kotlin.Unit): gateway.v1.SessionCountersOuterClass.SessionCounters =
  gateway.v1.SessionCountersKtDsl.SessionCountersDsl._create(gateway.v1.SessionCountersOuterClass.SessionCounters.newBuilder()).apply { block() }._build()
/**
 * The receiver is left unchanged; the result is a new message.
 */
public inline fun gateway.v1.SessionCountersOuterClass.SessionCounters.copy(block: gateway.v1.SessionCountersKtDsl.SessionCountersDsl.() -> kotlin.Unit): gateway.v1.SessionCountersOuterClass.SessionCounters =
  gateway.v1.SessionCountersKtDsl.SessionCountersDsl._create(this.toBuilder()).apply { block() }._build()
