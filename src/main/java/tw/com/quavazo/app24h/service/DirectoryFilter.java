/*
 * A FileFilter that keeps directories and rejects plain files and paths that do not exist, since
 * isDirectory is false for them.
 */
package tw.com.quavazo.app24h.service;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryFilter implements FileFilter {

    @Override
    public final boolean accept(File it) {
        return it.isDirectory();
    }
}
