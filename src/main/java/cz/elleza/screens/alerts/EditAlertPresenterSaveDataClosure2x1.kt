package cz.elleza.screens.alerts

import cz.elleza.model.entity.ApiAlert
import cz.elleza.model.entity.ApiTodo

internal class EditAlertPresenterSaveDataClosure2x1(private val alert: ApiAlert) : (ApiTodo)->ApiAlert {
    override fun invoke(it: ApiTodo): ApiAlert {
        return alert
    }
}
