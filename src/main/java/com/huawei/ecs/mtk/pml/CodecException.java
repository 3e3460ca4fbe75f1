/*
 * Checked exception, with or without a message, that the PML parser throws when its input is
 * malformed.
 */
package com.huawei.ecs.mtk.pml;

/**
 * Exception on Codec processing.
 */
public class CodecException extends Exception {
    private static final long serialVersionUID = 3770337210250961910L;

    public CodecException() {
        super();
    }

    public CodecException(String _msg) {
        super(_msg);
    }
}
