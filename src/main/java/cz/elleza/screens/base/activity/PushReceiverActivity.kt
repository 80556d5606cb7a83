/*
 * Sends push-notification intents to the screen that matches their action, then closes itself.
 * onCreate and onNewIntent both pass the intent to handlePushNotification. That method reads the
 * extras each action needs and builds a back stack with TaskStackBuilder: a ProfileActivity intent
 * that clears the task, then the target screen on top, so Back from the target lands on the
 * profile. The kilometers action first checks, asynchronously, that the car is in the user's car
 * list, using the injected CarRepository and SPInteractor. If the car is missing or the lookup
 * fails, MainActivity starts instead.
 */
package cz.elleza.screens.base.activity

import android.content.Intent
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.elleza.App
import cz.elleza.model.interactor.SPInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.cardetail.CardetailFragment
import cz.elleza.screens.dashboard.news.NewsFragment
import cz.elleza.screens.dashboard.todos.TodoFragment
import cz.elleza.screens.main.MainActivity
import cz.elleza.screens.profile.ProfileActivity
import cz.elleza.screens.tachoupdate.TachoUpdateFragment
import cz.elleza.screens.webview.WebViewActivity

import javax.inject.Inject

import org.jetbrains.anko.bundleOf

class PushReceiverActivity : BaseActivity() {

    @Inject
    lateinit var carRepository: CarRepository

    @Inject
    lateinit var spInteractor: SPInteractor

    /**
     * Injection runs at construction, so both injected fields are set before onCreate or
     * onNewIntent reaches handlePushNotification.
     */
    init {
        App.appComponent.injectPushReceiver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handlePushNotification(intent)
    }

    /**
     * An intent delivered to an instance that already exists goes through the same dispatch as the
     * first one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handlePushNotification(intent)
    }

    private fun handlePushNotification(intent: Intent) {
        // An intent with no action, or an action not listed below, opens nothing, and the activity
        // still finishes.
        intent.action?.also {
            when (it) {
                // Both the url and its title must be present; if either is missing, nothing opens.
                ACTION_OPEN_URL -> {
                    val url = intent.getStringExtra(PUSH_URL_KEY)
                    val urlTitle = intent.getStringExtra(PUSH_URL_TITLE_KEY)

                    if (url != null && urlTitle != null) {
                        val webViewIntent = WebViewActivity.createIntent(this, url, urlTitle)
                        TaskStackBuilder.create(this)
                                .addNextIntent(createProfileIntent())
                                .addNextIntent(webViewIntent)
                                .startActivities()
                    }
                }
                ACTION_SHOW_NEWS -> {
                    val fragmentName = NewsFragment::class.java.name
                    val newsIntent = BaseFragmentActivity.createIntent(this, fragmentName)

                    val taskStackBuilder = TaskStackBuilder.create(this)
                    taskStackBuilder.addNextIntent(createProfileIntent())
                    taskStackBuilder.addNextIntent(newsIntent)
                    taskStackBuilder.startActivities()
                }
                ACTION_SHOW_POST -> {
                    val postId = intent.getStringExtra(PUSH_POST_ID_KEY)
                    // The post id arrives as a string and is passed on as an Int under "post_id";
                    // for example "42" becomes 42.
                    if (postId != null) {
                        val fragmentName = NewsFragment::class.java.name
                        val newsIntent = BaseFragmentActivity.createIntentWithArgs(
                                this, fragmentName,
                                bundleOf("post_id" to postId.toInt())
                        )

                        val taskStackBuilder = TaskStackBuilder.create(this)
                        taskStackBuilder.addNextIntent(createProfileIntent())
                        taskStackBuilder.addNextIntent(newsIntent)
                        taskStackBuilder.startActivities()
                    }
                }
                ACTION_SHOW_TODOS -> {
                    val todos = intent.getStringExtra(PUSH_TODOS_KEY)

                    if (todos != null) {
                        val fragmentName = TodoFragment::class.java.name
                        val todosIntent = BaseFragmentActivity.createIntent(this, fragmentName)

                        val taskStackBuilder = TaskStackBuilder.create(this)
                        taskStackBuilder.addNextIntent(createProfileIntent())
                        taskStackBuilder.addNextIntent(todosIntent)
                        taskStackBuilder.startActivities()
                    }
                }
                ACTION_UPDATE_KILOMETERS -> {
                    // The car id arrives as a string; for example "12" becomes 12 and is given as
                    // "car_id" to both the car detail and the tacho update screens.
                    val carId = intent.getStringExtra(PUSH_CAR_ID_KEY)!!.toInt()
                    val carDetailIntent = BaseFragmentActivity.createIntentWithArgs(
                            this, CardetailFragment::class.java.name,
                            bundleOf("car_id" to carId)
                    )
                    val tachoUpdateIntent = BaseFragmentActivity.createIntentWithArgs(
                            this, TachoUpdateFragment::class.java.name,
                            bundleOf("car_id" to carId)
                    )

                    // Takes only the first emission of the user's car list and keeps cars whose id
                    // matches, so a car the user no longer has does not open a detail screen;
                    // firstOrError turns a stream that ends without a value into the error path.
                    carRepository.observeCarList(spInteractor.getUserEntity().id!!)
                            .firstOrError()
                            .map { cars -> cars.filter { it.id == carId } }
                            .observeOnMainThread()
                            .subscribe({ foundCars ->
                                if (foundCars.isNotEmpty()) {
                                    // The stack is the profile on its second tab, then car detail,
                                    // then tacho update on top, so Back returns to the car and
                                    // then to the profile.
                                    TaskStackBuilder.create(this)
                                            .addNextIntent(createProfileSecondTabIntent())
                                            .addNextIntent(carDetailIntent)
                                            .addNextIntent(tachoUpdateIntent)
                                            .startActivities()
                                } else {
                                    startMainActivity()
                                }
                            }, {
                                // A failed lookup falls back to the main screen, the same as a
                                // missing car.
                                startMainActivity()
                            })
                }
            }
        }
        // Runs synchronously for every intent, so this activity never stays on screen; the
        // kilometers branch starts its screens later, once the lookup completes.
        finish()
    }

    /**
     * Tab 0 of the profile; NEW_TASK with CLEAR_TASK replaces whatever was in the task, so the
     * profile becomes the bottom of the new back stack.
     */
    private fun createProfileIntent() = Intent(this, ProfileActivity::class.java).apply {
        putExtra("tab", 0)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    private fun createProfileSecondTabIntent() = Intent(this, ProfileActivity::class.java).apply {
        putExtra("tab", 1)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /**
     * Started without extra flags, unlike the profile intents, so the existing task is not
     * cleared.
     */
    private fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    companion object {
        const val ACTION_OPEN_URL = "carolina_open_url"
        const val ACTION_SHOW_NEWS = "carolina_show_news"
        const val ACTION_SHOW_POST = "carolina_show_post"
        const val ACTION_SHOW_TODOS = "carolina_show_todos"
        const val ACTION_UPDATE_KILOMETERS = "carolina_update_kilometers"

        const val PUSH_POST_ID_KEY = "postId"
        const val PUSH_URL_KEY = "url"
        const val PUSH_URL_TITLE_KEY = "urlTitle"
        const val PUSH_TODOS_KEY = "todos"
        const val PUSH_CAR_ID_KEY = "carId"
    }

}
