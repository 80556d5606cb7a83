/*
 * Builds the app's repository objects from Room DAOs, the API interactor and an Application
 * context, each factory taking its dependencies as parameters and returning a concrete
 * implementation behind the repository type. Most methods are open and carry javax.inject
 * @Singleton, so a container that honours that scope shares one instance, and a subclass can
 * override the open ones to swap implementations.
 */
package cz.elleza.di

import android.app.Application

import cz.elleza.model.FirebaseRemoteConfig
import cz.elleza.model.RemoteConfig
import cz.elleza.model.db.dao.RoomCarDao
import cz.elleza.model.db.dao.RoomCarImageDao
import cz.elleza.model.db.dao.RoomCarKindDao
import cz.elleza.model.db.dao.RoomCarManufacturerDao
import cz.elleza.model.db.dao.RoomCarModelDao
import cz.elleza.model.db.dao.RoomCarStateDao
import cz.elleza.model.db.dao.RoomCarTechDetailDao
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.model.repository.CarRepositoryImpl
import cz.elleza.model.repository.EnumRepository
import cz.elleza.model.repository.EnumRepositoryImpl
import cz.elleza.model.repository.LocationRepository
import cz.elleza.model.repository.PlacesRepository

import javax.inject.Singleton

open class RepositoryModule {

    @Singleton
    open fun provideCarRepository(carDao: RoomCarDao,
                             carImageDao: RoomCarImageDao,
                             carStateDao: RoomCarStateDao,
                             carTechDetailDao: RoomCarTechDetailDao): CarRepository {
        return CarRepositoryImpl(carDao, carImageDao, carStateDao, carTechDetailDao)
    }

    @Singleton
    open fun provideEnumRepository(apiInteractor: IApiInteractor,
                              manufacturerDao: RoomCarManufacturerDao,
                              modelDao: RoomCarModelDao,
                              kindDao: RoomCarKindDao): EnumRepository {
        return EnumRepositoryImpl(apiInteractor, manufacturerDao, modelDao, kindDao)
    }

    open fun providePlacesRepository(apiInteractor: IApiInteractor): PlacesRepository {
        return PlacesRepository(apiInteractor)
    }

    /**
     * Not open, unlike the other factories here, so a subclass cannot replace the location
     * repository.
     */
    @Singleton
    fun provideLocationRepository(context: Application): LocationRepository {
        return LocationRepository(context)
    }

    /**
     * Needs no dependencies; the RemoteConfig handed out is always a FirebaseRemoteConfig.
     */
    @Singleton
    open fun provideRemoteConfig(): RemoteConfig {
        return FirebaseRemoteConfig()
    }

}
