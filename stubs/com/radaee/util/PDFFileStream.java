// Stand-in for the Radaee PDF library's file stream: holds the bytes of the file it opens.
package com.radaee.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class PDFFileStream {
    public byte[] data;

    public boolean open(String path) {
        try {
            data = Files.readAllBytes(new File(path).toPath());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void close() {
        data = null;
    }
}
