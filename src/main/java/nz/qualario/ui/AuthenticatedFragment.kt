/*
 * Inflates a container layout and, once its view exists, swaps a new MainFragment into
 * content_view through an injected FragmentManager. On destroy it hands itself to LeakUtils'
 * watcher.
 */
package nz.qualario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import nz.qualario.R
import nz.qualario.util.LeakUtils

class AuthenticatedFragment : DaggerFragment() {

   /**
    * The transaction goes to this injected manager rather than the fragment's own, so content_view
    * must exist in that manager's host.
    */
   @Inject
   lateinit var topFragmentManager: FragmentManager


   override fun onCreateView(inflater: LayoutInflater,
                             container: ViewGroup?,
                             savedInstanceState: Bundle?): View? {
      return inflater.inflate(R.layout.fragment_security_container, container, false)
   }


   /**
    * Every call commits a fresh MainFragment; commit is asynchronous, so the swap happens after
    * this returns.
    */
   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      topFragmentManager
            .beginTransaction()
            .replace(R.id.content_view, MainFragment()).commit()

   }

   override fun onDestroy() {
      super.onDestroy()
      LeakUtils.obtain(context).watch(this)
   }
}
