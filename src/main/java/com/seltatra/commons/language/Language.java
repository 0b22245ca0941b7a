/*
 * Pairs a language code with a display label and predefines twelve shared instances.
 */
package com.seltatra.commons.language;

public class Language {
    public static final Language ENGLISH = new Language("en", "English");
    public static final Language VIETNAMESE = new Language("vi", "Vi\u1ec7t Nam");
    public static final Language ARABIC = new Language("ar", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629\u00a0");
    public static final Language THAI = new Language("th", "\u0e44\u0e17\u0e22");
    public static final Language SPANISH = new Language("es", "Espa\u00f1ol");
    public static final Language PORTUGUESE = new Language("pt", "Portugu\u00eas");
    public static final Language TURKISH = new Language("tr", "T\u00fcrk\u00e7e");
    public static final Language GERMAN = new Language("de", "Deutsch");
    /**
     * Indonesian uses "in", the legacy ISO 639 code, rather than "id".
     */
    public static final Language INDONESIAN = new Language("in", "Indonesia");
    public static final Language JAPANESE = new Language("ja", "\u65e5\u672c\u8a9e");
    /**
     * The two Chinese entries carry region suffixes, "zh-CN" and "zh-TW", because they share the
     * language part "zh"; every other code is two letters.
     */
    public static final Language CHINESE_SIMPLIFIED = new Language("zh-CN", "\u4e2d\u6587\u7b80\u4f53");
    public static final Language CHINESE_TRADITIONAL = new Language("zh-TW", "\u7e41\u9ad4\u4e2d\u6587");

    /**
     * Only the getters read these, so each instance keeps its constructor values.
     */
    private String code;
    private String displayName;


    public Language(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }
}
