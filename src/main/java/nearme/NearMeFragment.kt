package nearme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.alert.map.MapFragment

/**
 * The "near me" tab of HomeActivity: the events map, whose near-me circle around the user's last
 * location is drawn by NearMeMapDrawer when proximity alerts are on.
 */
class NearMeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(inflater.context)
        frame.id = View.generateViewId()
        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(view.id, MapFragment.newInstance())
                .commit()
        }
    }
}
