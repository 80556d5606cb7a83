package cz.elleza.screens.caredit

import cz.elleza.model.entity.CarApiEntity
import cz.elleza.model.entity.EditCarEntity
import cz.elleza.model.entity.UserEntity
import io.reactivex.Observable

/**
 * Makes the photo the user set as primary the car's primary one, when it is a photo the server
 * already had and the server doesn't mark it so yet (a new primary photo was uploaded as such).
 */
internal class EditCarPresenterSendEditCarRequestClosure3(private val car: EditCarEntity, private val presenter: EditCarPresenter, private val user: UserEntity) :
        (CarApiEntity) -> Observable<CarApiEntity> {
    override fun invoke(saved: CarApiEntity): Observable<CarApiEntity> {
        val primary = car.images.firstOrNull { it.primary && it.image.file == null && it.id != 0 }
        return if (primary == null || saved.images?.any { it.id == primary.id && it.primary == true } == true) Observable.just(saved)
        else presenter.apiInteractor.updateCarImage(user.id!!, presenter.carId, primary.id, true)
    }
}
