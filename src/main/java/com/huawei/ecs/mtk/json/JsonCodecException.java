package com.huawei.ecs.mtk.json;

/**
 * This class represents an exception during serialization/deserialization.
 *
 */
public
class JsonCodecException extends Exception {

    /**
     * A fixed serialVersionUID keeps serialized exceptions compatible across builds of this class.
     */
    private static final long serialVersionUID = -2870498693067682337L;

    /**
     * Callers catch this one checked type for both type-mismatch and construction failures.
     */
    public
    JsonCodecException() {
        super();
    }

    public
    JsonCodecException(final String s) {
        super(s);
    }
}
