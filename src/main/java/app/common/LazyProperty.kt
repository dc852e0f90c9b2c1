/*
 * Holds a KClass together with an ActionListener named initializer.
 */
package app.common

import kotlin.reflect.KClass

import callbacks.ActionListener

class LazyProperty(val kClass: KClass<*>, val initializer: ActionListener)
