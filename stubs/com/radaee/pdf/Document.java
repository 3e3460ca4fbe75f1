// Stand-in for the Radaee PDF library's document: reads the page objects and their media boxes, renders nothing.
package com.radaee.pdf;

import com.radaee.util.PDFFileStream;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Document {
    private static final Pattern OBJECT = Pattern.compile("\\d+\\s+\\d+\\s+obj(.*?)endobj", Pattern.DOTALL);

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    /** Width and height of each page, in points. */
    private final List<float[]> pages = new ArrayList<float[]>();

    /** Opens the PDF in the stream: 0 when it holds pages, -2 when it is no PDF, -3 when it has none. */
    public int OpenStream(PDFFileStream stream, String password) {
        // The password is never read here; Radaee uses it to open a document that is encrypted.
        String text = new String(stream.data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            return -2;
        }
        Matcher any = MEDIA_BOX.matcher(text);
        float[] inherited = any.find() ? box(any) : new float[] {612, 792};
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            String body = object.group(1);
            if (PAGE.matcher(body).find()) {
                Matcher own = MEDIA_BOX.matcher(body);
                pages.add(own.find() ? box(own) : inherited);
            }
        }
        return pages.isEmpty() ? -3 : 0;
    }

    private static float[] box(Matcher m) {
        return new float[] {Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1)),
                Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2))};
    }

    public int GetPageCount() {
        return pages.size();
    }

    public float GetPageWidth(int pageNo) {
        return pages.get(pageNo)[0];
    }

    public float GetPageHeight(int pageNo) {
        return pages.get(pageNo)[1];
    }

    public Page GetPage(int pageNo) {
        return pageNo >= 0 && pageNo < pages.size() ? new Page() : null;
    }

    public void Close() {
        pages.clear();
    }
}
