package cz.elleza.screens.caredit

import cz.elleza.model.entity.CarApiEntity
import cz.elleza.model.entity.EditCarEntity
import cz.elleza.model.entity.UserEntity
import io.reactivex.Observable

/** Adds the newly picked photos to the saved car, beside the ones it already has. */
internal class EditCarPresenterSendEditCarRequestClosure(private val car: EditCarEntity, private val presenter: EditCarPresenter, private val user: UserEntity) :
        (CarApiEntity) -> Observable<CarApiEntity> {
    override fun invoke(saved: CarApiEntity): Observable<CarApiEntity> {
        val newImages = car.images.filter { it.image.file != null }
        return if (newImages.isEmpty()) Observable.just(saved)
        else presenter.apiInteractor.uploadMoreCarImages(user.id!!, presenter.carId, newImages)
    }
}
