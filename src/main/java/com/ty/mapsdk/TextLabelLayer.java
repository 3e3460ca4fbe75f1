/*
 * A graphics layer that turns POI graphics into map labels, drawn either as rendered text or as a
 * brand logo, and decides on each refresh which labels show. setGraphics must run first. It clears
 * the layer, picks the name attribute for the current map language, builds a TextLabel with a
 * symbol for each named graphic, and records the id that addGraphic returns. refreshLabels then
 * hides labels that are outside their level range or that collide with obstacle rectangles. It
 * then pushes each label's symbol, or null when hidden, to that label's graphic.
 */
package com.ty.mapsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.esri.android.map.GraphicsLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.Symbol;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class TextLabelLayer extends GraphicsLayer {
    private Context context;
    private PoiLayerGroup groupLayer;
    /**
     * A copy-on-write list, so a loop in refreshLabels iterates over a snapshot and does not throw
     * if setGraphics changes the list meanwhile.
     */
    private List<TextLabel> labels = new CopyOnWriteArrayList<TextLabel>();
    /**
     * Maps each label's graphic to the id that addGraphic returned, so refreshLabels can update
     * that same graphic later.
     */
    private Map<Graphic, Integer> graphicIds = new ConcurrentHashMap<Graphic, Integer>();
    /**
     * Keyed by the POI_ID attribute. setBrands replaces the whole map, and only graphics built
     * after that call get brand logos.
     */
    private Map<String, BrandInfo> brandsByPoiId = new HashMap<String, BrandInfo>();
    private static String TAG = TextLabelLayer.class.getSimpleName();

    public TextLabelLayer(Context context, PoiLayerGroup layer, SpatialReference sref, Envelope extent) {
        super(sref, null);
        this.groupLayer = layer;
        this.context = context;
    }

    public final void setBrands(Map<String, BrandInfo> brands) {
        this.brandsByPoiId = brands;
    }

    /**
     * The caller's obstacle list is changed: under overlap detection, the border of each label
     * that ends up visible is appended to it. An exception while updating graphics is logged and
     * skips the remaining labels.
     */
    public final void refreshLabels(List<ScreenRect> candidateObstacles) {
        updateLabelVisibility(candidateObstacles);

        try {
            for (TextLabel tl : this.labels) {
                if (tl.isHidden()) {
                    updateGraphic(this.graphicIds.get(tl.getGraphic()), (Symbol) null);
                } else {
                    updateGraphic(this.graphicIds.get(tl.getGraphic()), tl.getSymbol());
                }
            }
        } catch (Exception ex) {
            Log.i(TAG, ex.toString());
        }
    }

    /**
     * Labels are checked in list order, so earlier labels win. Once a label is shown, its border
     * joins the obstacles that later labels are tested against.
     */
    private synchronized void updateLabelVisibility(List<ScreenRect> candidateObstacles) {
        int currentLevel = this.groupLayer.getMapView().getCurrentLevel();
        if (this.groupLayer.getMapView().isLabelOverlapDetectingEnabled()) {
            for (TextLabel tl : labels) {
                // The level bounds are inclusive. With minLevel 3 and maxLevel 5, levels 3, 4 and
                // 5 pass.
                if (currentLevel > tl.maxLevel || currentLevel < tl.minLevel) {
                    tl.setHidden(true);
                    continue;
                }

                Point screenPoint = groupLayer.getMapView().toScreenPoint(tl.getPosition());
                // When the position has no screen point, the label's hidden flag keeps its
                // previous value.
                if (screenPoint != null) {
                    ScreenRect labelBorder = LabelBorders.createLabelBorder(tl, screenPoint);
                    boolean hit = false;
                    for (ScreenRect obstacleBorder : candidateObstacles) {
                        if (ScreenRect.overlaps(labelBorder, obstacleBorder)) {
                            hit = true;
                            break;
                        }
                    }

                    if (hit) {
                        tl.setHidden(true); // note label will be hidden
                    } else {
                        tl.setHidden(false);
                        candidateObstacles.add(labelBorder);
                    }
                }
            }
        } else {
            // Without overlap detection, only the level range decides visibility.
            for (TextLabel tl : this.labels) {
                if (currentLevel > tl.maxLevel || currentLevel < tl.minLevel) {
                    tl.setHidden(true);
                }
                else {
                    tl.setHidden(false);
                }
            }
        }
    }

    /**
     * A table built lazily on first use, mapping a language ordinal to the case number used by the
     * switch in setGraphics. Languages not listed stay 0 and match no case.
     */
    private static int[] languageIndexMap;
    private static int[] languageIndexes() {
        int[] map = languageIndexMap;
        if (map == null) {
            map = new int[TYMapLanguage.values().length];

            // Each entry is set in its own try block, so a missing enum constant leaves only that
            // entry at 0.
            try {
                map[TYMapLanguage.TYEnglish.ordinal()] = 3;
            }
            catch (NoSuchFieldError e) {}
            try {
                map[TYMapLanguage.TYSimplifiedChinese.ordinal()] = 1;
            }
            catch (NoSuchFieldError e) {}
            try {
                map[TYMapLanguage.TYTraditionalChinese.ordinal()] = 2;
            }
            catch (NoSuchFieldError e) {}

            languageIndexMap = map;
        }

        return map;
    }
    
    public final void setGraphics(Graphic[] graphics) {
        removeAll();
        this.labels.clear();
        this.graphicIds.clear();

        TYMapLanguage lang = TYMapEnvironment.getMapLanguage();
        String nameAtr = null;
        switch (languageIndexes()[lang.ordinal()]) {
            case 1:
                nameAtr = "NAME";
                break;
            case 2:
                nameAtr = "NAME_TC";
                break;
            case 3:
                nameAtr = "NAME_EN";
                break;
        }

        for (Graphic g : graphics) {
            // Both levels are unboxed before the empty-name check, so every graphic, even one that
            // is then skipped, needs Integer values for LEVEL_MAX and LEVEL_MIN.
            String labelName = (String) g.getAttributeValue(nameAtr);
            int maxLev = (Integer) g.getAttributeValue("LEVEL_MAX");
            int minLev = (Integer) g.getAttributeValue("LEVEL_MIN");

            // A graphic with no name in the selected attribute gets no label and is not added to
            // the layer.
            if (labelName == null || labelName.length() <= 0) continue;

            Point pos = (Point) g.getGeometry();
            TextLabel tl = new TextLabel(labelName, pos);

            // A level of 0 means unset and leaves the TextLabel's own level value as it is.
            if (maxLev != 0) {
                tl.maxLevel = maxLev;
            }
            if (minLev != 0) {
                tl.minLevel = minLev;
            }

            String poiId = (String)g.getAttributeValue("POI_ID");
            // Brand path: the logo is loaded as a drawable resource, named by getLogoName, from
            // the app's own package. It is scaled to the brand's logo size, which also becomes the
            // label's symbol size and so sets the collision border.
            if (this.brandsByPoiId.containsKey(poiId)) {
                BrandInfo brand = this.brandsByPoiId.get(poiId);
                SymbolSize size = brand.getLogoSize();
                String logoFilePath = brand.getLogoName();
                int resourceId = this.context.getResources().getIdentifier(logoFilePath, "drawable", this.context.getPackageName());
                Drawable drawable = this.context.getResources().getDrawable(resourceId);
                TYPictureMarkerSymbol pms = new TYPictureMarkerSymbol(drawable);
                pms.setWidth((float) size.width);
                pms.setHeight((float) size.height);
                tl.setSymbol(pms);

                tl.setSymbolSize(brand.getLogoSize());
            } else {
                //use the labels' text as icon
                Paint mPaint = new Paint();
                mPaint.setColor(Color.BLACK);
                mPaint.setTextSize(30);
                mPaint.setAntiAlias(true);//设置抗锯齿
                mPaint.setTextAlign(Paint.Align.CENTER);

                // Text path: the bitmap width is the measured text width plus 10, and the height
                // is fixed at 60. Text measuring 120 gives a 130×60 bitmap. In this branch the
                // label's symbol size is left unchanged.
                int width = (int) mPaint.measureText(labelName);
                width += 10;
                int height = 60;

                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = Bitmap.createBitmap(width, height, config);

                Canvas canvas = new Canvas(bitmap);
                // Fills the bitmap with a fully transparent background, so only the text shows.
                canvas.drawColor(Color.parseColor("#00000000"));
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                // The text is centred at width / 2, because the paint is centre-aligned, with its
                // baseline at y 30.
                canvas.drawText(labelName, width / 2, 30, mPaint);
                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();

                BitmapDrawable bd = new BitmapDrawable(bitmap);
                PictureMarkerSymbol ps = new PictureMarkerSymbol(bd);
                tl.setSymbol(ps);
            }
            // The graphic is added to the layer before the label is listed, and its returned id is
            // stored so refreshLabels can find it.
            tl.setGraphic(g);
            int gid = this.addGraphic(g);
            this.labels.add(tl);
            this.graphicIds.put(g, gid);
        }
    }

}
