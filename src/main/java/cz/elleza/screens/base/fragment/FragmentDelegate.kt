/*
 * Routes a fragment's title, toolbar, action bar and dialog work to its host BaseFragmentActivity,
 * which every getter here casts to, so the fragment must be attached. Progress dialogs are found
 * by the ProgressDialogFragment class name used as tag, which keeps showProgressDialog from
 * stacking copies and lets dismissProgressDialog find the one shown.
 */
package cz.elleza.screens.base.fragment

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import cz.elleza.R
import cz.elleza.screens.base.activity.BaseFragmentActivity

/**
 * DO NOT USE OUTSIDE BaseFragment
 */
class FragmentDelegate(fragment: IBaseFragment) {
    val fragment: IBaseFragment

    val baseActivity: BaseFragmentActivity
        get() = fragment.getActivity() as BaseFragmentActivity

    val actionBar: ActionBar?
        get() = baseActivity.supportActionBar

    val toolbar: Toolbar
        get() = baseActivity.getToolbar()!!

    init {
        this.fragment = fragment
    }

    fun setSubtitle(subTitle: String?) {
        baseActivity.setActionBarTitle(subTitle)
    }

    fun setTitleRes(@StringRes title: Int) {
        val titleString = baseActivity.getString(title)
        setTitle(titleString)
        // setSubtitle(null) passes null to the activity's setActionBarTitle after the title is
        // set.
        setSubtitle(null)
    }

    fun setTitle(title: String) {
        // The activity's own title is blanked and the text goes into the toolbar_title TextView;
        // if the layout has no such view, only the blanking takes effect.
        baseActivity.setTitle("")
        val view = baseActivity.findViewById<TextView>(R.id.toolbar_title)
        if (view != null) {
            view.text = title
        }
    }

    fun showDialog(dialog: DialogFragment, tag: String) {
        dialog.show(fragment.requireFragmentManager(), tag)
    }

    fun dismissDialog(tag: String) {
        val fragment = fragment.requireFragmentManager().findFragmentByTag(tag)
        // Only a DialogFragment found under that tag is acted on; a missing tag does nothing.
        if (fragment != null && fragment is DialogFragment) {
            fragment.dismiss()
        }
    }

    fun dismissProgressDialog() {
        dismissDialog(ProgressDialogFragment::class.java.name)
    }

    fun showProgressDialog(string: String) {
        val fragmentManager = fragment
                .requireFragmentManager()
        if (fragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.getName()) == null) {
            val progressDialog = ProgressDialogFragment.newInstanceWithMessage(string)
            showDialog(progressDialog, ProgressDialogFragment::class.java.getName())
        }
    }

    companion object {
        val tag = "FragmentDelegate"
    }

}
