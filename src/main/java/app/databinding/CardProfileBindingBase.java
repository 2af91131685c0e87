/*
 * Holds the four child views of the profile card as public final references, set once by the
 * subclass constructor after it looks them up. _localFieldCount goes straight to ViewDataBinding,
 * which uses it to size the slots that updateRegistration fills.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class CardProfileBindingBase extends ViewDataBinding {

  @NonNull
  public final CardView cardView;        @NonNull
  public final CircularImageView avatarImage;        @NonNull
  public final AppCompatTextView nameText;        @NonNull
  public final AppCompatTextView subtitleText;
  protected CardProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , CardView cardView, CircularImageView avatarImage
      , AppCompatTextView nameText, AppCompatTextView subtitleText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

}
