/*
 * Returns a new single-thread executor whose thread comes from UpdateListenerThreadFactory, after
 * passing it to ProvisionChecks.checkProvided; each provide call builds another executor.
 */
package app.assetpack;

import playcore.ComponentProvider;
import playcore.ProvisionChecks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UpdateListenerExecutorProvider implements ComponentProvider {
    @Override
    public final Object provide() {
        ExecutorService service = Executors.newSingleThreadExecutor(UpdateListenerThreadFactory.INSTANCE);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
