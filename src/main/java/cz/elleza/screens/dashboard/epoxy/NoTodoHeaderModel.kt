/*
 * Shows an empty-state block: an image with a centered title below it. The layout is built once
 * with Anko, and bind looks the title up by id to set its text.
 */
package cz.elleza.screens.dashboard.epoxy

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithView
import cz.elleza.R
import cz.elleza.screens.layout.styleBodyText
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

open class NoTodoHeaderModel : EpoxyModelWithView<LinearLayout>() {
  /**
   * Must be set to a real string resource before binding, since bind passes it to setText and 0 is
   * not a valid resource id.
   */
  var titleResource = 0

  override fun buildView(parent: ViewGroup): LinearLayout = AnkoContext.create(parent.context, parent).verticalLayout {
      layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent)
      padding = dip(32)
      gravity = Gravity.CENTER_HORIZONTAL

      imageView(R.drawable.img_no_todo)

      textView {
        // The id lets bind find this TextView, because buildView keeps no reference to it.
        id = R.id.noTodoHeaderTitle
        styleBodyText()
        textColor = colorWithAlpha(R.color.bodyText, 70)
        textSize = 14f
        typeface = regularTypeface()
        gravity = Gravity.CENTER
      }.lparams(matchParent, wrapContent) {
        // Spacing between the image and the title uses the shared dimension rather than a fixed dp
        // value.
        topMargin = dimen(R.dimen.spacing_normal)
      }
  }

  override fun bind(view: LinearLayout) {
    super.bind(view)
    // Runs on each bind, so a recycled view shows this model's title.
    view.findViewById<TextView>(R.id.noTodoHeaderTitle).setText(titleResource)
  }
}
