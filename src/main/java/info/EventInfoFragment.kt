package info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.ListFooterBinding
import com.elnefen.alert2me.R
import app.event.sections.EventDetailViewModel

/**
 * The "incident details" page of EventDetailsActivity: the event's sections (title, blocks,
 * widgets, audio, media, time) from the activity's EventDetailViewModel, in a list.
 */
class EventInfoFragment : Fragment() {

    private var binding: ListFooterBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ListFooterBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_event_detail_tab, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity's own instance: EventDetailsActivity made it through its factory under the
        // same key before this page exists.
        val activity = requireActivity()
        val viewModel = ViewModelProvider(activity, (activity as app.base.ui.BaseActivity).viewModelFactory)
            .get(EventDetailViewModel::class.java)
        binding?.let {
            it.lifecycleOwner = viewLifecycleOwner
            it.setViewModel(viewModel)
            it.list.adapter = viewModel.timelineItems
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
