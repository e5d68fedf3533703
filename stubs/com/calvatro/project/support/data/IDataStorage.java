package com.calvatro.project.support.data;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the vendor framework's file storage of imports/exports (not available here):
 * keeps a task's files (uploaded sheet, export result, import error report) and reads them back.
 */
public interface IDataStorage {

    /** Stores the content under the file name; returns the path to read it back with. */
    String save(String fileName, byte[] content) throws IOException;

    /** Opens a file stored by {@link #save}. */
    InputStream read(String path) throws IOException;
}
