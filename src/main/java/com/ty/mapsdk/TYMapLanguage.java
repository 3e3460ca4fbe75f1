/*
 * Three languages; TYMapEnvironment starts with TYSimplifiedChinese.
 */
package com.ty.mapsdk;

/**
 * The language the map's labels are shown in.
 */
public enum TYMapLanguage {
    TYSimplifiedChinese, TYTraditionalChinese, TYEnglish
}
