/*
 * Defines the application-wide Dagger graph. It combines the bindings of five modules under the
 * singleton scope and exposes them through members-injection methods. Each inject method takes an
 * object that Dagger does not construct itself and fills that object's injected members from the
 * graph. These objects include the screen presenters, the list-pick presenters, two activities, an
 * HTTP interceptor, the messaging service and the application. Those members stay unset until the
 * matching method has run on that instance, so callers must inject before they use them. The last
 * method hands out the builder for a document-level child component that shares this graph.
 */
package cz.elleza.di

import cz.elleza.App
import cz.elleza.di.document.DocumentComponent
import cz.elleza.model.api.AlrenexInterceptor
import cz.elleza.screens.alerts.AlertSettingsPresenter
import cz.elleza.screens.alerts.CarAlertsPresenter
import cz.elleza.screens.alerts.CarlistPresenter
import cz.elleza.screens.alerts.EditAlertPresenter
import cz.elleza.screens.base.activity.PushReceiverActivity
import cz.elleza.screens.base.carpicker.CarPickerPresenter
import cz.elleza.screens.cardetail.CardetailPresenter
import cz.elleza.screens.caredit.EditCarPresenter
import cz.elleza.screens.caredit.KindsPresenter
import cz.elleza.screens.caredit.ManufacturerPresenter
import cz.elleza.screens.caredit.ModelsPresenter
import cz.elleza.screens.cebiaservices.CebiaServicesPresenter
import cz.elleza.screens.costs.dashboard.CarCostsDashboardPresenter
import cz.elleza.screens.costs.detail.CarCostsDetailPresenter
import cz.elleza.screens.costs.edit.CarCostsEditPresenter
import cz.elleza.screens.costs.edit.TypeCategoryPickerPresenter
import cz.elleza.screens.costs.filter.CostsTypeFilterPresenter
import cz.elleza.screens.costs.list.CarCostsListPresenter
import cz.elleza.screens.dashboard.DashboardPresenter
import cz.elleza.screens.dashboard.articles.ArticleDetailPresenter
import cz.elleza.screens.dashboard.news.NewsPresenter
import cz.elleza.screens.dashboard.todos.TodoHistoryPresenter
import cz.elleza.screens.dashboard.todos.TodoPresenter
import cz.elleza.screens.equipment.EquipmentPresenter
import cz.elleza.screens.garage.GaragePresenter
import cz.elleza.screens.homeservice.NewHomeServicePresenter
import cz.elleza.screens.homeservice.ServicesListPresenter
import cz.elleza.screens.homeservice.search.SearchServicePresenter
import cz.elleza.screens.insurance.CarInsurancePresenter
import cz.elleza.screens.insurance.InsuranceContactPresenter
import cz.elleza.screens.insuranceedit.InsuranceEditPresenter
import cz.elleza.screens.insuranceedit.InsurancesPresenter
import cz.elleza.screens.insuranceedit.extents.ExtentsPresenter
import cz.elleza.screens.insurancerequest.InsuranceRequestPresenter
import cz.elleza.screens.login.LoginPresenter
import cz.elleza.screens.main.MainActivity
import cz.elleza.screens.main.MainPresenter
import cz.elleza.screens.newcar.NewCarVinPresenter
import cz.elleza.screens.onboarding.OnboardingPresenter
import cz.elleza.screens.other.OtherPresenter
import cz.elleza.screens.profile.MyProfilePresenter
import cz.elleza.screens.profile.ProfilePresenter
import cz.elleza.screens.profileedit.ProfileEditGlobalPresenter
import cz.elleza.screens.profileedit.ProfileEditPresenter
import cz.elleza.screens.profileedit.emailedit.EmailEditPresenter
import cz.elleza.screens.profileedit.phoneEdit.PhoneEditPresenter
import cz.elleza.screens.registration.RegistrationEmailPresenter
import cz.elleza.screens.registration.RegistrationPresenter
import cz.elleza.screens.registration.RegistrationPrimFieldsPresenter
import cz.elleza.screens.registration.RegistrationSecondFieldsPresenter
import cz.elleza.screens.tachoupdate.TachoUpdatePresenter
import cz.elleza.screens.techdetail.BodyStylesPresenter
import cz.elleza.screens.techdetail.FuelsPresenter
import cz.elleza.screens.techdetail.TechDetailPresenter
import cz.elleza.screens.tips.TipsListPresenter
import cz.elleza.screens.tips.guides.GuidesDetailPresenter
import cz.elleza.screens.tips.guides.PointsPresenter
import cz.elleza.screens.tips.places.PlaceDetailPresenter
import cz.elleza.screens.tips.places.PlacesMapPresenter
import cz.elleza.screens.tips.techsupport.TechSupportPresenter
import cz.elleza.screens.tips.travelinfo.CountriesPresenter
import cz.elleza.screens.tips.travelinfo.CountryDetailPresenter
import cz.elleza.screens.updateagreements.UpdateAgreementsPresenter
import cz.elleza.screens.valuation.MyCarValuationPresenter
import cz.elleza.screens.valuation.OtherCarValuationPresenter
import cz.elleza.screens.valuation.OtherCarValuationStartPresenter
import cz.elleza.screens.valuation.ValuationDetailsSelectionPresenter
import cz.elleza.screens.valuation.advertdetail.AdvertDetailPresenter
import cz.elleza.screens.valuation.error.ValuationErrorPresenter
import cz.elleza.service.MyFirebaseMessagingService
import cz.elleza.views.listpick.ListPickStringArrayPresenter
import cz.elleza.views.listpick.ListPickStringResArrayPresenter

import dagger.Component
import javax.inject.Singleton

/**
 * Dagger checks at compile time that every dependency requested by the injected types can be
 * satisfied from these modules or from injectable constructors. A missing or duplicated binding
 * fails the build instead of failing at run time. AppModule takes the App instance in its
 * constructor, so Dagger cannot create it, and the generated builder must be given one before
 * build().
 */
@Component(
    modules = [
        AppModule::class,
        ServiceModule::class,
        RepositoryModule::class,
        InteractorsModule::class,
        PersistenceModule::class
    ]
)
@Singleton
interface AppComponent {

    /**
     * Dagger selects what to inject by the declared parameter type. A subclass passed here
     * receives only the members declared on NewsPresenter and its supertypes, not its own extra
     * ones. Any new presenter with injected members needs its own method like this, or its members
     * are never filled.
     */
    fun injectNews(newsPresenter: NewsPresenter)

    /**
     * Calling an inject method again on the same instance overwrites its members. Singleton
     * bindings give back the same objects, while unscoped bindings give new ones.
     */
    fun injectLogin(loginPresenter: LoginPresenter)

    fun injectDashboard(dashboardPresenter: DashboardPresenter)

    fun injectUpdateAgreements(updateAgreementsPresenter: UpdateAgreementsPresenter)

    fun injectTodo(todoPresenter: TodoPresenter)

    fun injectArticleDetail(articleDetailPresenter: ArticleDetailPresenter)

    fun injectOther(otherPresenter: OtherPresenter)

    fun injectOnboarding(onboardingPresenter: OnboardingPresenter)

    fun injectGarage(garagePresenter: GaragePresenter)

    /**
     * Only the EditCarPresenter type takes part in the binding; the method name and the parameter
     * name have no effect, which also holds for the other methods here.
     */
    fun injectEditCar(newCarPresenter: EditCarPresenter)

    fun injectTodoHistory(todoHistoryPresenter: TodoHistoryPresenter)

    fun injectEquipment(equipmentPresenter: EquipmentPresenter)

    fun injectNewHomeService(newHomeServicePresenter: NewHomeServicePresenter)

    fun injectRegistration(registrationPresenter: RegistrationPresenter)

    fun injectRegistrationEmail(registrationEmailPresenter: RegistrationEmailPresenter)

    fun injectRegistrationSecondFields(registrationSecondFieldsPresenter: RegistrationSecondFieldsPresenter)

    fun injectRegistrationPrimFields(registrationPrimFieldsPresenter: RegistrationPrimFieldsPresenter)

    fun injectOtherCarValuation(otherCarValuationPresenter: OtherCarValuationPresenter)

    fun injectCarlist(carlistPresenter: CarlistPresenter)

    fun injectCarCostsList(carCostsListPresenter: CarCostsListPresenter)

    fun injectCarPicker(carPickerPresenter: CarPickerPresenter)

    fun injectNewCarVin(newCarVinPresenter: NewCarVinPresenter)

    fun injectCarCostsDashboard(carCostsDashboardPresenter: CarCostsDashboardPresenter)

    fun injectInsurances(insurancesPresenter: InsurancesPresenter)

    fun injectCardetail(cardetailPresenter: CardetailPresenter)

    fun injectCarInsurance(insuranceListPresenter: CarInsurancePresenter)

    fun injectCarCostsDetail(carCostsDetailPresenter: CarCostsDetailPresenter)

    fun injectCarAlerts(carAlertsPresenter: CarAlertsPresenter)

    fun injectEditAlert(editAlertPresenter: EditAlertPresenter)

    fun injectInsuranceRequest(insuranceRequestPresenter: InsuranceRequestPresenter)

    fun injectInsuranceEdit(insuranceEditPresenter: InsuranceEditPresenter)

    fun injectInsuranceContact(insuranceContactPresenter: InsuranceContactPresenter)

    fun injectAlertSettings(alertSettingsPresenter: AlertSettingsPresenter)

    fun injectExtents(extentsPresenter: ExtentsPresenter)

    fun injectCarCostsEdit(carCostsEditPresenter: CarCostsEditPresenter)

    fun injectTypeCategoryPicker(typeCategoryPickerPresenter: TypeCategoryPickerPresenter)

    fun injectModels(modelsPresenter: ModelsPresenter)

    fun injectManufacturer(manufacturerPresenter: ManufacturerPresenter)

    fun injectKinds(typesPresenter: KindsPresenter)

    fun injectFuels(carFuelsPresenter: FuelsPresenter)

    fun injectBodyStyles(bodyStylesPresenter: BodyStylesPresenter)

    fun injectCostsTypeFilter(costsTypeFilterPresenter: CostsTypeFilterPresenter)

    fun injectProfile(profilePresenter: ProfilePresenter)

    fun injectMyProfile(myProfilePresenter: MyProfilePresenter)

    fun injectProfileEdit(profileEditPresenter: ProfileEditPresenter)

    fun injectProfileEditGlobal(profileEditGlobalPresenter: ProfileEditGlobalPresenter)

    fun injectPhoneEdit(phoneEditPresenter: PhoneEditPresenter)

    fun injectEmailEdit(emailEditPresenter: EmailEditPresenter)

    fun injectMain(mainPresenter: MainPresenter)

    fun injectOtherCarValuationStart(otherCarValuationStartPresenter: OtherCarValuationStartPresenter)

    fun injectMyCarValuation(myCarValuationPresenter: MyCarValuationPresenter)

    fun injectAdvertDetail(advertDetailPresenter: AdvertDetailPresenter)

    fun injectValuationError(valuationErrorPresenter: ValuationErrorPresenter)

    fun injectValuationDetailsSelection(valuationDetailsSelectionPresenter: ValuationDetailsSelectionPresenter)

    fun injectTechDetail(techDetailPresenter: TechDetailPresenter)

    fun injectTachoUpdate(tachoUpdatePresenter: TachoUpdatePresenter)

    fun injectListPickStringArray(listPickStringArrayPresenter: ListPickStringArrayPresenter)

    fun injectListPickStringResArray(listPickStringResArrayPresenter: ListPickStringResArrayPresenter)

    fun injectTipsList(tipsListPresenter: TipsListPresenter)

    fun injectPointsList(pointsPresenter: PointsPresenter)

    fun injectGuidesDetail(guideDetailPresenter: GuidesDetailPresenter)

    fun injectPlacesMap(tipsPresenter: PlacesMapPresenter)

    fun injectPlaceDetail(tipDetailPresenter: PlaceDetailPresenter)

    fun injectTechSupport(techSupportPresenter: TechSupportPresenter)

    fun injectCebiaServices(cebiaServicesPresenter: CebiaServicesPresenter)

    fun injectServicesList(servicesListPresenter: ServicesListPresenter)

    fun injectSearchService(searchServicePresenter: SearchServicePresenter)

    fun injectCountries(countriesPresenter: CountriesPresenter)

    fun injectCountryDetail(countryDetailPresenter: CountryDetailPresenter)

    /**
     * Activities are instantiated by the Android framework rather than by Dagger, so their
     * dependencies can only arrive through members injection like this.
     */
    fun injectPushReceiver(pushReceiverActivity: PushReceiverActivity)

    fun injectMainActivity(mainActivity: MainActivity)

    /**
     * The interceptor gets its dependencies through members injection rather than through a
     * provider. Whoever constructs it must call this before it handles a request that reads those
     * members.
     */
    fun injectAlrenexInterceptor(alrenexInterceptor: AlrenexInterceptor)

    /**
     * Android creates messaging services itself, so the service instance receives its dependencies
     * only through this call.
     */
    fun injectFirebaseMessaging(myFirebaseMessagingService: MyFirebaseMessagingService)

    /**
     * AppModule is built from the App object, so the graph cannot construct App itself. This
     * method fills the App's own injected members once the component exists.
     */
    fun injectApp(application: App)

    /**
     * Because DocumentComponent exposes a Builder, this method is the child-component factory.
     * Each build() yields a component that can use every binding of this graph, including its
     * singletons.
     */
    fun documentComponentBuilder(): DocumentComponent.Builder
}
