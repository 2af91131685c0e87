/*
 * Fragment that shows a legend screen of nine text rows, each with one or two coloured, underlined
 * link words. Tapping a link closes the menu and, half a second later, posts a MenuClickEvent
 * naming a main tab on the shared EventBus. setupView drives everything: it configures the header
 * from the HomeViewModel state and the stored theme, then builds the link texts by formatting
 * string resources into HTML and placing ClickableSpans over the link words. It then uses the
 * onHome flag set by Companion.newInstance to choose between the home layout, with a checkbox and
 * confirm button, and the plain layout with header navigation shown.
 */
package com.elnefen.alert2me.ui.help.aboutus;

import app.databinding.DetailContentBinding;

import app.main.HomeViewModel;
import app.main.MainTab;

import app.ui.base.BaseFragment;

import app.util.ResourceHelper;

import app.event.EventBus;
import app.event.MenuClickEvent;

import app.event.RefreshEvent;

import app.preferences.PreferencesHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import com.elnefen.alert2me.R;

public final class AboutUsFragment extends BaseFragment<HomeViewModel, DetailContentBinding> {
	public static final Companion Companion = new Companion();
	/**
	 * Set through setOnHome by Companion.newInstance; setupView reads it to choose the layout.
	 */
	private boolean onHome;

	private static void onLegendToggled(
			final AboutUsFragment fragment,
			final CompoundButton buttonView,
			final boolean isChecked
	) {
		// Stores the inverse of the checkbox: checking it saves false for showing the legend on
		// home, and unchecking it saves true.
		fragment.getViewModel().getPreferenceStorage().setShouldShowLegendOnHome(!isChecked);
	}

	private static void onNavigateClick(
			final AboutUsFragment fragment,
			final View view
	) {
		// Confirm button handler, attached only in home mode; it goes back through the navigator.
		fragment.getViewModel().getNavigator().goBack();
	}


	private void applyClickableSpan(
			final SpannableString spannableString,
			final ClickableSpan clickableSpan,
			final int callingStringId, final Spanned htmlString
	) {
		// Start and end both come from searching the visible text for the link string. The flag 33
		// is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not grow over text inserted at
		// either edge. If the link text is not found, the start is -1 and setSpan rejects the
		// range.
		spannableString.setSpan(
				clickableSpan, this.findSpanStart(
						callingStringId, htmlString,
						false
				), this.findSpanStart(callingStringId, htmlString, true), 33
		);
	}

	private void setupLinks() {
		// Each row follows the same steps: format the string around the link word, wrap it in a
		// SpannableString, put a ClickableSpan over the link word, set it on a text view, and
		// install LinkMovementMethod, without which the text view would not deliver taps to the
		// span.
		Spanned profileHtml = this.getHtmlString(R.string.legend_profile, R.string.legend_link_profile, 0);
		SpannableString profileText = new SpannableString(profileHtml);
		applyClickableSpan(profileText, new ClickableSpan() {
			private static void openTab() {
				EventBus.INSTANCE.post(new MenuClickEvent(MainTab.Profile));
			}

			// Closes the menu at once and posts the tab event 500 ms later on the main looper;
			// every span below repeats this with its own MainTab.
			@Override
			public void onClick(View widget) {
				((HomeViewModel) AboutUsFragment.this.getViewModel()).getNavigator().closeMenu();
				(new Handler(Looper.getMainLooper())).postDelayed((new Runnable() {
					@Override
					public void run() {
						openTab();
					}
				}), 500L);
			}
		}, R.string.legend_link_profile, profileHtml);
		this.getBinding().timeText.setText(profileText);
		this.getBinding().timeText
				.setMovementMethod(LinkMovementMethod.getInstance());

		// The region, near-me, watch-zone, report, community, icon and feedback rows below repeat
		// the profile row, each with its own format, link string, target MainTab and text view.
		Spanned regionHtml = this.getHtmlString(R.string.legend_region, R.string.legend_link_region, 0);
		SpannableString regionText = new SpannableString(regionHtml);
		applyClickableSpan(regionText, new ClickableSpan() {
			private static void openTab() {
				EventBus.INSTANCE.post(new MenuClickEvent(MainTab.Region));
			}

			@Override
			public void onClick(View widget) {
				((HomeViewModel) AboutUsFragment.this.getViewModel()).getNavigator().closeMenu();
				(new Handler(Looper.getMainLooper())).postDelayed((new Runnable() {
					@Override
					public void run() {
						openTab();
					}
				}), 500L);
			}
		}, R.string.legend_link_region, regionHtml);
		this.getBinding().addressText.setText(regionText);
		this.getBinding().addressText
				.setMovementMethod(LinkMovementMethod.getInstance());

		// This format takes two placeholders, the map tab name and then the list link text, so the
		// third argument is non-zero and two spans go on the same text.
		Spanned mapListHtml = this.getHtmlString(R.string.legend_map_list, R.string.tab_map, R.string.legend_link_list);
		SpannableString mapListText = new SpannableString(mapListHtml);
		ClickableSpan mapSpan = new ClickableSpan() {
			private static void openTab() {
				EventBus.INSTANCE.post(new MenuClickEvent(MainTab.Map));
			}

			@Override
			public void onClick(View widget) {
				((HomeViewModel) AboutUsFragment.this.getViewModel()).getNavigator().closeMenu();
				(new Handler(Looper.getMainLooper())).postDelayed((new Runnable() {
					@Override
					public void run() {
						openTab();
					}
				}), 500L);
			}
		};
		ClickableSpan listSpan = new ClickableSpan() {
			private static void openTab() {
				EventBus.INSTANCE.post(new MenuClickEvent(MainTab.List));
			}

			@Override
			public void onClick(View widget) {
				((HomeViewModel) AboutUsFragment.this.getViewModel()).getNavigator().closeMenu();
				(new Handler(Looper.getMainLooper())).postDelayed((new Runnable() {
					@Override
					public void run() {
						openTab();
					}
				}), 500L);
			}
		};
		// Each span is located by its own string, so the two ranges are found independently; if
		// both strings were equal, indexOf would place both spans on the first occurrence.
		applyClickableSpan(mapListText, mapSpan, R.string.tab_map, mapListHtml);
		applyClickableSpan(mapListText, listSpan, R.string.legend_link_list, mapListHtml);
		this.getBinding().totalText.setText(mapListText);
		this.getBinding().totalText
				.setMovementMethod(LinkMovementMethod.getInstance());

		Spanned nearMeHtml = this.getHtmlString(R.string.legend_near_me, R.string.legend_link_near_me, 0);
		SpannableString nearMeText = new SpannableString(nearMeHtml);
		applyClickableSpan(nearMeText, new ClickableSpan() {
			private static void openTab() {
				EventBus.INSTANCE.post(new MenuClickEvent(MainTab.NearMe));
			}

			@Override
			public void onClick(View widget) {
				((HomeViewModel) AboutUsFragment.this.getViewModel()).getNavigator().closeMenu();
				(new Handler(Looper.getMainLooper())).postDelayed((new Runnable() {
					@Override
					public void run() {
						openTab();
					}
				}), 500L);
			}
		}, R.string.legend_link_near_me, nearMeHtml);
		this.getBinding().dateText.setText(nearMeText);
		this.getBinding().dateText
				.setMovementMethod(LinkMovementMethod.getInstance());

		Spanned priviNiaHtml = this.getHtmlString(R.string.legend_watch_zones, R.string.legend_link_watch_zones, 0);
		SpannableString priviNiaText = new SpannableString(priviNiaHtml);
		applyClickableSpan(priviNiaText, new ClickableSpan() {
			private static void openTab() {
				EventBus.INSTANCE.post(new MenuClickEvent(MainTab.PriviNia));
			}

			@Override
			public void onClick(View widget) {
				((HomeViewModel) AboutUsFragment.this.getViewModel()).getNavigator().closeMenu();
				(new Handler(Looper.getMainLooper())).postDelayed((new Runnable() {
					@Override
					public void run() {
						openTab();
					}
				}), 500L);
			}
		}, R.string.legend_link_watch_zones, priviNiaHtml);
		this.getBinding().emailText.setText(priviNiaText);
		this.getBinding().emailText
				.setMovementMethod(LinkMovementMethod.getInstance());

		// The link text here is the list_mode_reports string, so the span covers the first place
		// that string appears in the formatted legend_report text.
		Spanned reportHtml = this.getHtmlString(R.string.legend_report, R.string.list_mode_reports, 0);
		SpannableString reportText = new SpannableString(reportHtml);
		applyClickableSpan(reportText, new ClickableSpan() {
			private static void openTab() {
				EventBus.INSTANCE.post(new MenuClickEvent(MainTab.Report));
			}

			@Override
			public void onClick(View widget) {
				((HomeViewModel) AboutUsFragment.this.getViewModel()).getNavigator().closeMenu();
				(new Handler(Looper.getMainLooper())).postDelayed((new Runnable() {
					@Override
					public void run() {
						openTab();
					}
				}), 500L);
			}
		}, R.string.list_mode_reports, reportHtml);
		this.getBinding().phoneText.setText(reportText);
		this.getBinding().phoneText
				.setMovementMethod(LinkMovementMethod.getInstance());

		// Likewise, the community row links the tab_community string rather than a dedicated link
		// string.
		Spanned communityHtml = this.getHtmlString(R.string.legend_community, R.string.tab_community, 0);
		SpannableString communityText = new SpannableString(communityHtml);
		applyClickableSpan(communityText, new ClickableSpan() {
			private static void openTab() {
				EventBus.INSTANCE.post(new MenuClickEvent(MainTab.Community));
			}

			@Override
			public void onClick(View widget) {
				((HomeViewModel) AboutUsFragment.this.getViewModel()).getNavigator().closeMenu();
				(new Handler(Looper.getMainLooper())).postDelayed((new Runnable() {
					@Override
					public void run() {
						openTab();
					}
				}), 500L);
			}
		}, R.string.tab_community, communityHtml);
		this.getBinding().subtitleText.setText(communityText);
		this.getBinding().subtitleText
				.setMovementMethod(LinkMovementMethod.getInstance());

		Spanned iconHtml = this.getHtmlString(R.string.legend_icon_style, R.string.legend_link_icon_style, 0);
		SpannableString iconText = new SpannableString(iconHtml);
		applyClickableSpan(iconText, new ClickableSpan() {
			private static void openTab() {
				EventBus.INSTANCE.post(new MenuClickEvent(MainTab.Icon));
			}

			@Override
			public void onClick(View widget) {
				((HomeViewModel) AboutUsFragment.this.getViewModel()).getNavigator().closeMenu();
				(new Handler(Looper.getMainLooper())).postDelayed((new Runnable() {
					@Override
					public void run() {
						openTab();
					}
				}), 500L);
			}
		}, R.string.legend_link_icon_style, iconHtml);
		this.getBinding().discountText.setText(iconText);
		this.getBinding().discountText
				.setMovementMethod(LinkMovementMethod.getInstance());

		Spanned feedbackHtml = this.getHtmlString(R.string.legend_feedback, R.string.legend_link_feedback, 0);
		SpannableString feedbackText = new SpannableString(feedbackHtml);
		applyClickableSpan(feedbackText, new ClickableSpan() {
			private static void openTab() {
				EventBus.INSTANCE.post(new MenuClickEvent(MainTab.Feedback));
			}

			@Override
			public void onClick(View widget) {
				((HomeViewModel) AboutUsFragment.this.getViewModel()).getNavigator().closeMenu();
				(new Handler(Looper.getMainLooper())).postDelayed((new Runnable() {
					@Override
					public void run() {
						openTab();
					}
				}), 500L);
			}
		}, R.string.legend_link_feedback, feedbackHtml);
		this.getBinding().priceText.setText(feedbackText);
		this.getBinding().priceText
				.setMovementMethod(LinkMovementMethod.getInstance());
	}


	/**
	 * Header back handler registered in setupThemeAndTabs; the RefreshEvent argument is ignored.
	 */
	private static void onDetailsClicked(AboutUsFragment fragment, RefreshEvent event) {
		fragment.getViewModel().getNavigator().goBack();
	}

	/**
	 * Static setter used by Companion.newInstance; it must run before setupView, which reads
	 * onHome.
	 */
	public static final void setOnHome(AboutUsFragment fragment, boolean onHome) {
		fragment.onHome = onHome;
	}

	// Index of the given string's text in htmlString; with isEndIndex, the index just past it.
	private int findSpanStart(int stringId, Spanned htmlString, boolean isEndIndex) {
		// Both branches look the string up again and search from index 0, case-sensitively, so the
		// first match wins. For example, the visible text "See Profile tab" with link "Profile"
		// gives a start of 4 and, with isEndIndex, an end of 4 + 7 = 11.
		int startIndex;
		if (isEndIndex) {
			String linkText = this.requireContext().getString(stringId);
			startIndex = StringsKt.indexOf(htmlString, linkText, 0, false) + this.requireContext()
					.getString(stringId).length();
		} else {
			String linkText = this.requireContext().getString(stringId);
			startIndex = StringsKt.indexOf(htmlString, linkText, 0, false);
		}

		return startIndex;
	}

	// Formats formatId with one or two underlined, coloured link texts.
	private Spanned getHtmlString(int formatId, int linkStringId, int callingStringId) {
		Spanned spanned;
		// A callingStringId of 0 means the format has one placeholder; any other id fills a second
		// placeholder with that string, also underlined and coloured.
		if (callingStringId == 0) {
			// Html.fromHtml turns the tags into spans and drops them from the text, so the result
			// holds the plain link words that findSpanStart searches for.
			spanned = Html.fromHtml(
					this.requireContext().getString(
							formatId,
							"<u><font color=#ee2749>" +
									this.requireContext().getString(linkStringId) +
									"</font></u>"
					)
			);
			// checkNotNull throws NullPointerException if fromHtml returned null.
			Intrinsics.checkNotNull(spanned);
		} else {
			spanned = Html.fromHtml(
					this.requireContext().getString(
							formatId,
							"<u><font color=#ee2749>" +
									this.requireContext().getString(linkStringId) +
									"</font></u>",
							"<u><font color=#ee2749>" +
									this.requireContext().getString(callingStringId) +
									"</font></u>"
					)
			);
			Intrinsics.checkNotNull(spanned);
		}

		return spanned;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_legends;
	}


	private void setupThemeAndTabs() {
		// The header back button goes back through the navigator, as the confirm button does.
		this.getViewModel().getState()
				.setOnBack(event -> onDetailsClicked(AboutUsFragment.this, (RefreshEvent) event));
		this.getViewModel().getState().getRightButtonTitle()
				.set(ResourceHelper.INSTANCE.getString(this.requireContext(), R.string.legend_done));
		// The shared toolbar is hidden, and the fragment binds its own header to the same state
		// object.
		this.getViewModel().getState().getToolbarVisibility().set(View.GONE);
		this.getBinding().headerBinding.setItemModel(this.getViewModel().getState());
		PreferencesHelper preferencesHelper = PreferencesHelper.INSTANCE;
		Context context = this.requireContext();
		Integer defaultThemeId = 0;
		// Any stored THEME_ID_KEY other than the default 0 counts as dark: the title and left icon
		// are tinted with add_button_loading and the third row gets the dark background. No stored
		// value returns the default 0, which gives the light row; a stored 1 gives the dark
		// styling.
		if (!Intrinsics.areEqual(preferencesHelper.getPreference(context, "THEME_ID_KEY", defaultThemeId), defaultThemeId)) {
			this.getBinding().headerBinding.titleText.setTextColor(
					this.requireContext().getColor(R.color.add_button_loading));
			this.getBinding().headerBinding.iconLeft.setColorFilter(
					this.requireContext().getColor(R.color.add_button_loading));
			this.getBinding().thirdRow.setBackground(
					ContextCompat.getDrawable(this.requireContext(), R.drawable.legend_row_dark));
		} else {
			this.getBinding().thirdRow.setBackground(
					ContextCompat.getDrawable(this.requireContext(), R.drawable.legend_row_light));
		}

	}

	private void setupListeners() {
		// Called only from setupView's home branch, so outside home mode a checkbox change is
		// never saved.
		this.getBinding().agreeCheckBox.setOnCheckedChangeListener((new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				onLegendToggled(
						AboutUsFragment.this,
						buttonView, isChecked
				);
			}
		}));
		this.getBinding().confirmButton.setOnClickListener((new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onNavigateClick(AboutUsFragment.this, view);
			}
		}));
	}

	@Override
	public void setupView() {
		super.setupView();
		System.out.println((Object) "===== setupView Lendgens Fragment");
		// Header and theme are set first, then the links, and only after that is the layout split
		// on onHome.
		this.setupThemeAndTabs();
		this.setupLinks();
		// Navigation is hidden in the home case and shown otherwise.
		if (this.onHome) {
			// Home mode: the legend container and confirm button are shown, header navigation is
			// hidden, and the listeners are attached.
			this.getBinding().legendContainer.setVisibility(View.VISIBLE);
			this.getBinding().confirmButton.setVisibility(View.VISIBLE);
			this.getViewModel().getState().getNavigationVisibility().set(View.GONE);
			this.setupListeners();
		} else {
			this.getViewModel().getState().getNavigationVisibility().set(View.VISIBLE);

			this.getBinding().legendContainer.setVisibility(View.GONE);
			this.getBinding().confirmButton.setVisibility(View.GONE);

		}

	}

	@Override
	public java.lang.Class getViewModelClass() {
		return HomeViewModel.class;
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * Sets onHome on a new fragment; for example, newInstance(true), as AboutUsActivity
		 * passes, selects the home layout with the checkbox and confirm button.
		 */
		public final AboutUsFragment newInstance(boolean onHome) {
			AboutUsFragment fragment = new AboutUsFragment();
			AboutUsFragment.setOnHome(fragment, onHome);
			return fragment;
		}
	}
}
