package survey

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elnefen.alert2me.ui.event.survey.SurveyWebViewActivity

/**
 * Keeps the survey's pages inside the activity's WebView instead of handing links to a browser.
 */
class SurveyWebViewClient(private val activity: SurveyWebViewActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        view.loadUrl(request.url.toString())
        return true
    }
}
