package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.util.Dumper;

import java.util.ArrayList;

/**
 * This class implements an array.
 *
 * JSON format spec: value = array, array = '[' (value, ...) ']'
 *
 */
public
class JsonArray extends JsonValue {

    /** The values. */
    private ArrayList<JsonValue> elements = new ArrayList<>();

    /**
     * It starts with an empty list; setElements(null) is the only way to get the null state that
     * toString() prints as null.
     */
    public
    JsonArray() {
    }

    /**
     * This method adds a value to the array.
     *
     * @param value
     */
    public void
    add(final JsonValue value) {
        elements.add(value);
    }

    /**
     * This method gets the value at index.
     *
     * @param index
     *
     * @return
     */
    public JsonValue
    at(final int index) {
        // An index outside 0..size()-1 throws IndexOutOfBoundsException, not null.
        return (elements == null) ? null : elements.get(index);
    }

    /**
     * This method gets the array size.
     *
     * @return
     */
    public int
    size() {
        return (elements == null) ? 0 : elements.size();
    }

    /**
     * This method gets the array of the elements.
     *
     * @return
     */
    public ArrayList<JsonValue>
    getElements() {
        // This returns the live list, so changes through it change the array.
        return elements;
    }

    public void
    setElements(final ArrayList<JsonValue> elements) {
        this.elements = elements;
    }

    // ========================================================================
    // @Override java.lang.Object
    // ========================================================================

    @Override
    public String
    toString() {
        if (elements != null) {
            StringBuilder s = new StringBuilder(64);
            s.append(Json.ARRAY_BEG_CHAR);
            int i = 0;
            for (JsonValue o : elements) {
                if (i++ > 0) {
                    s.append(Json.VALUE_SEP_CHAR);
                }
                // Null elements are written as the null literal, which keeps the element count the
                // same on output.
                s.append((o == null) ? Json.NULL_TAG : o);
            }
            s.append(Json.ARRAY_END_CHAR);
            return s.toString();

        } else {
            return Json.NULL_TAG;
        }
    }

    @Override
    public void
    dump(Dumper _os) {
        // The dump is framed by the runtime class name and shows the element list under one key.
        _os.enter(getClass().getName());
        _os.write("elements", elements);
        _os.leave();
    }

}
