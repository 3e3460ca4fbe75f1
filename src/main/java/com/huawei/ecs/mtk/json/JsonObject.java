package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Dumper;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * This class represents an object in Json.
 *
 * JSON format spec: object = '{' (pair, ...), pair = string ':' value
 *
 */
public class JsonObject extends JsonValue {

    /** The tag for class key.  */
    public static final String CLASSKEY = "__class__";

    /** The member elements. */
    private Map<String, JsonValue> members;

    public JsonObject() {
        // A TreeMap keeps members sorted by name, so output order is stable whatever the insertion
        // order.
        this.members = new TreeMap<String, JsonValue>();
    }

    /**
     * This method resolves the class.
     *
     * @return The class instance.
     */
    public Object
    createObject() {
        Object o = null;

        String className = getClassKey();
        if (className != null) {
            try {
                // Only short names are expected here, because the package prefix is always added
                // in front.
                Class<?> cls = Class.forName(Json.addPrefix(className));
                o = cls.newInstance();

            } catch (Exception e) {
                // Any failure to load or create the class is logged and gives null.
                Logger.beginError().p(e).end();
            }
        }
        return o;
    }

    /**
     * This method gets the hint class name.
     *
     * @return the hint name or null;
     */
    public String
    getClassKey() {
        JsonValue val = get(CLASSKEY);
        // A __class__ member that is not a string throws a ClassCastException.
        return (val == null) ? null : ((JsonString) val).getValue();
    }

    public void
    setClassKey(final String classname) {
        put(CLASSKEY, new JsonString(classname));
    }

    /**
     * This method gets a value.
     *
     * @param name
     *
     * @return
     */
    public JsonValue
    get(final String name) {
        return (members == null) ? null : members.get(name);
    }

    /**
     * This method sets a value by name.
     *
     * @param name
     * @param value
     */
    public void
    put(final String name, final JsonValue value) {
        // Putting the same name again replaces the earlier value.
        members.put(name, value);
    }

    /**
     * This method iterates the children as a set of entries.
     *
     * @return
     */
    public Set<Map.Entry<String, JsonValue>>
    entries() {
        return members.entrySet();
    }

    public Map<String, JsonValue>
    getMembers() {
        return members;
    }

    public void
    setMembers(Map<String, JsonValue> members) {
        this.members = members;
    }

    // ========================================================================
    // @Override java.lang.Object
    // ========================================================================

    @Override
    public String
    toString() {
        if (members != null) {
            StringBuilder s = new StringBuilder(64);
            s.append(Json.OBJECT_BEG_CHAR);
            int i = 0;
            for (Map.Entry<String, JsonValue> e : entries()) {
                if (i++ > 0) {
                    s.append(Json.VALUE_SEP_CHAR);
                }
                // Keys go through JsonString.escape, unlike in JsonFormatter.
                s.append(JsonString.escape(e.getKey())).append(Json.NAME_TAG_CHAR);
                s.append((e.getValue() == null) ? Json.NULL_TAG : e.getValue());
            }
            s.append(Json.OBJECT_END_CHAR);
            return s.toString();

        } else {
            return Json.NULL_TAG;
        }
    }

    // ========================================================================
    // @Override Dumpable
    // ========================================================================

    @Override
    public void
    dump(Dumper _os) {
        _os.enter(getClass().getName());
        _os.write("members", members);
        _os.leave();
    }

}
