package cz.elleza.screens.caredit

import cz.elleza.model.entity.CarEditableImage
import cz.elleza.model.entity.UserEntity
import io.reactivex.Completable

/** Deletes one photo that the user removed from the car on the server. */
internal class EditCarPresenterSendEditCarRequestClosure2x1(private val presenter: EditCarPresenter, private val user: UserEntity) :
        (CarEditableImage) -> Completable {
    override fun invoke(image: CarEditableImage): Completable =
            presenter.apiInteractor.deleteCarImage(user.id!!, presenter.carId, image.id)
}
