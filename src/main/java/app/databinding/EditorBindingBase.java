/*
 * Holds the view references of a photo editor screen: image and text views, seven LinearLayouts,
 * the included toolbar binding, a PhotoEditorView from the photoeditor library and a bottom bar.
 * Every reference is public final and assigned once in the constructor, so callers read views
 * straight from the binding. The @Bindable mVisibilityViewModel is left for a subclass to set, and
 * this class never reads it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import app.textcolor.VisibilityViewModel;

public abstract class EditorBindingBase extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView image1;        @NonNull
  public final AppCompatImageView image2;        @NonNull
  public final AppCompatImageView image3;        @NonNull
  public final AppCompatImageView image4;        @NonNull
  public final ItemHeaderBinding toolbar;
    /**
     * The field stays null until some code outside this class assigns it; nothing here writes it.
     */
    @Bindable
    protected VisibilityViewModel mVisibilityViewModel;    @NonNull
  public final LinearLayout layout1;        @NonNull
  public final LinearLayout layout2;        @NonNull
  public final LinearLayout layout3;        @NonNull
  public final LinearLayout layout4;        @NonNull
  public final LinearLayout layout5;        @NonNull
  public final LinearLayout layout6;        @NonNull
  public final LinearLayout layout7;        @NonNull
  public final RelativeLayout rootLayout;        @NonNull
  public final ja.burhanrashid52.photoeditor.PhotoEditorView photoEditorView;        @NonNull
  public final RelativeLayout bottomLayout;        @NonNull
  public final AppCompatImageView image5;        @NonNull
  public final AppCompatTextView text1;        @NonNull
  public final AppCompatTextView text2;        @NonNull
  public final AppCompatTextView text3;        @NonNull
  public final AppCompatTextView text4;        @NonNull
  public final View divider;

  /**
   * The parameters follow the order in which a subclass casts its bindings array, so adding or
   * moving a view means changing this list and that call together.
   */
  protected EditorBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView image1, AppCompatImageView image2
      , AppCompatImageView image3, AppCompatImageView image4
      , ItemHeaderBinding toolbar, LinearLayout layout1
      , LinearLayout layout2, LinearLayout layout3
      , LinearLayout layout4, LinearLayout layout5
      , LinearLayout layout6, LinearLayout layout7
      , RelativeLayout rootLayout, PhotoEditorView photoEditorView
      , RelativeLayout bottomLayout, AppCompatImageView image5
      , AppCompatTextView text1, AppCompatTextView text2
      , AppCompatTextView text3, AppCompatTextView text4
      , View divider
      ) {
    // _localFieldCount fixes how many observable slots ViewDataBinding allocates for
    // updateRegistration.
    super(_bindingComponent, _root, _localFieldCount);
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.toolbar = toolbar;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.rootLayout = rootLayout;
    this.photoEditorView = photoEditorView;
    this.bottomLayout = bottomLayout;
    this.image5 = image5;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.divider = divider;
  }

}
