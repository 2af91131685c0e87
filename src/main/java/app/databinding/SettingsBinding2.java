/*
 * Abstract binding base for a settings layout that exposes eight icons, one LinearLayout, five
 * switches and thirteen title texts as public final fields. The constructor only hands the root
 * and the observable-slot count to ViewDataBinding and stores each view. It binds no variables and
 * holds no state beyond these references.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding2 extends ViewDataBinding {
  /**
   * The fields are public so code holding the binding reaches each view directly, and final so it
   * cannot be swapped after construction.
   */
  public final AppCompatImageView iconFirst;

  public final AppCompatImageView iconSecond;

  public final AppCompatImageView iconThird;

  public final AppCompatImageView iconFourth;

  public final AppCompatImageView iconFifth;

  public final AppCompatImageView iconSixth;

  public final AppCompatImageView iconSeventh;

  public final AppCompatImageView iconEighth;

  /**
   * The only container view exposed here.
   */
  public final LinearLayout linearLayout2;

  /**
   * Switches are typed as SwitchCompat, so callers can read or set their checked state without a
   * cast.
   */
  public final SwitchCompat switchFirst;

  public final SwitchCompat switchSecond;

  public final SwitchCompat switchThird;

  public final SwitchCompat switchFourth;

  public final SwitchCompat switchFifth;

  public final AppCompatTextView titleNameOne;

  public final AppCompatTextView titleNameTwo;

  public final AppCompatTextView titleNameThree;

  public final AppCompatTextView titleNameFour;

  public final AppCompatTextView titleNameFive;

  public final AppCompatTextView titleNameSix;

  public final AppCompatTextView titleNameSeven;

  public final AppCompatTextView titleNameEight;

  public final AppCompatTextView titleNameNine;

  public final AppCompatTextView titleNameTen;

  public final AppCompatTextView titleNameEleven;

  public final AppCompatTextView titleNameTwelve;

  public final AppCompatTextView titleNameThirteen;

  /**
   * Twenty-seven views arrive by position: icons, the LinearLayout, switches, then titles. Two
   * views of the same type passed in swapped order still compile, so a subclass must keep this
   * exact order.
   */
  protected SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconFirst, AppCompatImageView iconSecond, AppCompatImageView iconThird,
      AppCompatImageView iconFourth, AppCompatImageView iconFifth, AppCompatImageView iconSixth,
      AppCompatImageView iconSeventh, AppCompatImageView iconEighth,
      LinearLayout linearLayout2, SwitchCompat switchFirst, SwitchCompat switchSecond,
      SwitchCompat switchThird, SwitchCompat switchFourth, SwitchCompat switchFifth,
      AppCompatTextView titleNameOne, AppCompatTextView titleNameTwo,
      AppCompatTextView titleNameThree, AppCompatTextView titleNameFour,
      AppCompatTextView titleNameFive, AppCompatTextView titleNameSix,
      AppCompatTextView titleNameSeven, AppCompatTextView titleNameEight,
      AppCompatTextView titleNameNine, AppCompatTextView titleNameTen,
      AppCompatTextView titleNameEleven, AppCompatTextView titleNameTwelve,
      AppCompatTextView titleNameThirteen) {
    // Nothing here registers observables; the slot count a subclass passes is only handed on.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.iconSixth = iconSixth;
    this.iconSeventh = iconSeventh;
    this.iconEighth = iconEighth;
    this.linearLayout2 = linearLayout2;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.switchThird = switchThird;
    this.switchFourth = switchFourth;
    this.switchFifth = switchFifth;
    this.titleNameOne = titleNameOne;
    this.titleNameTwo = titleNameTwo;
    this.titleNameThree = titleNameThree;
    this.titleNameFour = titleNameFour;
    this.titleNameFive = titleNameFive;
    this.titleNameSix = titleNameSix;
    this.titleNameSeven = titleNameSeven;
    this.titleNameEight = titleNameEight;
    this.titleNameNine = titleNameNine;
    this.titleNameTen = titleNameTen;
    this.titleNameEleven = titleNameEleven;
    this.titleNameTwelve = titleNameTwelve;
    this.titleNameThirteen = titleNameThirteen;
  }
}
