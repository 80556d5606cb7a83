/*
 * Joins a car optional and a full-tank flag into one Pair, keeping both values unchanged and in
 * that order.
 */
package cz.elleza.screens.costs.edit

import com.hadisatrio.optional.Optional
import io.reactivex.functions.BiFunction

class CarCostsEditPresenterLoadCarInlinedWithLatestFromClosure : BiFunction<Optional<*>,Boolean,Pair<Optional<*>,Boolean>> {
    override fun apply(car: Optional<*>, loadFullTank: Boolean): Pair<Optional<*>, Boolean>
            = car to loadFullTank
}
