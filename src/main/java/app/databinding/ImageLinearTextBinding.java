/*
 * Base binding that holds an image, a linear container and two texts, passed in by a subclass in
 * constructor order; it declares no variables and binds nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLinearTextBinding extends ViewDataBinding {
  
  public final ImageView image;
  
  public final LinearLayout container;
  
  public final TextView title;
  
  public final TextView subtitleText;
  
  protected ImageLinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout container, TextView title, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.title = title;
    this.subtitleText = subtitleText;
  }
}
