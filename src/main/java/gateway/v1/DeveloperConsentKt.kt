/*
 * Creates DeveloperConsent messages by wrapping a protobuf builder in DeveloperConsentDsl, running
 * the caller's block against it, then building.
 */
package gateway.v1

/**
 * The hyphenated JVM name is not a valid Java identifier, so Java callers cannot reach this
 * function directly.
 */
@kotlin.jvm.JvmName("-initializedeveloperConsent")
public inline fun developerConsent(block: gateway.v1.DeveloperConsentKtDsl.DeveloperConsentDsl.() -> kotlin.Unit): gateway.v1.DeveloperConsentOuterClass.DeveloperConsent =
  gateway.v1.DeveloperConsentKtDsl.DeveloperConsentDsl._create(gateway.v1.DeveloperConsentOuterClass.DeveloperConsent.newBuilder()).apply { block() }._build()
public inline fun gateway.v1.DeveloperConsentOuterClass.DeveloperConsent.copy(block: gateway.v1.DeveloperConsentKtDsl.DeveloperConsentDsl.() -> kotlin.Unit): gateway.v1.DeveloperConsentOuterClass.DeveloperConsent =
  gateway.v1.DeveloperConsentKtDsl.DeveloperConsentDsl._create(this.toBuilder()).apply { block() }._build()
