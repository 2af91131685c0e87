package com.elnefen.core.remote.helpers

import event.EventBus
import resources.StringRes
import application.AppContext
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.base.ui.ActivityBase
import app.result.ErrorResult
import core.ColorUtils
import core.DialogHelper
import core.DialogListener
import core.NetworkUtils
import p8.t_2
import s8.b_2
import app.callback.c_2

class RequestHelper {

    companion object {

        /**
         * Does nothing for a null or inactive activity; offline, a retry dialog is shown instead
         * of a request.
         */
        fun <T> makeRequest(
            activity: ActivityBase?,
            request: t_2<T>?,
            shouldUpdateUI: Boolean = false,
            responseConsumer: c_2<T>,
            errorConsumer: c_2<ErrorEntity>? = null,
            noNetWorkConsumer: c_2<Unit>? = null,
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
         * Offline is reported through errorConsumer with code 101. The result is null when offline
         * or when request is null.
         */
        fun <T> makeRequest(
            request: t_2<T>?,
            shouldUpdateUI: Boolean = false,
            responseConsumer: c_2<T>,
            errorConsumer: c_2<ErrorEntity>,
            context: Context? = AppContext.instance.currentContext()?.applicationContext
        ): b_2? {
            if (!NetworkUtils.isNetworkConnected(context)) {
                errorConsumer.a(
                    ErrorEntity(
                        ColorUtils.getString(
                            AppContext.instance.currentContext()?.applicationContext,
                            StringRes.error_network_dialog_message
                        ), 101, null
                    )
                )
                return null
            }

            // Checked after the network test, so a null request still gets the offline error here,
            // unlike createRequest.
            if (request == null) return null

            val requestAPI =
                request.l(L8.a_2.b()).n(L8.a_2.b())

            // Results are observed on r8.a_2.c() only when shouldUpdateUI is true; otherwise they
            // stay on L8.a_2.b().
            return (if (shouldUpdateUI) {
                requestAPI.h(r8.a_2.c())
            } else requestAPI.h(L8.a_2.b()))
                .j({
                    responseConsumer.a(it)
                }, {
                    handleThrowable(request.toString(), it, errorConsumer)
                })
        }

        private fun <T> createRequest(
            activity: ActivityBase?,
            request: t_2<T>?,
            shouldUpdateUI: Boolean = false,
            responseConsumer: c_2<T>,
            errorConsumer: c_2<ErrorEntity>? = null,
            showProgress: Boolean = true
        ): b_2? {

            // A null request returns before the network check, so no error is reported for it.
            if (request == null) return null

            if (!NetworkUtils.isNetworkConnected(activity)) {
                val error = ErrorEntity(
                    ColorUtils.getString(
                        AppContext.instance.currentContext()?.applicationContext,
                        StringRes.error_network_dialog_message
                    ), 101, null
                )
                errorConsumer?.a(error)
                return null
            }

            val requestAPI =
                request.l(L8.a_2.b()).n(L8.a_2.b())

            return (if (shouldUpdateUI) {
                if (showProgress && activity != null) {
                    activity.showProgress()
                }
                requestAPI.h(r8.a_2.c())
            } else requestAPI.h(L8.a_2.b()))
                .j({
                    // Progress is hidden before either consumer runs, on success and on failure
                    // alike.
                    if (showProgress && activity != null) {
                        activity.hideProgress()
                    }
                    responseConsumer.a(it)
                }, {
                    if (showProgress && activity != null) {
                        activity.hideProgress()
                    }
                    val error = handleThrowable(request.toString(), it, errorConsumer)
                    // The toast is a fallback only when no errorConsumer exists and the activity
                    // can still show UI.
                    if (errorConsumer == null && shouldUpdateUI && activity != null && activity.isActive()) {
                        DialogHelper.showToast(activity, error.message)
                    }
                })
        }

        fun <T> checkNetwork(
            activity: ActivityBase?,
            request: t_2<T>?,
            shouldUpdateUI: Boolean = false,
            responseConsumer: c_2<T>,
            errorConsumer: c_2<ErrorEntity>? = null,
            noNetWorkConsumer: c_2<Unit>? = null,
            showProgress: Boolean = true
        ) {

            // A null or inactive activity drops the request with no callback at all.
            if (activity == null || !activity.isActive()) return
            // No consumer runs until the user answers; the positive button repeats this check as
            // often as it is tapped, and the negative one calls noNetWorkConsumer.
            if (!NetworkUtils.isNetworkConnected(activity)) {
                DialogHelper.showNetworkError(
                    activity,
                    listener = object : DialogListener {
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
                            noNetWorkConsumer?.a(Unit)
                        }
                    })
                return
            }

            createRequest(
                activity,
                request,
                shouldUpdateUI,
                responseConsumer,
                errorConsumer,
                showProgress
            )
        }

        /**
         * Returns the entity after passing it on, so createRequest can toast when errorConsumer is
         * null.
         */
        private fun handleThrowable(
            url: String?,
            throwable: Throwable,
            errorConsumer: c_2<ErrorEntity>?
        ): ErrorEntity {

            val code = ResponseHelper.getErrorCode(throwable)
            val response = ResponseHelper.getErrorResponse(throwable)

            // The server's message is preferred except for 5xx codes, e.g. a 503 body gives way to
            // the prettified throwable message.
            val message =
                if (response != null && response.message != null && !isServerInternalError(code)) {
                    response.message
                } else ResponseHelper.getPrettifiedErrorMessage(throwable)

            val error = ErrorEntity(message, code, throwable)

            // A 401 also goes to EventBus, whether or not the caller passed an errorConsumer.
            if (code == 401)
                EventBus.post(ErrorResult(false, url, error))

            errorConsumer?.a(error)

            return error
        }


        private fun isServerInternalError(code: Int): Boolean {
            // Inclusive at both ends: 500 and 599 both count.
            return code in 500..599;
        }
    }
}
