/*
 * Supplies ReportPresenter instances through the provider interface: one shared factory, created
 * when the holder class is first used, and a fresh presenter on every get call.
 */
package app.reports.ui;

import app.di.ObjectProvider;

public final class ReportPresenterFactory
implements ObjectProvider<ReportPresenter> {
    public static ReportPresenterFactory getInstance() {
        return Holder.getInstance();
    }

    public static ReportPresenter newInstance() {
        return new ReportPresenter();
    }

    @Override
    public ReportPresenter get() {
        return newInstance();
    }

    private static abstract class Holder {
        private static final ReportPresenterFactory INSTANCE = new ReportPresenterFactory();

        static ReportPresenterFactory getInstance() {
            return INSTANCE;
        }
    }

}
