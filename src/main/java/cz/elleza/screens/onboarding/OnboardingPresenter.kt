/*
 * Drives an auto-advancing onboarding carousel from a fixed list of image and text pairs, a cursor
 * into that list, and a subject that pushes each chosen slide to the view. On create it marks
 * onboarding as visited and wires the subject to the view, so the latest slide is shown whenever a
 * view is attached. It then starts a timer that advances the slides every five seconds, starting
 * at once. A swipe cancels the timer and steps backward or forward. It then restarts the timer
 * with a five-second first wait, so the swiped-to slide stays up for a full period.
 */
package cz.elleza.screens.onboarding

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.elleza.App
import cz.elleza.R
import cz.elleza.screens.base.BaseRxPresenter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class OnboardingPresenter : BaseRxPresenter<IOnboardingView>() {

    companion object {
        val presenterClass = OnboardingPresenter::class.java
    }

    /**
     * Array order is slide order, and the index sent to the view is the position in this array.
     */
    private val pages = arrayOf(
        R.drawable.onboarding_slide_1 to R.string.onboarding_text_1,
        R.drawable.onboarding_slide_2 to R.string.onboarding_text_2,
        R.drawable.onboarding_slide_3 to R.string.onboarding_text_3,
        R.drawable.onboarding_slide_4 to R.string.onboarding_text_4
    )

    private val stateSubject: BehaviorSubject<OnboardingState> = BehaviorSubject.create()

    /**
     * Starts at -1 so the first nextState call moves it to 0, the first slide.
     */
    private var currentIndex = -1

    private var tickDisposable: Disposable? = null

    override fun onCreate(savedState: Bundle?) {
        App.appComponent.injectOnboarding(this)
        super.onCreate(savedState)

        spInteractor.onboardingVisited = true

        add(subscribeDelivery(stateSubject.observeOnMainThread().deliverLatestCache()) { state ->
            showPage(state.drawableRes, state.textRes, state.page, state.totalPages)
        })

        // The zero initial delay emits immediately, so the first slide appears without waiting
        // five seconds.
        tickDisposable = Observable.interval(0, 5, TimeUnit.SECONDS).subscribe {
            stateSubject.onNext(nextState())
        }
        add(tickDisposable)
    }

    private fun nextState(): OnboardingState {
        synchronized(currentIndex) {
            // Wraps past the end: with four pages, index 3 becomes 4, which is >= 4, so it resets
            // to 0.
            if (++currentIndex >= pages.size) {
                currentIndex = 0
            }

            return pages[currentIndex].let { OnboardingState(it.first, it.second, currentIndex, pages.size) }
        }
    }

    private fun previousState(): OnboardingState {
        synchronized(currentIndex) {
            // Wraps before the start: index 0 becomes -1, so it jumps to the last page, 3.
            if (--currentIndex < 0) {
                currentIndex = pages.size - 1
            }

            return pages[currentIndex].let { OnboardingState(it.first, it.second, currentIndex, pages.size) }
        }
    }

    fun onContinue() {
        onViewReady { finish() }
    }

    fun onSlideSwiped(swipeVelocity: Float) {
        // Restart ticking from latest swipe
        tickDisposable?.dispose()
        // The old disposable is also dropped from the presenter's tracked set before a new one is
        // added.
        remove(tickDisposable)

        // Positive velocity is read as a right swipe and shows the previous slide; zero or
        // negative velocity advances.
        if (swipeVelocity > 0) {
            // Swipe right
            stateSubject.onNext(previousState())
        } else {
            // Swipe left
            stateSubject.onNext(nextState())
        }

        // Restart ticking
        tickDisposable = Observable.interval(5, TimeUnit.SECONDS).subscribe {
            stateSubject.onNext(nextState())
        }
        add(tickDisposable)
    }

    data class OnboardingState(
        val drawableRes: Int,
        val textRes: Int,
        val page: Int,
        val totalPages: Int
    )
}
