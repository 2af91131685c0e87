package survey

import app.base.BaseViewModel
import app.view.ButtonStateModel

/**
 * The survey web page's screen: only its toolbar (title and back action); the page itself lives
 * in the activity's WebView.
 */
class SurveyViewModel : BaseViewModel() {
    private val toolbar = ButtonStateModel()

    fun getToolbar(): ButtonStateModel = toolbar
}
