/*
 * Hosts one fragment under a toolbar, taking the fragment's class name from the launching intent.
 * onCreate builds the layout with createContentView, installs the toolbar as the support action
 * bar, and then instantiates the fragment by reflection from FRAGMENT_EXTRA. The ARGUMENTS_EXTRA
 * bundle serves both as the fragment's arguments and as the source of toolbar_type. Back presses
 * and activity results go to whichever fragment currently sits in fragment_container, and the
 * companion builds and starts the matching intents.
 */
package cz.elleza.screens.base.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import cz.elleza.R
import cz.elleza.screens.base.fragment.IBaseFragment
import cz.elleza.screens.layout.FragmentContainerComponent
import cz.elleza.screens.layout.SearchToolbarComponent
import cz.elleza.screens.layout.ToolbarComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout

open class BaseFragmentActivity : BaseActivity() {
    /**
     * Holds only the toolbar view, so changeToolbarType can swap that child without rebuilding the
     * rest of the layout.
     */
    lateinit var toolbarContainer: ViewGroup
    var view: View? = null

    /**
     * When false, a launch without a fragment name leaves the activity open and empty instead of
     * finishing it.
     */
    var finishOnEmpty: Boolean = true

    /**
     * Read by createToolbar: 1 and 2 give the plain toolbar, 3 gives the search toolbar, and any
     * other value throws.
     */
    var toolbarType = 1

    open fun createContentView(): View {
        // For example, an arguments bundle holding toolbar_type=3 produces the search toolbar. If
        // the bundle or the key is missing, the current value is kept.
        intent.getBundleExtra(ARGUMENTS_EXTRA)?.apply {
            if (containsKey("toolbar_type")) {
                toolbarType = getInt("toolbar_type")
            }
        }

        // The view is not attached here (setContentView false) because onCreate attaches it itself
        // with explicit layout params.
        val ui = AnkoContextImpl(this, this, false)
        ui.verticalLayout {
            val toolbarContext = AnkoContext.create(ui.ctx, this@BaseFragmentActivity)
            toolbarContainer = frameLayout {
                addView(createToolbar(toolbarContext))
            }
            addView(FragmentContainerComponent<BaseFragmentActivity>().createView(toolbarContext))
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
        }
        return ui.view
    }

    fun replaceFragment(fragment: Fragment, name: String = fragment::class.java.name, addToBackStack: Boolean = true) {
        try {
            // The tag is always the class name, even when a different back stack name is passed.
            // Any exception from building or committing the transaction is printed and swallowed,
            // so in that case the replacement simply does not happen.
            val fragmentTransaction = supportFragmentManager.beginTransaction().replace(containerId, fragment, fragment::class.java.name)
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(name)
            }
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun replaceFragmentByClass(fragment: Fragment, needAddToStack: Boolean) =
        replaceFragment(fragment, fragment.javaClass.name, needAddToStack)

    fun createToolbar(ankoContext: AnkoContext<BaseFragmentActivity>) : View {
        // 1 and 2 are plain toolbar styles, 3 is the search toolbar
        return when(toolbarType){
            1,
            2 -> ToolbarComponent<BaseFragmentActivity>(toolbarType).createView(ankoContext)
            3 -> SearchToolbarComponent<BaseFragmentActivity>().createView(ankoContext)
            else -> throw IllegalArgumentException("Unknown toolbar type")
        }
    }

    fun setContentViewWithParams(view: View?, params: ViewGroup.LayoutParams) = setContentView(view, params)

    open fun getFragmentName(): String? {
        val fragmentName : String? = intent.getStringExtra(FRAGMENT_EXTRA)
        return fragmentName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaching the activity is passed on to the current fragment, including
        // results for requests the activity started itself.
        @Suppress("DEPRECATION")
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The fragment gets the first chance; true means it consumed the press, otherwise the
        // default behaviour pops the back stack or finishes.
        if (currentFragment != null && (currentFragment as IBaseFragment).onBackPressed()) {
            //Consumed
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        view = createContentView()
        setContentViewWithParams(view, FrameLayout.LayoutParams(matchParent, matchParent))
        // Must run after setContentViewWithParams because it looks up R.id.toolbar in the new
        // content view.
        initToolbar()

        val fragmentName = getFragmentName()
        if (fragmentName == null) {
            if (finishOnEmpty) {
                finish()
            }
            return
        }

        val arguments = intent.getBundleExtra(ARGUMENTS_EXTRA)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would duplicate it. The tag used in add is the instantiated class name, which equals
        // fragmentName.
        if (supportFragmentManager.findFragmentByTag(fragmentName) == null && savedInstanceState == null) {
            val fragment = createFragment(fragmentName)
            arguments?.let { fragment.arguments = it }
            supportFragmentManager.beginTransaction().add(containerId, fragment, fragment::class.java.name).commit()
        }

    }

    fun changeToolbarType(type: Int) {
        // Must be set before createToolbar reads it, and initToolbar then registers the new
        // toolbar as the action bar.
        toolbarType = type
        toolbarContainer.removeAllViews()
        toolbarContainer.addView(createToolbar(AnkoContext.create(this, this)))
        initToolbar()
    }

    /**
     * Looked up on every access, so it follows replacements and back stack pops. It is null until
     * the first add has been carried out.
     */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(containerId)

    fun getToolbar() : Toolbar? {
        return findViewById(R.id.toolbar)
    }

    fun initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
    }

    fun createFragment(fragmentName: String): Fragment {
        // Reflection needs the named class to have a public no-argument constructor; otherwise
        // instantiate throws.
        return Fragment.instantiate(this, fragmentName)
    }

    companion object {
        val TAG = "BaseFragmentActivity"

        val containerId = R.id.fragment_container

        val FRAGMENT_EXTRA = "fragment"
        val ARGUMENTS_EXTRA = "arguments"

        fun createIntent(ctx: Context, fragmentName: String): Intent =
                Intent(ctx, BaseFragmentActivity::class.java).putExtra(FRAGMENT_EXTRA, fragmentName)

        fun createIntentWithArgs(ctx: Context, fragmentName: String, args: Bundle): Intent =
            createIntent(ctx, fragmentName).putExtra(ARGUMENTS_EXTRA, args)

        fun start(ctx: Context, fragmentName: String) {
            ctx.startActivity(createIntent(ctx, fragmentName))
        }

        fun startWithArgs(ctx: Context, fragmentName: String, args: Bundle) {
            ctx.startActivity(createIntentWithArgs(ctx, fragmentName, args))
        }

        fun startForResult(ctx: Context, fragmentName: String, activityClass: Class<*>, requestCode: Int) {
            // activityClass lets callers launch a subclass. When ctx is not an Activity, nothing
            // is started.
            val intent = Intent(ctx, activityClass).putExtra(FRAGMENT_EXTRA, fragmentName)
            (ctx as? Activity)?.startActivityForResult(intent, requestCode)
        }

        fun startForResultWithArgs(ctx: Context, fragmentName: String, activityClass: Class<*>, requestCode: Int, args: Bundle) {
            val intent = Intent(ctx, activityClass)
                    .putExtra(FRAGMENT_EXTRA, fragmentName)
                    .putExtra(ARGUMENTS_EXTRA, args)
            (ctx as? Activity)?.startActivityForResult(intent, requestCode)
        }
    }
}
