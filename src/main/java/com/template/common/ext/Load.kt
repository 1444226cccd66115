/*
 * Runs a block on the IO pool, then uses its result on the main thread.
 */
package com.template.common.ext

import kotlinx.coroutines.*

fun <T> load(block: () -> T): Deferred<T> = GlobalScope.async(Dispatchers.IO) { block() }

fun <T> Deferred<T>.then(block: (T) -> Unit) = GlobalScope.launch(Dispatchers.Main) { block(await()) }
