// Stand-in for the native FTP address book library and its FTP server (a Robolectric shadow of CorpManager): the server holds the vCard file it is given.
package dorririx;

import android.os.Handler;
import android.os.Looper;

import mimenia.TupParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A download with an account copies the book (setBook) to the local directory and name the request
 * gives and reports result 0 (message 1, on the main looper); with no book or no account it
 * reports 1.
 */
@Implements(CorpManager.class)
public class CorpManagerNative {
    private static File book;

    @RealObject
    private CorpManager realObject;

    /** The vCard file the FTP server serves as the address book. */
    public static void setBook(File vcard) {
        book = vcard;
    }

    @Implementation
    protected int tupCorpdirInit(String parm) {
        return 0;
    }

    @Implementation
    protected int tupCorpdirDownloadNetAddr(String parm) {
        String account = TupParser.findStringElement(parm, "<account>", "</account>", "");
        File dir = new File(TupParser.findStringElement(parm, "<localCorpDirPath>", "</localCorpDirPath>", ""));
        String name = TupParser.findStringElement(parm, "<localCorpDirName>", "</localCorpDirName>", "");
        int result = 1;
        if (book != null && account.length() > 0) {
            try {
                dir.mkdirs();
                Files.copy(book.toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
                result = 0;
            } catch (IOException e) {
                result = 1;
            }
        }
        final String content = "<result>" + result + "</result>";
        final CorpManager target = realObject;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.processNotifyCallback(CorpManager.CORP_JNI_DOWNLOAD_NOTIFY_EVT, content);
            }
        });
        return 0;
    }
}
