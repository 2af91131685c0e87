/*
 * Loads and posts comments for one event through a lazily created CommentService, keeping the
 * comment adapter and two visibility fields in step with each server answer. There are two
 * parallel paths, plain event comments and report comments, and the caller picks one. Every call
 * goes through performRequest with a success handler, and load calls also pass a failure handler.
 * Load handlers sort the returned list by creation time and replace the adapter contents, while
 * post handlers append one comment and notify the posted listener. The load-complete listener
 * fires after every load answer, whether it succeeds or fails.
 */
package app.comments

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.databinding.ObservableField
import app.callback.Callback
import app.comment.CommentAdapter
import app.base.BaseViewModel
import app.util.MediaUrls
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.remote.response.CommentModel
import com.elnefen.alert2me.data.remote.response.GetCommentResponse
import com.elnefen.alert2me.data.remote.response.PostCommentResponse
import com.elnefen.alert2me.data.remote.service.CommentService
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory

class CommentViewModel(
    private val dataManager: DataManager,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    /**
     * The service is built by ServiceFactory on first access and cached by the Lazy; its type is
     * nullable, so every request expression below uses a safe call.
     */
    private val serviceLazy: Lazy<CommentService?> =
        lazy { ServiceFactory.makeService(CommentService::class.java) }
    private val service: CommentService?
        get() = serviceLazy.value

    /**
     * Each listener is a single nullable slot: setting a new one replaces the old one, and passing
     * null removes it.
     */
    private var commentPostedListener: Callback<CommentModel?>? = null
    private var loadCompleteListener: Callback<Unit>? = null

    private val commentAdapter: CommentAdapter = CommentAdapter()
    /**
     * Both fields start as GONE, so neither the list nor the empty state shows until a load or a
     * post succeeds.
     */
    private val emptyStateVisibility: ObservableField<Int> = ObservableField(GONE)
    private val listVisibility: ObservableField<Int> = ObservableField(GONE)

    /**
     * This becomes false only after a successful load answer; a failed load or any post leaves it
     * unchanged.
     */
    private var firstLoad = true

    fun getCommentAdapter(): CommentAdapter {
        return commentAdapter
    }

    fun getListVisibility(): ObservableField<Int> {
        return listVisibility
    }

    fun getEmptyStateVisibility(): ObservableField<Int> {
        return emptyStateVisibility
    }

    fun isFirstLoad(): Boolean {
        return firstLoad
    }

    fun setOnCommentPostedListener(listener: Callback<CommentModel?>?) {
        this.commentPostedListener = listener
    }

    fun setOnLoadCompleteListener(listener: Callback<Unit>?) {
        this.loadCompleteListener = listener
    }

    /**
     * The empty state is hidden before the request, so it stays hidden if the load fails. A null
     * eventId is sent as 0.
     */
    fun loadEventComments(eventId: Int?) {
        this.emptyStateVisibility.set(GONE)
        this.performRequest(
            service?.getEventComment(
                (eventId ?: 0)
            ),
            true,
            { response ->
                this.onEventCommentsLoaded(
                    response
                )
            },
            { entity ->
                this.onEventCommentsLoadFailed(
                    entity
                )
            },
            false,
            true
        )
    }

    fun loadReportedComments(eventId: Int?) {
        this.emptyStateVisibility.set(GONE)
        this.performRequest(
            service?.getReportComment(
                (eventId ?: 0)
            ),
            true,
            { response ->
                this.onReportedCommentsLoaded(
                    response
                )
            },
            { entity ->
                this.onReportedCommentsLoadFailed(
                    entity
                )
            },
            false,
            true
        )
    }


    /**
     * The user id is sent as text, taken from the stored current user. No failure handler is
     * passed here, unlike the load calls.
     */
    fun postComment(eventId: Int?, comment: String) {
        val userId = preferenceStorage.currentUser?.id.toString()
        this.performRequest(
            (service?.postComment(
                (eventId
                    ?: 0),
                userId,
                comment
            )), true,
            { response ->
            this.onCommentPosted(
                response
            )
            }
        )
    }

    fun postReportComment(eventId: Int?, comment: String) {
        val userId = preferenceStorage.currentUser?.id.toString()
        this.performRequest(
            service?.postReportComment(
                (eventId
                    ?: 0), userId, comment
            ), true,
            { response ->
            this.onReportCommentPosted(
                response
            )
            }
        )
    }

    /**
     * Views and the adapter change only when success is true. The load-complete listener is
     * called either way.
     */
    private fun onEventCommentsLoaded(response: GetCommentResponse) {
        if (response.success) {
            firstLoad = false
            // The adapter is rebuilt only for a non-empty answer. An empty or null list leaves the
            // previous adapter rows in place, while the visibility fields below still switch to
            // the empty state.
            if (response.data != null && !response.data!!.isEmpty()) {
                val comments: ArrayList<CommentModel?> =
                    ArrayList<CommentModel?>()

                // sortedWith returns a new list in ascending creation time, so the oldest comment
                // comes first and the newest comes last. For example, times 2000 and 1000 come out
                // as [1000, 2000].
                val sortedData =
                    response.data!!.sortedWith(
                        CommentsByDateComparator()
                    )
                if (sortedData != null) {
                    comments.addAll(sortedData)
                }
                this.commentAdapter.setComments(comments)
            }
            // For example, 3 returned items hide the empty state and show the list, while a null
            // or empty list does the reverse.
            this.emptyStateVisibility
                .set((if (response.data == null || response.data!!.isEmpty()) VISIBLE else GONE))
            this.listVisibility
                .set((if (response.data == null || response.data!!.isEmpty()) GONE else VISIBLE))
        }
        // Lets the fragment stop its refresh indicator, whatever the answer.
        this.loadCompleteListener?.accept(Unit)
    }

    /**
     * A failure only ends the refresh; the adapter, the visibility fields and firstLoad are left
     * untouched.
     */
    private fun onEventCommentsLoadFailed(entity: ErrorEntity?) {
        this.loadCompleteListener?.accept(Unit)
    }

    /**
     * This mirrors onEventCommentsLoaded step for step and differs only in its comparator, so the
     * two handlers change together.
     */
    private fun onReportedCommentsLoaded(response: GetCommentResponse) {
        if (response.success) {
            firstLoad = false
            if (response.data != null && !response.data!!.isEmpty()) {
                val comments: ArrayList<CommentModel?> =
                    ArrayList<CommentModel?>()

                val sortedData =
                    response.data!!.sortedWith(
                        ReportedCommentsByDateComparator()
                    )
                if (sortedData != null) {
                    comments.addAll(sortedData)
                }
                this.commentAdapter.setComments(comments)
            }
            this.emptyStateVisibility
                .set((if (response.data == null || response.data!!.isEmpty()) VISIBLE else GONE))
            this.listVisibility
                .set((if (response.data == null || response.data!!.isEmpty()) GONE else VISIBLE))
        }
        this.loadCompleteListener?.accept(Unit)
    }

    private fun onReportedCommentsLoadFailed(entity: ErrorEntity?) {
        this.loadCompleteListener?.accept(Unit)
    }

    /**
     * On success the returned comment gets the stored current user attached before it is appended.
     * The posted listener is called after addComment, so it runs once the adapter has been handed
     * the new comment. The list is then shown and the empty state hidden.
     */
    private fun onCommentPosted(response: PostCommentResponse) {
        if (response.success) {
            val comment = response.data
            comment?.user = preferenceStorage.currentUser
            this.commentAdapter.addComment(comment)
            this.commentPostedListener?.accept(comment)
            this.listVisibility.set(VISIBLE)
            this.emptyStateVisibility.set(GONE)
        }
    }

    /**
     * This is the same sequence as onCommentPosted, used for the report path.
     */
    private fun onReportCommentPosted(response: PostCommentResponse) {
        if (response.success) {
            val comment = response.data
            comment?.user = preferenceStorage.currentUser
            this.commentAdapter.addComment(comment)
            this.commentPostedListener?.accept(comment)
            this.listVisibility.set(VISIBLE)
            this.emptyStateVisibility.set(GONE)
        }
    }

    /**
     * Orders comments by the time parsed from createdAt, using compareValues, so a comment whose
     * parseDate result is null sorts before any comment with a real time.
     */
    class CommentsByDateComparator : Comparator<CommentModel?> {
        override fun compare(comment1: CommentModel?, comment2: CommentModel?): Int {
            val date1 = MediaUrls.parseDate(comment1?.createdAt)
            val date2 = MediaUrls.parseDate(comment2?.createdAt)
            return compareValues(date1?.time, date2?.time)
        }
    }

    /**
     * Uses the same rule as CommentsByDateComparator: ascending time, with a null parse result
     * first.
     */
    class ReportedCommentsByDateComparator : Comparator<CommentModel?> {
        override fun compare(comment1: CommentModel?, comment2: CommentModel?): Int {
            val date1 = MediaUrls.parseDate(comment1?.createdAt)
            val date2 = MediaUrls.parseDate(comment2?.createdAt)
            return compareValues(date1?.time, date2?.time)
        }
    }
}
