/*
 * Holds the views of a collapsing-toolbar detail screen, from the app bar and toolbar down to the
 * scroll view, card, avatar and save button, together with the InboxDetailViewModel bound to them.
 * A subclass finds each view and passes it to the protected constructor, which stores it in a
 * final field. The subclass also owns the setter for the protected model field and all rebinding
 * work.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import inbox.InboxDetailViewModel;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The subclass reads this field when it rebinds and when it handles clicks. It stays null until
   * a model is set, because the constructor never assigns it.
   */
  @Bindable
  protected InboxDetailViewModel viewModel;

  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AppCompatButton saveButton, CollapsingToolbarLayout collapsingToolbar,
      CardView card, AppCompatImageView avatar, LinearLayout contentLayout,
      NestedScrollView scrollView, Toolbar toolbar, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.saveButton = saveButton;
    this.collapsingToolbar = collapsingToolbar;
    this.card = card;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
