/*
 * Holds the views of a form layout with a header, three form inputs, five icons, two texts, a
 * button and a container, and a protected view model slot. Each header, input and icon is
 * reachable under two names. The alias fields are copied from the generic fields in the
 * constructor, so both names refer to the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.register.RegisterViewModel;

public abstract class PriviNiaFormBaseBinding extends ViewDataBinding {
  public final AppCompatButton button;
  public final FormBinding firstEdit;
  public final ItemHeaderBinding actionBar;
  public final AppCompatTextView titleText;
  public final LinearLayout container;
  public final FormBinding thirdEdit;
  public final FormBinding secondEdit;
  public final AppCompatImageView iconOne;
  public final AppCompatImageView iconTwo;
  public final AppCompatImageView iconThree;
  public final AppCompatImageView iconFour;
  public final AppCompatTextView leftText;
  public final AppCompatTextView rightText;
  public final AppCompatImageView iconFive;
  /**
   * Not set or read by any code in this class.
   */
  protected RegisterViewModel viewModel;
  /** The header and the three inputs under the names the sign-in screen uses. */
  public final ItemHeaderBinding headerLayout;
  public final FormBinding emailLayout;
  public final FormBinding passwordLayout;
  public final FormBinding confirmPasswordLayout;
  /** The five sign-in icons (ids in name order: Apple, Facebook, Google, Microsoft, Twitter). */
  public final AppCompatImageView appleButton;
  public final AppCompatImageView facebookButton;
  public final AppCompatImageView googleButton;
  public final AppCompatImageView termsButton;
  public final AppCompatImageView twitterButton;

  /**
   * The arguments are ordered as button, title text, five icons, header, three form inputs,
   * container, then left and right text. paramInt goes to ViewDataBinding as the number of
   * observed local fields.
   */
  protected PriviNiaFormBaseBinding(Object paramObject, View paramView, int paramInt,
                                     AppCompatButton paramAppCompatButton, AppCompatTextView paramAppCompatTextView1, AppCompatImageView paramAppCompatImageView1, AppCompatImageView paramAppCompatImageView2,
                                     AppCompatImageView paramAppCompatImageView3, AppCompatImageView paramAppCompatImageView4, AppCompatImageView paramAppCompatImageView5, ItemHeaderBinding paramItemHeaderBinding,
                                     FormBinding paramFormBinding1, FormBinding paramFormBinding2, FormBinding paramFormBinding3, LinearLayout paramLinearLayout, AppCompatTextView paramAppCompatTextView2, AppCompatTextView paramAppCompatTextView3) {
    super(paramObject, paramView, paramInt);
    this.button = paramAppCompatButton;
    this.titleText = paramAppCompatTextView1;
    this.iconOne = paramAppCompatImageView1;
    this.iconTwo = paramAppCompatImageView2;
    this.iconThree = paramAppCompatImageView3;
    this.iconFour = paramAppCompatImageView4;
    this.iconFive = paramAppCompatImageView5;
    this.actionBar = paramItemHeaderBinding;
    this.firstEdit = paramFormBinding1;
    this.secondEdit = paramFormBinding2;
    this.thirdEdit = paramFormBinding3;
    this.container = paramLinearLayout;
    this.leftText = paramAppCompatTextView2;
    this.rightText = paramAppCompatTextView3;
    // These copies must stay after the assignments they read; Java rejects reading a blank final
    // field before it is assigned.
    this.headerLayout = this.actionBar;
    this.emailLayout = this.firstEdit;
    this.passwordLayout = this.secondEdit;
    this.confirmPasswordLayout = this.thirdEdit;
    // The icons are paired by position: iconOne to appleButton through iconFive to twitterButton.
    this.appleButton = this.iconOne;
    this.facebookButton = this.iconTwo;
    this.googleButton = this.iconThree;
    this.termsButton = this.iconFour;
    this.twitterButton = this.iconFive;
  }
}
