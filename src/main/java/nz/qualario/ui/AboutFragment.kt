/*
 * Shows the About screen: Dagger injects the top-level fragment manager in onAttach, the binding
 * is inflated in onCreateView, wired by setupView in onViewCreated and dropped in onDestroyView.
 * Each row's click either starts an outside activity (email, store listing, policy pages through
 * openChromeTab), or replaces the content area of the injected manager with the licenses or
 * welcome screen on its back stack. The version row instead counts taps toward a deliberate crash.
 * Click handlers touch the binding, so they depend on the view existing between onCreateView and
 * onDestroyView.
 */
package nz.qualario.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nz.qualario.R
import nz.qualario.databinding.FragmentAboutBinding
import nz.qualario.util.LeakUtils
import nz.qualario.util.TrackingUtils
import nz.qualario.util.openChromeTab

import timber.log.Timber

class AboutFragment : Fragment() {

    private var _binding: FragmentAboutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    /**
     * Lives on the fragment instance, not the view, so taps keep counting across view recreation
     * but restart at zero in a new instance.
     */
    private var mVersionClickCount = 0

    @Inject
    lateinit var topFragmentManager: FragmentManager

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the lateinit manager is set before anything can
        // read it; reading it earlier would throw.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops the fragment holding the old view hierarchy while it sits on the
        // back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is already set.
        setupView()
        TrackingUtils.trackPageView("Help Support")
    }

    private fun setupView() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.versionText.text = "Version 4.10"
        binding.emailText.setOnClickListener(this::onEmailClicked)
        binding.rateText.setOnClickListener(this::onRateClicked)
        binding.privacyPolicyText.setOnClickListener {
            requireActivity().openChromeTab("https://www.company.example/privacy-policy")
        }
        binding.rulesOfUseText.setOnClickListener {
            requireActivity().openChromeTab("https://support.company.example/hc/en-us/articles/115006563607-Universal-Offer-Fine-Print")
        }
        binding.termsAndConditionsText.setOnClickListener {
            requireActivity().openChromeTab("https://www.company.example/terms-and-conditions")
        }
        binding.versionText.setOnClickListener(this::onVersionClicked)
        binding.licensesText.setOnClickListener(this::onLicensesClicked)
        binding.whatIsNewText.setOnClickListener(this::onWhatIsNewClicked)
    }

    fun onEmailClicked(v: View) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // The mailto scheme with ACTION_SENDTO narrows the match to email apps.
        intent.data = Uri.fromParts("mailto", "team@company.example", null)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("team@company.example"))
        try {
            startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            // With no email app installed the tap only logs a warning and nothing opens.
            Timber.w(anfe, "No activity found to handle email intent")
        }
    }

    fun onRateClicked(v: View) {
        val appPackageName = requireContext().packageName
        try {
            // The store scheme is tried first; for example, package name a.b becomes
            // details?id=a.b.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            // Fallback when no app handles the store scheme, opening the same listing as a web
            // page.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    fun onLicensesClicked(v: View) {
        // Uses the injected top-level manager rather than a child manager, so the whole content
        // view is replaced, not a part of this screen.
        val transaction = topFragmentManager.beginTransaction()
        transaction.replace(R.id.content_view, LicenseFragment())
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // Back-stack entry lets the back action return to About.
        transaction.addToBackStack(LicenseFragment.TAG)
        transaction.commit()
    }

    fun onWhatIsNewClicked(v: View) {
        val transaction = topFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.replace(R.id.content_view, WelcomeFragment())
        // Pushed under a literal name instead of a TAG constant.
        transaction.addToBackStack("WelcomeFragment")
        transaction.commit()
    }

    // Crashes the app on purpose after the version text is tapped ten times
    fun onVersionClicked(v: View) {
        // The check below passes only on exactly the tenth tap; taps one to nine return early.
        mVersionClickCount++

        if (mVersionClickCount != 10) {
            return
        }

        val e = RuntimeException("This is a deliberate app crash someone@sample.example 67502898-5209-460c-94AB-161439d9a045")

        val initBound = RuntimeException("This is a deliberate app crash someone@sample.example 67502898-5209-460c-94AB-161439d9a045")

        // RuntimeException(String) leaves the cause unset, which is what lets initCause succeed
        // here; a second call would throw.
        e.initCause(initBound)

        // Logged once plainly and once with the stack trace before the throw, so the logs hold it
        // before the process dies.
        Timber.e("This is a deliberate app crash someone@sample.example 67502898-5209-460c-94AB-161439d9a045")
        Timber.e(e, "This is a deliberate app crash someone@sample.example 67502898-5209-460c-94AB-161439d9a045")

        // Thrown from a click listener on the main thread, so nothing here catches it.
        throw e
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the destroyed fragment to the watcher obtained from LeakUtils.
        LeakUtils.obtain(context).watch(this)
    }

    companion object {
        val TAG = "AboutFragment"
    }
}
