/*
 * Binds the rows of an event detail list, choosing each row's layout from its SectionType and
 * filling the matching binding in bindItem. Widget rows get a WidgetAdapter, date rows get
 * relative and absolute timestamps in the user's language, and media rows get a two-column grid
 * that opens a preview screen. Block rows show their value as a tappable link, as HTML or as
 * linkified text. All audio rows share one MediaPlayer and one Handler held in fields. A
 * one-second handler loop keeps the seek bar and time labels in step during playback, and bus
 * events reset or pause the player.
 */
package app.event.sections

import app.date.DateFormatter
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.Callback
import app.comment.EventReportAdapter
import app.event.EventBus as MessageBus
import app.event.PlaybackEvent
import app.event.ResetEvent
import app.model.media.MediaItem
import app.util.MediaUrls
import app.ui.base.ListAdapter2
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.SharedPreferenceStorage
import com.elnefen.alert2me.data.model.EventCategory
import com.elnefen.alert2me.data.model.WidgetType
import com.elnefen.alert2me.data.remote.response.EventReportMediaType
import com.elnefen.alert2me.data.remote.response.EventReportModel
import app.databinding.BaseSeekBarBinding as ItemEventAudioBinding
import app.databinding.TimeAgoItemBinding as ItemEventDateBinding
import app.databinding.RecyclerListBinding as ItemEventMediaBinding
import app.databinding.LabelValueBinding as ItemEventSectionBlockBinding
import databinding.EventSectionWidgetBinding as ItemEventSectionWidgetBinding
import com.elnefen.alert2me.ui.reports.picturepreview.MediaPreviewActivity
import java.util.Date
import java.util.Locale

class AlertItem : ListAdapter2() {
	/**
	 * Main-thread handler that carries the progress loop; removeCallbacksAndMessages(null) on it
	 * stops the loop.
	 */
	private lateinit var mHandle: Handler
	/**
	 * Must be set by an audio bind before any player control runs; each audio bind releases the
	 * previous player and creates a new one.
	 */
	private lateinit var mMediaPlayer: MediaPlayer
	/**
	 * Binding of the most recently bound audio row, read by the bus listeners registered below.
	 */
	private var mAudioBinding: ItemEventAudioBinding? = null
	/**
	 * Keeps the two bus subscriptions to one registration per adapter instance, however many audio
	 * rows are bound.
	 */
	private var mBusSubscribed = false

	/**
	 * The view type is already the layout resource id from getItemViewType, so it is returned
	 * unchanged.
	 */
	override fun resolveViewType(dataItem: Int): Int {
		return dataItem
	}

	override fun bindItem(holder: ViewHolder, position: Int) {
        super.bindItem(holder, position)

		// Nullable cast; every branch below uses safe calls, so a null item skips the typed
		// sections.
		val feedItem = holder.item as FeedItem?

		if (feedItem?.type == SectionType.WIDGET) {
			val widget = feedItem?.widget
			if (widget?.name == WidgetType.TIMELINE.value) {
				val binding = holder.binding as ItemEventSectionWidgetBinding
				binding.list.adapter = WidgetAdapter(widget?.data, WidgetType2.TIMELINE.value)
				binding.emptyText.text = binding.root.context.resources.getString(R.string.timeline_empty)
			}
		}

		// This check is outside the WIDGET type test, and its empty text is the item's title
		// rather than a string resource.
		val widget = feedItem?.widget
		if (widget?.name == WidgetType.ICON_LIST.value) {
			val binding = holder.binding as ItemEventSectionWidgetBinding
			binding.list.adapter = WidgetAdapter(widget?.data, WidgetType2.ICON_LIST.value)
			binding.emptyText.text = feedItem?.title?.get()
		}

		if (feedItem?.type == SectionType.DATE) {
			val binding = holder.binding as ItemEventDateBinding
			// Uses the language from user settings, falling back to "en" when storage, settings or
			// language is null.
			binding.relativeTime.setTextLocale(Locale(SharedPreferenceStorage.getInstance()?.userSettings?.language ?: "en"))
			// A missing update date falls back to the current time, so the relative label then
			// shows "now".
			binding.relativeTime.setReferenceTime((feedItem?.updated?.get() ?: Date()).time)
			// The pattern gives hours and minutes, day, abbreviated month, year and the ISO zone
			// offset, in the same locale as the relative label.
			binding.timeText.text = DateFormatter.format(feedItem?.updated?.get() ?: Date(), "HH:mm dd MMM yyyy XXX", Locale(SharedPreferenceStorage.getInstance()?.userSettings?.language ?: "en"), false)
		}

		if (feedItem?.type == SectionType.AUDIO) {
			val binding = holder.binding as ItemEventAudioBinding

			mAudioBinding = binding
			if (!mBusSubscribed) {
				mBusSubscribed = true
				MessageBus.subscribe(ResetEvent::class.java) { e -> mAudioBinding?.let { resetPlayer(it, e) } }
				MessageBus.subscribe(PlaybackEvent::class.java) { e -> mAudioBinding?.let { schedulePause(it, e) } }
			}

			// The handler and player are single fields, so binding any audio item replaces the
			// ones held for an earlier audio item. The bus subscriptions are added once and act
			// on the most recently bound audio item.
			mHandle = Handler(Looper.getMainLooper())

			// Releasing the earlier player before replacing it frees its resources; the
			// isInitialized check covers the first audio bind.
			if (::mMediaPlayer.isInitialized) mMediaPlayer.release()
			mMediaPlayer = MediaPlayer()

			// The bar runs from 0 to 100, which matches the percentage math in updateProgress,
			// seekToTouchPosition and updateBuffer.
			binding.progressBar.max = 100
			binding.nextButton.setOnClickListener { v -> onPlayPauseClicked(binding, v) }
			// A missing audio path becomes an empty string, so the data source is only the
			// configured prefix.
			prepareAudio(binding, feedItem?.audio?.get() ?: "")

			binding.progressBar.setOnTouchListener { v, e -> onSeekBarTouched(binding, v, e) }

			binding.playButton.setOnClickListener { v -> skipBackward(binding, v) }
			binding.prevButton.setOnClickListener { v -> skipForward(binding, v) }
			mMediaPlayer.setOnBufferingUpdateListener { mp, percent -> updateBuffer(binding, mp, percent) }
			mMediaPlayer.setOnCompletionListener { mp -> onPlaybackCompleted(binding, holder, mp) }

		}

		if (feedItem?.type == SectionType.MEDIA) {
			val binding = holder.binding as ItemEventMediaBinding
			val media = feedItem?.media?.get()
			// The media pair holds the report list in first and the parent event in second; the
			// callback receives the tapped report.
			val adapter = EventReportAdapter(media?.first, object : Callback<Any> {
				override fun accept(item: Any?) {
					item as EventReportModel?
					val index = media?.first?.indexOf(item) ?: 0
					val images_ = ArrayList<MediaItem>()
					(media?.first as ArrayList<EventReportModel>?)?.forEach { e ->
						when {
							e.mediaType == EventReportMediaType.IMAGE.value -> {
								images_.add(MediaItem(MediaUrls.fromUrl(e.mediaUrl), false, e.report, e.id ?: 0))
							}
							e.mediaType == EventReportMediaType.VIDEO.value -> {
								images_.add(MediaItem(MediaUrls.fromUrl(e.mediaUrl), true, e.report, e.id ?: 0))
							}
							else -> {
								images_.add(MediaItem(MediaUrls.fromUrl(e.mediaUrl), false, e.report, e.id ?: 0))
							}
						}
					}
					val state = images_
					// Passes the start index, the items, the event id (or 0), and true unless the
					// event's category is REPORT.
					val extras = MediaPreviewActivity.INSTANCE.createArgs(index, state, media?.second?.id?.toInt() ?: 0, media?.second?.category != EventCategory.REPORT.value)

					val intent = Intent(binding.root.context, MediaPreviewActivity::class.java)
					// The preview screen receives its arguments as a bundle under the key
					// "BUNDLE_EXTRA".
					intent.putExtra("BUNDLE_EXTRA", extras)
					binding.root.context.startActivity(intent)
				}
			})
			binding.recyclerView.adapter = adapter
			binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, 2)
		}

		// Block rows are chosen by binding class, not by section type, so any row inflated with
		// this binding takes this path.
		if (holder.binding is ItemEventSectionBlockBinding) {
            val feedItem_ = items[position] as FeedItem
            // The item's value, not its title, supplies the text shown in the label or value view.
            val label = feedItem_.value.get() as String?
            val link = feedItem_.link.get() as String?

            val labelText = (holder.binding as ItemEventSectionBlockBinding).labelText
            // The names cross over: unitText shows the value and valueText is the title view.
            val valueText = (holder.binding as ItemEventSectionBlockBinding).unitText
            val titleText = (holder.binding as ItemEventSectionBlockBinding).valueText

            // The title view shows only for a non-empty title; a null or empty title hides it.
            titleText.visibility = if (feedItem_.title.get()?.isEmpty() == false) View.VISIBLE else View.GONE

            if (link != null) {
                val url = if (!link.startsWith("http"))
                    "http://$link"
                else
                    link
                val spannableString = SpannableString(label)
                // The span covers the whole label; a null label gives a zero-length range.
                spannableString.setSpan(URLSpan(url),
                    0,
                    label?.length ?: 0,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                (holder.binding as ItemEventSectionBlockBinding).labelText.movementMethod = LinkMovementMethod.getInstance()
                labelText.movementMethod = LinkMovementMethod.getInstance()
                labelText.text = spannableString
                labelText.visibility = View.VISIBLE
                valueText.visibility = View.GONE
            } else {
                labelText.visibility = View.GONE
                valueText.visibility = View.VISIBLE
                // The HTML path loads images through HtmlImageGetter and makes anchors tappable;
                // the plain path links only web URLs.
                if (feedItem_.isHtml) {
                    valueText.text = Html.fromHtml(label, Html.FROM_HTML_MODE_LEGACY, HtmlImageGetter(valueText), null)
                    valueText.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    valueText.text = label
                    Linkify.addLinks(valueText, Linkify.WEB_URLS)
                }
            }
        }
	}

	/**
	 * Each SectionType's layout id doubles as its view type, so every type gets its own holder
	 * layout.
	 */
	override fun getItemViewType(position: Int): Int {
		val item = items[position] as FeedItem
		return item.type.labelRes
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		bindItem(holder as ViewHolder, position)
	}

	/**
	 * Pausing clears all handler callbacks, which stops the progress loop; starting restarts the
	 * loop through updateProgress.
	 */
	private fun onPlayPauseClicked(binding: ItemEventAudioBinding, view: View?) {
		if (mMediaPlayer.isPlaying) {
			mHandle.removeCallbacksAndMessages(null)
			mMediaPlayer.pause()
			binding.nextButton.setImageResource(R.drawable.ic_play_btn_white)
			binding.nextButton.contentDescription = binding.root.context.getString(R.string.icon_play)
			// The skip buttons are dimmed while paused and shown in the active colour while
			// playing.
			binding.prevButton.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.dark_grey))
			binding.playButton.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.dark_grey))
		} else {
			mMediaPlayer.start()
			binding.nextButton.setImageResource(R.drawable.ic_pause_btn_white)
			binding.nextButton.contentDescription = binding.root.context.getString(R.string.detail_audio_pause)
			binding.prevButton.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.on_surface_color_active))
			binding.playButton.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.on_surface_color_active))
			updateProgress(binding)
		}
	}

	private fun onSeekBarTouched(binding: ItemEventAudioBinding, view: View?, e: MotionEvent?): Boolean {
		// Seeking reads the bar's progress 100 ms after the touch. Returning false lets the bar
		// handle the touch and update its progress.
		Handler(Looper.getMainLooper()).postDelayed({ seekToTouchPosition(view, binding) }, 100)
		return false
	}

	private fun seekToTouchPosition(view: View?, binding: ItemEventAudioBinding) {
		// The integer division comes first. For example, a duration of 65,432 ms at progress 50
		// gives 654 * 50 = 32,700 ms, and the remainder under 100 ms is dropped.
		val p = mMediaPlayer.duration / 100 * (view as SeekBar).progress
		mMediaPlayer.seekTo(p)
		binding.elapsedText.text = formatTime(mMediaPlayer?.currentPosition?.toLong() ?: 0)
	}

	private fun skipBackward(binding: ItemEventAudioBinding, view: View?) {
		if (mMediaPlayer.isPlaying) {
			// Acts only while playing and moves 5000 ms back; the value is passed to seekTo
			// unclamped, even near the start.
			var p = mMediaPlayer.currentPosition
			p -= 5000
			mMediaPlayer.seekTo(p)
			binding.elapsedText.text = formatTime(mMediaPlayer?.currentPosition?.toLong() ?: 0)
		}
	}

	private fun skipForward(binding: ItemEventAudioBinding, view: View?) {
		if (mMediaPlayer.isPlaying) {
			// Acts only while playing and moves 5000 ms ahead without clamping to the duration.
			var p = mMediaPlayer.currentPosition
			p += 5000
			mMediaPlayer.seekTo(p)
			binding.elapsedText.text = formatTime(mMediaPlayer?.currentPosition?.toLong() ?: 0)
		}
	}

	private fun updateBuffer(binding: ItemEventAudioBinding, mp: MediaPlayer?, percent: Int) {
		// The buffered percentage maps directly onto secondary progress because the bar's max is
		// 100.
		binding.progressBar.secondaryProgress = percent
	}

	private fun onPlaybackCompleted(binding: ItemEventAudioBinding, holder: ViewHolder, mp: MediaPlayer?) {
		binding.progressBar.progress = 0
		binding.nextButton.setImageResource(R.drawable.ic_play_btn_white)
		binding.nextButton.contentDescription = binding.root.context.getString(R.string.icon_play)
		// Resetting and preparing the same URL again leaves the player ready, so the next play tap
		// starts from the beginning.
		mMediaPlayer.reset()
		prepareAudio(binding, (holder.item as FeedItem?)?.audio?.get() ?: "")
	}

	private fun prepareAudio(binding: ItemEventAudioBinding, url: String) {
		// prepare is synchronous and blocks until the source is ready; any failure is swallowed
		// and leaves the duration label unchanged.
		try {
			val dataSource = SharedPreferenceStorage.getInstance()?.appConfig?.imagePath + url
			mMediaPlayer.setDataSource(dataSource)
			mMediaPlayer.prepare()
			// Right after prepare the position is 0, so the label shows the full duration with a
			// leading minus.
			binding.durationText.text = "-" + formatTime(mMediaPlayer.duration.toLong() - mMediaPlayer.currentPosition)
		} catch (t: Exception) {
			// ignore
		}
	}

	private fun progressTicker(binding: ItemEventAudioBinding): Runnable {
		// A new runnable is created for each tick; all of them post to mHandle, so one
		// removeCallbacksAndMessages call cancels them.
		return Runnable {
			updateTimeLabels(binding)
		}
	}

	private fun updateTimeLabels(binding: ItemEventAudioBinding) {
		// updateProgress posts the next tick before the labels are refreshed, so the loop
		// continues while the player is playing.
		updateProgress(binding)
		var playedTime = mMediaPlayer?.currentPosition?.toLong() ?: 0
		binding.elapsedText.text = formatTime(playedTime)
		binding.durationText.text = "-" + formatTime((mMediaPlayer.duration ?: 0).toLong() - playedTime)
	}

	private fun updateProgress(binding: ItemEventAudioBinding) {
		if ((mMediaPlayer?.isPlaying ?: false)) {
			// For example, 30,000 ms played of 120,000 ms sets the bar to 25.
			binding.progressBar.progress = (mMediaPlayer.currentPosition.toFloat() / mMediaPlayer.duration * 100).toInt()
			// Nothing is posted once the player stops playing, which ends the loop.
			mHandle.postDelayed(progressTicker(binding), 1000)
		}
	}

	private fun formatTime(time: Long): String {
		// Minutes wrap at 60 and hours are dropped. For example, 3,725,000 ms gives 62 minutes and
		// 5 seconds, shown as "2:05"; only the seconds are zero-padded.
		val seconds = (time / 1000).toInt() % 60
		val minutes = ((time / (1000 * 60)) % 60).toInt()
		return "$minutes:${if (seconds < 10) "0$seconds" else seconds}"
	}

	private fun resetPlayer(binding: ItemEventAudioBinding, e: ResetEvent?) {
		// Acts only while playing: it stops the player, then prepares it again so it can restart,
		// and runCatching ignores a prepare failure.
		if ((mMediaPlayer?.isPlaying ?: false)) {
			binding.progressBar.progress = 0
			binding.nextButton.setImageResource(R.drawable.ic_play_btn_white)
			binding.nextButton.contentDescription = binding.root.context.getString(R.string.icon_play)
			mMediaPlayer.stop()
			runCatching { mMediaPlayer.prepare() }
		}
	}

	private fun schedulePause(binding: ItemEventAudioBinding, e: PlaybackEvent?) {
		// The pause runs 300 ms after the playback event, on a fresh main-thread handler rather
		// than on mHandle.
		Handler(Looper.getMainLooper()).postDelayed({ pausePlayback(binding) }, 300)
	}

	private fun pausePlayback(binding: ItemEventAudioBinding) {
		// Repeats the pause branch of onPlayPauseClicked, including stopping the progress loop and
		// dimming the skip buttons.
		if ((mMediaPlayer?.isPlaying ?: false)) {
			mHandle.removeCallbacksAndMessages(null)
			mMediaPlayer.pause()
			binding.nextButton.setImageResource(R.drawable.ic_play_btn_white)
			binding.nextButton.contentDescription = binding.root.context.getString(R.string.icon_play)
			binding.prevButton.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.dark_grey))
			binding.playButton.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.dark_grey))
		}
	}

    /**
     * Each section carries the layout id that getItemViewType returns as its view type.
     */
    enum class SectionType(@param:LayoutRes val labelRes: Int) {
        TITLE(R.layout.item_event_section_title),
        BLOCK(R.layout.item_event_section_block),
        INLINE(R.layout.item_event_section_inline),
        WIDGET(R.layout.item_event_section_widget),
        NEARBY(R.layout.item_event_section_nearby_notification),
        AUDIO(R.layout.item_event_audio),
        MEDIA(R.layout.item_event_media),
        DATE(R.layout.item_event_date);

		companion object {
			/**
			 * A null or unknown key falls back to TITLE; no key maps to MEDIA.
			 */
			fun fromKey(key: String?): SectionType {
				return when(key) {
					"date" -> DATE
					"inline" -> INLINE
					"block" -> BLOCK
					"nearby" -> NEARBY
					"widget" -> WIDGET
					"audio" -> AUDIO
					else -> TITLE
				}
			}
		}
    }
}
