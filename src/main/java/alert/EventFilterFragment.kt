/*
 * Shows the view model's categories in a list and lets the user edit one in
 * AddStaticZoneNotificationTypes. A click sends the tapped category and its position out under
 * REQUEST_CODE. An OK result brings back a category and a position, which updateCategory uses to
 * place the edited category. The hosting activity calls refresh through Refreshable to persist the
 * edits with save.
 */
package alert

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.comment.CategoryAdapter
import app.databinding.ListBindingBase
import app.ui.base.BaseFragment
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.model.Category
import com.elnefen.alert2me.ui.event.eventfilter.EventFilterActivity
import com.elnefen.alert2me.ui.privinia.addwatchzone.notificationtypes.AddStaticZoneNotificationTypes

class EventFilterFragment :
    BaseFragment<CategoryViewModel, ListBindingBase>(),
    EventFilterActivity.Refreshable {

    /**
     * Rebuilt as a new CategoryAdapter on every categories emission, so the list always shows the
     * latest values.
     */
    private var adapter: CategoryAdapter? = null

    override fun getLayoutResId(): Int = R.layout.fragment_custom_filter

    override fun refresh() {
        viewModel.save()
    }

    override fun getViewModelClass(): Class<CategoryViewModel> = CategoryViewModel::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other request codes, and cancelled edits, are ignored and leave the list
        // unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val category = data?.getSerializableExtra(
                AddStaticZoneNotificationTypes.CATEGORY
            ) as Category
            // Falls back to 0 when the result has no position, so the first category is the one
            // updated.
            val position = data.getIntExtra(
                AddStaticZoneNotificationTypes.CATEGORY_POSITION,
                0
            )
            viewModel.updateCategory(category, position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is not touched after that.
        viewModel.categories.observe(
            viewLifecycleOwner,
            Observer {
                adapter = CategoryAdapter(it!!)
                binding.list.adapter = adapter
            }
        )

        binding.list.setOnItemClickListener { _, _, position, _ ->
            val categories = viewModel.categories.value
            // The size check keeps a click from reading past the loaded list, for example position
            // 5 when only 3 categories are present.
            if (categories != null &&
                position < categories.size
            ) {
                startActivityForResult(
                    AddStaticZoneNotificationTypes.newInstance(
                        baseActivity as Context,
                        viewModel.categories.value?.get(
                            position
                        ),
                        position
                    ),
                    REQUEST_CODE
                )
            }
        }
    }

    companion object {
        /**
         * Tags the launch in the click listener so onActivityResult can recognise its result.
         */
        private const val REQUEST_CODE = 9
    }
}
