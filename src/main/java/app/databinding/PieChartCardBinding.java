/*
 * Binds a weather and air-quality summary card to a community view model. Eight observable fields
 * of the view model are registered in slots 0 to 7, and the view model itself in slot 8. Any
 * change sets bit 1 << slot in mDirtyFlags, with 512 as the full-rebind bit, and requests a
 * rebind. executeBindings then takes and clears the bits and re-reads only the fields whose own
 * bit, the view-model bit or the full-rebind bit is set. It writes the results to five text views,
 * the progress bar, the pie chart and the placeholder. A click on the caption view goes through
 * onClick to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import app.community.CommunityViewModel;
import app.image.ViewBindingAdapters;
import app.observable.ObservableText;

import com.github.mikephil.charting.charts.PieChart;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.BR;

public class PieChartCardBinding extends PieChartCardBaseBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 9 to 23 are found by view id and slots 0 to 8 come from the layout's binding tags,
        // so mapBindings is asked for 24 slots to cover both.
        sViewsWithIds.put(R.id.titleView, 9);
        sViewsWithIds.put(R.id.detailContainer, 10);
        sViewsWithIds.put(R.id.detailIcon, 11);
        sViewsWithIds.put(R.id.conditionIcon, 12);
        sViewsWithIds.put(R.id.temperatureIcon, 13);
        sViewsWithIds.put(R.id.locationIcon, 14);
        sViewsWithIds.put(R.id.mapMarker, 15);
        sViewsWithIds.put(R.id.summaryContainer, 16);
        sViewsWithIds.put(R.id.conditionContainer, 17);
        sViewsWithIds.put(R.id.aqiContainer, 18);
        sViewsWithIds.put(R.id.temperatureContainer, 19);
        sViewsWithIds.put(R.id.radiusContainer, 20);
        sViewsWithIds.put(R.id.placeHolderContainer, 21);
        sViewsWithIds.put(R.id.titleHolder, 22);
        sViewsWithIds.put(R.id.progressBar, 23);
    }

    private final LinearLayout rootLayout;
    private final androidx.appcompat.widget.AppCompatTextView titleView;
    private final androidx.appcompat.widget.AppCompatTextView subtitleView;
    private final androidx.appcompat.widget.AppCompatTextView captionView;
    private final androidx.appcompat.widget.AppCompatTextView footerView;
    private final androidx.appcompat.widget.AppCompatTextView detailView;
    /**
     * Built once in the constructor and attached to the caption view only on a full rebind, since
     * it depends on no observable.
     */
    private final View.OnClickListener clickListener;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 512 before the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    public PieChartCardBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 24, sIncludes, sViewsWithIds));
    }

    private PieChartCardBinding(DataBindingComponent component, View root, Object[] objects) {
        // The superclass receives its views by position from the mapped slots, not in slot order;
        // 9 is the number of observable slots that onFieldChange and updateRegistration use.
        super(component, root, 9, (CardView) objects[21], (CardView) objects[18], (CardView) objects[14], (CardView) objects[10], (androidx.appcompat.widget.AppCompatImageView) objects[15], (androidx.appcompat.widget.AppCompatImageView) objects[12], (LinearLayout) objects[11], (ProgressBar) objects[7], (PieChart) objects[6], (RelativeLayout) objects[20], (RelativeLayout) objects[17], (RelativeLayout) objects[13], (androidx.appcompat.widget.AppCompatTextView) objects[22], (androidx.appcompat.widget.AppCompatTextView) objects[23], (androidx.appcompat.widget.AppCompatTextView) objects[9], (androidx.appcompat.widget.AppCompatTextView) objects[16], (androidx.appcompat.widget.AppCompatTextView) objects[8], (androidx.appcompat.widget.AppCompatTextView) objects[19]);
        // Fails at construction if no binding component was supplied, because the caption's text
        // color is set through mBindingComponent.
        this.ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) objects[1];
        this.titleView.setTag(null);
        this.subtitleView = (androidx.appcompat.widget.AppCompatTextView) objects[2];
        this.subtitleView.setTag(null);
        this.captionView = (androidx.appcompat.widget.AppCompatTextView) objects[3];
        this.captionView.setTag(null);
        this.footerView = (androidx.appcompat.widget.AppCompatTextView) objects[4];
        this.footerView.setTag(null);
        this.detailView = (androidx.appcompat.widget.AppCompatTextView) objects[5];
        this.detailView.setTag(null);
        this.progressBar.setTag(null);
        this.pieChart.setTag(null);
        this.placeholderContainer.setTag(null);
        this.setRootTag(root);
        // Id 1 comes back as the first argument of onClick; with a single clickable view, onClick
        // does not look at it.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is the full-rebind bit and every mask tested in executeBindings includes it, so
            // the next pass rewrites every bound view and attaches the click listener.
            this.mDirtyFlags = 512L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object varValue, int bindingId) {
        // Slots match the updateRegistration calls in executeBindings: 0 city text, 1 temperature
        // text, 2 AQI text, 3 refresh-enabled flag, 4 progress visibility, 5 AQI color, 6 radius
        // text, 7 condition text, 8 the view model. The handler names do not follow this mapping,
        // so go by the slot.
        switch (index) {
            case 0:
                return this.onTitleChanged((ObservableField) varValue, bindingId);
            case 1:
                return this.onSummaryChanged((ObservableField) varValue, bindingId);
            case 2:
                return this.onCaptionChanged((ObservableField) varValue, bindingId);
            case 3:
                return this.onVisibilityChanged((ObservableText) varValue, bindingId);
            case 4:
                return this.onProgressChanged((ObservableInt) varValue, bindingId);
            case 5:
                return this.onLabelChanged((ObservableField) varValue, bindingId);
            case 6:
                return this.onDetailChanged((ObservableField) varValue, bindingId);
            case 7:
                return this.onFooterChanged((ObservableField) varValue, bindingId);
            case 8:
                return this.onViewModelChanged((CommunityViewModel) varValue, bindingId);
            default:
                return false;
        }
    }

    private boolean onViewModelChanged(CommunityViewModel viewModel, int bindingId) {
        // Like each handler below, only whole-object notifications (BR._all) set a bit; a
        // notification for a single property id returns false and leaves the flags unchanged.
        if (bindingId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        }
    }

    /**
     * Slot 1 holds the temperature text, so bit 2 refreshes the detail view.
     */
    private boolean onSummaryChanged(ObservableField observable, int bindingId) {
        if (bindingId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    /**
     * Slot 7, the condition text; bit 128 drives the footer view.
     */
    private boolean onFooterChanged(ObservableField observable, int bindingId) {
        if (bindingId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
    }

    /**
     * Slot 0, the city text; bit 1 drives the title view.
     */
    private boolean onTitleChanged(ObservableField observable, int bindingId) {
        if (bindingId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * Slot 3, the refresh-enabled flag; bit 8 switches between the pie chart and the placeholder.
     */
    private boolean onVisibilityChanged(ObservableText observable, int bindingId) {
        if (bindingId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    /**
     * Slot 4, the progress visibility; bit 16 drives the progress bar.
     */
    private boolean onProgressChanged(ObservableInt observable, int bindingId) {
        if (bindingId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    /**
     * Slot 6, the radius text; bit 64 drives the subtitle view.
     */
    private boolean onDetailChanged(ObservableField observable, int bindingId) {
        if (bindingId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
    }

    /**
     * Slot 2, the AQI text; bit 4 drives the caption text.
     */
    private boolean onCaptionChanged(ObservableField observable, int bindingId) {
        if (bindingId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    /**
     * Slot 5, the AQI color string; bit 32 drives the caption's text color.
     */
    private boolean onLabelChanged(ObservableField observable, int bindingId) {
        if (bindingId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
    }

    @Override
    public final void onClick(int i, View view) {
        CommunityViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.openAqiWebsite(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((CommunityViewModel) value);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(CommunityViewModel viewModel) {
        // Registering slot 8 lets whole-object changes on the view model reach onViewModelChanged;
        // bit 256 is in every mask, so the next pass re-reads all eight fields from the new view
        // model.
        this.updateRegistration(8, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized (this) {
            flag = this.mDirtyFlags;
            // Taken and cleared under the lock, so a change that arrives during the pass sets a
            // fresh bit and leads to another pass.
            this.mDirtyFlags = 0L;
        }

        CommunityViewModel viewModel = this.viewModel;
        int placeholderVisibility;
        int summaryVisibility;
        String labelText;
        String radiusText;
        String temp;
        int progressVisibility;
        String condText;
        String detailText;
        String cityName;
        // One dirty bit per observable field, 256 for the view model, 512 for a full rebind
        if ((1023L & flag) != 0L) {
            // Mask 769 is 512 + 256 + 1: a full rebind, a new view model or a change in slot 0
            // re-reads the city text. Each block below follows the same pattern with its own slot
            // bit, for example 770 = 512 + 256 + 2 for the temperature.
            if ((769L & flag) != 0L) {
                ObservableField cityField;
                if (viewModel != null) {
                    cityField = viewModel.getCityText();
                } else {
                    cityField = null;
                }
                // Re-registering follows the field object the current view model returns; with no
                // view model, null is registered and the text becomes null.
                this.updateRegistration(0, cityField);
                if (cityField != null) {
                    cityName = (String) cityField.get();
                } else {
                    cityName = null;
                }
            } else {
                cityName = null;
            }

            if ((770L & flag) != 0L) {
                ObservableField temperatureField;
                if (viewModel != null) {
                    temperatureField = viewModel.getTemperatureText();
                } else {
                    temperatureField = null;
                }
                this.updateRegistration(1, temperatureField);
                if (temperatureField != null) {
                    temp = (String) temperatureField.get();
                } else {
                    temp = null;
                }
            } else {
                temp = null;
            }

            if ((772L & flag) != 0L) {
                ObservableField aqiField;
                if (viewModel != null) {
                    aqiField = viewModel.getAqiText();
                } else {
                    aqiField = null;
                }
                this.updateRegistration(2, aqiField);
                if (aqiField != null) {
                    detailText = (String) aqiField.get();
                } else {
                    detailText = null;
                }
            } else {
                detailText = null;
            }

            long refreshFlag = 776L & flag;
            if (refreshFlag != 0L) {
                ObservableField refreshField;
                if (viewModel != null) {
                    refreshField = viewModel.getRefreshEnabled();
                } else {
                    refreshField = null;
                }
                this.updateRegistration(3, refreshField);
                // safeUnbox turns a null field or a null value into false, so a missing view model
                // shows the placeholder.
                boolean refreshEnabled = ViewDataBinding.safeUnbox(refreshField != null ? (Boolean) refreshField.get() : null);
                if (refreshFlag != 0L) {
                    flag |= refreshEnabled ? 10240L : 5120L;
                }
                // True shows the summary and hides the placeholder, and false does the reverse.
                placeholderVisibility = View.GONE;
                summaryVisibility = refreshEnabled ? View.VISIBLE : View.GONE;
                if (!refreshEnabled) {
                    placeholderVisibility = View.VISIBLE;
                }
            } else {
                // These zeros are never applied: each view update below tests the same mask that
                // chose this branch.
                placeholderVisibility = 0;
                summaryVisibility = 0;
            }

            if ((784L & flag) != 0L) {
                ObservableInt progressField;
                if (viewModel != null) {
                    progressField = viewModel.getSummaryProgressVisibility();
                } else {
                    progressField = null;
                }
                this.updateRegistration(4, progressField);
                if (progressField != null) {
                    progressVisibility = progressField.get();
                } else {
                    // A missing field leaves the progress bar visible.
                    progressVisibility = View.VISIBLE;
                }
            } else {
                progressVisibility = 0;
            }

            if ((800L & flag) != 0L) {
                ObservableField colorField;
                if (viewModel != null) {
                    colorField = viewModel.getAqiColor();
                } else {
                    colorField = null;
                }
                this.updateRegistration(5, colorField);
                if (colorField != null) {
                    labelText = (String) colorField.get();
                } else {
                    labelText = null;
                }
            } else {
                labelText = null;
            }

            if ((832L & flag) != 0L) {
                ObservableField radiusField;
                if (viewModel != null) {
                    radiusField = viewModel.getRadiusText();
                } else {
                    radiusField = null;
                }
                this.updateRegistration(6, radiusField);
                if (radiusField != null) {
                    radiusText = (String) radiusField.get();
                } else {
                    radiusText = null;
                }
            } else {
                radiusText = null;
            }

            if ((896L & flag) != 0L) {
                ObservableField conditionField;
                if (viewModel != null) {
                    conditionField = viewModel.getConditionText();
                } else {
                    conditionField = null;
                }
                this.updateRegistration(7, conditionField);
                if (conditionField != null) {
                    condText = (String) conditionField.get();
                } else {
                    condText = null;
                }
            } else {
                condText = null;
            }
        } else {
            // Nothing was dirty, so none of these defaults reaches a view; every update below is
            // guarded by a mask inside 1023.
            detailText = null;
            condText = null;
            progressVisibility = 0;
            cityName = null;
            placeholderVisibility = 0;
            labelText = null;
            radiusText = null;
            temp = null;
            summaryVisibility = 0;
        }

        if ((769L & flag) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, cityName);
        }

        if ((832L & flag) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, radiusText);
        }

        if ((512L & flag) != 0L) {
            // Bit 512 is the only bit in this mask, so the listener is attached once after
            // construction and again on each invalidateAll.
            this.captionView.setOnClickListener(this.clickListener);
        }

        if ((772L & flag) != 0L) {
            TextViewBindingAdapter.setText(this.captionView, detailText);
        }

        // The caption's text (mask 772) and its color (mask 800) have separate bits, so one can
        // update without the other.
        if ((800L & flag) != 0L) {
            this.mBindingComponent.getViewBindingAdapters().setTextColorFromString(this.captionView, labelText);
        }

        if ((896L & flag) != 0L) {
            TextViewBindingAdapter.setText(this.footerView, condText);
        }

        if ((770L & flag) != 0L) {
            TextViewBindingAdapter.setText(this.detailView, temp);
        }

        if ((784L & flag) != 0L) {
            // The integer is passed straight to setVisibility, so the view model must hold one of
            // the View visibility constants.
            this.progressBar.setVisibility(progressVisibility);
        }

        if ((776L & flag) != 0L) {
            // Both views are written together under mask 776 from one flag, so after a pass
            // exactly one of the pie chart and the placeholder is visible.
            this.pieChart.setVisibility(summaryVisibility);
            this.placeholderContainer.setVisibility(placeholderVisibility);
        }

    }
}
