/*
 * Gives each Image list row its view and fills its image view with a picture, asking for a height
 * tied to the screen width.
 */
package nz.qualario.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import nz.qualario.R
import nz.qualario.model.Image
import nz.qualario.util.getScreenWidthDip
import nz.qualario.util.inflate
import nz.qualario.util.load
import nz.qualario.view.ViewBinder

class ImageListItemBinder(val tag: String) : ViewBinder<Image> {
    public override fun createView(parent: ViewGroup): View {
        return parent.inflate(R.layout.list_item_image)
    }

    public override fun bind(image: Image, view: View) {
        ((view.findViewById<View?>(R.id.image_view) as ImageView)).load(
            "https://cdn.app.example/images/index/{id}?h={height}", image.id,
            height = view.context.getScreenWidthDip().toInt() / 2,
            empty = R.drawable.ic_image_placeholder
        )
    }
}
