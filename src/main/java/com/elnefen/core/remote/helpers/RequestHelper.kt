/*
 * Runs RxJava Single requests on the io scheduler after a connectivity check and turns failures
 * into ErrorEntity values. The activity-bound makeRequest goes through checkNetwork, which shows a
 * retry dialog while offline and, once connected, calls createRequest to show and hide the
 * activity's progress and show a toast when no error consumer is given. The context-only
 * makeRequest reports being offline as an ErrorEntity with code 101 and returns the Disposable.
 * Both subscription paths send failures to handleThrowable, which picks the message and posts 401
 * errors on the EventBus.
 */
package com.elnefen.core.remote.helpers

import app.event.EventBus
import com.elnefen.alert2me.R.string as StringRes
import com.elnefen.alert2me.A2MApplication
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.base.ui.ActivityBase
import app.result.ErrorResult
import core.ColorUtils
import core.DialogHelper
import core.DialogListener
import core.NetworkUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import app.callback.Callback

class RequestHelper {

    companion object {

        /**
         * The Disposable from createRequest is dropped here, so this overload gives the caller no
         * handle to cancel the subscription.
         */
        fun <T> makeRequest(
            activity: ActivityBase?,
            request: Single<T>?,
            shouldUpdateUI: Boolean = false,
            responseConsumer: Callback<T>,
            errorConsumer: Callback<ErrorEntity>? = null,
            noNetWorkConsumer: Callback<Unit>? = null,
            showProgress: Boolean = true
        ) {
            checkNetwork(
                activity,
                request,
                shouldUpdateUI,
                responseConsumer,
                errorConsumer,
                noNetWorkConsumer,
                showProgress
            )
        }

        /**
         * The network check comes before the null check, so being offline is reported as an error
         * even when request is null. It returns null when offline or when request is null.
         */
        fun <T> makeRequest(
            request: Single<T>?,
            shouldUpdateUI: Boolean = false,
            responseConsumer: Callback<T>,
            errorConsumer: Callback<ErrorEntity>,
            context: Context? = A2MApplication.getInstance().applicationContext
        ): Disposable? {
            if (!NetworkUtils.isNetworkConnected(context)) {
                // Code 101 marks the offline case; it has no Throwable attached.
                errorConsumer.accept(
                    ErrorEntity(
                        ColorUtils.getString(
                            A2MApplication.getInstance().applicationContext,
                            com.elnefen.alert2me.R.string.error_network_dialog_message
                        ), 101, null
                    )
                )
                return null
            }

            if (request == null) return null

            // unsubscribeOn moves the disposal work onto the io scheduler as well, off the thread
            // that calls dispose.
            val requestAPI =
                request.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())

            // Results are observed on the main thread only when shouldUpdateUI is true; otherwise they
            // stay on the io scheduler.
            return (if (shouldUpdateUI) {
                requestAPI.observeOn(AndroidSchedulers.mainThread())
            } else requestAPI.observeOn(Schedulers.io()))
                .subscribe({
                    responseConsumer.accept(it)
                }, {
                    // The Single's string form is what handleThrowable records as the url for the
                    // 401 event.
                    handleThrowable(request.toString(), it, errorConsumer)
                })
        }

        private fun <T> createRequest(
            activity: ActivityBase?,
            request: Single<T>?,
            shouldUpdateUI: Boolean = false,
            responseConsumer: Callback<T>,
            errorConsumer: Callback<ErrorEntity>? = null,
            showProgress: Boolean = true
        ): Disposable? {

            // Unlike the public context overload, a null request returns here before the network
            // check, so nothing is reported.
            if (request == null) return null

            if (!NetworkUtils.isNetworkConnected(activity)) {
                val error = ErrorEntity(
                    ColorUtils.getString(
                        A2MApplication.getInstance().applicationContext,
                        com.elnefen.alert2me.R.string.error_network_dialog_message
                    ), 101, null
                )
                // Without an errorConsumer, being offline is silent on this path; checkNetwork
                // normally shows the dialog before execution gets here.
                errorConsumer?.accept(error)
                return null
            }

            val requestAPI =
                request.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())

            return (if (shouldUpdateUI) {
                if (showProgress && activity != null) {
                    // Progress is shown on the calling thread before subscribing, and only in the
                    // UI mode.
                    activity.showProgress()
                }
                requestAPI.observeOn(AndroidSchedulers.mainThread())
            } else requestAPI.observeOn(Schedulers.io()))
                .subscribe({
                    if (showProgress && activity != null) {
                        activity.hideProgress()
                    }
                    responseConsumer.accept(it)
                }, {
                    if (showProgress && activity != null) {
                        activity.hideProgress()
                    }
                    val error = handleThrowable(request.toString(), it, errorConsumer)
                    // The toast is a fallback: it appears only when the caller gave no error
                    // consumer, results arrive on the main thread and the activity is still
                    // active.
                    if (errorConsumer == null && shouldUpdateUI && activity != null && activity.isActive()) {
                        DialogHelper.instance.showToast(activity, error.message)
                    }
                })
        }

        /**
         * A null or inactive activity drops the request silently. While offline, a positive click
         * on the dialog calls this method again with the same arguments, so the dialog reappears
         * until the device is connected or the user picks the negative button, which calls
         * noNetWorkConsumer.
         */
        fun <T> checkNetwork(
            activity: ActivityBase?,
            request: Single<T>?,
            shouldUpdateUI: Boolean = false,
            responseConsumer: Callback<T>,
            errorConsumer: Callback<ErrorEntity>? = null,
            noNetWorkConsumer: Callback<Unit>? = null,
            showProgress: Boolean = true
        ) {

            if (activity == null || !activity.isActive()) return
            if (!NetworkUtils.isNetworkConnected(activity)) {
                DialogHelper.showNetworkErrorDefault(
                    DialogHelper.instance,
                    activity,
                    null,
                    object : DialogListener {
                        override fun onPositiveButtonClicked(alertDialog: AlertDialog) {
                            checkNetwork(
                                activity,
                                request,
                                shouldUpdateUI,
                                responseConsumer,
                                errorConsumer,
                                noNetWorkConsumer,
                                showProgress
                            )
                        }

                        override fun onNegativeButtonClicked(alertDialog: AlertDialog) {
                            noNetWorkConsumer?.accept(Unit)
                        }
                    }, 2, null)
                return
            }

            // Reached only with an active activity and a live connection.
            createRequest(
                activity,
                request,
                shouldUpdateUI,
                responseConsumer,
                errorConsumer,
                showProgress
            )
        }

        private fun handleThrowable(
            url: String?,
            throwable: Throwable,
            errorConsumer: Callback<ErrorEntity>?
        ): ErrorEntity {

            // ResponseHelper gives the status code and the server's parsed error body, which may
            // be null.
            val code = ResponseHelper.INSTANCE.getErrorCode(throwable)
            val response = ResponseHelper.INSTANCE.getErrorResponse<ErrorResponse>(throwable)

            // The server's own message is used unless the code is 5xx. For example, a 422 with
            // message "x" gives "x", while a 503 with a body message gets the prettified text.
            val message =
                if (response != null && response.message != null && !isServerInternalError(code)) {
                    response.message
                } else ResponseHelper.INSTANCE.getPrettifiedErrorMessage(throwable)

            val error = ErrorEntity(message, code, throwable)

            // A 401 is also broadcast as an ErrorResult on the EventBus, on top of the consumer
            // call below.
            if (code == 401)
                EventBus.post(ErrorResult(false, url, error))

            errorConsumer?.accept(error)

            return error
        }


        private fun isServerInternalError(code: Int): Boolean {
            // Range is inclusive, so both 500 and 599 count as server errors.
            return code in 500..599;
        }
    }
}
