package app.crypto

/**
 * One action of the JS bridge. A handler that takes arguments overrides execute; one that only
 * answers overrides query, which execute falls back to.
 */
abstract class Strategy {
    open fun execute(vararg params: Any?): String = query()

    open fun query(): String = ""
}
