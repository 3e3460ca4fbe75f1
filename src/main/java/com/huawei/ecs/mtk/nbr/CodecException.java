/*
 * Checked exception for encoding and decoding failures, such as an invalid size read from a
 * stream.
 */
package com.huawei.ecs.mtk.nbr;

public class CodecException extends Exception {
    private static final long serialVersionUID = 6716419626982507956L;

    public CodecException() {
        super();
    }

    public CodecException(String s) {
        super(s);
    }
}
