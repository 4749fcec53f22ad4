/*
 * Wraps generated protobuf-lite builders in small Kotlin classes, so that a message can be filled
 * in inside a block and then built. Each class is made only through its companion's _create, which
 * takes an existing builder. Each ends with _build, which returns that builder's build(). Every
 * property in between reads and writes that same builder, so whatever the block sets is what the
 * built message holds. The objects nested under StaticDeviceInfoKtDsl do the same for its Android
 * and Ios sub-messages.
 */
package gateway.v1

// The builders behind the message DSLs of ClientInfoKt.kt and the files beside it: _create wraps a
// protobuf-lite builder, the properties set its fields, _build makes the message.

object ClientInfoKtDsl {
  /**
   * The constructor is private, so _create is the only way in. The class adds no state beyond the
   * builder it is handed, so the built message has exactly what was put into that builder.
   */
  class ClientInfoDsl private constructor(private val _builder: ClientInfoOuterClass.ClientInfo.Builder) {
    companion object {
      @PublishedApi internal fun _create(builder: ClientInfoOuterClass.ClientInfo.Builder) = ClientInfoDsl(builder)
    }

    /**
     * Builds from the builder's contents at the moment of the call; a message already returned is
     * immutable and keeps those values.
     */
    @PublishedApi internal fun _build(): ClientInfoOuterClass.ClientInfo = _builder.build()
  }
}

object DeveloperConsentKtDsl {
  class DeveloperConsentDsl private constructor(private val _builder: DeveloperConsentOuterClass.DeveloperConsent.Builder) {
    companion object {
      @PublishedApi internal fun _create(builder: DeveloperConsentOuterClass.DeveloperConsent.Builder) = DeveloperConsentDsl(builder)
    }

    @PublishedApi internal fun _build(): DeveloperConsentOuterClass.DeveloperConsent = _builder.build()
  }
}

object SessionCountersKtDsl {
  class SessionCountersDsl private constructor(private val _builder: SessionCountersOuterClass.SessionCounters.Builder) {
    companion object {
      @PublishedApi internal fun _create(builder: SessionCountersOuterClass.SessionCounters.Builder) = SessionCountersDsl(builder)
    }

    @PublishedApi internal fun _build(): SessionCountersOuterClass.SessionCounters = _builder.build()
  }
}

object InitializationRequestKtDsl {
  class InitializationRequestDsl private constructor(
      private val _builder: InitializationRequestOuterClass.InitializationRequest.Builder) {
    companion object {
      @PublishedApi internal fun _create(builder: InitializationRequestOuterClass.InitializationRequest.Builder) =
          InitializationRequestDsl(builder)
    }

    @PublishedApi internal fun _build(): InitializationRequestOuterClass.InitializationRequest = _builder.build()

    /**
     * Reading returns the builder's current field, and setting replaces it; the non-null Kotlin
     * type keeps null out of the setter.
     */
    var deviceInfo: InitializationRequestOuterClass.InitializationDeviceInfo
      get() = _builder.deviceInfo
      set(value) { _builder.setDeviceInfo(value) }

    var clientInfo: ClientInfoOuterClass.ClientInfo
      get() = _builder.clientInfo
      set(value) { _builder.setClientInfo(value) }
  }
}

object InitializationResponseKtDsl {
  class InitializationResponseDsl private constructor(
      private val _builder: InitializationResponseOuterClass.InitializationResponse.Builder) {
    companion object {
      @PublishedApi internal fun _create(builder: InitializationResponseOuterClass.InitializationResponse.Builder) =
          InitializationResponseDsl(builder)
    }

    @PublishedApi internal fun _build(): InitializationResponseOuterClass.InitializationResponse = _builder.build()

    var error: ErrorOuterClass.Error
      get() = _builder.error
      set(value) { _builder.setError(value) }

    var nativeConfiguration: NativeConfigurationOuterClass.NativeConfiguration
      get() = _builder.nativeConfiguration
      set(value) { _builder.setNativeConfiguration(value) }
  }
}

object StaticDeviceInfoKtDsl {
  class StaticDeviceInfoDsl private constructor(private val _builder: StaticDeviceInfoOuterClass.StaticDeviceInfo.Builder) {
    companion object {
      @PublishedApi internal fun _create(builder: StaticDeviceInfoOuterClass.StaticDeviceInfo.Builder) = StaticDeviceInfoDsl(builder)
    }

    @PublishedApi internal fun _build(): StaticDeviceInfoOuterClass.StaticDeviceInfo = _builder.build()

    /**
     * These properties take finished Android and Ios sub-messages, which AndroidDsl and IosDsl
     * below can build from their own builders.
     */
    var android: StaticDeviceInfoOuterClass.StaticDeviceInfo.Android
      get() = _builder.android
      set(value) { _builder.setAndroid(value) }

    var ios: StaticDeviceInfoOuterClass.StaticDeviceInfo.Ios
      get() = _builder.ios
      set(value) { _builder.setIos(value) }
  }

  object AndroidKt {
    class AndroidDsl private constructor(private val _builder: StaticDeviceInfoOuterClass.StaticDeviceInfo.Android.Builder) {
      companion object {
        @PublishedApi internal fun _create(builder: StaticDeviceInfoOuterClass.StaticDeviceInfo.Android.Builder) = AndroidDsl(builder)
      }

      @PublishedApi internal fun _build(): StaticDeviceInfoOuterClass.StaticDeviceInfo.Android = _builder.build()
    }
  }

  object IosKt {
    /**
     * Like AndroidDsl, it exposes no properties, so the Ios message it builds holds whatever the
     * passed builder already had.
     */
    class IosDsl private constructor(private val _builder: StaticDeviceInfoOuterClass.StaticDeviceInfo.Ios.Builder) {
      companion object {
        @PublishedApi internal fun _create(builder: StaticDeviceInfoOuterClass.StaticDeviceInfo.Ios.Builder) = IosDsl(builder)
      }

      @PublishedApi internal fun _build(): StaticDeviceInfoOuterClass.StaticDeviceInfo.Ios = _builder.build()
    }
  }
}
