// Stand-in for the Expo host's module API (the host is a React Native app on a phone).
package expo.modules.kotlin.modules

import android.app.Activity

/** A native module, defined by [definition]. */
abstract class Module {
  lateinit var appContext: AppContext
  abstract fun definition(): ModuleDefinitionBuilder
}

/** What the host hands a module. */
class AppContext(val currentActivity: Activity?)

/** A module's name and its async functions, which the host calls by name. */
class ModuleDefinitionBuilder {
  var name = ""
  val asyncFunctions = mutableMapOf<String, suspend (List<Any?>) -> Any?>()

  fun Name(name: String) {
    this.name = name
  }

  fun AsyncFunction(name: String) = name

  infix fun String.Coroutine(body: suspend (String, String) -> Any?) {
    asyncFunctions[this] = { body(it[0] as String, it[1] as String) }
  }
}

fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit) = ModuleDefinitionBuilder().apply(block)
