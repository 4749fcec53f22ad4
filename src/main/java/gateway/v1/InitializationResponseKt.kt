/*
 * Creates and copies InitializationResponse messages through InitializationResponseDsl and exposes
 * its error and nativeConfiguration fields as nullable values.
 */
package gateway.v1

/**
 * Begins from newBuilder(), so any field the block does not set stays at its protobuf default.
 */
@kotlin.jvm.JvmName("-initializeinitializationResponse")
public inline fun initializationResponse(block: gateway.v1.InitializationResponseKtDsl.InitializationResponseDsl.() -> kotlin.Unit): gateway.v1.InitializationResponseOuterClass.InitializationResponse =
  gateway.v1.InitializationResponseKtDsl.InitializationResponseDsl._create(gateway.v1.InitializationResponseOuterClass.InitializationResponse.newBuilder()).apply { block() }._build()
public inline fun gateway.v1.InitializationResponseOuterClass.InitializationResponse.copy(block: gateway.v1.InitializationResponseKtDsl.InitializationResponseDsl.() -> kotlin.Unit): gateway.v1.InitializationResponseOuterClass.InitializationResponse =
  gateway.v1.InitializationResponseKtDsl.InitializationResponseDsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Checks hasError() first: the plain error getter returns a default instance when unset, so null
 * is the only way to tell absence apart.
 */
public val gateway.v1.InitializationResponseOuterClass.InitializationResponseOrBuilder.errorOrNull: ErrorOuterClass.Error?
  get() = if (hasError()) this.error else null
public inline val gateway.v1.InitializationResponseOuterClass.InitializationResponseOrBuilder.nativeConfigurationOrNull: NativeConfigurationOuterClass.NativeConfiguration?
  get() = if (hasNativeConfiguration()) this.nativeConfiguration else null
