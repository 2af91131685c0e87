package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.auth.AuthRepository
import com.elnefen.alert2me.data.model.Event
import com.elnefen.alert2me.data.model.Inbox
import com.elnefen.alert2me.ui.event.eventdetail.EventDetailsActivity
import com.elnefen.alert2me.ui.help.aboutus.AboutUsActivity
import com.elnefen.alert2me.ui.help.inbox.InboxActivity
import com.elnefen.alert2me.ui.home.HomeActivity
import com.elnefen.alert2me.ui.signin.SignInActivity
import com.elnefen.alert2me.ui.welcome.termsandcondition.TermConditionActivity
import command.UiCommand

/*
 * The screens the app's flows open. Each runs on the screen that observes the navigator.
 */

/** Terms and conditions, the first step for a user who has not accepted them. */
fun AuthRepository.openTermsScreen() {
    startActivity(TermConditionActivity::class.java)
}

/** Device setup: the sign-in screen, registering this device first when register is true. */
fun AuthRepository.openSetupScreen(register: Boolean) {
    execute(UiCommand { activity ->
        val intent = Intent(activity, SignInActivity::class.java)
        intent.putExtras(SignInActivity.companion.createArgs(register))
        activity.startActivity(intent)
    })
}

/** A registered device without a signed-in user: the sign-in screen. */
fun AuthRepository.openRegisteredDeviceScreen() {
    openSetupScreen(false)
}

/** The home screen of a signed-in user. */
fun AuthRepository.openLoggedInScreen() {
    startActivity(HomeActivity::class.java)
}

/** After signing in: the home screen, in place of the whole sign-in task. */
fun AuthRepository.navigateAfterLogin() {
    execute(UiCommand { activity ->
        val intent = Intent(activity, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    })
}

/** The event's detail screen; its map can be clicked. */
fun AuthRepository.openEventDetails(event: Event) {
    startActivity(EventDetailsActivity::class.java, EventDetailsActivity.buildArguments(event, true))
}

fun openEventDetail(navigator: AuthRepository, event: Event) {
    navigator.openEventDetails(event)
}

/** The event's detail screen, started from any context. */
fun openEventDetail(context: Context?, event: Event, allowMapClick: Boolean) {
    if (context == null) return
    val intent = Intent(context, EventDetailsActivity::class.java)
    intent.putExtra("BUNDLE_EXTRA", EventDetailsActivity.buildArguments(event, allowMapClick))
    if (context !is android.app.Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

/** The inbox screen showing the given message. */
fun openInbox(navigator: AuthRepository, inbox: Inbox) {
    navigator.startActivity(InboxActivity::class.java, InboxActivity.factory.buildArgs(inbox))
}

/** The legend / intro guide (about-us screen). */
fun showIntroGuide(navigator: AuthRepository, isShownOnHome: Boolean) {
    // The key AboutUsActivity reads in onCreate (AboutUsActivity.Companion.createArgs).
    val args = Bundle()
    args.putBoolean("IS_SHOWN_ON_HOME", isShownOnHome)
    navigator.startActivity(AboutUsActivity::class.java, args)
}
