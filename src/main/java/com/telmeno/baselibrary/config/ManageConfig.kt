/*
 * Holds the configuration client that the rest of the library asks for storage names and paths. It
 * starts as DefaultConfigClient and can be swapped because the property is a var. ConfigFactory
 * builds a client from a class through its no-argument constructor.
 */
package com.telmeno.baselibrary.config

import java.lang.reflect.InvocationTargetException

object ManageConfig {
    var configClient: ConfigClient = DefaultConfigClient()
    object ConfigFactory {
        fun createConfigClient(clazz: Class<out ConfigClient>): ConfigClient {
            try {
                val constructor =
                    clazz.getDeclaredConstructor()
                // Allows a private no-argument constructor to be invoked too.
                constructor.isAccessible = true
                return constructor.newInstance() as ConfigClient
            } catch (e: NoSuchMethodException) {
                // Every reflection failure is rethrown unchecked with the class name, so callers
                // need no checked handling.
                throw RuntimeException("No default constructor found for " + clazz.name, e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Failed to create instance of " + clazz.name, e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Failed to create instance of " + clazz.name, e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException("Failed to create instance of " + clazz.name, e)
            }
        }
    }
}
