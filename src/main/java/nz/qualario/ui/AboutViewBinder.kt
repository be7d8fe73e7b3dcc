/*
 * Binds a Merchant into the about list item: contact rows, an opening-hours list and a static map
 * preview. createBinding inflates the layout, initBinding gives the hours RecyclerView a vertical
 * layout and an adapter, and bind fills each field, then calls bindOpeningHours and showMap.
 * Because bind can run repeatedly on one binding, it resets visibility, click listeners and map
 * markers every time. The map view gets onCreate only once, tracked through createdMapViews, and
 * the nested OpeningHourListItemBinder styles each hour row.
 */
package nz.qualario.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import nz.qualario.R
import nz.qualario.databinding.ListItemAboutBinding
import nz.qualario.databinding.ListItemOpeningHourBinding
import nz.qualario.model.Merchant
import nz.qualario.model.OpeningHour
import nz.qualario.view.BinderAdapter2
import nz.qualario.view.ViewBinder2
import nz.qualario.view.recycler.ArrayRecyclerAdapter
import java.util.Collections
import java.util.WeakHashMap

class AboutViewBinder(val merchantHandlers : MerchantHandlers) :
      ViewBinder2<Merchant, ListItemAboutBinding> {


   /**
    * The map views this binder has given onCreate, so each row's map view gets it once.
    */
   private val createdMapViews: MutableSet<View> = Collections.newSetFromMap(WeakHashMap<View, Boolean>())

   override fun createBinding(parent: ViewGroup): ListItemAboutBinding {
      val inflater = LayoutInflater.from(parent.context)
      return ListItemAboutBinding.inflate(inflater, parent, false)
   }

   /**
    * Installs the adapter that bindOpeningHours later casts and fills, so this must run before
    * bind.
    */
   override fun initBinding(binding: ListItemAboutBinding) {
      binding.openingHoursRecyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
      binding.openingHoursRecyclerView.adapter = BinderAdapter2(OpeningHourListItemBinder())
   }

   override fun bind(merchant: Merchant, binding: ListItemAboutBinding) {

      // Each contact row follows one rule: the text is always set, and the row is hidden when the
      // value is null or empty. The click listener captures this merchant, so a reused binding
      // never calls back with an earlier one.
      binding.phoneText.text = merchant.phoneNumber
      binding.phoneText.visibility = if (merchant.phoneNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
      binding.phoneText.setOnClickListener { merchantHandlers.onPhone(merchant) }

      binding.addressText.text = merchant.addressFormatted
      binding.addressText.visibility = if (merchant.addressFormatted.isNullOrEmpty()) View.GONE else View.VISIBLE
      binding.addressText.setOnClickListener { merchantHandlers.onShowMap(merchant) }

      binding.emailText.text = merchant.email
      binding.emailText.visibility = if (merchant.email.isNullOrEmpty()) View.GONE else View.VISIBLE
      binding.emailText.setOnClickListener { merchantHandlers.onEmail(merchant) }

      binding.websiteText.text = merchant.website
      binding.websiteText.visibility = if (merchant.website.isNullOrEmpty()) View.GONE else View.VISIBLE
      binding.websiteText.setOnClickListener { merchantHandlers.onWebsite(merchant) }

      binding.facebookText.text = merchant.facebookUrl
      binding.facebookText.visibility = if (merchant.facebookUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
      binding.facebookText.setOnClickListener { merchantHandlers.onFacebook(merchant) }

      binding.twitterText.text = merchant.twitter
      binding.twitterText.visibility = if (merchant.twitter.isNullOrEmpty()) View.GONE else View.VISIBLE
      binding.twitterText.setOnClickListener { merchantHandlers.onTwitter(merchant) }

      bindOpeningHours(merchant.openingHours, binding)

      // A null showOnMap counts as showing. With showOnMap null and a position set, this gives
      // true; showOnMap false gives false whatever the position; a missing position always hides
      // the map.
      var showMap = (merchant.showOnMap == null || merchant.showOnMap) && merchant.position != null
      showMap(showMap, binding)
      if (showMap) {
         // The set is keyed weakly, so a map view that is no longer referenced drops out without
         // being removed here.
         if (createdMapViews.add(binding.mapView)) {
            binding.mapView.onCreate(null)
         }

         binding.mapView.getMapAsync { googleMap ->
            googleMap.uiSettings.setAllGesturesEnabled(false)
            googleMap.uiSettings.isMapToolbarEnabled = false
            val position = LatLng(merchant.latitude!!, merchant.longitude!!)
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16f))
            // The map instance is reused across binds, so the earlier merchant's marker is cleared
            // before this one is added.
            googleMap.clear()
            googleMap.addMarker(MarkerOptions()
                  .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
                  .position(position)
                  .draggable(false)
            )

            // Returning true consumes the marker click, so the map's default marker behaviour does
            // not run; taps on the marker and on the map both open the full map for this merchant.
            googleMap.setOnMarkerClickListener {
               merchantHandlers.onShowMap(merchant)
               true
            }
            googleMap.setOnMapClickListener {
               merchantHandlers.onShowMap(merchant)
            }

         }
      }
   }

   /**
    * Null and empty lists are treated alike: the list, divider and header are hidden, and the
    * adapter keeps whatever items it had, which stay unseen while hidden.
    */
   fun bindOpeningHours(openingHours : List<OpeningHour>?, binding: ListItemAboutBinding) {
      val hours = openingHours ?: emptyList<OpeningHour>()

      val empty = hours.isEmpty()

      binding.openingHoursRecyclerView.visibility = if (empty) View.GONE else View.VISIBLE
      binding.openingHoursDivider.visibility = if (empty) View.GONE else View.VISIBLE
      binding.openingHoursHeaderText.visibility = if (!empty) View.VISIBLE else View.GONE

      if (!empty) {
         (binding.openingHoursRecyclerView.adapter as ArrayRecyclerAdapter<OpeningHour, *>).replaceAllItems(hours)
      }
   }

   private fun showMap(show : Boolean, binding: ListItemAboutBinding) {
      binding.mapDivider.visibility = if (show) View.VISIBLE else View.GONE
      binding.mapHeaderText.visibility = if (show) View.VISIBLE else View.GONE
      binding.mapView.visibility = if (show) View.VISIBLE else View.GONE
   }

   class OpeningHourListItemBinder : ViewBinder2<OpeningHour, ListItemOpeningHourBinding> {

      override fun createBinding(parent: ViewGroup): ListItemOpeningHourBinding {
         val inflater = LayoutInflater.from(parent.context)
         return ListItemOpeningHourBinding.inflate(inflater, parent, false)
      }

      /**
       * A null isToday counts as not today. The current day's name and hours are bold and the
       * others normal; both typefaces are set on every bind, since rows are reused.
       */
      override fun bind(model: OpeningHour, binding: ListItemOpeningHourBinding) {
         binding.dayText.text = model.dayName
         binding.hoursText.text = model.getDisplayText()

         val style = if (model.isToday ?: false) Typeface.BOLD else Typeface.NORMAL
         binding.dayText.setTypeface(null, style)
         binding.hoursText.setTypeface(null, style)
      }
   }

}
