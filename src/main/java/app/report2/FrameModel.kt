package app.report2

import app.base.BaseViewModel

/**
 * The view model of AddReportActivity, the frame that hosts the report steps: it holds no state
 * of its own, only the navigator the steps are pushed through.
 */
class FrameModel : BaseViewModel()
