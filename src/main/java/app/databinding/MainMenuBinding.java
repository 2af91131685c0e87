/*
 * Abstract binding that holds a layout's views as public final fields: one icon, six row layouts
 * and four labels, plus a protected AccountViewModel reference. It has no binding logic. The
 * constructor passes the view and observer count i to ViewDataBinding and stores each view
 * argument in the field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.account.AccountViewModel;

public abstract class MainMenuBinding extends ViewDataBinding {
	public final AppCompatImageView icon;
	public final LinearLayout row1;
	public final LinearLayout row2;
	public final LinearLayout row3;
	public final LinearLayout row4;
	public final LinearLayout row5;
	public final LinearLayout row6;
	public final AppCompatTextView label1;
	public final AppCompatTextView label2;
	public final AppCompatTextView label3;
	public final AppCompatTextView label4;

	/**
	 * Nothing in this class writes or reads this reference.
	 */
	protected AccountViewModel viewModel;

	protected MainMenuBinding(Object obj,
							  View view,
							  int i,
							  AppCompatImageView icon,
							  LinearLayout row1,
							  LinearLayout row2,
							  LinearLayout row3,
							  LinearLayout row4,
							  LinearLayout row5,
							  LinearLayout row6,
							  AppCompatTextView label1,
							  AppCompatTextView label2,
							  AppCompatTextView label3,
							  AppCompatTextView label4
							) {
		super(obj, view, i);
		this.icon = icon;
		this.row1 = row1;
		this.row2 = row2;
		this.row3 = row3;
		this.row4 = row4;
		this.row5 = row5;
		this.row6 = row6;
		this.label1 = label1;
		this.label2 = label2;
		this.label3 = label3;
		this.label4 = label4;
	}
}
