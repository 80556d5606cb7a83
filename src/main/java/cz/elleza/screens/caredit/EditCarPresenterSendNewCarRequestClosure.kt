package cz.elleza.screens.caredit

import cz.elleza.model.entity.CarApiEntity
import cz.elleza.model.entity.EditCarEntity
import cz.elleza.model.entity.UserEntity
import io.reactivex.Observable

/** Uploads the photos picked for the newly created car; a car without photos passes on as it is. */
internal class EditCarPresenterSendNewCarRequestClosure(private val car: EditCarEntity, private val presenter: EditCarPresenter, private val user: UserEntity) :
        (CarApiEntity) -> Observable<CarApiEntity> {
    override fun invoke(created: CarApiEntity): Observable<CarApiEntity> {
        val newImages = car.images.filter { it.image.file != null }
        return if (newImages.isEmpty()) Observable.just(created)
        else presenter.apiInteractor.uploadCarImages(user.id!!, created.id, newImages)
    }
}
