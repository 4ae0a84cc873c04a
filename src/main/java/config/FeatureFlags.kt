package config

object FeatureFlags {
    /** In the basic function mode, posts open in its own post screen. */
    val isBaseFunctionPost: Boolean
        get() = AppRuntime.needBaseFunction
}
