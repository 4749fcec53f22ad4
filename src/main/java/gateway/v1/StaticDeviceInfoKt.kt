/*
 * Creates and copies StaticDeviceInfo messages and their nested Android and Ios messages through
 * matching DSL wrappers, and exposes the android and ios fields as nullable values. Every builder
 * function takes a protobuf builder, wraps it with the DSL's _create, runs the block, then calls
 * _build.
 */
package gateway.v1

/**
 * Starts from an empty builder, so android and ios stay unset unless the block assigns one.
 */
@kotlin.jvm.JvmName("-initializestaticDeviceInfo")
public inline fun staticDeviceInfo(block: gateway.v1.StaticDeviceInfoKtDsl.StaticDeviceInfoDsl.() -> kotlin.Unit): gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo =
  gateway.v1.StaticDeviceInfoKtDsl.StaticDeviceInfoDsl._create(gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this Android device info with [block] applied to it.
 */
public inline fun gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo.Android.copyAndroid(block: gateway.v1.StaticDeviceInfoKtDsl.AndroidKt.AndroidDsl.() -> kotlin.Unit): gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo.Android =
  gateway.v1.StaticDeviceInfoKtDsl.AndroidKt.AndroidDsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns a copy of this iOS device info with [block] applied to it.
 */
public inline fun gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo.Ios.copyIos(block: gateway.v1.StaticDeviceInfoKtDsl.IosKt.IosDsl.() -> kotlin.Unit): gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo.Ios =
  gateway.v1.StaticDeviceInfoKtDsl.IosKt.IosDsl._create(this.toBuilder()).apply { block() }._build()
public inline fun gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo.copy(block: gateway.v1.StaticDeviceInfoKtDsl.StaticDeviceInfoDsl.() -> kotlin.Unit): gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo =
  gateway.v1.StaticDeviceInfoKtDsl.StaticDeviceInfoDsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Null when hasAndroid() is false; reading android directly would give a default Android instance
 * instead.
 */
public val gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfoOrBuilder.androidOrNull: gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo.Android?
  get() = if (hasAndroid()) this.android else null
/**
 * Same check for ios via hasIos(), so callers can tell which platform part is present.
 */
public val gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfoOrBuilder.iosOrNull: gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo.Ios?
  get() = if (hasIos()) this.ios else null
