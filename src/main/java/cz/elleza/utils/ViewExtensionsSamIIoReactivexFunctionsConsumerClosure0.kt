/*
 * Adapts a Kotlin function into an RxJava Consumer, calling it with each accepted value.
 */
package cz.elleza.utils

import io.reactivex.functions.Consumer

class ViewExtensionsSamIIoReactivexFunctionsConsumerClosure0<T>(val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
