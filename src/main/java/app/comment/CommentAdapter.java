/*
 * Holds the comments shown in a RecyclerView and binds each one to a CommentViewHolder built on
 * the item_comment layout. Callers either replace the whole list with setComments or append one
 * entry with addComment. Each path sends a matching change notice: a full refresh for a replaced
 * list, a single insert for an appended comment.
 */
package app.comment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardProfileBindingBase;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.remote.response.CommentModel;

import java.util.ArrayList;

public final class CommentAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount is 0 until data arrives.
     */
    private ArrayList<CommentModel> comments;

    public CommentAdapter() {

        this.comments = new ArrayList<>();
    }

    public final void addComment(CommentModel commentModel) {
        // The new comment always lands at the end, so its index is size minus one: with three
        // comments already held, it is added and announced at index 3.
        this.comments.add(commentModel);
        notifyItemInserted(this.comments.size() - 1);
    }

    public void bindComment(CommentViewHolder commentViewHolder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(commentViewHolder, "holder");
        commentViewHolder.bind(this.comments.get(i));
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_comment, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new CommentViewHolder((CardProfileBindingBase) inflate);
    }

    public final void setComments(ArrayList<CommentModel> arrayList) {
        // A null or empty list leaves the current comments in place, yet the full refresh below
        // still runs.
        if (arrayList != null && !arrayList.isEmpty()) {
            // The caller's list itself is kept, not a copy.
            this.comments = arrayList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindComment((CommentViewHolder) viewHolder, i);
    }
}
