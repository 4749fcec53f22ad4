/*
 * Creates and copies InitializationRequest messages through InitializationRequestDsl and exposes
 * its deviceInfo and clientInfo fields as nullable values.
 */
package gateway.v1

@kotlin.jvm.JvmName("-initializeinitializationRequest")
public inline fun initializationRequest(block: gateway.v1.InitializationRequestKtDsl.InitializationRequestDsl.() -> kotlin.Unit): gateway.v1.InitializationRequestOuterClass.InitializationRequest =
  gateway.v1.InitializationRequestKtDsl.InitializationRequestDsl._create(gateway.v1.InitializationRequestOuterClass.InitializationRequest.newBuilder()).apply { block() }._build()
/**
 * The copy begins with this request's fields from toBuilder(); only what the block changes
 * differs.
 */
public inline fun gateway.v1.InitializationRequestOuterClass.InitializationRequest.copy(block: gateway.v1.InitializationRequestKtDsl.InitializationRequestDsl.() -> kotlin.Unit): gateway.v1.InitializationRequestOuterClass.InitializationRequest =
  gateway.v1.InitializationRequestKtDsl.InitializationRequestDsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Yields null when deviceInfo is unset instead of the default instance the plain getter gives;
 * works on messages and builders alike.
 */
public inline val gateway.v1.InitializationRequestOuterClass.InitializationRequestOrBuilder.deviceInfoOrNull: gateway.v1.InitializationRequestOuterClass.InitializationDeviceInfo?
  get() = if (hasDeviceInfo()) this.deviceInfo else null
public val gateway.v1.InitializationRequestOuterClass.InitializationRequestOrBuilder.clientInfoOrNull: ClientInfoOuterClass.ClientInfo?
  get() = if (hasClientInfo()) this.clientInfo else null
