/*
 * Turns an upload error into a message for the user, shows it through the report presenter's auth
 * repository, and then closes the upload progress dialog. ReportMediaFragment builds it as the
 * error callback when a submit starts. It reads the fragment's dialog through a static accessor
 * because that field is private.
 */
package app.reports.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import androidx.appcompat.app.AppCompatDialog;

import app.util.ResourceHelper2;

import com.google.gson.Gson;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;
import com.elnefen.alert2me.R;

final class ErrorHandler
extends Lambda
implements Function1 {
    final ReportMediaFragment fragment;

    @Override
    public Object invoke(Object object) {
        // The upload stream hands errors in as Object, so anything other than a Throwable fails
        // this cast with a ClassCastException.
        this.invoke((Throwable) object);
        return Unit.INSTANCE;
    }

    /**
     * Only an HttpException carries a body to parse. Any other error parses an empty string, which
     * Gson turns into null, so the string resource is shown. Reading the body consumes it. A read or
     * parse exception falls back to the string resource.
     */
    public final void invoke(Throwable throwable) {
        String message;
        try {
            Gson gson = new Gson();
            message = null;
            HttpException httpException = throwable instanceof HttpException ? (HttpException) throwable : null;
            Response response;
            ResponseBody errorBody;
            String body;
            if (httpException == null || (response = httpException.response()) == null || (errorBody = response.errorBody()) == null || (body = errorBody.string()) == null) {
                body = "";
            }
            BaseResponse baseResponse = gson.fromJson(body, BaseResponse.class);
            if (baseResponse != null) {
                message = baseResponse.getErrorMessage();
            }
        }
        catch (Exception exception) {
            message = ResourceHelper2.Helper.getString(this.fragment.requireContext(), R.string.report_media_error_unknown);
        }
        // Reached when the parsed body has no error message or parsed to null, so the user always
        // sees some text.
        if (message == null) {
            message = ResourceHelper2.Helper.getString(this.fragment.requireContext(), R.string.report_media_error_unknown);
        }
        ((ReportPresenter) this.fragment.getViewModel()).getAuthRepository().showError(message);
        // The dialog is only set once a submit has started, so it can be null here. The error is
        // shown before the dismiss either way.
        AppCompatDialog appCompatDialog = ReportMediaFragment.accessDialog(this.fragment);
        if (appCompatDialog != null) {
            appCompatDialog.dismiss();
        }
    }

    ErrorHandler(ReportMediaFragment reportMediaFragment) {
        super(1);
        this.fragment = reportMediaFragment;
    }
}
