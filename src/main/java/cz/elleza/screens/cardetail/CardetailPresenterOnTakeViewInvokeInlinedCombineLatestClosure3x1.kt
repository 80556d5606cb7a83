package cz.elleza.screens.cardetail

import cz.elleza.model.entity.UserEntity
import io.reactivex.functions.Function3

class CardetailPresenterOnTakeViewInvokeInlinedCombineLatestClosure3x1<T1 : Any, T2 : Any, T3 : Any, R : Any> : Function3<T1,T2,T3,R> {

    // Only the user from the third source is passed on
    @Suppress("UNCHECKED_CAST")
    override fun apply(manufacturer: T1, model: T2, user: T3): R = (user as UserEntity) as R
}
