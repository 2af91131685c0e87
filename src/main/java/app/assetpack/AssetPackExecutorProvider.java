/*
 * Returns a new single-thread executor whose worker comes from AssetPackThreadFactory, after
 * passing it to ProvisionChecks.checkProvided; each provide call builds a separate executor.
 */
package app.assetpack;

import playcore.ComponentProvider;
import playcore.ProvisionChecks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AssetPackExecutorProvider implements ComponentProvider {
    @Override
    public final Object provide() {
        ExecutorService service = Executors.newSingleThreadExecutor(AssetPackThreadFactory.INSTANCE);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
