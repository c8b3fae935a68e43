/*
 * Abstracts file operations such as opening read sources, write sinks and append sinks, size,
 * rename, delete, existence checks and clearing a directory. The shared SYSTEM instance is the
 * default implementation.
 */
package app.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import tk.s_2;
import tk.y_2;

public interface  FileSystem {
    SystemFileSystem SYSTEM = new SystemFileSystem();

    s_2 source(File f);
    y_2 sink(File f) throws FileNotFoundException;
    long size(File f);
    void rename(File sourceFile, File targetFile);
    void delete(File f) throws IOException;
    boolean exists(File f);
    void deleteContents(File dir);
    y_2 appendingSink(File f) throws FileNotFoundException;
}
