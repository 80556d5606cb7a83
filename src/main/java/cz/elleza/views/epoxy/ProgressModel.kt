/*
 * Epoxy model that shows a full-width indeterminate progress spinner, built in code with Anko. It
 * binds no data.
 */
package cz.elleza.views.epoxy

import android.view.ViewGroup
import android.widget.ProgressBar
import com.airbnb.epoxy.EpoxyModelWithView
import cz.elleza.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.wrapContent

class ProgressModel: EpoxyModelWithView<ProgressBar>() {

	override fun buildView(parent: ViewGroup): ProgressBar = with(AnkoContext.create(parent.context, parent)) {
		progressBar {
			layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent)
			isIndeterminate = true
			// The same dimension resource pads all four sides. SectionHeaderModel also uses it for
			// its horizontal padding.
			padding = resources.getDimensionPixelSize(R.dimen.g)
		}
	}

}
