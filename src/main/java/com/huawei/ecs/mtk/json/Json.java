package com.huawei.ecs.mtk.json;

/**
 * This class processes the JSON format.
 *
 */
public
class Json {

    public static final char OBJECT_BEG_CHAR = '{';
    public static final char OBJECT_END_CHAR = '}';
    public static final char ARRAY_BEG_CHAR = '[';
    public static final char ARRAY_END_CHAR = ']';
    public static final char VALUE_SEP_CHAR = ',';
    public static final char NAME_TAG_CHAR = ':';
    /**
     * This is also used as the quote character in string values.
     */
    public static final char STRING_TAG_CHAR = '\"';
    public static final char ESCAPE_CHAR = '\\';

    public static final String INDENT_STR = "    ";
    public static final String NEWLINE_STR = "\n";

    public static final String TRUE_TAG = "true";
    public static final String FALSE_TAG = "false";
    public static final String NULL_TAG = "null";

    /**
     * This prefix is removed from class names when writing and added back when
     * JsonObject.createObject loads a class by name.
     */
    public static final String ECS_MIP_MSG_PREFIX = "com.huawei.ecs.mip.";

    /**
     * This method removes the prefix of the class name.
     *
     * @param clsname
     *
     * @return the short name.
     */
    public static String
    removePrefix(final String clsname) {
        // A null class name throws a NullPointerException; names without the prefix are returned
        // unchanged.
        return clsname.startsWith(Json.ECS_MIP_MSG_PREFIX)
                ? clsname.substring(Json.ECS_MIP_MSG_PREFIX.length())
                : clsname;
    }

    /**
     * This method adds the prefix to the class name.
     *
     * @param clsname
     *
     * @return class_name.
     */
    public static String
    addPrefix(final String clsname) {
        // The prefix is added without a check, so a name that already has it ends up with it
        // twice.
        return Json.ECS_MIP_MSG_PREFIX + clsname;
    }

}
