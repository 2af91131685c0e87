/*
 * Produces InboxDetailViewModel instances. create, and get through it, build a new one on every
 * call, while getInstance returns a single shared factory held by the nested Holder.
 */
package inbox;

import dagger.internal.Factory;

public final class InboxDetailViewModelFactory implements Factory {

    public static InboxDetailViewModel create() {
        return new InboxDetailViewModel();
    }

    public static InboxDetailViewModelFactory getInstance() {
        return Holder.instance();
    }

    @Override
    public InboxDetailViewModel get() {
        return create();
    }

    // Holds the shared factory instance
    private static abstract class Holder {
        private static final InboxDetailViewModelFactory instance = new InboxDetailViewModelFactory();

        static InboxDetailViewModelFactory instance() {
            return instance;
        }
    }
}
