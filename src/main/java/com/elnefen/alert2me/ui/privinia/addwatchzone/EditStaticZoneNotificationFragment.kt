/*
 * Builds the watch-zone editor's notification step as a two-tab pager: a sound page seeded with
 * the zone's current sound, and a filter page given the form itself. Because the view model comes
 * from the activity's store, both pages work on the same PriviNiaForm that the activity's save
 * later sends.
 */
package com.elnefen.alert2me.ui.privinia.addwatchzone

import alert.sound.NotificationSoundFragment
import app.comment.TabPagerAdapter
import app.databinding.ViewPagerBinding
import app.observable.ObservableText
import app.ui.base.BaseFragment
import app.util.ResourceHelper
import com.elnefen.alert2me.R
import defaultfilter.DefaultFilterFragment

/**
 * The editor's notification step (fragment_edit_static_zone_notification): its pager shows the
 * zone's sound and its filter groups.
 */
class EditStaticZoneNotificationFragment : BaseFragment<AddPriviNiaViewModel, ViewPagerBinding>() {

    override fun getViewModelClass(): Class<AddPriviNiaViewModel> = AddPriviNiaViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_edit_static_zone_notification

    /** The editor's steps share its form. */
    override fun getViewModelStoreOwner(): androidx.lifecycle.ViewModelStoreOwner = requireActivity()

    override fun onViewCreated() {
        super.onViewCreated()
        val form = viewModel.priviNiaForm
        // The child fragment manager is used because the pages are nested inside this fragment.
        val pages = TabPagerAdapter(childFragmentManager)
        // The sound page's text is built from zone.sound as it is when the view is created.
        pages.addPage(
            NotificationSoundFragment.factory.create(ObservableText(form.zone.sound)),
            ResourceHelper.getString(requireContext(), R.string.alert_notification_sound)
        )
        // The form is passed so the page can fill filterGroups, whose switched-on ids save turns
        // into filterGroupId.
        pages.addPage(
            DefaultFilterFragment.newInstance(true, form),
            ResourceHelper.getString(requireContext(), R.string.zone_filters_title)
        )
        binding.pager.adapter = pages
    }
}
