/*
 * Helpers for drawing onto an Android Canvas and for ordering contact lists. drawRegion and
 * setClip draw on the caller's canvas, and sortFriend reorders the given list in place, using
 * getDisplayName as its text key.
 */
package com.huawei.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;

import com.huawei.common.PersonalContact;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class DrawUtil {

    private DrawUtil() {}

    /**
     * Copies the w by h block whose top-left is (bx, by) in the bitmap to the same-size block at
     * (x, y) on the canvas, so nothing is scaled; for example bx=10, by=20, w=30, h=40 gives the
     * source rectangle (10,20)-(40,60).
     */
    public static void drawRegion(Canvas canvas, Bitmap blt, int bx, int by, int w, int h, int x, int y) {
        final Rect src = new Rect();
        final Rect dst = new Rect();
        src.left = bx;
        src.top = by;
        src.right = bx + w;
        src.bottom = by + h;
        dst.left = x;
        dst.top = y;
        dst.right = x + w;
        dst.bottom = y + h;

        canvas.drawBitmap(blt, src, dst, null);
    }

    @SuppressWarnings("deprecation")
    public static void setClip(Canvas canvas, int x, int y, int width, int height) {
        // REPLACE makes this rectangle the whole clip instead of intersecting it with the current
        // clip.
        canvas.clipRect(x, y, x + width, y + height, Region.Op.REPLACE);
    }

    public static void sortFriend(List<PersonalContact> contacts, final boolean sortStatus) {
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        try {
            Collections.sort(contacts, new Comparator<PersonalContact>() {
                @Override
                public int compare(PersonalContact ct, PersonalContact ct2) {

                    // When sortStatus is true, lower getStatusTwo values come first and names only
                    // break ties; otherwise only names decide.
                    if (sortStatus) {
                        final int i = ct.getStatusTwo() - ct2.getStatusTwo();
                        if (i != 0) { return i; }
                    }

                    final String name = getDisplayName(ct);
                    final String name2 = getDisplayName(ct2);

                    final Comparator cmp = Collator.getInstance(Locale.CHINA);

                    return cmp.compare(name, name2);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Prefers the pinyin name and falls back to the plain name. Returns an empty string for a null
     * contact or when both names are empty.
     */
    public static String getDisplayName(PersonalContact ct) {
        String reg = "";
        if (ct != null) {
            if (!StringUtil.isStringEmpty(ct.getNamePinyin())) {
                reg = ct.getNamePinyin();
            } else if (!StringUtil.isStringEmpty(ct.getName())) {
                reg = ct.getName();
            }
        }
        return reg;
    }
}
