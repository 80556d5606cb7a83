package cz.elleza.utils

import io.reactivex.functions.Consumer

class ViewExtensionsSamIIoReactivexFunctionsConsumerClosure0(val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
