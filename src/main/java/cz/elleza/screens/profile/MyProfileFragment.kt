/*
 * Shows the signed-in user's profile and car alerts, wiring its buttons and list taps to a
 * MyProfilePresenter that nucleus attaches through the annotation. The adapter and layout are
 * built in onCreate, before onCreateView returns the layout's view, and listeners are attached in
 * onViewCreated once those views exist. The presenter then calls back through the IMyProfileView
 * methods to fill in the user, replace the alert list or navigate elsewhere.
 */
package cz.elleza.screens.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import cz.elleza.R
import cz.elleza.model.api.errorresponse.EditAlertError
import cz.elleza.model.entity.Alert
import cz.elleza.model.entity.UserEntity
import cz.elleza.screens.alerts.CarAlertsAdapter
import cz.elleza.screens.alerts.EditAlertFragment
import cz.elleza.screens.alerts.EditAlertPresenter
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.main.MainActivity
import cz.elleza.screens.profileedit.ProfileEditActivity
import cz.elleza.utils.ItemClickSupport
import cz.elleza.utils.loadUrlCropped
import cz.elleza.utils.setOnItemClickListener
import io.github.ackeecz.resizin.sdk.Crop
import io.reactivex.Observable
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

@RequiresPresenter(MyProfilePresenter::class)
class MyProfileFragment : BaseNucleusFragment<MyProfilePresenter>(), IMyProfileView {
    /**
     * Built once in onCreate, and its child views are only valid after createView has run in
     * onCreateView.
     */
    lateinit var layout: MyProfileLayout
    /**
     * Holds the presenter, and its alerts list is both what showAlerts replaces and what item taps
     * index into.
     */
    private lateinit var alertsAdapter: CarAlertsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the fragment to be attached, which holds during onCreate.
        alertsAdapter = CarAlertsAdapter(activity!!, presenter)
        layout = MyProfileLayout(context!!, alertsAdapter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The superclass result is ignored, so the view comes only from the layout.
        super.onCreateView(inflater, container, savedInstanceState)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        // Back and settings come from the layout's own buttons, wired below.
        actionBar?.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back finishes the whole hosting activity rather than popping a fragment.
        layout.btnBack.onClick {
            activity?.finish()
        }
        layout.btnSettings.onClick {
            presenter.onSettingsClicked()
        }

        layout.txtLogout.onClick {
            presenter.logoutClicked()
        }

        layout.list.setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
                // The position indexes the adapter's current list directly, so tapping the third
                // row sends alerts[2] to the presenter.
                val alert = alertsAdapter.alerts[position]
                presenter.onAlertClick(alert)
            }
        })
    }

    override fun observeButtonClicks(): Observable<Unit> {
        // Emits Unit for every tap on the add-alert button. What happens next is up to whoever
        // subscribes.
        return layout.btnAddAlert.clicks()
    }

    override fun navigateToMain() {
        val intent = Intent(context, MainActivity::class.java)
        // Clearing the task makes MainActivity the only activity left, and the finish call below
        // then closes this one explicitly.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context!!.startActivity(intent)
        activity!!.finish()
    }

    override fun openProfileEdit() {
        startActivity<ProfileEditActivity>()
    }

    override fun showAlerts(alerts: List<Alert>) {
        alertsAdapter.alerts = alerts
    }

    override fun showUser(userEntity: UserEntity) {
        // Only a null nick triggers the fallback. For example, nick null, name "Ana" and surname
        // null give "Ana " with a trailing space, while an empty nick shows as blank.
        layout.txtName.text = userEntity.nick ?: (userEntity.name.orEmpty() + " " + userEntity.surname.orEmpty())
        layout.txtEmail.text = userEntity.email
        layout.txtPhone.text = userEntity.phoneNumber

        when {
            userEntity.avatar.isNullOrEmpty() -> {
                // Gender must match exactly the lowercase strings shown, and any other value,
                // including null, gets the third drawable.
                val img = when (userEntity.gender) {
                    "male" -> R.drawable.Q1
                    "female" -> R.drawable.P1
                    else -> R.drawable.R1
                }

                layout.imgAvatar.setImageResource(img)
            }
            else -> {
                // Reached only with a non-empty avatar URL, which is loaded with FIT cropping.
                layout.imgAvatar.loadUrlCropped(userEntity.avatar, Crop.FIT)
            }
        }
    }

    override fun openEditAlert(selectedAlertId: Int?, previousError: EditAlertError?) {
        // The edit screen is hosted in a generic BaseFragmentActivity that instantiates
        // EditAlertFragment by class name.
        val arguments = EditAlertPresenter.createAlertArguments(null, selectedAlertId, previousError)
        BaseFragmentActivity.startWithArgs(context!!, EditAlertFragment::class.java.name, arguments)
    }

    companion object {
        val TAG = MyProfileFragment::class.java.name
    }
}
