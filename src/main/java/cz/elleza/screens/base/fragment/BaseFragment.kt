/*
 * Supplies the shared behaviour of fragments hosted by a BaseFragmentActivity: toolbar and title
 * handling, progress dialogs, snackbars, info dialogs and photo picking. Toolbar, action bar and
 * progress-dialog work go through a FragmentDelegate made in the constructor, which reaches the
 * host activity on every call, so those methods need the fragment attached. Photo picking needs
 * initPhotoPicker first, since choosePhotoHelper stays null until then and both the dialog and
 * result forwarding skip a null helper.
 */
package cz.elleza.screens.base.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.tinsuke.icekick.extension.freezeInstanceState
import com.tinsuke.icekick.extension.state
import com.tinsuke.icekick.extension.unfreezeInstanceState
import cz.alrenex.choosephoto.ChoosePhotoHelper
import cz.alrenex.choosephoto.OnPhotoCopyingListener
import cz.alrenex.choosephoto.OnPhotoPickedListener
import cz.alrenex.extensions.android.colorOf
import cz.elleza.utils.hideKeyboard
import cz.elleza.R
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IChoosePhotoView
import cz.elleza.screens.base.IProgressView
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.dialog.InfoDialog
import cz.elleza.screens.main.MainActivity
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment() : Fragment(), IBaseFragment, IBaseView, IProgressView,
        IChoosePhotoView {

    val REQUEST_PERMISSION_STORAGE: Int = 12
    var disposables = CompositeDisposable()
    var choosePhotoHelper: ChoosePhotoHelper? = null

    var hasActionBar by state(false)

    private var delegate: FragmentDelegate

    /**
     * Runs in the constructor, so arguments is non-null from the start and BaseNucleusFragment can
     * read it with !!. A subclass may clear hasActionBar afterwards to skip onInitActionBar.
     */
    init {
        if (arguments == null) {
            arguments = Bundle()
        }
        delegate = FragmentDelegate(this)
        setHasOptionsMenu(true)
        hasActionBar = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup happens here because delegate.actionBar and toolbar are both read from the host
        // activity.
        if (hasActionBar) onInitActionBar(delegate.actionBar, toolbar)
    }

    val toolbar: Toolbar
        get() = delegate.toolbar

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the photo helper; before initPhotoPicker it is null and
        // results are ignored here.
        choosePhotoHelper?.onActivityResult(requestCode, resultCode, data)
    }

    open fun baseSettingsAB(ab: ActionBar?) {

    }

    open fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        actionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        unfreezeInstanceState(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        freezeInstanceState(outState)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    fun setTitle(title: Int) {
        delegate.setTitleRes(title)
    }

    fun setTitle(title: String) {
        delegate.setTitle(title)
    }

    override fun onResume() {
        super.onResume()
        // The title is reapplied on every resume, so a fragment coming back restores its toolbar
        // text; a null getTitle leaves the current title untouched.
        val title = getTitle()
        if (activity != null && title != null) {
            setTitle(title)
        }
    }

    open fun getTitle(): String? = null

    fun changeToolbar(type: Int) {
        // After the activity switches toolbar type, the action bar setup is rerun, because
        // actionBar and toolbar are fetched afresh from the activity.
        fragmentActivity.changeToolbarType(type)
        if (hasActionBar) onInitActionBar(delegate.actionBar, toolbar)
    }

    val fragmentActivity: BaseFragmentActivity
        // Throws if the fragment is detached or hosted by an activity that isn't a
        // BaseFragmentActivity.
        get() = activity as BaseFragmentActivity

    override fun onDestroyView() {
        super.onDestroyView()
        hideIme()
    }

    override fun showProgress(textRes: Int) {
        showProgressDialog(getString(textRes))
    }

    open fun showProgressDialog(message: String) {
        // FragmentDelegate skips the show when a dialog with the ProgressDialogFragment tag
        // already exists, so repeated calls keep one dialog and its first message.
        delegate.showProgressDialog(message)
    }

    override fun hideProgress() {
        hideProgressDialog()
    }

    fun hideProgressDialog() {
        delegate.dismissProgressDialog()
    }


    override fun showSnack(resId: Int) {
        showSnack(getString(resId))
    }

    open fun showSnack(message: String) {
        // Without a view there is nothing to anchor the snackbar to, so the message is dropped.
        if (view != null) {
            val color = requireContext().colorOf(R.color.snackbar_text)
            val span = ForegroundColorSpan(color)
            val snackSpan = SpannableStringBuilder(message)
            // The span covers the whole message, so all of it takes the snackbar_text color.
            snackSpan.setSpan(span, 0, snackSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            Snackbar.make(requireView(), snackSpan, Snackbar.LENGTH_LONG).show()
        }
    }

    fun hideIme() {
        if (view != null) {
            val focused = requireView().findFocus()
            if (focused != null) {
                focused.hideKeyboard()
            }
        }
    }

    open fun initPhotoPicker(photoPickListener: OnPhotoPickedListener, photoCopyListener: OnPhotoCopyingListener) {
        val activity = requireActivity()
        choosePhotoHelper = ChoosePhotoHelper(activity, photoCopyListener, photoPickListener)
    }

    fun scrollToView(view: View) {
        // Posting runs the request after the current message, by which a pending layout pass has
        // normally set width and height.
        view.post {
            // The rectangle is in the view's own coordinates and covers all of it, so parents are
            // asked to bring the whole view on screen.
            val rect = Rect(0, 0, view.width, view.height)
            view.requestRectangleOnScreen(rect)
        }
    }

    fun changeStatusBarColor(@ColorRes colorResId: Int) {
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), colorResId))
    }


    override fun displayChoosePhotoDialog(fileName: String?, withCrop: Boolean) {
        // Each step is null-safe, so with no photo helper nothing is shown; the file name is
        // applied only when one is given.
        val builder2 = choosePhotoHelper?.createDialog(withCrop)
                ?.takePhotoText(R.string.lbl_take_photo)
                ?.galleryText(R.string.lbl_choose_from_gallery)
        if (fileName != null && builder2 != null) {
            builder2.fileName(fileName)
        }

        builder2?.show(parentFragmentManager)
    }

    override fun showUserLocked() {
        InfoDialog
                .createWithResIdAndListener(R.string.lbl_user_locked) {
                    // The listener may run after the fragment has lost its context, so it returns
                    // early then.
                    if (this@BaseFragment.context == null) return@createWithResIdAndListener
                    val intent = Intent(this@BaseFragment.context, MainActivity::class.java)
                    // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, removing every
                    // activity of the old one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    this@BaseFragment.context!!.startActivity(intent)
                    this@BaseFragment.activity!!.finish()
                }.show(requireFragmentManager(), InfoDialog.tag)
    }

    override fun showInfoDialog(message: String) {
        InfoDialog.createWithTitle(message).show(requireFragmentManager(), InfoDialog.tag)
    }

    override fun showInfoDialog(resId: Int) {
        showInfoDialog(getString(resId))
    }

    companion object {
        private var TAG = BaseFragment::class.java.name
    }
}
