/*
 * Accepts file names that begin with the prefix plus a hyphen and end in .apk, so prefix "base"
 * matches "base-master.apk".
 */
package app.assetpack;

import java.io.File;
import java.io.FilenameFilter;

public final class ApkNameFilter implements FilenameFilter {
    public final String prefix;

    public ApkNameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File file, String name) {
        String prefix = this.prefix;
        return name.startsWith(String.valueOf(prefix).concat("-")) && name.endsWith(".apk");
    }
}
