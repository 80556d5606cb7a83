package cz.elleza.screens.insurance

import cz.elleza.AppDriver
import cz.elleza.AppDriver.showsText
import cz.elleza.AppDriver.waitFor
import cz.elleza.TestApp
import cz.elleza.screens.costs.openCarScreen
import cz.elleza.screens.costs.seedCar
import org.jetbrains.anko.bundleOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.obj

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class InsuranceJobsTest {

    @Test
    fun h1AndH3ShowTheInsuranceAndContactTheInsurer() {
        val carId = seedCar()
        AppDriver.registeredUser().insurance[carId] = obj("liabilityInsurance" to obj("companyId" to 1,
            "date" to "2026-03-01T00:00:00.000Z", "price" to 4200, "limits" to "100/100 mil. Kč"))
        val insurance = openCarScreen(CarInsuranceFragment::class.java.name, bundleOf("car_id" to carId))
        waitFor { showsText(insurance, "Kooperativa pojišťovna") && showsText(insurance, "4 200") && showsText(insurance, "100/100 mil. Kč") }
        val fragment = AppDriver.fragments(insurance).first { it is CarInsuranceFragment } as CarInsuranceFragment
        fragment.layout.imgLiabilityContact.performClick()
        val contact = AppDriver.follow(insurance)
        waitFor { showsText(contact, "info@koop.cz") && showsText(contact, "https://www.koop.cz") }
        (AppDriver.fragments(contact).first { it is InsuranceContactFragment } as InsuranceContactFragment).layout.txtHelpCall.performClick()
        waitFor { true }
        assertTrue(shadowOf(contact).nextStartedActivity.data.toString().replace(" ", "").endsWith("420957105105"))
    }
}
