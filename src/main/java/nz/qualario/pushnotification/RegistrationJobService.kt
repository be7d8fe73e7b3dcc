/*
 * Runs as a JobService that registers this device and its FCM token with the backend. onStartJob
 * takes the token from the job extras, or asks FirebaseInstanceId for one when none was passed.
 * sendToken then saves the token and sends a device request through ApiService on the io
 * scheduler. The response or the error is handled on the main thread, and both paths end the job
 * without a retry. onStopJob cancels the subscription that is still running.
 */
package nz.qualario.pushnotification

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build
import android.provider.Settings.Secure

import dagger.android.AndroidInjection

import javax.inject.Inject

import nz.qualario.api.ApiService
import nz.qualario.model.DeviceRequestBuilder
import nz.qualario.pushnotification.NotificationConstants.TOKEN

import okhttp3.ResponseBody

import retrofit2.Response

import rx.Emitter
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId

class RegistrationJobService : JobService() {

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var notificationPreferences: NotificationPreferences

    private lateinit var subscription: Subscription

    override fun onStartJob(params: JobParameters): Boolean {
        // Injection must come first, because sendToken uses the lateinit fields apiService and
        // notificationPreferences.
        AndroidInjection.inject(this)
        // This is null when the job was scheduled through registerPushToken without a token.
        val token = params.extras.getString(TOKEN)
        val registrationObservable = token?.let {
            Observable.just(it)
        }
            ?: getToken()
        subscription = registrationObservable
            .observeOn(Schedulers.io())
            .flatMap { token ->
                sendToken(token)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleResult(it, params)
            }, {
                handleError(it, params)
            })
        // Returning true keeps the job active until jobFinished is called from one of the
        // callbacks.
        return true
    }

    @SuppressLint("CheckResult")
    private fun handleResult(result: Response<ResponseBody>, params: JobParameters) {
        if (result.isSuccessful) {
            Timber.d("Register push token completed")
        } else {
            Timber.e("Error registering push token. Code: ${result.code()}")
        }
        // Passing false asks for no reschedule, even after an HTTP error, so a failed registration
        // waits until the job is scheduled again.
        jobFinished(params, false)
    }

    @SuppressLint("CheckResult")
    private fun handleError(throwable: Throwable, params: JobParameters) {
        Timber.e(throwable, "Error registering push token")
        // Errors also end the job without a reschedule.
        jobFinished(params, false)
    }

    /**
     * Wraps the Firebase task callback in an Observable that emits one token and completes, or
     * emits the task's exception on failure.
     */
    private fun getToken(): Observable<String> {
        return Observable.create({ emitter ->
            val firebaseInstance = FirebaseInstanceId.getInstance()
            firebaseInstance.instanceId
                    .addOnCompleteListener(OnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            Timber.e("getInstanceId failed", task.exception)
                            emitter.onError(task.exception)
                            return@OnCompleteListener
                        }
                        // The non-null assertion assumes that a successful task always carries a
                        // result.
                        val firebaseToken = task.result!!.token
                        Timber.i("getInstanceId token received")
                        emitter.onNext(firebaseToken)
                        emitter.onCompleted()
                    })
        }, Emitter.BackpressureMode.NONE)
    }

    private fun sendToken(token: String): Observable<Response<ResponseBody>> {
        Timber.i("GCM Registration Token received")
        // The token is saved before the request, so the stored value changes even when the
        // registration fails.
        notificationPreferences.setToken(token)
        // ANDROID_ID serves as the device identifier in the request.
        @SuppressLint("HardwareIds") val androidId = Secure.getString(contentResolver, Secure.ANDROID_ID)
        val request = DeviceRequestBuilder(androidId)
                .systemName("Android")
                .systemVersion(Build.VERSION.RELEASE)
                .appVersion("4.9")
                .model(Build.BRAND + " " + Build.MODEL)
                .notificationToken(token)
                .build()
        return apiService.registerDevice(request)
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // The subscription is always assigned in onStartJob before the system can stop the job;
        // returning false asks for no reschedule after the stop.
        subscription.unsubscribe()
        return false
    }
}
