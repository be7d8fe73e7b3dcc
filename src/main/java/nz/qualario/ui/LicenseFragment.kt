/*
 * Shows the app's list of library licenses under a toolbar with a back arrow. The list itself is a
 * LibsBuilder fragment added into a child container. The view binding is held only between
 * onCreateView and onDestroyView.
 */
package nz.qualario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mikepenz.aboutlibraries.LibsBuilder
import nz.qualario.R
import nz.qualario.databinding.FragmentLicensesBinding
import nz.qualario.util.LeakUtils

class LicenseFragment : Fragment() {
    private var _binding: FragmentLicensesBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLicensesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // The list fragment is added only on first creation. After recreation the child fragment
        // manager restores the one it had, and adding another would make two.
        if (savedInstanceState == null) {
            val transaction = this.childFragmentManager.beginTransaction()
            transaction.add(R.id.license_fragment_container, LibsBuilder().supportFragment())
            transaction.commit()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Once the fragment is destroyed, it is passed to LeakUtils.watch, which is obtained from
        // the fragment's context.
        LeakUtils.obtain(getContext()).watch(this)
    }

    companion object {
        val TAG: String = "LicenseFragment"
    }
}
