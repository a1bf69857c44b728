/*
 * Thin wrappers over java.io.File for building a File, checking existence and reading length.
 */
package app.storage;

import java.io.File;

class FileOps {
    public boolean fileExists(File file) {
        return file.exists();
    }

    public File toFile(String fileName) {
        return new File(fileName);
    }

    /**
     * Length in bytes; File.length returns 0 when the file does not exist.
     */
    public long fileLength(File file) {
        return file.length();
    }
}
