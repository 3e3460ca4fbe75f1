package com.huawei.ecs.mtk.base;

import com.huawei.ecs.mtk.log.Logger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * This class is a file stream output.
 * 
 * It wraps a buffered FileWriter.
 * <br><br>
 * 
 * This class caches the log message.
 */
public
class FileOutStream {

    //=========================================================================
    //= member
    //=========================================================================

    /** The log filename. */
    private String filename_;

    /** The file appending writer. */
    private FileWriter fileWriter_;

    /** The buffered writer. */
    private BufferedWriter bufferedWriter_;

    /** The buffer writer. */
    private PrintWriter buffer_;

    /** The line being built between begin() and endl(). */
    private StringBuilder sb_;

    //=========================================================================
    //= constructor / open / close
    //=========================================================================

    /**
     * This constructor opens the writer to the file.
     *
     * @param _filename
     * @param _append
     */
    public
    FileOutStream(String _filename, boolean _append) {
        // Any failure while opening is only logged, so the instance always exists; callers must
        // check ok() before writing.
        open(_filename, _append);
    }

    /**
     * This method opens the writer to the file.
     *
     * @param _filename
     * @param _append
     *
     * @return
     */
    public FileOutStream
    open(String _filename, boolean _append) {
        // Closing first lets open() be called again on a live instance without leaking the
        // previous file handles.
        close();
        filename_ = _filename;
        try {
            // create writer (to append or not to append)
            fileWriter_ = new FileWriter(filename_, _append);

            // create buffered writer
            bufferedWriter_ = new BufferedWriter(fileWriter_, 1024);

            buffer_ = new PrintWriter(bufferedWriter_);

        } catch (Exception e) {
            // On failure the fields set before the exception stay as they were, and buffer_ stays
            // null, which makes ok() return false and makes every write method throw a
            // NullPointerException.
            Logger.beginError().p(e).end();
        }
        return this;
    }

    /**
     * This method closes the internal resources.
     */
    public void
    close() {
        // close buffer_ writer
        if (buffer_ != null) {
            // Closing the PrintWriter closes the BufferedWriter and FileWriter beneath it, so the
            // later closes act only when an earlier stage failed to build the wrapper.
            buffer_.close();
            buffer_ = null;
        }

        // close buffered writer
        if (bufferedWriter_ != null) {
            try {
                // Each stage catches its own IOException so that a failure here still lets the
                // FileWriter be closed below.
                bufferedWriter_.close();
            } catch (IOException e) {
                Logger.beginError().p(e).end();
            }
            bufferedWriter_ = null;
        }

        // close file writer
        if (fileWriter_ != null) {
            try {
                fileWriter_.close();
            } catch (IOException e) {
                Logger.beginError().p(e).end();
            }
            fileWriter_ = null;
        }
    }

    //=========================================================================
    //= text accessors
    //=========================================================================

    /**
     * This method checks the errors with the file.
     *
     * @return
     */
    public boolean
    ok() {
        // checkError() also flushes the buffer, so calling ok() pushes pending text to the file.
        return buffer_ != null && !buffer_.checkError();
    }

    //=========================================================================
    //= logging
    //=========================================================================

    /**
     * This method logs a character.
     *
     * @param _v
     *
     * @return
     */
    public FileOutStream
    print(char _v) {
        // All write methods assume a successful open(); after close() or a failed open they throw
        // a NullPointerException.
        buffer_.print(_v);
        return this;
    }

    /**
     * This method logs a message.
     *
     * @param _v
     *
     * @return
     */
    public FileOutStream
    print(String _v) {
        buffer_.print(_v);
        return this;
    }

    /**
     * This method logs an indented line.
     *
     * @param _indent   the indenting string.
     * @param _v        the ending line (with new line).
     *
     * @return
     */
    public FileOutStream
    println(String _indent, String _v) {
        buffer_.print(_indent);
        buffer_.println(_v);
        return this;
    }

    /**
     * This method logs a line followed with a newline.
     *
     * @param _v
     *
     * @return
     */
    public FileOutStream
    println(char _v) {
        buffer_.println(_v);
        return this;
    }

    /**
     * This method logs a line followed with a newline.
     *
     * @param _v
     *
     * @return
     */
    public FileOutStream
    println(String _v) {
        buffer_.println(_v);
        return this;
    }

    /**
     * This method logs an empty line.
     *
     * @return
     */
    public FileOutStream
    println() {
        // This goes through println(String), so the line separator comes from the platform, not
        // Json.NEWLINE_STR.
        return println("");
    }

    /**
     * This method flushes the log.
     *
     * @return
     */
    public FileOutStream
    flush() {
        buffer_.flush();
        return this;
    }

    //=========================================================================
    //= logging (step by step)
    //=========================================================================

    /**
     * This method starts a line with the given string.
     *
     * @param v
     *
     * @return
     */
    public FileOutStream
    beginln(final String v) {
        return begin().p(v);
    }

    /**
     * This method starts a line. The line is invisible until the endl() is invoked.
     *
     * @return
     */
    public FileOutStream
    begin() {
        // A second begin() before endl() silently drops the unfinished line.
        sb_ = new StringBuilder();
        return this;
    }

    /**
     * This method appends the string to the current line.
     *
     * @param <T>
     * @param v     the appending value.
     *
     * @return      this class.
     */
    public <T> FileOutStream
    p(final T v) {
        // This throws a NullPointerException unless begin() was called since the last endl().
        sb_.append(v);
        return this;
    }

    /**
     * This method appends a quoted string.
     *
     * @param s
     *
     * @return
     */
    public FileOutStream
    pString(final String s) {
        // A null string is appended as the text "null" without quotes, so it stays distinct from a
        // quoted "null".
        return p((s != null)
                ? new StringBuilder().append('\"').append(s).append('\"').toString()
                : s);
    }

    /**
     * This method finishes a line.
     */
    public void
    endl() {
        // The line reaches the file only when the 1024-character buffer fills, on flush(), or on
        // close().
        buffer_.println(sb_.toString());
        sb_ = null;
    }

    /**
     * This method finishes a line.
     */
    public void
    endl(String v) {
        p(v).endl();
    }

    // ====================================================================
    // class methods
    // ====================================================================

    public static boolean
    clearFile(final String _filename) {
        boolean b = false;
        // Opening without append truncates the file to zero length, which is the whole effect of
        // this helper.
        FileOutStream fos = new FileOutStream(_filename, false);
        if (fos.ok() == true) {
            fos.close();
            b = true;
        }
        return b;
    }

    /**
     * This method writes a text to the file.
     * 
     * @param _filename
     * @param _content
     * 
     * @return
     */
    public static boolean
    writeFile(final String _filename, final String _content) {
        boolean b = false;
        FileOutStream fos = new FileOutStream(_filename, false);

        // True means only that the open succeeded; later write errors are not reported because
        // ok() is not checked again after println.
        if (fos.ok() == true) {
            fos.println(_content);
            fos.close();
            b = true;
        }
        return b;
    }

    /**
     * This method appends a text to the file.
     * 
     * @param _filename
     * @param _content
     * 
     * @return
     */
    public static boolean
    appendFile(final String _filename, final String _content) {
        boolean b = false;
        FileOutStream fos = new FileOutStream(_filename, true);

        // Appending creates the file when it does not exist yet; the content is followed by the
        // platform line separator.
        if (fos.ok() == false) {
            b = false;

        } else {
            fos.println(_content);
            fos.close();
            b = true;
        }
        return b;
    }

}
