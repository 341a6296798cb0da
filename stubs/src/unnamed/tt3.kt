/* Stand-in for a Compose runtime snapshot state under its obfuscated name (SettingsState's size and colour states), handing on to mutableStateOf. */
package unnamed

open class tt3(value: Any?) : ge3 by stateOf(value)
