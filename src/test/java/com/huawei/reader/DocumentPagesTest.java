/*
 * Opens two kinds of ReadDoc in a ReaderView on a Robolectric activity and checks the bitmaps the
 * view reports. A two-page PDF written to a temporary folder is read by RadaeeDoc. Its first page
 * inherits the 600 by 800 media box, and its second overrides it with 800 by 400, so the rendered
 * heights follow each page's aspect at the view's width. Two PNGs in a folder are then grouped by
 * PictureUtil, and their PicBeans are opened as a PicReadDoc. The listener that open installs
 * collects each bitmap the reader reports when it stops and counts page changes. awaitPage clears
 * that list and waits on the main looper for the next bitmap.
 */
package com.huawei.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.huawei.pic.PicBean;
import com.huawei.pic.PicFileTraversal;
import com.huawei.pic.PicReadDoc;
import com.huawei.pic.PictureUtil;
import com.huawei.reader.radaee.RadaeeDoc;
import com.huawei.voip.CallLayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** A PDF and a picture folder opened as pages in a ReaderView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentPagesTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Filled by onReaderStop and cleared by awaitPage, so each wait returns a bitmap reported
     * after it began.
     */
    private final List<Bitmap> shown = new ArrayList<Bitmap>();

    /**
     * Counts onReaderChange over the whole test and is never reset between the two documents.
     */
    private int changes;

    @Test
    public void pdfAndPictureFolderOpenAsPages() throws Exception {
        File pdf = dir.newFile("guide.pdf");
        // ISO-8859-1 keeps every character one byte; page object 3 carries its own MediaBox while
        // object 2 has none and takes the parent's.
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R 3 0 R] /Count 2 /MediaBox [0 0 600 800] >> endobj\n"
                + "2 0 obj << /Type /Page /Parent 1 0 R >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 1 0 R /MediaBox [0 0 800 400] >> endobj\n%%EOF\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        ReadDoc doc = new RadaeeDoc(activity, pdf.getPath());
        assertEquals(2, doc.countPages());
        // Index 1 is the second page, whose own box is 800 wide by 400 high.
        assertEquals(400f, doc.getPageHeight(1), 0f);
        ReaderView reader = open(doc);
        Bitmap first = awaitPage();
        assertEquals(reader.getWidth(), first.getWidth());
        // Expected height scales the 600 by 800 page to the view width W, so W = 600 gives 800; a
        // delta of 1 allows for integer rounding.
        assertEquals(reader.getWidth() * 800 / 600, first.getHeight(), 1);
        reader.setSelection(1);
        // A single setSelection is expected to fire exactly one change.
        assertEquals(1, changes);
        // The second page is 800 by 400, so at width W its height is W * 400 / 800, which is W /
        // 2.
        assertEquals(reader.getWidth() / 2, awaitPage().getHeight(), 1);

        File folder = dir.newFolder("camera");
        List<PicBean> pictures = new ArrayList<PicBean>();
        for (int i = 0; i < 2; i++) {
            File file = new File(folder, "p" + i + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // Widths are 40 and 80, so the page shown after selecting index 1 can be told apart by
            // its width alone.
            Bitmap.createBitmap(40 + i * 40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            PicBean bean = new PicBean();
            bean.setPath(file.getPath());
            bean.setSize(file.length());
            bean.setWidth(40 + i * 40);
            bean.setHeight(30);
            pictures.add(bean);
        }
        List<PicFileTraversal> folders = PictureUtil.getLocalImgFileList(pictures);
        assertEquals("camera", folders.get(0).getFilename());
        List<PicBean> pages = new ArrayList<PicBean>();
        for (String path : folders.get(0).getFilecontent()) {
            // Beans are looked up by path in PictureUtil.picBeanMap in the order the folder lists
            // them, so the page order follows getFilecontent.
            pages.add(PictureUtil.picBeanMap.get(path));
        }
        open(new PicReadDoc(pages)).setSelection(1);
        // The selected second picture is 80 pixels wide, and the reported bitmap is expected to
        // keep that width rather than the view's.
        assertEquals(80, awaitPage().getWidth());
    }

    /**
     * Each call builds a new ReaderView with the shared listener and makes it the activity's
     * content, replacing any earlier reader.
     */
    private ReaderView open(ReadDoc doc) {
        ReaderView reader = new ReaderView(activity);
        reader.setReaderChangeListener(new ReaderChangeListener() {
            public void onReaderMove(MotionEvent e1, MotionEvent e2, float distanceX) {
            }

            public void onReaderClick() {
            }

            public void onReaderStop(Bitmap bitmap) {
                shown.add(bitmap);
            }

            public void onReaderChange() {
                changes++;
            }
        });
        reader.setAdapter(new PageAdapter(activity, doc));
        activity.setContentView(reader);
        return reader;
    }

    /**
     * Clearing first means a bitmap from an earlier page cannot satisfy this wait.
     */
    private Bitmap awaitPage() throws Exception {
        shown.clear();
        CallLayer.await(new Callable<Boolean>() {
            public Boolean call() {
                return !shown.isEmpty();
            }
        });
        return shown.get(0);
    }
}
