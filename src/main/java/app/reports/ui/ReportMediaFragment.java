/*
 * Shows the media files that a report upload did not accept in a swipeable pager and lets the user
 * send them again. newInstance matches the failed file names against the captured session media
 * and stores the matches before the screen is shown. setupViews then builds the pager from that
 * list and wires the submit button. A submit opens a progress dialog, runs the upload on an IO
 * thread, and feeds progress, errors and completion back on the main thread through
 * ProgressListener, ErrorHandler and onUploadComplete. The dialog and its views are fields shared
 * with those callbacks through static accessors, and onDestroyView cancels an upload that is still
 * running.
 */
package app.reports.ui;

import app.auth.AuthRepository;
import app.base.ui.ActivityBase;
import app.databinding.FragmentReportMediaBinding;
import app.databinding.ProgressDialogBinding;
import app.model.media.MediaPagerAdapter;
import app.report2.ReportUploader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.ui.base.BaseFragment;
import app.util.DialogHelper;
import app.view.ScalingPageListener;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import io.reactivex.Observable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.schedulers.Schedulers;

import kotlin.text.StringsKt;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.elnefen.alert2me.data.model.ReportMediaModel;
import com.elnefen.alert2me.data.remote.response.CreateReportResponse;
import com.elnefen.alert2me.data.remote.response.Report;
import com.elnefen.alert2me.ui.reports.takephoto.TakePhotoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import com.elnefen.alert2me.R;

public final class ReportMediaFragment
extends BaseFragment<ReportPresenter, FragmentReportMediaBinding> {
    public static final Factory Companion = new Factory(null);
    /**
     * Media models that failed to upload, in the order their names were given. Read through
     * getFailedImages, which throws while this is still null.
     */
    public ArrayList mFailedImagesArray;
    /**
     * The pager page being shown. setupImagePager starts on it and page changes update it.
     */
    private int currentIndex;
    private AlertDialog dialog;
    private ProgressBar progressBar;
    private AppCompatTextView progressLabel;
    private AppCompatTextView statusLabel;
    private Disposable uploadDisposable;
    /**
     * Holds the id passed to newInstance, or -1 when none was set. A submit hands it to the
     * uploader as its retry count.
     */
    private int selectedIndex = -1;
    private long uploadStartTime;

    private static final void onSubmitClick(ReportMediaFragment fragment, View view) {
        // The current dialog goes to the helper, which returns the dialog's binding (possibly
        // null) and the dialog now in use.
        Pair pair = DialogHelper.Companion.showProgressDialog(fragment.getContext(), fragment.dialog);
        fragment.uploadStartTime = new Date().getTime();
        ProgressDialogBinding progressBinding = (ProgressDialogBinding) pair.getFirst();
        // Each view falls back to null when there is no binding, so the progress and error
        // callbacks must null-check them.
        fragment.progressBar = progressBinding != null ? progressBinding.progressBar : null;
        ProgressDialogBinding messageBinding = (ProgressDialogBinding) pair.getFirst();
        fragment.progressLabel = messageBinding != null ? messageBinding.messageText : null;
        ProgressDialogBinding statusBinding = (ProgressDialogBinding) pair.getFirst();
        fragment.statusLabel = statusBinding != null ? statusBinding.titleText : null;
        fragment.dialog = (AlertDialog) pair.getSecond();
        ReportUploader reportUploader = new ReportUploader();
        reportUploader.setEventId(0L);
        // The uploader gets event id 0, the stored selectedIndex as retry count and the current
        // failed list as the media to send.
        reportUploader.setRetryCount(fragment.selectedIndex);
        reportUploader.setMediaList(fragment.getFailedImages());
        // Work is subscribed on the IO scheduler and observed on the main thread, so all three
        // callbacks may touch views.
        io.reactivex.Flowable observable = reportUploader.postUpload().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Function1 progressListener = new ProgressListener(fragment);
        Consumer onNext = object -> deliverProgress(progressListener, object);
        Function1 errorHandler = new ErrorHandler(fragment);
        // The subscription is kept so onDestroyView can dispose it. Without that, a late callback
        // would reach a destroyed view or dialog.
        fragment.uploadDisposable = observable.subscribe(onNext, object -> deliverError(errorHandler, object), () -> onUploadComplete(fragment, reportUploader));
    }

    private static final void deliverProgress(Function1 listener, Object object) {
        listener.invoke(object);
    }

    private static final void deliverError(Function1 handler, Object object) {
        handler.invoke(object);
    }

    /**
     * Completion alone does not mean success. The result is read from the uploader, and a null or
     * unsuccessful response shows its error message, or null when there is no response.
     */
    private static final void onUploadComplete(ReportMediaFragment fragment, ReportUploader reportUploader) {
        AppCompatDialog appCompatDialog = fragment.dialog;
        if (appCompatDialog != null) {
            appCompatDialog.dismiss();
        }
        CreateReportResponse response = reportUploader.getResponse();
        if (response != null && response.getSuccess()) {
            Report data = response.getData();
            if (data != null) {
                Collection failedImagePath = data.getFailedImagePath();
                // Some files were not accepted: reopen this screen with only those files
                if (failedImagePath != null && !failedImagePath.isEmpty()) {
                    AuthRepository authRepository = fragment.getViewModel().getAuthRepository();
                    Factory factory = Companion;
                    Integer id = data.getId();
                    // A null report id becomes 0 in the new screen, which stores it as its
                    // selectedIndex and so as its next retry count.
                    authRepository.showFragment(factory.newInstance(id != null ? id.intValue() : 0, data.getFailedImagePath()));
                    return;
                }
            }
            // Reached when the response succeeded with no data or with no failed paths.
            fragment.getViewModel().submitReport();
        } else {
            fragment.getViewModel().getAuthRepository().showError(response != null ? response.getErrorMessage() : null);
        }
    }

    /**
     * Static accessors let the callback classes in this package read the binding and the private
     * dialog fields.
     */
    public static final FragmentReportMediaBinding accessBinding(ReportMediaFragment fragment) {
        return fragment.getBinding();
    }

    public static final AppCompatTextView accessProgressLabel(ReportMediaFragment fragment) {
        return fragment.progressLabel;
    }

    public static final ProgressBar accessProgressBar(ReportMediaFragment fragment) {
        return fragment.progressBar;
    }

    public static final AlertDialog accessDialog(ReportMediaFragment fragment) {
        return fragment.dialog;
    }

    /**
     * Builds the pager only when at least one failed item exists. With none, the counter is hidden
     * and the pager gets no adapter.
     */
    private final void setupImagePager() {
        Collection collection = this.getFailedImages();
        if (collection != null && !collection.isEmpty()) {
            TextView counter = this.getBinding().counterTxt;
            int position = this.currentIndex + 1;
            ArrayList mediaList = this.getFailedImages();
            // The denominator is the size of the failed list, which is what the pager holds.
            // With 2 failed out of 5 captured, the first page shows "1/2".
            String text = String.format(position + "/" + String.valueOf(mediaList != null ? Integer.valueOf(mediaList.size()) : null), Arrays.copyOf(new Object[0], 0));
            counter.setText(text);
            ActivityBase activityBase = this.getActivityBase();
            ArrayList failedImages = this.getFailedImages();
            MediaPagerAdapter adapter = new MediaPagerAdapter(activityBase, failedImages);
            this.getBinding().vpImages.setAdapter(adapter);
            this.getBinding().vpImages.setCurrentItem(this.currentIndex);
            this.getBinding().vpImages.setPageMargin(this.getResources().getDimensionPixelOffset(R.dimen.pager_margin));
            // Setting the offscreen limit to the page count keeps every page built, so swiping
            // never recreates one.
            this.getBinding().vpImages.setOffscreenPageLimit(adapter.getCount());
            ViewPager pager = this.getBinding().vpImages;
            ScalingPageListener pageListener = new ScalingPageListener(pager, adapter);
            pageListener.setActive(true);
            // The scaling listener serves as the page transformer, with reverse drawing order off.
            this.getBinding().vpImages.setPageTransformer(false, pageListener);
            this.getBinding().vpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

                @Override
                public void onPageScrollStateChanged(int n) {
                }

                @Override
                public void onPageScrolled(int n, float f, int n2) {
                }

                @Override
                public void onPageSelected(int n) {
                    TextView counter = ReportMediaFragment.accessBinding(ReportMediaFragment.this).counterTxt;
                    ArrayList mediaList = ReportMediaFragment.this.getFailedImages();
                    // Uses the same counter format as the initial text, so page index 0 of 3 shows
                    // "1/3".
                    counter.setText(n + 1 + "/" + String.valueOf(mediaList != null ? Integer.valueOf(mediaList.size()) : null));
                    // Stored so a rebuild of the pager reopens on the page last shown.
                    ReportMediaFragment.this.setCurrentIndex(n);
                }
            });
        } else {
            this.getBinding().counterTxt.setVisibility(View.GONE);
        }
    }

    public final void setFailedImages(ArrayList list) {
        this.mFailedImagesArray = list;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_report_retry_falied_media;
    }

    @Override
    public Class<ReportPresenter> getViewModelClass() {
        return ReportPresenter.class;
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops progress or error callbacks from reaching views after they are
        // gone. The field is then cleared so the dispose runs only once.
        Disposable disposable = this.uploadDisposable;
        if (disposable != null) {
            disposable.dispose();
            this.uploadDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        this.getBinding().btnSubmit.setOnClickListener(new View.OnClickListener(){

            public final void onClick(View view) {
                ReportMediaFragment.onSubmitClick(ReportMediaFragment.this, view);
            }
        });
        // Runs after the click listener is set. It needs the failed list already set by
        // newInstance or setFailedImages, otherwise getFailedImages throws.
        this.setupImagePager();
    }

    public final ArrayList getFailedImages() {
        ArrayList list = this.mFailedImagesArray;
        if (list != null) {
            return list;
        }
        // Behaves like an unset lateinit property
        Intrinsics.throwUninitializedPropertyAccessException("mFailedImagesArray");
        return null;
    }

    public final void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The list starts empty even when no names are given, so getFailedImages never throws for
         * a fragment made here.
         */
        public final ReportMediaFragment newInstance(int n, ArrayList<String> arrayList) {
            ReportMediaFragment reportMediaFragment = new ReportMediaFragment();
            reportMediaFragment.setSelectedIndex(n);
            reportMediaFragment.setFailedImages(new ArrayList());
            if (arrayList != null) {
                // Pick, for each failed file name, the first captured media whose path or video URL contains it
                for (String fileName : arrayList) {
                    // Reads the shared capture session for each name. A null media list leaves
                    // that name unmatched.
                    Iterable mediaList = TakePhotoActivity.session.getMediaList();
                    Object match = null;
                    if (mediaList != null) {
                        for (Object item : mediaList) {
                            ReportMediaModel model = (ReportMediaModel) item;
                            Uri uri = model.getUri();
                            if (uri != null) {
                                String path = uri.getPath();
                                if (path != null && StringsKt.contains(path, fileName, false)) {
                                    match = item;
                                    break;
                                }
                            }
                            String videoUrl = model.getVideoUrl();
                            if (videoUrl != null && StringsKt.contains(videoUrl, fileName, false)) {
                                match = item;
                                break;
                            }
                        }
                    }
                    if (match != null) {
                        reportMediaFragment.getFailedImages().add(match);
                    }
                }
            }
            return reportMediaFragment;
        }
    }
}
