/*
 * Drives the onboarding screen: the presenter pushes each page through showPage, and the fragment
 * animates the change on the views built by OnboardingLayout. User input goes the other way, with
 * the continue button and horizontal flings found by a GestureDetector passed to the presenter.
 * Two fields carry state between showPage calls: pageCount decides whether the indicators must be
 * rebuilt, and activeBackground picks which of the two stacked background images gets the new
 * picture. The layout must exist before showPage runs, because it is assigned in onCreateView.
 */
package cz.elleza.screens.onboarding

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.interpolator.view.animation.FastOutLinearInInterpolator

import cz.elleza.R
import cz.elleza.screens.base.fragment.BaseNucleusFragment

import nucleus5.factory.RequiresPresenter

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.textResource

/**
 * Onboarding screen showing pages made of a background image, a text and page indicators.
 * Horizontal flings and the continue button are passed to the presenter.
 */

@RequiresPresenter(OnboardingPresenter::class)
class OnboardingFragment: BaseNucleusFragment<OnboardingPresenter>(), IOnboardingView {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var layout: OnboardingLayout

    /**
     * Created in onCreate, so it exists before onViewCreated installs the touch listener that
     * feeds it.
     */
    private lateinit var gestureDetector: GestureDetector

    /**
     * The last totalPages seen by showPage. It starts at 0, so the first call with a non-zero
     * total takes the branch that builds the indicators.
     */
    private var pageCount = 0

    /**
     * 0 means backgroundImage1 gets the next picture and 1 means backgroundImage2; showPage flips
     * it on every call.
     */
    private var activeBackground = 0

    companion object {
        @JvmField
        val className: String = OnboardingFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                                   WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // gestureListener is a property set during construction, so it is ready here even though
        // it is declared further down.
        gestureDetector = GestureDetector(activity, gestureListener)
    }

    override fun getTitle() = getString(R.string.R_onboarding)

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.hide()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // container is asserted non-null, so creating the view without a parent throws here.
        layout = OnboardingLayout(container!!)
        return layout.createView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layout.continueButton.onClick { presenter.onContinue() }
        // Touches on the root go only to the gesture detector, and its result is returned as the
        // handled flag.
        view.setOnTouchListener { view, event -> gestureDetector.onTouchEvent(event) }
    }

    private val gestureListener = object: GestureDetector.SimpleOnGestureListener() {

        // Only flings that are more horizontal than vertical count as page swipes. The signed
        // velocityX lets the presenter tell the direction: velocityX -1200 with velocityY 300
        // passes -1200, while velocityX 200 with velocityY 900 is ignored.
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float,
                             velocityY: Float): Boolean {
            return if (Math.abs(velocityX) > Math.abs(velocityY)) {
                presenter.onSlideSwiped(velocityX)
                true
            } else false
        }

        // Returning true here makes onTouchEvent report the down event as handled. The view then
        // keeps getting the rest of the gesture, which onFling needs.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }
    }

    override fun showPage(imageRes: Int, textRes: Int, page: Int, totalPages: Int) {

        val l = layout

        // This runs later, either from the post or after the text fade-out. The isAdded check
        // skips it if the fragment was detached in the meantime, because it reads resources.
        val textAnimation = {
            if(isAdded) {
                l.selectIndicator(page)
                l.infoText.alpha = 0f
                l.infoText.textResource = textRes
                l.infoText.animate()
                        .alpha(1f)
                        .setDuration(resources.getInteger(android.R.integer.config_longAnimTime).toLong())
            }
        }

        l.backgroundImage1.clearAnimation()
        l.backgroundImage2.clearAnimation()

        l.infoText.clearAnimation()

        // The two background images take turns, so the new one can fade in over the old one
        var activeImage: ImageView
        var passiveImage: ImageView

        // On the first call image1 gets the new picture and image2 is the one hidden. The next
        // call swaps the roles.
        if (activeBackground == 0) {
            activeImage = l.backgroundImage1
            passiveImage = l.backgroundImage2
            activeBackground = 1
        } else {
            activeImage = l.backgroundImage2
            passiveImage = l.backgroundImage1
            activeBackground = 0
        }

        // A changed page total means the first page of a new set. The indicators are rebuilt, the
        // old image is hidden at once, and the text fades in without fading out first.
        if (pageCount != totalPages) {
            pageCount = totalPages
            l.createIndicators(totalPages)
            // Posted to the view's queue, so it runs after this call returns. If view is null,
            // nothing is posted.
            view?.post(createImageShowAnimation(activeImage, imageRes, 500L))
            passiveImage.alpha = 0f
            view?.post(textAnimation)
        } else {
            // Same page set: the new image fades in over 1000 ms while the other fades out over
            // the same time. The text fades out first, then textAnimation sets the new string and
            // fades it back in.
            view?.post(createImageShowAnimation(activeImage, imageRes, 1000L))
            view?.post(createImageHideAnimation(passiveImage))
            l.infoText.animate()
                    .alpha(0f)
                    .setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
                    .withEndAction(textAnimation)
        }
    }

    /**
     * Returns a deferred action so it can be posted. Alpha is reset to 0 before the resource is
     * swapped, so the new picture starts invisible.
     */
    private fun createImageShowAnimation(imageView: ImageView, imageRes: Int, duration: Long): () -> Unit {
        return {
            if (isAdded) {
                imageView.alpha = 0f
                imageView.imageResource = imageRes
                imageView.animate()
                         .alpha(1f)
                         .setInterpolator(FastOutLinearInInterpolator())
                         .setDuration(duration)
            }
        }
    }

    /**
     * Only the alpha is animated and the drawable is kept, so the image stays set until this view
     * becomes the active one again.
     */
    private fun createImageHideAnimation(imageView: ImageView): () -> Unit {
        return {
            if (isAdded) {
                imageView.animate()
                        .alpha(0f)
                        .setDuration(1000L)
            }
        }
    }

    override fun finish() {
        // Finishes the host activity, not just the fragment; if the fragment is detached, nothing
        // happens.
        activity?.finish()
    }
}
