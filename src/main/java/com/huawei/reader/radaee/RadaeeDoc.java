/*
 * Renders pages of a PDF file into Android bitmaps through the Radaee library. The constructor
 * opens the document only for paths ending in ".pdf"; otherwise the document stays null and every
 * query returns 0 or null. Page-count, page-size and page-fetch calls on the document run under
 * the static documentLock. renderPage raises the static closeLock counter around its native
 * drawing, and close() polls that counter before freeing the document, the stream and the template
 * bitmap. releaseResource() is the teardown entry point and also removes the library's temporary
 * files.
 */
package com.huawei.reader.radaee;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;

import com.huawei.reader.ReadDoc;
import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.pdf.Matrix;
import com.radaee.pdf.Page;
import com.radaee.util.PDFFileStream;

public class RadaeeDoc implements ReadDoc {
  private static final String TAG = "RadaeeDoc";
  private static final int MIN_W = 176;
  private static final int MIN_H = 144;

  /**
   * Only a fixed-size template for Bitmap.createScaledBitmap; renderPage returns null while it is
   * null, which is the case before a successful open and after close.
   */
  private Bitmap minBibmap;
  /**
   * Number of renders in progress; close() waits while it is between 1 and 100 and then forces it
   * back to 0.
   */
  private static int closeLock = 0;
  private Document document = null;
  private PDFFileStream fileStream = null;
  private static final Object documentLock = new Object();

  public RadaeeDoc(Activity activity, String fullPath) {
    if (fullPath != null && fullPath.endsWith(".pdf")) {
      Global.Init(activity);
      open(fullPath);
    }
  }

  @Override
  public void releaseResource() {
    close();
    Global.RemoveTmp();
  }

  @Override
  public int countPages() {
    int count;
    if (document == null) {
      count = 0;
    } else {
      synchronized (documentLock) {
        count = document.GetPageCount();
      }
    }
    return count;
  }

  @Override
  public float getPageWidth(int pageNo) {
    float pageWidth;
    if (document == null) {
      pageWidth = 0;
    } else {
      synchronized (documentLock) {
        pageWidth = document.GetPageWidth(pageNo);
      }
    }
    return pageWidth;
  }

  @Override
  public float getPageHeight(int pageNo) {
    float pageHeight;
    if (document == null) {
      pageHeight = 0;
    } else {
      synchronized (documentLock) {
        pageHeight = document.GetPageHeight(pageNo);
      }
    }
    return pageHeight;
  }

  @Override
  public Bitmap getPageBitmap(int pageNo, int width, int height) {
    return getPageBitmap(pageNo, width, height, null);
  }

  @Override
  public Bitmap getPageBitmap(int pageNo, int width, int height, Rect rect) {
    return renderPage(pageNo, width, height, rect);
  }

  /**
   * Returns null when there is no document, no page or no template bitmap; otherwise it returns a
   * white rect-sized bitmap with the page drawn into it.
   */
  private Bitmap renderPage(int pageNo, int width, int height, Rect rect) {
    if (document == null) {
      return null;
    }
    Page page;
    float ratio;
    synchronized (documentLock) {
      page = document.GetPage(pageNo);
    }
    if (page == null) {
      return null;
    }
    Bitmap frameBitmap = null;
    // With no clip rect, the whole requested area is drawn, e.g. 600x800 gives Rect(0,0,600,800).
    if (rect == null) {
      rect = new Rect(0, 0, (int) width, (int) height);
    }
    if (minBibmap == null) {
      return null;
    }
    frameBitmap = Bitmap.createScaledBitmap(minBibmap, rect.width(), rect.height(), true);
    if (frameBitmap == null) {
      return null;
    }
    frameBitmap.eraseColor(Color.WHITE);
    int pRender = Global.dibGet(0, rect.width(), rect.height());
    // The document is checked again under the lock because close() may have cleared it since the
    // first check.
    synchronized (documentLock) {
      if (document == null) {
        return null;
      }
      // Scale from the page height, e.g. height 1000 on a 792-point page gives ratio ≈ 1.263.
      ratio = height / document.GetPageHeight(pageNo);
    }
    closeLock += 1;
    // The y scale is negative and the y offset is height - rect.top, which maps the PDF's upward y
    // axis onto downward bitmap rows and shifts the view by the clip origin.
    Matrix matrix = new Matrix(ratio, -ratio, -rect.left, height - rect.top);
    page.RenderPrePare(pRender);
    page.Render(pRender, matrix);
    matrix.Destroy();
    page.Close();
    // The native DIB is copied into the Java bitmap only while the bitmap is locked; the DIB is
    // freed afterwards.
    int hBmp = Global.lockBitmap(frameBitmap);
    Global.drawToBmp(hBmp, pRender, 0, 0);
    Global.unlockBitmap(frameBitmap, hBmp);
    Global.dibFree(pRender);
    closeLock -= 1;
    return frameBitmap;
  }

  /**
   * Returns 0 on success, -1 when the file stream cannot be opened, or the library's nonzero code
   * when OpenStream fails.
   */
  private int open(String path) {
    close();
    fileStream = new PDFFileStream();
    if (!fileStream.open(path)) {
      return -1;
    }
    document = new Document();
    int ret = document.OpenStream(fileStream, null);
    if (ret != 0) {
      document.Close();
      document = null;
      return ret;
    }
    if (minBibmap == null) {
      minBibmap = Bitmap.createBitmap(MIN_W, MIN_H, Bitmap.Config.ARGB_8888);
    }
    return 0;
  }

  private void close() {
    int timeout = 0;
    // Waits up to 50 rounds of 100 ms, about 5 seconds, for active renders; after that it closes
    // anyway.
    while (closeLock > 0 && closeLock <= 100 && timeout <= 49) {
      timeout++;
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        Log.e(TAG, "Threed sleep error.");
      }
    }
    if (document != null) {
      document.Close();
      document = null;
    }
    if (fileStream != null) {
      fileStream.close();
      fileStream = null;
    }
    if (minBibmap != null) {
      minBibmap.recycle();
      minBibmap = null;
    }
    closeLock = 0;
  }
}
