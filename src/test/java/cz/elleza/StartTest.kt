package cz.elleza

import cz.elleza.screens.main.MainActivity
import cz.elleza.screens.onboarding.OnboardingFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: the app starts as on a fresh install, against the server stand-in; the
 * screen it shows is printed and drawn into app/target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun showsTheFirstScreen() {
        val main = AppDriver.launch(MainActivity::class.java)
        // on the first start the onboarding opens over the main screen
        val first = AppDriver.follow(main)
        assertTrue(AppDriver.fragments(first).any { it is OnboardingFragment })
        println("Screen: " + first.javaClass.simpleName + " " + AppDriver.fragments(first).map { it.javaClass.simpleName })
        AppDriver.texts(first).forEach { println("  " + it) }
        println("Picture: " + AppDriver.screenshot(first, "start").absolutePath)
    }
}
