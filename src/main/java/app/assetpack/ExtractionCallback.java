/*
 * Declares two callbacks, one receiving an AssetPackExtractionService and one receiving an
 * ExtractionForegroundService.
 */
package app.assetpack;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;
import com.google.android.play.core.assetpacks.ExtractionForegroundService;

public interface ExtractionCallback {
    void onExtractionService(AssetPackExtractionService service);
    void onForegroundService(ExtractionForegroundService service);
}
