/*
 * Three theme choices, declared in this order: Auto, Dark, Light.
 */
package app.theme

enum class ThemeMode {
    Auto, Dark, Light
}
