package com.elnefen.alert2me.ui.privinia.addwatchzone.notificationtypes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elnefen.alert2me.data.model.Category

/**
 * Picks the notification types of one category for a watch zone. It is started for a result with
 * the category and its list position, and replies with the (edited) category under CATEGORY and
 * the same position under CATEGORY_POSITION.
 */
class AddStaticZoneNotificationTypes : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No type list screen exists in this build: the category is handed back unchanged.
        val reply = Intent()
        reply.putExtra(CATEGORY, intent.getSerializableExtra(CATEGORY))
        reply.putExtra(CATEGORY_POSITION, intent.getIntExtra(CATEGORY_POSITION, 0))
        setResult(Activity.RESULT_OK, reply)
        finish()
    }

    companion object {
        const val CATEGORY = "CATEGORY"
        const val CATEGORY_POSITION = "CATEGORY_POSITION"

        fun newInstance(context: Context, category: Category?, position: Int): Intent {
            val intent = Intent(context, AddStaticZoneNotificationTypes::class.java)
            intent.putExtra(CATEGORY, category)
            intent.putExtra(CATEGORY_POSITION, position)
            return intent
        }
    }
}
