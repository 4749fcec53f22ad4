/*
 * Creates ClientInfo messages with a builder DSL, either from an empty builder or from an existing
 * message's fields.
 */
package gateway.v1

@kotlin.jvm.JvmName("-initializeclientInfo")
public inline fun clientInfo(block: gateway.v1.ClientInfoKtDsl.ClientInfoDsl.() -> kotlin.Unit): gateway.v1.ClientInfoOuterClass.ClientInfo =
  gateway.v1.ClientInfoKtDsl.ClientInfoDsl._create(gateway.v1.ClientInfoOuterClass.ClientInfo.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder(), so fields the block leaves untouched keep this message's values.
 */
public inline fun gateway.v1.ClientInfoOuterClass.ClientInfo.copy(block: gateway.v1.ClientInfoKtDsl.ClientInfoDsl.() -> kotlin.Unit): gateway.v1.ClientInfoOuterClass.ClientInfo =
  gateway.v1.ClientInfoKtDsl.ClientInfoDsl._create(this.toBuilder()).apply { block() }._build()
