/*
 * Binds the search list header to an optional Region and shows the region's name, or "Nearby" when
 * it is null. Taps on that text go to Handlers.onRegionClick.
 */
package nz.qualario.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import nz.qualario.databinding.ListHeaderSearchBinding
import nz.qualario.model.Region
import nz.qualario.view.ViewBinder2

class SearchHeaderViewBinder(val handlers: Handlers) : ViewBinder2<Region?, ListHeaderSearchBinding> {

    override fun createBinding(parent: ViewGroup): ListHeaderSearchBinding {
        return ListHeaderSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * Runs once per binding to set the default text and click listener; bind afterwards only
     * replaces the text.
     */
    override fun initBinding(binding: ListHeaderSearchBinding) {
        binding.regionNameText.text = "Nearby"
        binding.regionNameText.setOnClickListener(handlers::onRegionClick)
    }

    override fun bind(model: Region?, binding: ListHeaderSearchBinding) {
        binding.regionNameText.text = model?.name ?: "Nearby"
    }

    interface Handlers {
        fun onRegionClick(view: View)
    }
}
